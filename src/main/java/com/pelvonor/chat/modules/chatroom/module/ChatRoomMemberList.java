package com.pelvonor.chat.modules.chatroom.module;

import com.pelvonor.chat.model.Vip_data;
import com.pelvonor.chat.model.Ward_data;

import java.util.ArrayList;

/**
 * 房间在线用户列表（room/user-list）：count 为在线总数，data 为当前页的用户。
 */
public class ChatRoomMemberList {
    private int count;
    private ArrayList<ChatRoomMember> data = new ArrayList<>();

    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public ArrayList<ChatRoomMember> getData() { return data; }
    public void setData(ArrayList<ChatRoomMember> data) { this.data = data; }

    public static class ChatRoomMember {
        private long id;
        private String nickname;
        private String avatar;
        private int gender;
        private String age;
        private String sign;
        private int wealth_level;
        private int club_level;
        private int is_fav;
        private Vip_data vip_data;
        private Ward_data ward_data;

        public long getId() { return id; }
        public void setId(long id) { this.id = id; }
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
        public int getWealth_level() { return wealth_level; }
        public void setWealth_level(int wealth_level) { this.wealth_level = wealth_level; }
        public int getClub_level() { return club_level; }
        public void setClub_level(int club_level) { this.club_level = club_level; }
        public int getIs_fav() { return is_fav; }
        public void setIs_fav(int is_fav) { this.is_fav = is_fav; }
        public Vip_data getVip_data() { return vip_data; }
        public void setVip_data(Vip_data vip_data) { this.vip_data = vip_data; }
        public Ward_data getWard_data() { return ward_data; }
        public void setWard_data(Ward_data ward_data) { this.ward_data = ward_data; }
    }
}
