/*
 * Holds one chat message's sender and receiver profiles, creation time, state, push and unread
 * values, and data payload as mutable properties that Gson reads and writes.
 */
package com.pelvonor.chat.im.vo

import com.google.gson.annotations.JsonAdapter
import com.pelvonor.chat.im.db.entity.MessageState
import com.pelvonor.chat.refactor.util.RawStringJsonAdapter

/**
 * Every property has a default except data, so callers must pass data on construction; only data
 * is serialized through RawStringJsonAdapter instead of Gson's default handling.
 */
data class MessageCompat(
    var chat_text_id: String = "",
    var uid: String = "",
    var nickname: String? = "",
    var avatar: String? = "",
    var to_uid: String = "",
    var to_nickname: String? = "",
    var to_avatar: String? = "",
    var created_at_ms: Long = 0,
    var staff_nickname: String? = "",
    var state: Enum<MessageState> = MessageState.NORMAL,
    var push: Int = 0,
    @JsonAdapter(RawStringJsonAdapter::class)
    var data: String?,
    var unread: Int? = 1,
    var group_nickname: String = "",
    var role: String = "",
    var tag: String = "",
)
