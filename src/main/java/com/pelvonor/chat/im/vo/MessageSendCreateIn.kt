/*
 * Maps each message kind or send source to the fixed string code held in value, with one distinct
 * code per constant.
 */
package com.pelvonor.chat.im.vo

enum class MessageSendCreateIn(val value: String) {
    /**
     * The first six constants all use codes ending in accost or accost_gift.
     */
    CHAT_LIST("pm_chat_list_accost"),
    CITY("pm_city_accost"),
    HOMEPAGE("pm_homepage_chat_accost"),
    CHAT_ACCOST("pm_chat_accost_gift"),
    VIDEO_AUTH("pm_video_auth_chat_accost"),
    QUICK_CHAT("pm_quick_chat_accost"),
    TEXT_FORWARD("pm_text_trans"),
    TEXT("pm_text"),
    VOICE("pm_voice"),
    GIF("pm_gif"),
    CUSTOMER_IMG("pm_customer_img"),
    CITY_GROUP("pm_city_group"),
    CONTACT_GROUP("pm_contact_group"),
    TRANS_GROUP("pm_trans_group"),
    EMOTION("pm_emotion"),
}
