/*
 * Groups string constants that stand for message kinds, so callers compare against one shared
 * value instead of literals. Constant names do not always match their values: some use a different
 * wording. Changing a value changes the string that is matched, while renaming a constant only
 * affects Kotlin callers.
 */
package com.pelvonor.chatlibrary.model

object MqttMsgType {
    const val TEXT = "text"
    const val CHAT_TO = "chat_to"
    const val CHAT_START = "chat_start"//私聊开始
    const val CHAT_END = "chat_end"//私聊结束
    const val ROOM_TEXT = "room_text"//房间聊天信息
    /**
     * The value here is "gift_log", not the constant's own name.
     */
    const val ROOM_GIFT_MSG = "gift_log"//房间礼物消息
    const val ROOM_GIFT_AWARD = "draw_log"//抽奖礼物幸运房的奖池记录
    const val ROOM_USER_LIST = "room_user_list"
    const val ROOM_ANN = "room_ann"//房间公告
    const val CHAT_CANCEL = "chat_cancel"
    const val MULTI_LOGIN = "multi_login"
    const val LOGIN_EXPIRED = "login_expired"
    const val DEMAND_GIFT_DATING = "demand_gift_dating"//回复点了ta 我需礼物时的约会
    const val TYPING = "typing"
    const val POP = "pop"
    const val ROOM_LEVEL_UP = "room_user_level_up"
    const val LOG_ANALYSIS = "log_analysis"
    const val FORCE_UPDATE = "force_update"
    const val NEW_USER_CARD = "new_user_card"
    const val DATING_SUCCESS = "dating_success"//点我
    const val CHAT_REFUSE = "chat_refuse"//拒绝
    const val INFO = "info"//收到赠送爱心的提示
    const val END_DATING = "end_dating"//结束点我
    const val MQTT_CHECK = "mqtt_check"
    /**
     * Value and name differ; the string matched is the longer one.
     */
    const val LIVE_NEWS_BROADCAST = "global_broadcast_star_news"
    const val DATA_FILLING_POINT = "data_filling_point"
    const val INTERACTIVE_NOTICE = "interactive_notice"//互动通知
}
