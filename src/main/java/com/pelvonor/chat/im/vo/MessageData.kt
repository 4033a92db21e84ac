package com.pelvonor.chat.im.vo

import com.google.gson.annotations.JsonAdapter
import com.pelvonor.chat.refactor.util.RawStringJsonAdapter

/**
 * 消息内容(存在 data 列的 json)。所有字段都有默认值，Gson 走无参构造，缺的键保持默认。
 * coin_log、item(对象)和 custom(可点击动作数组)按 json 原文保存为字符串。
 */
data class MessageData(
    var data_type: String? = null,
    var content: String? = null,
    var direct: String? = null,
    var filename: String? = null,
    var cover: String? = null,
    var length: String? = null,
    var url: String? = null,
    var length_str: String? = null,
    var duration: String? = null,
    var path: String? = null,
    var width: Int? = null,
    var height: Int? = null,
    var id: String? = null,
    var uid: String? = null,
    var to_uid: String? = null,
    @set:JvmName("setIsSeen")
    var is_seen: String? = null,
    var cover_filename: String? = null,
    @JsonAdapter(RawStringJsonAdapter::class)
    var coin_log: String? = null,
    var price: String? = null,
    var number: String? = null,
    var name: String? = null,
    var prefix_text: String? = null,
    var prefix_text_to: String? = null,
    var gif_id: String? = null,
    var at_uid: String? = null,
    var showAvatar: Boolean? = null,
    var effect_pic: String? = null,
    var effect_audio: String? = null,
    var effect_length: String? = null,
    var formatted_content: String? = null,
    var jia_chat_type: String? = null,
    var title: String? = null,
    var intro: String? = null,
    var fei_intro: String? = null,
    var tips_content: String? = null,
    @JsonAdapter(RawStringJsonAdapter::class)
    var item: String? = null,
    @JsonAdapter(RawStringJsonAdapter::class)
    var custom: String? = null,
    var score: String? = null,
    var chat_relation_type: Int = 0
) {
    /** 可转发的文本 */
    val txtMsg: String?
        get() = content

    fun set_seen(isSeen: String?) {
        is_seen = isSeen
    }
}
