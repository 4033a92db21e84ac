package com.pelvonor.chat.im.db.entity

/**
 * Only data drives equals, hashCode and copy(); copy() resets the body fields to defaults.
 */
data class GroupMessageEntity(
    var data: String = ""
) {
    var chatTextId: String = "" // chat_text表id
    var localMsgId: String = "" // 本地消息id
    var msgUid: String = "" // 消息id
    var uid: String = "" // 发送者id
    var toUid: String = "" // 接收者id
    var createdAtMs: Long = 0 // 消息创建时间 毫秒
    /**
     * Nullable despite the empty-string default; readers must handle null.
     */
    var staffNickname: String? = "" // 客服
    var state: Enum<MessageState> = MessageState.NORMAL // 消息状态
    var del: Int = 0 // 删除
    var nickname: String = ""
    var avatar: String = ""
    var toNickname: String = ""
    var toAvatar: String = ""
    var groupNickname: String = "" // 群昵称
    var role: String = "" // 群角色
    var tag: String = "" // 群标签
    var extra: String = "" // 额外
    var extra2: String = "" // 额外
    var extra3: String = "" // 额外
    var extra4: String = "" // 额外
}
