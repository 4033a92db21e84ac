package com.pelvonor.chat.model;

/**
 * 房间内点开某个用户时的资料卡：对方的资料、与当前房间的关系（room_in_talk 为 1 表示在麦上，is_admin 大于 0 为管理员，
 * shut_up_state 大于 0 为已禁言），以及当前用户对其可做的管理操作（can_*）。
 */
public class Room_User_Info {
    private String nickname;
    private String remark_name;
    private String avatar;
    private int gender;
    private int age;
    private String sign;
    private String city;
    private String distance_text;
    private int state;
    private String in_room;
    private int room_in_talk;
    private int live_level;
    private int wealth_level;
    private Vip_data vip_data;
    private String club_name;
    private String club_pick;
    private int club_is_join_history;
    private int is_police;
    private boolean is_fav;
    private int is_admin;
    private int shut_up_state;
    private boolean can_kick;
    private boolean can_lock;
    private boolean can_shut_up;
    private boolean can_close_seat;
    private boolean can_invite_talk;
    private boolean can_mute_seat;
    private boolean can_stop_voice;

    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getRemark_name() { return remark_name; }
    public void setRemark_name(String remark_name) { this.remark_name = remark_name; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public int getGender() { return gender; }
    public void setGender(int gender) { this.gender = gender; }
    public int getAge() { return age; }
    public void setAge(int age) { this.age = age; }
    public String getSign() { return sign; }
    public void setSign(String sign) { this.sign = sign; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getDistance_text() { return distance_text; }
    public void setDistance_text(String distance_text) { this.distance_text = distance_text; }
    public int getState() { return state; }
    public void setState(int state) { this.state = state; }
    public String getIn_room() { return in_room; }
    public void setIn_room(String in_room) { this.in_room = in_room; }
    public int getRoom_in_talk() { return room_in_talk; }
    public void setRoom_in_talk(int room_in_talk) { this.room_in_talk = room_in_talk; }
    public int getLive_level() { return live_level; }
    public void setLive_level(int live_level) { this.live_level = live_level; }
    public int getWealth_level() { return wealth_level; }
    public void setWealth_level(int wealth_level) { this.wealth_level = wealth_level; }
    public Vip_data getVip_data() { return vip_data; }
    public void setVip_data(Vip_data vip_data) { this.vip_data = vip_data; }
    public String getClub_name() { return club_name; }
    public void setClub_name(String club_name) { this.club_name = club_name; }
    public String getClub_pick() { return club_pick; }
    public void setClub_pick(String club_pick) { this.club_pick = club_pick; }
    public int getClub_is_join_history() { return club_is_join_history; }
    public void setClub_is_join_history(int club_is_join_history) { this.club_is_join_history = club_is_join_history; }
    public int getIs_police() { return is_police; }
    public void setIs_police(int is_police) { this.is_police = is_police; }
    public boolean isIs_fav() { return is_fav; }
    public void setIs_fav(boolean is_fav) { this.is_fav = is_fav; }
    public int getIs_admin() { return is_admin; }
    public void setIs_admin(int is_admin) { this.is_admin = is_admin; }
    public int getShut_up_state() { return shut_up_state; }
    public void setShut_up_state(int shut_up_state) { this.shut_up_state = shut_up_state; }
    public boolean isCan_kick() { return can_kick; }
    public void setCan_kick(boolean can_kick) { this.can_kick = can_kick; }
    public boolean isCan_lock() { return can_lock; }
    public void setCan_lock(boolean can_lock) { this.can_lock = can_lock; }
    public boolean isCan_shut_up() { return can_shut_up; }
    public void setCan_shut_up(boolean can_shut_up) { this.can_shut_up = can_shut_up; }
    public boolean isCan_close_seat() { return can_close_seat; }
    public void setCan_close_seat(boolean can_close_seat) { this.can_close_seat = can_close_seat; }
    public boolean isCan_invite_talk() { return can_invite_talk; }
    public void setCan_invite_talk(boolean can_invite_talk) { this.can_invite_talk = can_invite_talk; }
    public boolean isCan_mute_seat() { return can_mute_seat; }
    public void setCan_mute_seat(boolean can_mute_seat) { this.can_mute_seat = can_mute_seat; }
    public boolean isCan_stop_voice() { return can_stop_voice; }
    public void setCan_stop_voice(boolean can_stop_voice) { this.can_stop_voice = can_stop_voice; }
}
