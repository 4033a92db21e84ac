/*
 * Models a live room list response: a status, a header title and icon, and a list of LiveList2Bean
 * rooms. Each bean's fields are public and also have getters and setters, so both paths touch the
 * same value. Counts and ids are strings, while is_pk, chosen, hostRank and pk_type are ints.
 * Beans are equal by uid alone, which affects list lookups such as contains, indexOf and remove.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class LiveList2Model {

    /**
     * status : 1
     * tags_title : 头部导航标题
     * tags_icon : 头部导航ICON
     * live_list2 : [{"id":"1","roomid":"21","nickname":"房间标题","avatar":"/uadata/b/3e3d53eb725a1da966af4a8ac797e57c/b033.png","sign":"","gender":"1","city":"潮州","room_cover":"/input/live/c/b/b76031fb34b7de4eac7485c492c5d641_e708.png","room_enter_cover":"http://media.example/room/uploads/enter.mp4","room_notice":"房间公告","is_pk":1,"live_level":"3","online_count":"1","live_count":"3","uid":"33","view_count":"82","live_tags":["直播标签"],"tag":["喜欢动物"],"voice_tags":["最近很爱周杰伦的歌"],"chosen":0,"chosen_avatars":["/uadata/7/01b136d06eb6bba9290c703ecb6cdf61/1.png","/uadata/a/93dcfa7947c5138040c3db913f1ad2eb/c567.png"],"pk_level_icon":"/uadata/6/migration/ic_pk_level_2.png","hostRank":0,"pk_type":1,"list_play_url":"","province_top_text":"一区"}]
     */

    public String status;
    public String tags_title;
    public String tags_icon;
    /**
     * live_list2 is null until assigned, and the setter stores the given list itself, so later
     * changes to that list show through getLive_list2.
     */
    public List<LiveList2Bean> live_list2;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTags_title() {
        return tags_title;
    }

    public void setTags_title(String tags_title) {
        this.tags_title = tags_title;
    }

    public String getTags_icon() {
        return tags_icon;
    }

    public void setTags_icon(String tags_icon) {
        this.tags_icon = tags_icon;
    }

    public List<LiveList2Bean> getLive_list2() {
        return live_list2;
    }

    public void setLive_list2(List<LiveList2Bean> live_list2) {
        this.live_list2 = live_list2;
    }

    /**
     * LiveList2Bean is static, so it can be built on its own, and because its fields are public,
     * code can bypass the setters.
     */
    public static class LiveList2Bean {

        /**
         * id : 1
         * roomid : 21
         * nickname : 房间标题
         * avatar : /uadata/b/3e3d53eb725a1da966af4a8ac797e57c/b033.png
         * sign :
         * gender : 1
         * city : 潮州
         * room_cover : /input/live/c/b/b76031fb34b7de4eac7485c492c5d641_e708.png
         * room_enter_cover : http://media.example/room/uploads/enter.mp4
         * room_notice : 房间公告
         * is_pk : 1
         * live_level : 3
         * online_count : 1
         * live_count : 3
         * uid : 33
         * view_count : 82
         * live_tags : ["直播标签"]
         * tag : ["喜欢动物"]
         * voice_tags : ["最近很爱周杰伦的歌"]
         * chosen : 0
         * chosen_avatars : ["/uadata/7/01b136d06eb6bba9290c703ecb6cdf61/1.png","/uadata/a/93dcfa7947c5138040c3db913f1ad2eb/c567.png"]
         * pk_level_icon : /uadata/6/migration/ic_pk_level_2.png
         * hostRank : 0
         * pk_type : 1
         * list_play_url :
         * province_top_text : 一区
         */

        public String id;
        /**
         * roomid and uid are separate fields, and equals below looks only at uid, never at roomid.
         */
        public String roomid;
        public String nickname;
        public String avatar;
        public String sign;
        public String gender;
        public String city;
        public String room_cover;
        public String room_enter_cover;
        public String room_notice;
        /**
         * is_pk, chosen, hostRank and pk_type are ints that read 0 when not set, so a 0 cannot be
         * told apart from a missing value.
         */
        public int is_pk;
        public String live_level;
        /**
         * online_count, live_count and view_count are strings, so parse them before sorting or
         * summing; for example, Integer.parseInt("82") gives 82.
         */
        public String online_count;
        public String live_count;
        public String uid;
        public String view_count;
        public int chosen;
        public String pk_level_icon;
        public int hostRank;
        public int pk_type;
        public String list_play_url;
        public String province_top_text;
        /**
         * The four tag lists stay null when absent, so check for null before iterating or reading
         * their size.
         */
        public List<String> live_tags;
        public List<String> tag;
        public List<String> voice_tags;
        public List<String> chosen_avatars;

        /**
         * These accessors come first but work like the others, reading and writing the field
         * directly.
         */
        public String getProvince_top_text() {
            return province_top_text;
        }

        public void setProvince_top_text(String province_top_text) {
            this.province_top_text = province_top_text;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRoomid() {
            return roomid;
        }

        public void setRoomid(String roomid) {
            this.roomid = roomid;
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

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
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

        public String getRoom_notice() {
            return room_notice;
        }

        public void setRoom_notice(String room_notice) {
            this.room_notice = room_notice;
        }

        public int getIs_pk() {
            return is_pk;
        }

        public void setIs_pk(int is_pk) {
            this.is_pk = is_pk;
        }

        public String getLive_level() {
            return live_level;
        }

        public void setLive_level(String live_level) {
            this.live_level = live_level;
        }

        public String getOnline_count() {
            return online_count;
        }

        public void setOnline_count(String online_count) {
            this.online_count = online_count;
        }

        public String getLive_count() {
            return live_count;
        }

        public void setLive_count(String live_count) {
            this.live_count = live_count;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getView_count() {
            return view_count;
        }

        public void setView_count(String view_count) {
            this.view_count = view_count;
        }

        public List<String> getLive_tags() {
            return live_tags;
        }

        public void setLive_tags(List<String> live_tags) {
            this.live_tags = live_tags;
        }

        public List<String> getTag() {
            return tag;
        }

        public void setTag(List<String> tag) {
            this.tag = tag;
        }

        public List<String> getVoice_tags() {
            return voice_tags;
        }

        public void setVoice_tags(List<String> voice_tags) {
            this.voice_tags = voice_tags;
        }

        /**
         * Returns chosen as a raw int, separate from chosen_avatars, which can still be null when
         * chosen is set.
         */
        public int getChosen() {
            return chosen;
        }

        public void setChosen(int chosen) {
            this.chosen = chosen;
        }

        public List<String> getChosen_avatars() {
            return chosen_avatars;
        }

        public void setChosen_avatars(List<String> chosen_avatars) {
            this.chosen_avatars = chosen_avatars;
        }

        public String getPk_level_icon() {
            return pk_level_icon;
        }

        public void setPk_level_icon(String pk_level_icon) {
            this.pk_level_icon = pk_level_icon;
        }

        public int getHostRank() {
            return hostRank;
        }

        public void setHostRank(int hostRank) {
            this.hostRank = hostRank;
        }

        public int getPk_type() {
            return pk_type;
        }

        public void setPk_type(int pk_type) {
            this.pk_type = pk_type;
        }

        /**
         * Returns the stored text, which may be empty or null; nothing here checks it.
         */
        public String getList_play_url() {
            return list_play_url;
        }

        public void setList_play_url(String list_play_url) {
            this.list_play_url = list_play_url;
        }

        /**
         * Two beans are equal when their uid strings match, whatever their other fields hold. For
         * example, two rooms with uid "33" but different roomid compare equal, so
         * List.remove(bean) removes the first element with that uid.
         */
        @Override
        public boolean equals(Object obj) {
            // A null argument, or any object that is not a LiveList2Bean, fails instanceof and
            // returns false; if this bean's own uid is null, the call throws NullPointerException.
            if (obj instanceof LiveList2Bean) {
                // The other bean's uid may be null, and String.equals then returns false.
                return uid.equals(((LiveList2Bean) obj).uid);
            }
            return false;
        }
    }
}
