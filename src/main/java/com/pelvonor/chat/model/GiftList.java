/*
 * Holds a list of gifts, each a Serializable GiftItem with an id, price, display text, media paths
 * and a set of int flags. The flags combo, luck, star, fans, ward, active and sound are read
 * through isX methods that return true only for the value 1. type and paint are returned as raw
 * ints.
 */
package com.pelvonor.chat.model;

import java.io.Serializable;
import java.util.List;

public class GiftList {

    /**
     * Static and not final, so an assignment anywhere changes the value every reader sees.
     */
    public static String REQUEST_CODE = "gift_list";

    private List<GiftItem> gift_list;

    public List<GiftItem> getGift_list() {
        return gift_list;
    }

    public void setGift_list(List<GiftItem> gift_list) {
        this.gift_list = gift_list;
    }

    /**
     * GiftItem implements Serializable while GiftList does not, so Java serialization can write
     * single items but not the outer wrapper.
     */
    public static class GiftItem implements Serializable {

        /**
         * The fields up to type have package access, so code in the same package can change them
         * without going through the setters.
         */
        String id;
        int price;
        String name;
        String filename;
        String pack;
        String intro;
        int number;
        int combo;
        int luck;
        int star;
        int fans;
        int ward;
        int active;
        int sound;
        int type;
        private String effect_pic;
        private String effect_audio;
        private long effect_length;
        /**
         * send_number holds boxed Integers, so an entry can be null, and unboxing such an entry
         * into an int throws NullPointerException.
         */
        private List<Integer> send_number;
        private int paint;
        private String prefix_text;
        private String prefix_text_to;
        private String video_effect_1080p;

        //游戏截屏播放
        public boolean need_small_screen;
        //自家公会长发送标记
        boolean sendByMyself;
        private String video_effect_540p;

        public String getVideo_effect_540p() {
            return video_effect_540p;
        }

        public void setVideo_effect_540p(String video_effect_540p) {
            this.video_effect_540p = video_effect_540p;
        }


        /**
         * Leaves every field at its default: strings and lists null, numbers 0, booleans false.
         */
        public GiftItem() {
        }

        /**
         * Sets only id, price, name, filename, number and the two prefix texts, so every flag
         * stays 0, each isX check returns false, and the media fields stay null.
         */
        public GiftItem(String id, int price, String name, String filename, int number, String prefix_text, String prefix_text_to) {
            this.id = id;
            this.price = price;
            this.name = name;
            this.filename = filename;
            this.number = number;
            this.prefix_text = prefix_text;
            this.prefix_text_to = prefix_text_to;
        }

        public String getFilename() {
            return filename;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        /**
         * True only when combo is exactly 1; for example, setCombo(2) makes this return false, the
         * same as 0.
         */
        public boolean isCombo() {
            return combo == 1;
        }

        public void setCombo(int combo) {
            this.combo = combo;
        }

        public boolean isLuck() {
            return luck == 1;
        }

        public void setLuck(int luck) {
            this.luck = luck;
        }

        public boolean isStar() {
            return star == 1;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getPack() {
            return pack;
        }

        public void setPack(String pack) {
            this.pack = pack;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public List<Integer> getSend_number() {
            return send_number;
        }

        public void setSend_number(List<Integer> send_number) {
            this.send_number = send_number;
        }

        public String getEffect_pic() {
            return effect_pic;
        }

        public void setEffect_pic(String effect_pic) {
            this.effect_pic = effect_pic;
        }

        public String getEffect_audio() {
            return effect_audio;
        }

        public void setEffect_audio(String effect_audio) {
            this.effect_audio = effect_audio;
        }

        /**
         * effect_length is a long and reads 0 when unset.
         */
        public long getEffect_length() {
            return effect_length;
        }

        public void setEffect_length(long effect_length) {
            this.effect_length = effect_length;
        }

        /**
         * fans and ward have setters and boolean checks but no int getters, so their raw values
         * can be read only from inside the package.
         */
        public void setFans(int fans) {
            this.fans = fans;
        }

        public void setWard(int ward) {
            this.ward = ward;
        }

        public boolean isFans() {
            return fans == 1;
        }

        public boolean isWard() {
            return ward == 1;
        }

        public void setActive(int active) {
            this.active = active;
        }

        public boolean isActive() {
            return active == 1;
        }

        public void setSound(int sound) {
            this.sound = sound;
        }

        public boolean isSound() {
            return sound == 1;
        }

        /**
         * type is returned as the raw int; unlike the flags above, it is not reduced to a boolean.
         */
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getPaint() {
            return paint;
        }

        public void setPaint(int paint) {
            this.paint = paint;
        }

        public String getPrefix_text() {
            return prefix_text;
        }

        public void setPrefix_text(String prefix_text) {
            this.prefix_text = prefix_text;
        }

        public String getPrefix_text_to() {
            return prefix_text_to;
        }

        public void setPrefix_text_to(String prefix_text_to) {
            this.prefix_text_to = prefix_text_to;
        }

        /**
         * need_small_screen is public as well, so code can change it directly without this setter.
         */
        public boolean isNeed_small_screen() {
            return need_small_screen;
        }

        public void setNeed_small_screen(boolean need_small_screen) {
            this.need_small_screen = need_small_screen;
        }

        public boolean isSendByMyself() {
            return sendByMyself;
        }

        public void setSendByMyself(boolean sendByMyself) {
            this.sendByMyself = sendByMyself;
        }

        public String getVideo_effect_1080p() {
            return video_effect_1080p;
        }

        public void setVideo_effect_1080p(String video_effect_1080p) {
            this.video_effect_1080p = video_effect_1080p;
        }
    }

}
