package com.pelvonor.chat.im.db.entity

/**
 * 单聊消息，表 message_table，主键 chat_text_id。
 * 只有 data 参与 equals/hashCode/copy。
 */
data class MessageEntity(
    var data: String = ""
) {
    var chatTextId: String = "" // chat_text表id
    var localMsgId: String = "" // 本地消息id
    var msgUid: String = "" // 会话对方id
    var uid: String = "" // 发送者id
    var toUid: String = "" // 接收者id
    var createdAtMs: Long = 0 // 消息创建时间 毫秒
    var staffNickname: String? = "" // 客服
    var state: Enum<MessageState> = MessageState.NORMAL // 消息状态
    var del: Int = 0 // 删除
    var nickname: String = ""
    var avatar: String = ""
    var toNickname: String = ""
    var toAvatar: String = ""
}
