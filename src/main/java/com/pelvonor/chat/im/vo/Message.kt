/*
 * Holds one chat message with sender and target ids, their display fields, a millisecond creation
 * time and a state that defaults to NORMAL.
 */
package com.pelvonor.chat.im.vo

import com.pelvonor.chat.im.db.entity.MessageState

/**
 * Only data has no default, so each construction must pass it, even as null.
 */
data class Message(
    var chat_text_id: String = "",
    var uid: String = "", // 发送者id
    var nickname: String = "", // 发送者昵称
    var avatar: String = "", // 发送者头像
    var to_uid: String = "", // 目标id
    var to_nickname: String = "", // 目标昵称
    var to_avatar: String = "", // 目标头像
    var created_at_ms: Long = 0,
    var staff_nickname: String? ="",
    var state: Enum<MessageState> = MessageState.NORMAL,
    var push: Int = 0,
    var data: MessageData?,
    var group_nickname: String = "",
    var role: String = "",
    var tag:String = "")
