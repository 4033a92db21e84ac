package com.pelvonor.chat.model;

import java.io.Serializable;
import java.util.List;

/**
 * 房间麦位与连麦信息：seat_list_data 为各麦位，talk_user 为麦上用户，want_talk_user 为申请上麦的用户；
 * queue 为 1 表示开启排麦，master_online 为 1 表示房主在线，master_video / owner_mute 为 "1" 表示房主开视频 / 闭麦。
 */
public class TalkUserList {
    private List<SeatData> seat_list_data;
    private List<TalkUser> talk_user;
    private List<TalkUser> want_talk_user;
    private int want_talk_user_count;
    private int queue;
    private String stream_id;
    private int master_online;
    private String master_video;
    private String owner_mute;
    private String user_game_state;

    public List<SeatData> getSeat_list_data() { return seat_list_data; }
    public void setSeat_list_data(List<SeatData> seat_list_data) { this.seat_list_data = seat_list_data; }
    public List<TalkUser> getTalk_user() { return talk_user; }
    public void setTalk_user(List<TalkUser> talk_user) { this.talk_user = talk_user; }
    public List<TalkUser> getWant_talk_user() { return want_talk_user; }
    public void setWant_talk_user(List<TalkUser> want_talk_user) { this.want_talk_user = want_talk_user; }
    public int getWant_talk_user_count() { return want_talk_user_count; }
    public void setWant_talk_user_count(int want_talk_user_count) { this.want_talk_user_count = want_talk_user_count; }
    public int getQueue() { return queue; }
    public void setQueue(int queue) { this.queue = queue; }
    public String getStream_id() { return stream_id; }
    public void setStream_id(String stream_id) { this.stream_id = stream_id; }
    public int getMaster_online() { return master_online; }
    public void setMaster_online(int master_online) { this.master_online = master_online; }
    public String getMaster_video() { return master_video; }
    public void setMaster_video(String master_video) { this.master_video = master_video; }
    public String getOwner_mute() { return owner_mute; }
    public void setOwner_mute(String owner_mute) { this.owner_mute = owner_mute; }
    public String getUser_game_state() { return user_game_state; }
    public void setUser_game_state(String user_game_state) { this.user_game_state = user_game_state; }

    /**
     * 一个麦位：uid 为 0 表示空麦位；mute、close、video 为 1 分别表示闭麦、封麦、开视频。
     */
    public static class SeatData implements Serializable {
        private int seat;
        private long uid;
        private User user;
        private String stream_id;
        private int mute;
        private int close;
        private int video;
        private String user_game_state;
        private String cap_state;
        private String cap_figure_state;
        private String cap_figure_num;

        public int getSeat() { return seat; }
        public void setSeat(int seat) { this.seat = seat; }
        public long getUid() { return uid; }
        public void setUid(long uid) { this.uid = uid; }
        public User getUser() { return user; }
        public void setUser(User user) { this.user = user; }
        public String getStream_id() { return stream_id; }
        public void setStream_id(String stream_id) { this.stream_id = stream_id; }
        public int getMute() { return mute; }
        public void setMute(int mute) { this.mute = mute; }
        public int getClose() { return close; }
        public void setClose(int close) { this.close = close; }
        public int getVideo() { return video; }
        public void setVideo(int video) { this.video = video; }
        public String getUser_game_state() { return user_game_state; }
        public void setUser_game_state(String user_game_state) { this.user_game_state = user_game_state; }
        public String getCap_state() { return cap_state; }
        public void setCap_state(String cap_state) { this.cap_state = cap_state; }
        public String getCap_figure_state() { return cap_figure_state; }
        public void setCap_figure_state(String cap_figure_state) { this.cap_figure_state = cap_figure_state; }
        public String getCap_figure_num() { return cap_figure_num; }
        public void setCap_figure_num(String cap_figure_num) { this.cap_figure_num = cap_figure_num; }

        public static class User implements Serializable {
            private long uid;
            private String nickname;
            private String avatar;
            private int gender;
            private Ward_data ward_data;

            public long getUid() { return uid; }
            public void setUid(long uid) { this.uid = uid; }
            public String getNickname() { return nickname; }
            public void setNickname(String nickname) { this.nickname = nickname; }
            public String getAvatar() { return avatar; }
            public void setAvatar(String avatar) { this.avatar = avatar; }
            public int getGender() { return gender; }
            public void setGender(int gender) { this.gender = gender; }
            public Ward_data getWard_data() { return ward_data; }
            public void setWard_data(Ward_data ward_data) { this.ward_data = ward_data; }
        }
    }

    /**
     * 麦上或申请上麦的用户，id 为其 uid。
     */
    public static class TalkUser {
        private long id;
        private long uid;
        private String nickname;
        private String avatar;
        private int gender;
        private String age;
        private String sign;
        private int is_fav;
        private int live_level;
        private int wealth_level;
        private Vip_data vip_data;
        private Ward_data ward_data;
        private String club_name;
        private String club_level;

        public long getId() { return id; }
        public void setId(long id) { this.id = id; }
        public long getUid() { return uid; }
        public void setUid(long uid) { this.uid = uid; }
        public String getNickname() { return nickname; }
        public void setNickname(String nickname) { this.nickname = nickname; }
        public String getAvatar() { return avatar; }
        public void setAvatar(String avatar) { this.avatar = avatar; }
        public int getGender() { return gender; }
        public void setGender(int gender) { this.gender = gender; }
        public String getAge() { return age; }
        public void setAge(String age) { this.age = age; }
        public String getSign() { return sign; }
        public void setSign(String sign) { this.sign = sign; }
        public int getIs_fav() { return is_fav; }
        public void setIs_fav(int is_fav) { this.is_fav = is_fav; }
        public int getLive_level() { return live_level; }
        public void setLive_level(int live_level) { this.live_level = live_level; }
        public int getWealth_level() { return wealth_level; }
        public void setWealth_level(int wealth_level) { this.wealth_level = wealth_level; }
        public Vip_data getVip_data() { return vip_data; }
        public void setVip_data(Vip_data vip_data) { this.vip_data = vip_data; }
        public Ward_data getWard_data() { return ward_data; }
        public void setWard_data(Ward_data ward_data) { this.ward_data = ward_data; }
        public String getClub_name() { return club_name; }
        public void setClub_name(String club_name) { this.club_name = club_name; }
        public String getClub_level() { return club_level; }
        public void setClub_level(String club_level) { this.club_level = club_level; }
    }
}
