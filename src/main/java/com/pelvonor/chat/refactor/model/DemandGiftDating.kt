/*
 * Models a chat message, parsed from JSON by Gson, that pairs a dating request with a gift. The
 * outer class holds the message and room ids, Data holds the two-button prompt and intro text, and
 * Gift holds the gift's effect assets and price. Each field binds to the JSON key in its
 * SerializedName, not to its Kotlin name.
 */
package com.pelvonor.chat.refactor.model

import com.google.gson.annotations.SerializedName

/**
 * datingId is an Int here but a String inside Data. Gson reads a quoted digit string into the Int
 * and a bare number into either String field.
 */
data class DemandGiftDating(
    @SerializedName("created_at_ms")
    val createdAtMs: String,
    @SerializedName("data")
    val data: Data,
    @SerializedName("dating_id")
    val datingId: Int,
    @SerializedName("msg_id")
    val msgId: String,
    @SerializedName("room_id")
    val roomId: String,
    @SerializedName("type")
    val type: String
) {
    data class Data(
        @SerializedName("button_left_text")
        val buttonLeftText: String,
        @SerializedName("button_left_type")
        val buttonLeftType: String,
        @SerializedName("button_right_text")
        val buttonRightText: String,
        @SerializedName("button_right_type")
        val buttonRightType: String,
        @SerializedName("dating_id")
        val datingId: String,
        @SerializedName("filename")
        val filename: String,
        @SerializedName("gift")
        val gift: Gift,
        @SerializedName("gift_id")
        val giftId: String,
        @SerializedName("id")
        val id: String,
        @SerializedName("intro_content")
        val introContent: String,
        @SerializedName("intro_title")
        val introTitle: String,
        @SerializedName("room_id")
        val roomId: String
    ) {
        /**
         * Values that look numeric, such as price and effectLength, stay as text, so callers must
         * parse them before doing arithmetic.
         */
        data class Gift(
            @SerializedName("effect_audio")
            val effectAudio: String,
            @SerializedName("effect_length")
            val effectLength: String,
            @SerializedName("effect_pic")
            val effectPic: String,
            @SerializedName("effect_pic_ios")
            val effectPicIos: String,
            @SerializedName("filename")
            val filename: String,
            @SerializedName("id")
            val id: String,
            @SerializedName("name")
            val name: String,
            @SerializedName("number")
            val number: Int,
            @SerializedName("price")
            val price: String
        )
    }
}
