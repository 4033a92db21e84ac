/*
 * Mutable chat entry read and written by both fastjson and Gson; only draft and last_chat_text
 * lack defaults, so callers must pass them.
 */
package com.pelvonor.chat.im.vo

import com.alibaba.fastjson.annotation.JSONField
import com.google.gson.annotations.JsonAdapter
import com.pelvonor.chat.refactor.util.RawStringJsonAdapter

data class ChatCompat(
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
    @JSONField(name = "content")
    @JsonAdapter(RawStringJsonAdapter::class)
    var last_chat_text: String?,
    var mute: Int = 0,
    var has_at_message: String = ""
)
