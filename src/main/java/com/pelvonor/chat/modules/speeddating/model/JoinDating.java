/*
 * Holds one speed-dating entry as a serializable bean: profile data (name, avatar, age, city,
 * sign, tags, scores), room and stream addresses, VIP details in the nested VipDataBean and a
 * HomeUserListBean reference. Every field is read and written only through a plain getter and
 * setter pair, with no validation or conversion, so values stay exactly as they were set. Identity
 * rests on id alone: equals compares ids and ignores every other field, so two instances with the
 * same id match in list lookups even when their other data differs.
 */
package com.pelvonor.chat.modules.speeddating.model;

import android.text.TextUtils;

import com.pelvonor.chat.model.Tag;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization writes every non-transient field, so any field type added here must itself be
 * Serializable, or writing an instance throws NotSerializableException.
 */
public class JoinDating implements Serializable {
    /**
     * The key used by equals, and the value the history dialog passes as the "uid" extra and to
     * its call listener.
     */
    private String id;
    private String nickname;
    private String avatar;
    private String city;
    private String sign;
    /**
     * The int fields (home_id, age, video_chat_price, dating_next_time, dating_loading_time,
     * is_fav) read as 0 until set, while String and object fields other than mic read as null.
     */
    private int home_id;
    private int age;
    private String live_level;
    private int video_chat_price;
    private VipDataBean vip_data;
    private String dating_ann;
    private String room_background;
    private String room_enter_cover;
    private String dating_cover;
    private String room_server;
    private HomeUserListBean home_user_list;
    private String status;
    private int dating_next_time;
    private String dating_play_url;
    private String room_chat_server;
    private ArrayList<String> dating_server_topic;
    private int dating_loading_time;
    /**
     * The only field with a preset value: getMic returns "0" until setMic is called.
     */
    private String mic = "0";
    private int is_fav;
    /**
     * Declared as ArrayList rather than List, so setter callers must pass an ArrayList;
     * serializing this object also serializes each Tag, which therefore has to be Serializable.
     */
    private ArrayList<Tag> tag_list;
    private String dating_marry_mode;
    private String detail_height;
    private String job;
    private String chat_grade_score;
    private String live_grade_score;

    private String show_cover_filename;
    private String show_filename;
    private String room_cover;// 封面
    private String show_type;
    private String live_play_url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getHome_id() {
        return home_id;
    }

    public void setHome_id(int home_id) {
        this.home_id = home_id;
    }

    /**
     * No range check: any int, including a negative one, is stored; the history dialog shows it
     * through String.valueOf.
     */
    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    /**
     * Stored as text, but the history dialog parses it with Integer.valueOf to pick a level image,
     * so it should hold a decimal integer such as "12"; null or "abc" throw NumberFormatException
     * there.
     */
    public String getLive_level() {
        return live_level;
    }

    public void setLive_level(String live_level) {
        this.live_level = live_level;
    }

    public String getDating_ann() {
        return dating_ann;
    }

    public void setDating_ann(String dating_ann) {
        this.dating_ann = dating_ann;
    }

    public String getRoom_background() {
        return room_background;
    }

    public void setRoom_background(String room_background) {
        this.room_background = room_background;
    }

    public String getRoom_enter_cover() {
        return room_enter_cover;
    }

    public void setRoom_enter_cover(String room_enter_cover) {
        this.room_enter_cover = room_enter_cover;
    }

    public String getDating_cover() {
        return dating_cover;
    }

    public void setDating_cover(String dating_cover) {
        this.dating_cover = dating_cover;
    }

    public String getRoom_server() {
        return room_server;
    }

    public void setRoom_server(String room_server) {
        this.room_server = room_server;
    }

    public int getVideo_chat_price() {
        return video_chat_price;
    }

    public void setVideo_chat_price(int video_chat_price) {
        this.video_chat_price = video_chat_price;
    }


    public VipDataBean getVip_data() {
        return vip_data;
    }

    public void setVip_data(VipDataBean vip_data) {
        this.vip_data = vip_data;
    }

    public HomeUserListBean getHome_user_list() {
        return home_user_list;
    }

    public void setHome_user_list(HomeUserListBean home_user_list) {
        this.home_user_list = home_user_list;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getDating_next_time() {
        return dating_next_time;
    }

    public void setDating_next_time(int dating_next_time) {
        this.dating_next_time = dating_next_time;
    }

    public String getDating_play_url() {
        return dating_play_url;
    }

    public void setDating_play_url(String dating_play_url) {
        this.dating_play_url = dating_play_url;
    }

    public String getRoom_chat_server() {
        return room_chat_server;
    }

    public void setRoom_chat_server(String room_chat_server) {
        this.room_chat_server = room_chat_server;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the result changes
     * this object; it is null until a list is set.
     */
    public ArrayList<String> getDating_server_topic() {
        return dating_server_topic;
    }

    public void setDating_server_topic(ArrayList<String> dating_server_topic) {
        this.dating_server_topic = dating_server_topic;
    }

    public int getDating_loading_time() {
        return dating_loading_time;
    }

    public void setDating_loading_time(int dating_loading_time) {
        this.dating_loading_time = dating_loading_time;
    }


    public String getMic() {
        return mic;
    }

    public void setMic(String mic) {
        this.mic = mic;
    }


    public int getIs_fav() {
        return is_fav;
    }

    public void setIs_fav(int is_fav) {
        this.is_fav = is_fav;
    }


    /**
     * Like the topic list, the returned list is the stored one, and it stays null until set.
     */
    public ArrayList<Tag> getTag_list() {
        return tag_list;
    }

    public void setTag_list(ArrayList<Tag> tag_list) {
        this.tag_list = tag_list;
    }

    public String getDating_marry_mode() {
        return dating_marry_mode;
    }

    public void setDating_marry_mode(String dating_marry_mode) {
        this.dating_marry_mode = dating_marry_mode;
    }

    public String getDetail_height() {
        return detail_height;
    }

    public void setDetail_height(String detail_height) {
        this.detail_height = detail_height;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getChat_grade_score() {
        return chat_grade_score;
    }

    public void setChat_grade_score(String chat_grade_score) {
        this.chat_grade_score = chat_grade_score;
    }

    public String getLive_grade_score() {
        return live_grade_score;
    }

    public void setLive_grade_score(String live_grade_score) {
        this.live_grade_score = live_grade_score;
    }

    public String getShow_type() {
        return show_type;
    }

    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }

    public String getLive_play_url() {
        return live_play_url;
    }

    public void setLive_play_url(String live_play_url) {
        this.live_play_url = live_play_url;
    }

    /**
     * Serializable so it can travel inside a serialized JoinDating; its three fields, end_at
     * included, are kept as raw strings with nothing parsed here.
     */
    public static class VipDataBean implements Serializable {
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

    public String getRoom_cover() {
        return room_cover;
    }

    public void setRoom_cover(String room_cover) {
        this.room_cover = room_cover;
    }

    public String getShow_cover_filename() {
        return show_cover_filename;
    }

    public void setShow_cover_filename(String show_cover_filename) {
        this.show_cover_filename = show_cover_filename;
    }

    public String getShow_filename() {
        return show_filename;
    }

    public void setShow_filename(String show_filename) {
        this.show_filename = show_filename;
    }

    /**
     * Two entries are equal when their ids match by TextUtils.equals, which also treats two null
     * ids as equal; for example, entries with id "42" and different nicknames are equal, so
     * LinkedList.contains or remove(Object) finds either one by the other.
     */
    @Override
    public boolean equals(Object o) {
        // instanceof is false for null and for any other type, so both return false without
        // touching id.
        if (o instanceof JoinDating) {
            return TextUtils.equals(this.id, ((JoinDating) o).id);
        }
        return false;
    }
}
