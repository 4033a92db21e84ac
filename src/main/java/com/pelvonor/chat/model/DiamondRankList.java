/*
 * Models a ranking made of an intro text, a single separate entry in myData, and a list of ranked
 * entries. MyDataBean and ListBean share most of their fields, but the myData entry is keyed by
 * id, while each list entry is keyed by uid and can carry a VipDataBean. Every value, including
 * score and rank_number, is a String, so ordering or arithmetic needs parsing first.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class DiamondRankList {


    private String intro;
    private MyDataBean myData;
    /**
     * list is null until setList runs, and its order is whatever the setter was given, since
     * nothing here sorts it.
     */
    private List<ListBean> list;

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public MyDataBean getMyData() {
        return myData;
    }

    public void setMyData(MyDataBean myData) {
        this.myData = myData;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * MyDataBean is static, so it can be created without a DiamondRankList; it has no vip_data,
     * and its key field is id rather than uid.
     */
    public static class MyDataBean {

        private String nickname;
        private String avatar;
        /**
         * score, rank_number and prize_money are text, and comparing them as strings puts "9"
         * after "10", so parse them, for example with Long.parseLong, before sorting or summing.
         */
        private String score;
        private String gender;
        /**
         * button_click and button_text are kept side by side as raw strings; nothing in this class
         * interprets button_click.
         */
        private String button_click;
        private String id;
        private String sign;
        private String button_text;
        private String rank_number;
        private String wealth_level;
        private String live_level;
        private String prize_money;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getButton_click() {
            return button_click;
        }

        public void setButton_click(String button_click) {
            this.button_click = button_click;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getButton_text() {
            return button_text;
        }

        public void setButton_text(String button_text) {
            this.button_text = button_text;
        }

        public String getRank_number() {
            return rank_number;
        }

        public void setRank_number(String rank_number) {
            this.rank_number = rank_number;
        }

        /**
         * wealth_level and live_level are strings in both beans, so any level threshold check
         * needs parsing first.
         */
        public String getWealth_level() {
            return wealth_level;
        }

        public void setWealth_level(String wealth_level) {
            this.wealth_level = wealth_level;
        }

        public String getLive_level() {
            return live_level;
        }

        public void setLive_level(String live_level) {
            this.live_level = live_level;
        }

        public String getPrize_money() {
            return prize_money;
        }

        public void setPrize_money(String prize_money) {
            this.prize_money = prize_money;
        }
    }

    /**
     * ListBean repeats MyDataBean's fields with uid in place of id and adds vip_data, and a change
     * to one bean's fields is not carried over to the other.
     */
    public static class ListBean {

        private String nickname;
        private String avatar;
        private String score;
        private String gender;
        private String uid;
        private String sign;
        private String button_click;
        private String button_text;
        private String rank_number;
        private String wealth_level;
        private String live_level;
        private String prize_money;
        /**
         * vip_data stays null when nothing sets it, so reading level or name through it needs a
         * null check first.
         */
        private VipDataBean vip_data;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getButton_click() {
            return button_click;
        }

        public void setButton_click(String button_click) {
            this.button_click = button_click;
        }

        public String getButton_text() {
            return button_text;
        }

        public void setButton_text(String button_text) {
            this.button_text = button_text;
        }

        public String getRank_number() {
            return rank_number;
        }

        public void setRank_number(String rank_number) {
            this.rank_number = rank_number;
        }

        public String getWealth_level() {
            return wealth_level;
        }

        public void setWealth_level(String wealth_level) {
            this.wealth_level = wealth_level;
        }

        public String getLive_level() {
            return live_level;
        }

        public void setLive_level(String live_level) {
            this.live_level = live_level;
        }

        public String getPrize_money() {
            return prize_money;
        }

        public void setPrize_money(String prize_money) {
            this.prize_money = prize_money;
        }

        /**
         * Returns the nested object itself, so changes made through it show up in this ListBean.
         */
        public VipDataBean getVip_data() {
            return vip_data;
        }

        public void setVip_data(VipDataBean vip_data) {
            this.vip_data = vip_data;
        }

        /**
         * VipDataBean holds three strings; end_at is text rather than a date type, so any expiry
         * check has to parse it.
         */
        public static class VipDataBean {

            private String level;
            private String end_at;
            private String name;

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getEnd_at() {
                return end_at;
            }

            public void setEnd_at(String end_at) {
                this.end_at = end_at;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
