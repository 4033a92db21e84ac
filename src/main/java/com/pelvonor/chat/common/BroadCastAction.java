package com.pelvonor.chat.common;

/**
 * 应用内本地广播的 action
 */
public class BroadCastAction {
    public static final String ACTION_LOGIN = "com.pelvonor.chat.action.LOGIN";
    /** 微信授权返回 code */
    public static final String ACTION_LOGIN_CODE = "com.pelvonor.chat.action.LOGIN_CODE";
    public static final String ACTION_REFRESH_COINS = "com.pelvonor.chat.action.REFRESH_COINS";
    public static final String ACTION_REFRESH_COMMENT_WORDS = "com.pelvonor.chat.action.REFRESH_COMMENT_WORDS";
    public static final String ACTION_RELOAD_MENU_CONFIG = "com.pelvonor.chat.action.RELOAD_MENU_CONFIG";
}
