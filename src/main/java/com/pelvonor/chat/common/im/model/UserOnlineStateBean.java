package com.pelvonor.chat.common.im.model;

/**
 * 用户在线状态
 */
public class UserOnlineStateBean {
    public static class OnlineStateBean {
        public String uid;
        /** 1 在线 */
        public int is_online;
    }
}
