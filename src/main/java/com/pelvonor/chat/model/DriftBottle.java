package com.pelvonor.chat.model;

/**
 * 捞到的漂流瓶。
 */
public class DriftBottle {

    /**
     * 扔瓶子的人。
     */
    public static class UserBean {
        private int id;
        private String nickname;
        private String avatar;
        private int gender;
        private int age;
        private String is_online;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getNickname() { return nickname; }
        public void setNickname(String nickname) { this.nickname = nickname; }
        public String getAvatar() { return avatar; }
        public void setAvatar(String avatar) { this.avatar = avatar; }
        public int getGender() { return gender; }
        public void setGender(int gender) { this.gender = gender; }
        public int getAge() { return age; }
        public void setAge(int age) { this.age = age; }
        public String getIs_online() { return is_online; }
        public void setIs_online(String is_online) { this.is_online = is_online; }
    }
}
