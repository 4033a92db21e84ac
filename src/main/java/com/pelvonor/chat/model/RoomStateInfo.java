/*
 * Carries one room's display, streaming, chat, ranking, fan-club and task values as a flat,
 * mutable record. Each private field is written by its setter and read back by its getter, with no
 * logic, validation or cross-field check between them. Four public static nested holders group
 * sub-records that outer fields point to. An instance made with the implicit no-argument
 * constructor reads 0, false or null for every field until set, so zero and unset look alike. Many
 * flags and counts are typed as String, which leaves callers to compare or parse the text.
 */
package com.pelvonor.chat.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implementing Serializable makes Java serialization walk every non-static, non-transient field.
 * Each referenced object, including User, PKInfo, RoomDriveCar and the list elements, must also be
 * serializable, or writing throws NotSerializableException. The serial form depends on the class
 * shape, so adding, removing or retyping a field changes the computed serial version, and copies
 * serialized earlier then fail to read back with InvalidClassException.
 */
public class RoomStateInfo implements Serializable{
    /**
     * Kept as text while the two level numbers below are ints. Any arithmetic with it must parse
     * it first, and a value that is not a plain number makes Integer.parseInt or
     * Double.parseDouble throw.
     */
    private String live_level_percent;
    private int live_level;
    private int live_next_level;
    /**
     * A primitive long, so an instance that was never given an id reads 0 and cannot be told apart
     * from a real id of 0.
     */
    private long id;
    private long in_room;
    /**
     * Read by both isIs_fav and is_fav, and false until setIs_fav is called.
     */
    private boolean is_fav;
    private long income;
    private User user;//当前房间信息
    /**
     * Lists in this class, like this one, are stored and returned by reference with no copying. A
     * caller that adds to the list returned by getRank_config changes what every later reader
     * sees.
     */
    private List<String> rank_config;
    private PKInfo pk_info;
    /**
     * show_pk and show_tag are flags typed as String rather than boolean. A check must compare the
     * text with equals instead of testing a boolean, and each reads null if never set.
     */
    private String show_pk;
    private String show_tag;
    private List<String> tag;

    private String room_show_check_in;//是否有签到
    private RoomDriveCar limo;//座驾

    /**
     * Counts are held as text, so summing or ordering them needs parsing first. Compared as
     * strings, "10" sorts before "9" because '1' comes before '9'.
     */
    private String like_count;
    private String view_count;
    /**
     * Typed String, so the values in the trailing note must be compared as text, as in
     * "1".equals(getTalk_video()). An int comparison will not compile, and null matches neither
     * value.
     */
    private String talk_video;// 0文字对话 1视频对话
    /**
     * A fresh instance reads 0 here, which the trailing note treats as queuing not allowed. Any
     * non-zero value, negative ones included, counts as allowed under that note.
     */
    private int queue;//  0不允许排麦  非零允许排麦
    private String room_lock;// 房间情况
    /**
     * stream_id and room_stream_id are two separate strings with no link kept between them in this
     * class, so setting one leaves the other unchanged.
     */
    private String stream_id;
    private String room_stream_id;
    private String live_flv_url;//真正播放视频源
    /**
     * live_play_url and live_push_url, like live_flv_url above, are stored independently of the
     * prefix and suffix fields further down. Nothing here builds one from the others, so changing
     * a prefix leaves these full URLs as they were.
     */
    private String live_play_url;
    private String live_push_url;



    private String room_type;
    private String room_title;
    private List<String> room_chat_topic;
    private String room_notice;
    private String room_chat_server;
    private String room_chat_type;
    /**
     * Defaults to 0 on a fresh instance, which the trailing note reads as the assistant being
     * allowed to speak. It stays that way until a setter writes 1.
     */
    private int room_talk_state;//0 是允许小助手发言 1不允许
    private String room_speaker_end_in;
    private String room_speaker;
    /**
     * Unlike room_show_check_in, which is text, this flag is an int and reads 0 when unset.
     */
    private int room_show_in;
    private String room_road;
    private String room_exp_text;
    private String room_rank;
    private String show_room_exp;
    private String show_room_rank;
    private String room_background;
    private String room_enter_cover;
    private String room_cover;//房间封面图
    private Ward_data ward_data; // 房间内贵族背景
    private Vip_data vip_data;
    private String gender;
    private String nickname;
    private String avatar;

    private RoomAnnounce room_ann;// 显示在顶部滚动消息   生日、表白、重大活动等滚动通知

    /**
     * room_msg_history and room_icon_list are declared as ArrayList rather than List, so their
     * setters accept only an ArrayList. A list from List.of or Arrays.asList has to be copied with
     * new ArrayList<>(...) before it can be stored, and the getters give back that same ArrayList.
     */
    private ArrayList<RoomMsgHistory> room_msg_history;// 推荐消息
    private ArrayList<RoomIcon> room_icon_list; //房间图标按钮

    /**
     * An int, unlike the text live_level_percent, and 0 when unset. Nothing here keeps it within 0
     * to 100, so a value such as 130 is stored as given.
     */
    private int ball_percent;// 进度条百分比
    /**
     * Defaults to 0, so an unset instance reads as the first state in the trailing note rather
     * than as absent.
     */
    private int ball_type;//0 预告  1 进度中
    /**
     * The three ball image fields are plain strings with no default, so each reads null until its
     * setter runs.
     */
    private String ball_dragon_img;//龙灯
    private String ball_wave_img;//浪头
    private String ball_flash_img;

    /**
     * Reads 0 until set, which the trailing note maps to its negative case.
     */
    private int show_income;  //1 是女主播 0为不是
    private String fans_club_name;
    /**
     * A count held as an int, unlike like_count and view_count above, which are text. It reads 0
     * when unset.
     */
    private int fans_club_count;
    /**
     * show_club and fans_club_isJoin both default to 0, so a fresh instance reads as not shown and
     * not joined until the setters run.
     */
    private int show_club;  // 1显示club 0不显示
    private int fans_club_isJoin; //1已加入 0没有加入

    //本地服务器
    private String room_server;
    /**
     * The prefix and suffix fields below are separate strings. This class never concatenates them
     * and keeps no joined result.
     */
    private String live_audio_suffix;
    private String live_play_suffix;
    private String live_play_prefix;  //播放房间视频的地址
    private String live_push_suffix; //视频直播推流后缀
    private String live_push_prefix;//视频直播推流地址
    /**
     * live_pk_talk_type and live_play_type are flags stored as text. The values in their trailing
     * notes must be compared as strings, and null means unset.
     */
    private String live_pk_talk_type;//1升级版，可以语音，文字，礼物消息   0 升级前~~
    private String live_play_type;//1 使用自家的视频播放器 0 使用阿里的播放器

    /**
     * A flag with an is_ prefix but of String type, so its accessor is getIs_pk_star rather than a
     * boolean is-getter.
     */
    private String is_pk_star;

    /**
     * Points at a LuckyStar holder declared at the bottom of this class, and is null until
     * setLucky_star is called.
     */
    private LuckyStar lucky_star;
    private GreetingInfo greeting_info;

    private String distance_text;

    private String city;

    //房间随心点歌权限
    private Wish wish;
    /**
     * show_wish is an int kept apart from the wish object. Nothing ties the two, so a non-null
     * wish can be stored with show_wish 0, or the reverse.
     */
    private int show_wish;

    private String room_in_content;

    //新手免費送禮功能
    private SendFreeGiftGuide send_free_gift_guide;

    private WatchLiveTask watch_live_task; //观看直播任务

    /**
     * Every accessor pair here follows JavaBeans get/set naming on the snake_case field name, so a
     * bean-based tool sees this property as show_room_exp. Renaming a method changes the property
     * name such tools read or write.
     */
    public String getShow_room_exp() {
        return show_room_exp;
    }

    public void setShow_room_exp(String show_room_exp) {
        this.show_room_exp = show_room_exp;
    }

    public String getShow_room_rank() {
        return show_room_rank;
    }

    public void setShow_room_rank(String show_room_rank) {
        this.show_room_rank = show_room_rank;
    }

    public String getRoom_rank() {
        return room_rank;
    }

    public void setRoom_rank(String room_rank) {
        this.room_rank = room_rank;
    }

    public String getRoom_exp_text() {
        return room_exp_text;
    }

    public void setRoom_exp_text(String room_exp_text) {
        this.room_exp_text = room_exp_text;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getLive_level() {
        return live_level;
    }

    public void setLive_level(int live_level) {
        this.live_level = live_level;
    }

    public int getLive_next_level() {
        return live_next_level;
    }

    public void setLive_next_level(int live_next_level) {
        this.live_next_level = live_next_level;
    }

    public String getLive_level_percent() {
        return live_level_percent;
    }

    public void setLive_level_percent(String live_level_percent) {
        this.live_level_percent = live_level_percent;
    }

    /**
     * Returns the same is_fav field as is_fav() below. Both read what setIs_fav last stored, so
     * after setIs_fav(true) each returns true.
     */
    public boolean isIs_fav() {
        return is_fav;
    }

    public long getIn_room() {
        return in_room;
    }

    public void setIn_room(long in_room) {
        this.in_room = in_room;
    }

    public boolean is_fav() {
        return is_fav;
    }

    /**
     * The only writer of is_fav in this class, so both readers follow this call.
     */
    public void setIs_fav(boolean is_fav) {
        this.is_fav = is_fav;
    }

    public long getIncome() {
        return income;
    }

    public void setIncome(long income) {
        this.income = income;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public Vip_data getVip_data() {
        return vip_data;
    }

    public void setVip_data(Vip_data vip_data) {
        this.vip_data = vip_data;
    }

    public Ward_data getWard_data() {
        return ward_data;
    }

    public void setWard_data(Ward_data ward_data) {
        this.ward_data = ward_data;
    }

    public String getRoom_cover() {
        return room_cover;
    }

    public void setRoom_cover(String room_cover) {
        this.room_cover = room_cover;
    }

    public String getRoom_enter_cover() {
        return room_enter_cover;
    }

    public void setRoom_enter_cover(String room_enter_cover) {
        this.room_enter_cover = room_enter_cover;
    }

    public String getRoom_background() {
        return room_background;
    }

    public void setRoom_background(String room_background) {
        this.room_background = room_background;
    }

    public RoomAnnounce getRoom_ann() {
        return room_ann;
    }

    public void setRoom_ann(RoomAnnounce room_ann) {
        this.room_ann = room_ann;
    }

    /**
     * Hands back the stored ArrayList itself, so removing entries from it changes this object's
     * history without a setter call.
     */
    public ArrayList<RoomMsgHistory> getRoom_msg_history() {
        return room_msg_history;
    }

    /**
     * Stores the given reference, null included. A null clears the history, and later getter calls
     * return null rather than an empty list.
     */
    public void setRoom_msg_history(ArrayList<RoomMsgHistory> room_msg_history) {
        this.room_msg_history = room_msg_history;
    }

    public ArrayList<RoomIcon> getRoom_icon_list() {
        return room_icon_list;
    }

    public void setRoom_icon_list(ArrayList<RoomIcon> room_icon_list) {
        this.room_icon_list = room_icon_list;
    }

    public String getRoom_road() {
        return room_road;
    }

    public void setRoom_road(String room_road) {
        this.room_road = room_road;
    }

    public int getRoom_show_in() {
        return room_show_in;
    }

    public void setRoom_show_in(int room_show_in) {
        this.room_show_in = room_show_in;
    }

    public String getRoom_speaker() {
        return room_speaker;
    }

    public void setRoom_speaker(String room_speaker) {
        this.room_speaker = room_speaker;
    }

    public String getRoom_speaker_end_in() {
        return room_speaker_end_in;
    }

    public void setRoom_speaker_end_in(String room_speaker_end_in) {
        this.room_speaker_end_in = room_speaker_end_in;
    }

    public int getRoom_talk_state() {
        return room_talk_state;
    }

    public void setRoom_talk_state(int room_talk_state) {
        this.room_talk_state = room_talk_state;
    }

    public String getRoom_chat_type() {
        return room_chat_type;
    }

    public void setRoom_chat_type(String room_chat_type) {
        this.room_chat_type = room_chat_type;
    }

    public String getRoom_chat_server() {
        return room_chat_server;
    }

    public void setRoom_chat_server(String room_chat_server) {
        this.room_chat_server = room_chat_server;
    }

    public int getShow_income() {
        return show_income;
    }

    public void setShow_income(int show_income) {
        this.show_income = show_income;
    }

    public String getRoom_type() {
        return room_type;
    }

    public void setRoom_type(String room_type) {
        this.room_type = room_type;
    }

    public String getRoom_title() {
        return room_title;
    }

    public void setRoom_title(String room_title) {
        this.room_title = room_title;
    }

    public List<String> getRoom_chat_topic() {
        return room_chat_topic;
    }

    public void setRoom_chat_topic(List<String> room_chat_topic) {
        this.room_chat_topic = room_chat_topic;
    }

    public String getRoom_notice() {
        return room_notice;
    }

    public void setRoom_notice(String room_notice) {
        this.room_notice = room_notice;
    }

    public String getLive_flv_url() {
        return live_flv_url;
    }

    public void setLive_flv_url(String live_flv_url) {
        this.live_flv_url = live_flv_url;
    }

    public String getLive_play_url() {
        return live_play_url;
    }

    public void setLive_play_url(String live_play_url) {
        this.live_play_url = live_play_url;
    }

    public String getLive_push_url() {
        return live_push_url;
    }

    public void setLive_push_url(String live_push_url) {
        this.live_push_url = live_push_url;
    }

    public String getStream_id() {
        return stream_id;
    }

    public void setStream_id(String stream_id) {
        this.stream_id = stream_id;
    }

    public String getRoom_stream_id() {
        return room_stream_id;
    }

    public void setRoom_stream_id(String room_stream_id) {
        this.room_stream_id = room_stream_id;
    }

    public int getQueue() {
        return queue;
    }

    public void setQueue(int queue) {
        this.queue = queue;
    }

    public String getRoom_lock() {
        return room_lock;
    }

    public void setRoom_lock(String room_lock) {
        this.room_lock = room_lock;
    }

    public String getLike_count() {
        return like_count;
    }

    public void setLike_count(String like_count) {
        this.like_count = like_count;
    }

    public String getView_count() {
        return view_count;
    }

    public void setView_count(String view_count) {
        this.view_count = view_count;
    }

    public String getTalk_video() {
        return talk_video;
    }

    public void setTalk_video(String talk_video) {
        this.talk_video = talk_video;
    }

    public RoomDriveCar getLimo() {
        return limo;
    }

    public void setLimo(RoomDriveCar limo) {
        this.limo = limo;
    }

    public String getRoom_show_check_in() {
        return room_show_check_in;
    }

    public void setRoom_show_check_in(String room_show_check_in) {
        this.room_show_check_in = room_show_check_in;
    }

    public List<String> getTag() {
        return tag;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }

    public String getShow_tag() {
        return show_tag;
    }

    public void setShow_tag(String show_tag) {
        this.show_tag = show_tag;
    }

    public String getShow_pk() {
        return show_pk;
    }

    public void setShow_pk(String show_pk) {
        this.show_pk = show_pk;
    }

    public PKInfo getPk_info() {
        return pk_info;
    }

    public void setPk_info(PKInfo pk_info) {
        this.pk_info = pk_info;
    }

    public List<String> getRank_config() {
        return rank_config;
    }

    public void setRank_config(List<String> rank_config) {
        this.rank_config = rank_config;
    }

    /**
     * Returns the stored User reference. Changes made through it show up in this object because no
     * copy is taken.
     */
    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Wish getWish() {
        return wish;
    }

    public void setWish(Wish wish) {
        this.wish = wish;
    }

    public int getShow_wish() {
        return show_wish;
    }

    public void setShow_wish(int show_wish) {
        this.show_wish = show_wish;
    }

    public int getBall_percent() {
        return ball_percent;
    }

    public void setBall_percent(int ball_percent) {
        this.ball_percent = ball_percent;
    }

    public int getBall_type() {
        return ball_type;
    }

    public void setBall_type(int ball_type) {
        this.ball_type = ball_type;
    }

    public String getBall_dragon_img() {
        return ball_dragon_img;
    }

    public void setBall_dragon_img(String ball_dragon_img) {
        this.ball_dragon_img = ball_dragon_img;
    }

    public String getBall_wave_img() {
        return ball_wave_img;
    }

    public void setBall_wave_img(String ball_wave_img) {
        this.ball_wave_img = ball_wave_img;
    }

    public String getBall_flash_img() {
        return ball_flash_img;
    }

    public void setBall_flash_img(String ball_flash_img) {
        this.ball_flash_img = ball_flash_img;
    }

    public String getFans_club_name() {
        return fans_club_name;
    }

    public void setFans_club_name(String fans_club_name) {
        this.fans_club_name = fans_club_name;
    }

    public int getFans_club_count() {
        return fans_club_count;
    }

    public void setFans_club_count(int fans_club_count) {
        this.fans_club_count = fans_club_count;
    }

    public int getShow_club() {
        return show_club;
    }

    public void setShow_club(int show_club) {
        this.show_club = show_club;
    }

    public int getFans_club_isJoin() {
        return fans_club_isJoin;
    }

    public void setFans_club_isJoin(int fans_club_isJoin) {
        this.fans_club_isJoin = fans_club_isJoin;
    }

    public String getRoom_server() {
        return room_server;
    }

    public void setRoom_server(String room_server) {
        this.room_server = room_server;
    }

    public String getLive_push_prefix() {
        return live_push_prefix;
    }

    public void setLive_push_prefix(String live_push_prefix) {
        this.live_push_prefix = live_push_prefix;
    }

    public String getLive_push_suffix() {
        return live_push_suffix;
    }

    public void setLive_push_suffix(String live_push_suffix) {
        this.live_push_suffix = live_push_suffix;
    }

    public String getLive_play_prefix() {
        return live_play_prefix;
    }

    public void setLive_play_prefix(String live_play_prefix) {
        this.live_play_prefix = live_play_prefix;
    }

    public String getLive_play_suffix() {
        return live_play_suffix;
    }

    public void setLive_play_suffix(String live_play_suffix) {
        this.live_play_suffix = live_play_suffix;
    }

    public String getLive_audio_suffix() {
        return live_audio_suffix;
    }

    public void setLive_audio_suffix(String live_audio_suffix) {
        this.live_audio_suffix = live_audio_suffix;
    }

    public String getLive_play_type() {
        return live_play_type;
    }

    public void setLive_play_type(String live_play_type) {
        this.live_play_type = live_play_type;
    }

    public String getLive_pk_talk_type() {
        return live_pk_talk_type;
    }

    public void setLive_pk_talk_type(String live_pk_talk_type) {
        this.live_pk_talk_type = live_pk_talk_type;
    }

    public String getIs_pk_star() {
        return is_pk_star;
    }

    public void setIs_pk_star(String is_pk_star) {
        this.is_pk_star = is_pk_star;
    }

    public LuckyStar getLucky_star() {
        return lucky_star;
    }

    public void setLucky_star(LuckyStar lucky_star) {
        this.lucky_star = lucky_star;
    }

    public GreetingInfo getGreeting_info() {
        return greeting_info;
    }

    public void setGreeting_info(GreetingInfo greeting_info) {
        this.greeting_info = greeting_info;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistance_text() {
        return distance_text;
    }

    public void setDistance_text(String distance_text) {
        this.distance_text = distance_text;
    }

    public String getRoom_in_content() {
        return room_in_content;
    }

    public void setRoom_in_content(String room_in_content) {
        this.room_in_content = room_in_content;
    }

    public SendFreeGiftGuide getSend_free_gift_guide() {
        return send_free_gift_guide;
    }

    public void setSend_free_gift_guide(SendFreeGiftGuide send_free_gift_guide) {
        this.send_free_gift_guide = send_free_gift_guide;
    }

    public WatchLiveTask getWatch_live_task() {
        return watch_live_task;
    }

    public void setWatch_live_task(WatchLiveTask watch_live_task) {
        this.watch_live_task = watch_live_task;
    }

    /**
     * Declared static, so an instance holds no hidden reference to an enclosing RoomStateInfo and
     * can be built on its own, and serializing it writes only its own six fields. It has the same
     * six field names as SendFreeGiftGuide, but the two are unrelated types, so one cannot be
     * passed where the other is expected.
     */
    public static class LuckyStar implements Serializable {

        private String gift_id;
        private String luck;
        private String icon;
        private String intro;
        private String intro_small;
        /**
         * An int flag that reads 0 until setIs_show runs. No range check is made on what is
         * stored.
         */
        private int is_show;

        public String getGift_id() {
            return gift_id;
        }

        public void setGift_id(String gift_id) {
            this.gift_id = gift_id;
        }

        public String getLuck() {
            return luck;
        }

        public void setLuck(String luck) {
            this.luck = luck;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getIntro_small() {
            return intro_small;
        }

        public void setIntro_small(String intro_small) {
            this.intro_small = intro_small;
        }

        public int getIs_show() {
            return is_show;
        }

        public void setIs_show(int is_show) {
            this.is_show = is_show;
        }
    }

    /**
     * Groups a text state with two separate greeting lists, both stored and returned by reference.
     * Either list may be null if never set, so iterating one without a check can throw
     * NullPointerException.
     */
    public static class GreetingInfo implements Serializable {

        private String state;
        private List<String> greeting_common;
        private List<String> greeting_list;

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public List<String> getGreeting_common() {
            return greeting_common;
        }

        public void setGreeting_common(List<String> greeting_common) {
            this.greeting_common = greeting_common;
        }

        public List<String> getGreeting_list() {
            return greeting_list;
        }

        public void setGreeting_list(List<String> greeting_list) {
            this.greeting_list = greeting_list;
        }
    }

    /**
     * Has the same six fields as LuckyStar plus display_time. Being static and Serializable, it
     * serializes without pulling in an outer RoomStateInfo.
     */
    public static class SendFreeGiftGuide implements Serializable {

        private int is_show;
        private String icon;
        private String gift_id;
        private String luck;
        private String intro;
        private String intro_small;
        /**
         * A primitive long, so an unset value reads 0 rather than null.
         */
        private long display_time;

        public String getGift_id() {
            return gift_id;
        }

        public void setGift_id(String gift_id) {
            this.gift_id = gift_id;
        }

        public String getLuck() {
            return luck;
        }

        public void setLuck(String luck) {
            this.luck = luck;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getIntro_small() {
            return intro_small;
        }

        public void setIntro_small(String intro_small) {
            this.intro_small = intro_small;
        }

        public int getIs_show() {
            return is_show;
        }

        public void setIs_show(int is_show) {
            this.is_show = is_show;
        }

        public long getDisplay_time() {
            return display_time;
        }

        public void setDisplay_time(long display_time) {
            this.display_time = display_time;
        }
    }

    /**
     * Its id is a String while the outer RoomStateInfo id is a long, so the two cannot be compared
     * directly. type_number and user_current_number are ints that read 0 until set. is_finish is a
     * flag kept as text, so checking it means comparing strings.
     */
    public static class WatchLiveTask implements Serializable {

        private String id;
        private int type_number;
        private int user_current_number;
        private String is_finish;
        private String prize_icon;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIs_finish() {
            return is_finish;
        }

        public void setIs_finish(String is_finish) {
            this.is_finish = is_finish;
        }

        public int getType_number() {
            return type_number;
        }

        public void setType_number(int type_number) {
            this.type_number = type_number;
        }

        public int getUser_current_number() {
            return user_current_number;
        }

        public void setUser_current_number(int user_current_number) {
            this.user_current_number = user_current_number;
        }

        public String getPrize_icon() {
            return prize_icon;
        }

        public void setPrize_icon(String prize_icon) {
            this.prize_icon = prize_icon;
        }
    }

}
