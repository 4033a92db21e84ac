/*
 * Describes one chat message payload as Gson reads it from JSON. Each property is bound to its
 * JSON key by @SerializedName, so the Kotlin name may differ from the key, as with effect_count
 * being read into loopCount. The nested classes hold the coin transfer, the gift text and the
 * special_* sub-objects, and the same parse fills them.
 */
package com.pelvonor.chat.refactor.model

import com.google.gson.annotations.SerializedName

/**
 * Gson builds this class without calling its constructor, so a key missing from the JSON leaves a
 * non-null String or object property null, and leaves a numeric or Boolean one at 0 or false. Only
 * number and isPlay are var, so they alone can change after parsing, and equals and hashCode take
 * their current values.
 */
data class MsgData(
    @SerializedName("data_type") val data_type: String,
    @SerializedName("special_type") val special_type: String?,
    @SerializedName("special_params") val special_params: SpecialParams?,
    @SerializedName("special_data") val specialData: SpecialData?,
    @SerializedName("direct") val direct: String,
    @SerializedName("desc") val desc: String,
    @SerializedName("content") val content: String,
    @SerializedName("filename") val filename: String,
    @SerializedName("width") val width: Int,
    @SerializedName("height") val height: Int,
    @SerializedName("effect_pic") val effectPic: String,
    @SerializedName("effect_count") val loopCount: Int,
    @SerializedName("video_effect_1080p") val effect1080p: String,
    @SerializedName("video_effect_540p") val effect540p: String,
    @SerializedName("text") val text: String,
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("number") var number: Int,
    @SerializedName("price") val price: Int,
    @SerializedName("push") val push: Int,
    @SerializedName("combo") val combo: Int,
    @SerializedName("combo_number") val comboNumber: Int,
    @SerializedName("combo_ttl") val comboTTL: Long,
    @SerializedName("coin_log") val coinLog: CoinLog,
    @SerializedName("gift_text") val gift_text: GiftText,
    @SerializedName("is_gift_text") val is_gift_text: Int,
    @SerializedName("is_play") var isPlay: Boolean,
    @SerializedName("icon") val icon: String,
    @SerializedName("event") val event: String,
    @SerializedName("btn_text") val btn_text: String,
    @SerializedName("intro") val intro: String,
    @SerializedName("sender") val sender: Int,
    @SerializedName("url") val url: String?,
    @SerializedName("chat_icon") val chat_icon: String,
    @SerializedName("chat_level") val chat_level: Int,
    @SerializedName("duration") val duration: Long,
    @SerializedName("png") val png: String,
    @SerializedName("webp") val webp: String
) {

    // Pairs the receiving side (to) with the sending side (from) of a coin transfer, and keeps
    // every amount as the string it was sent as.
    data class CoinLog(
        @SerializedName("to") val to: CoinTo,
        @SerializedName("from") val from: CoinFrom
    ) {

        data class CoinTo(
            @SerializedName("uid") val uid: String,
            @SerializedName("money") val money: String,
            @SerializedName("has_money") val has_money: String
        )

        /**
         * The sender reports coins where the receiver reports money, but both sides carry
         * has_money.
         */
        data class CoinFrom(
            @SerializedName("uid") val uid: String,
            @SerializedName("coins") val coins: String,
            @SerializedName("has_money") val has_money: String
        )
    }

    // status is the only mutable field here, so the text, expiry and tips stay as parsed while
    // status can be updated in place.
    data class GiftText(
        @SerializedName("text") val text: String,
        @SerializedName("status") var status: Int,
        @SerializedName("expired_at") val expired_at: String,
        @SerializedName("tips") val tips: String
    )

    data class SpecialParams(
        @SerializedName("title") val title: String,
        @SerializedName("rmb") val rmb: String,
        @SerializedName("content") val content: String,
        @SerializedName("unit") val unit: String,
        @SerializedName("tips1") val tips1: String,
        @SerializedName("tips2") val tips2: String
    )

    // created_at_ms is read as a Long, so values beyond Int range parse without overflow.
    data class SpecialData(
        @SerializedName("msg_id") val msgId: String,
        @SerializedName("chat_text_id") val chat_text_id: String,
        @SerializedName("created_at_ms") val created_at_ms: Long
    )
}
