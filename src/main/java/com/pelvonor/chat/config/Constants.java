package com.pelvonor.chat.config;

/**
 * 第三方平台的应用标识（发布时替换为真实值）和缓存目录名
 */
public class Constants {
    /** 外部缓存下的根目录名 */
    public static final String _CACHE_FOOT_DIRECTORY = "chat";
    public static final String _WE_CHAT_APP_ID_ = "YOUR_WECHAT_APP_ID";
    public static final String _TENCENT_APP_ID_ = "YOUR_QQ_APP_ID";
    /** 微信支付的 app id 和商户号，下单时由支付方式数据更新 */
    public static String _WE_CHAT_PAY_APP_ID_ = "YOUR_WECHAT_APP_ID";
    public static String _WE_CHAT_PAY_PARTNER_ID_ = "";
    public static final String _CM_APP_ID_ = "YOUR_CM_APP_ID";
    public static final String _CM_APP_KEY_ = "YOUR_CM_APP_KEY";
    public static final String _BEACON_APP_KEY_ = "YOUR_BEACON_APP_KEY";
    public static final String _BUGLY_APP_ID_ = "YOUR_BUGLY_APP_ID";
    public static final String _TC_AGENT_APP_ID_ = "YOUR_TC_AGENT_APP_ID";
}
