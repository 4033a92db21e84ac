/*
 * Mutable row data for one conversation: peer identity, ordering and unread state, draft text and
 * the latest message.
 */
package com.pelvonor.chat.im.vo

/**
 * draft and data have no defaults, so every construction must pass them; data may be null.
 */
data class Chat(
        var uid: String = "",
        var nickname: String = "",
        var avatar: String = "",
        var chat_type: String = "",
        var can_sort: Boolean = true,
        var sort: Int = 0,
        var last_time: Long = 0,
        var updated_at: Long = 0,
        var unreads: Int = 0,
        var is_online: Int = 0,
        var draft: String,
        var noDisturb: String = "",
        var hasAtMessage: String = "",
        var data: MessageData?
)
