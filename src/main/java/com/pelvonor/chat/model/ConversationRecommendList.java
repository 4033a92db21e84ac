/*
 * Holds a list of recommended users, each a RecommendBean whose string and int fields are reached
 * through plain getters and setters. The list field starts null and the setter replaces it whole.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class ConversationRecommendList {

    private List<RecommendBean> accosted_user_list;

    public List<RecommendBean> getAccosted_user_list() {
        return accosted_user_list;
    }

    public void setAccosted_user_list(List<RecommendBean> accosted_user_list) {
        this.accosted_user_list = accosted_user_list;
    }

    /**
     * RecommendBean is an inner class, not a static one, so Java needs an enclosing
     * ConversationRecommendList instance to create it, as in outer.new RecommendBean(); a plain
     * new RecommendBean() compiles only inside the outer class's instance code.
     */
    public class RecommendBean {
        /**
         * Several fields share one declaration line, but each still has its own getter and setter
         * below.
         */
        private String nickname, avatar, gender, uid, accost_msg_content;
        private String accost_button_text, city, in_room, in_room_text;
        /**
         * age and is_online are ints and read 0 until set, while is_fav, wealth_level and
         * is_in_dating are strings, so any check on those three is a string comparison rather than
         * a number test.
         */
        private int age, is_online;
        private String is_fav, wealth_level, is_in_dating;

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

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getAccost_msg_content() {
            return accost_msg_content;
        }

        public void setAccost_msg_content(String accost_msg_content) {
            this.accost_msg_content = accost_msg_content;
        }

        public String getAccost_button_text() {
            return accost_button_text;
        }

        public void setAccost_button_text(String accost_button_text) {
            this.accost_button_text = accost_button_text;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getIn_room() {
            return in_room;
        }

        public void setIn_room(String in_room) {
            this.in_room = in_room;
        }

        public String getIn_room_text() {
            return in_room_text;
        }

        public void setIn_room_text(String in_room_text) {
            this.in_room_text = in_room_text;
        }

        public String getIs_fav() {
            return is_fav;
        }

        public void setIs_fav(String is_fav) {
            this.is_fav = is_fav;
        }

        /**
         * Returns the raw int; nothing here turns it into a boolean.
         */
        public int getIs_online() {
            return is_online;
        }

        public void setIs_online(int is_online) {
            this.is_online = is_online;
        }

        public String getWealth_level() {
            return wealth_level;
        }

        public void setWealth_level(String wealth_level) {
            this.wealth_level = wealth_level;
        }

        public String getIs_in_dating() {
            return is_in_dating;
        }

        public void setIs_in_dating(String is_in_dating) {
            this.is_in_dating = is_in_dating;
        }
    }
}
