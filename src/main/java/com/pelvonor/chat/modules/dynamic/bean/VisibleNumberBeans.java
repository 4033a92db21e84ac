package com.pelvonor.chat.modules.dynamic.bean;

/**
 * 动态可见范围设置页：关注、粉丝、好友、徒弟各有多少人（为 "0" 的分组不显示）
 */
public class VisibleNumberBeans {
    private VisibleNumberValueBean fav_follow_friend_inviter_count;

    public VisibleNumberValueBean getFav_follow_friend_inviter_count() { return fav_follow_friend_inviter_count; }
    public void setFav_follow_friend_inviter_count(VisibleNumberValueBean value) { this.fav_follow_friend_inviter_count = value; }

    public static class VisibleNumberValueBean {
        private String fav = "0";
        private String follow = "0";
        private String friend = "0";
        private String inviter = "0";

        public String getFav() { return fav; }
        public void setFav(String fav) { this.fav = fav; }
        public String getFollow() { return follow; }
        public void setFollow(String follow) { this.follow = follow; }
        public String getFriend() { return friend; }
        public void setFriend(String friend) { this.friend = friend; }
        public String getInviter() { return inviter; }
        public void setInviter(String inviter) { this.inviter = inviter; }
    }
}
