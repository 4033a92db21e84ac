/*
 * Holds the relative request paths the app sends to its server, plus the two host prefixes that
 * turn them into full addresses. setHosts fills the shared mutable apiHost and assetHost, and
 * getApiFullUrl and getAssetsFullUrl read them later, so they should be called only after the
 * hosts are set; before that they return the bare path. getApiUserInfo is a separate helper that
 * joins values with a pipe.
 */
package com.pelvonor.chat.refactor.net

object Apis {

    const val INDEX_BANNER = "system/banner"//首页banners
    const val USER_LOGIN = "user/login"//登录
    const val USER_INFO = "user/info"//用户信息
    const val SEND_GROUP_MSG = "user-msg/send-group-msg"//群发消息
    const val CLIENT_COLLECT = "client/collect"//本地webp 本地表情
    const val UPLOAD_FILE = "upload/file"//文件上传
    const val USER_FAV_CREATE = "user-fav/create"//关注、取消关注
    const val USER_SETTING_CREATE = "user-setting/create"//拉黑用户、取消拉黑
    const val USER_SETTING = "user_setting"//拉黑列表、关注列表、粉丝列表
    const val USER_VISIT = "user/visit"//访客列表
    const val NOTICE_LIST = "notice/list"//系統列表消息
    const val INFOS = "infos"//聊天列表
    const val CHAT_UNREAD = "chat/unread"//清除未读消息
    const val SEND_GIFT_SINGLE = "gift-log/create"//赠送礼物
    const val LIVE_LIST = "live/list"//直播推荐列表
    const val LIVE_NEWS = "live/broadcast-list"//直播走马灯

    const val GROUP_CHAT_INFO = "group-chat/info"//群聊信息
    const val GROUP_USERS = "group-chat/users"//群成员
    const val GROUP_TEXT = "group-chat/text"//群发消息
    const val GROUP_SHUT_UP = "group-chat/shut-up"//禁言
    const val GROUP_KICK_OUT = "group-chat/kick-out"//踢出
    const val GROUP_SETTING_INFO = "group-chat/settings"//群设置信息
    const val GROUP_SET = "group-chat/set"//群设置
    const val GROUP_ANN_SCROLL = "group-chat/ann-scroll"//群公告滚动
    const val GROUP_DEL_HISTORY = "group-chat/del-history"//群删除历史记录
    const val GROUP_EXIT = "group-chat/leave"//退出群
    const val GROUP_READ = "group-chat/read"//群已读
    const val GROUP_USER_CARD_INFO = "group-chat/user-card"//群聊用户信息卡片

    const val BOTTLE_THROW = "bottle/throw"//扔瓶子
    const val BOTTLE_FIND = "bottle/find"//获取瓶子
    const val BOTTLE_REPLY = "bottle/reply"//回复瓶子
    const val BOTTLE_LIST = "bottle/list"//瓶子箱
    const val BOTTLE_DELETE = "bottle/delete"//删除瓶子
    const val BOTTLE_SEND = "bottle/send"//发送新瓶子
    const val BOTTLE_CLEAR = "bottle/clear"//数量清除

    const val AUTO_REPLY_EDIT = "user-msg/edit"//自动回复编辑
    const val AUTO_REPLY_DELETE = "user-msg/del"//自动回复删除
    const val AUTO_REPLY_LIST = "user-msg/list"//自动回复列表
    const val AUTO_REPLY_CREATE = "user-msg/create"//新建自动回复
    const val AUTO_REPLY_SET_AS_DEFAULT = "user-msg/set-default"//自动回复设为默认

    const val CHAT_EXPRESSION = "chat/expression"//表情包

    const val CHAT_BACK = "pop/chat-back"//聊天挽留
    const val LOG_ANALYSIS = "user/log-analysis"//日志统计
    const val POP_INDEX = "pop/index"//引导弹窗
    const val DOT_CREATE_FROM = "dot_create_from"

    const val USER_SET = "user/set"//获取个人隐私设置
    const val USER_UPDATE = "user/update"//修改个人隐私设置

    /**
     * Same path as USER_FAV_CREATE, so both names reach one endpoint.
     */
    const val FAN = "user-fav/create"//关注
    const val GAME_CREATE = "user-game/create"//游戏
    const val AVATAR_CREATE = "avatar/create"//头像编辑
    const val AVATAR_DELETE = "avatar/delete"//头像删除
    const val DYNAMIC_CREATE = "dynamic/create"//动态
    const val UPLOAD_DEVICE_INFO = "user/set-device-info"//上传设备信息（如ios端魔法框厂商等）
    const val VIDEO_JIA_INFO = "user/video-jia-info"//女神信息
    const val VOICE_PRICE = "voice_chat_jia_text"//语音通话底部金额
    const val VIDEO_PRICE = "video_chat_jia_text"//视频通话底部金额
    const val VIDEO_FREE_TIME = "video_chat_free_times"//免费次数

    const val COIN_CHAT_START = "coin/chat-start"//视频通话开始
    const val COIN_CHAT_IN = "coin/chat-in"//视频通话在线计费
    const val COIN_CHAT_END = "coin/chat-end"//视频通话结束
    const val COIN_CHAT_REFUSE = "coin/chat-refuse"//视频通话拒绝
    const val COIN_CHAT_TO = "coin/chat-to"//视频来电、语音来电
    const val COIN_CHAT_CANCEL = "coin/chat-cancel"//视频未接
    const val POP_CHAT_CANCEL = "coin/pop-chat-cancel"//视频未接点击弹窗
    const val DATING_SCROLL = "dating_scroll"//推荐动态
    const val POP_LIST = "pop/list"//弹窗
    const val POP_CASH_BACK = "pop/mai-coin"//弹窗
    const val POP_NOTIFY = "pop/notify"//弹窗
    const val SYSTEM_ONLINE_RESOURCE = "system/online-resource"//地区头像接口
    const val COIN_TEXT = "coin/text"//空花花

    const val RECOMMEND_DYNAMIC = "room/dating-user-list"//视频匹配页面推荐动态接口

    const val ROOM_SEND = "room/send"//发送文本消息
    const val ROOM_SEND_SPEAKER = "room/send-speaker"//发送扩音消息
    const val ROOM_SEND_DATING = "room/dating-send"//发送玫瑰消息
    const val ROOM_SEND_BULLET = "room/send-bullet"//发送子弹消息
    const val ROOM_CALL_RANDOM_USER = "room/join-dating-rand"//随机拨打用户
    const val ROOM_DATING_IN = "room/dating-in"//视频计费
    const val ROOM_END_DATING = "room/end-dating"//结束视频
    const val ROOM_JOIN_DATING = "room/join-dating"//接听视频

    const val FATE_ACCOST = "coin/fate-accost-v2"//群聊搭讪

    const val DATING_START_INFO = "dating/start-info"//视频任务
    const val TASK_LOG_CREATE = "task-log/create"//视频任务
    const val CHECK_IN_INFO = "task/check-in-info"//签到信息
    const val CHECK_IN = "task/check-in"//签到

    const val POP_BUBBLE = "pop/bubble"//气泡消息

    const val INDEX_VOICE_SWITCH = "index_voice_room_list"//语音房切换房间
    const val USER_DEL_COMMAND="user/del-command"//疑似骚扰

    const val SYSTEM_SKIN="system/skin"//皮肤列表
    const val SYSTEM_SKIN_MARK="system/skin-mark"//打点接口


    /**
     * Starts empty and is replaced only through setHosts; any code can also assign it directly
     * because it is a public var.
     */
    var apiHost = ""
    var assetHost = ""

    /** 宿主 */
    fun setHosts(apiHost1: String?, assetHost1: String?) {
        // Null or empty input leaves the current host unchanged, so one host can be updated by
        // passing null for the other.
        if (!apiHost1.isNullOrEmpty()) {
            apiHost = apiHost1
        }
        if (!assetHost1.isNullOrEmpty()) {
            assetHost = assetHost1
        }
    }

    /**
     * Joins every value with a trailing "|" and then drops the last character: ("a", "b") builds
     * "a|b|" and returns "a|b". A value that itself holds "|" is not escaped. At least one
     * argument is needed, because with none the length is 0 and the end index becomes -1.
     */
    fun getApiUserInfo(vararg infos: String): String {
        val sb = StringBuilder("")
        for (value in infos) {
            sb.append(value)
            sb.append("|")
        }

        return sb.substring(0, sb.length - 1)
    }

    fun getAssetsFullUrl(url: String): String {
        return "$assetHost$url"
    }

    /** 构建api */
    fun getApiFullUrl(url: String): String {
        return "$apiHost$url"
    }
}
