package com.pelvonor.chat.model;

/**
 * 师徒奖励记录。
 */
public class TeacherRewardList {

    /**
     * 一条奖励；button_click 为 "1" 时可点击按钮领取（按 winner_id 领取）。
     */
    public static class ListBean {
        private String uid;
        private String nickname;
        private String avatar;
        private String date;
        private String prize_text;
        private String button_text;
        private String button_click;
        private String winner_id;

        public String getUid() { return uid; }
        public void setUid(String uid) { this.uid = uid; }
        public String getNickname() { return nickname; }
        public void setNickname(String nickname) { this.nickname = nickname; }
        public String getAvatar() { return avatar; }
        public void setAvatar(String avatar) { this.avatar = avatar; }
        public String getDate() { return date; }
        public void setDate(String date) { this.date = date; }
        public String getPrize_text() { return prize_text; }
        public void setPrize_text(String prize_text) { this.prize_text = prize_text; }
        public String getButton_text() { return button_text; }
        public void setButton_text(String button_text) { this.button_text = button_text; }
        public String getButton_click() { return button_click; }
        public void setButton_click(String button_click) { this.button_click = button_click; }
        public String getWinner_id() { return winner_id; }
        public void setWinner_id(String winner_id) { this.winner_id = winner_id; }
    }
}
