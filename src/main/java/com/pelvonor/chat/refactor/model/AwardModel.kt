/*
 * Holds one award record read from JSON through Gson, with each Kotlin property bound to its
 * snake_case key by @SerializedName, so renaming a property is safe but changing an annotation
 * string breaks parsing. Values arrive as strings even where they look numeric, such as coin, rate
 * and duration, so callers must convert them and handle text that does not parse.
 */
package com.pelvonor.chat.refactor.model

import com.google.gson.annotations.SerializedName

/**
 * Only show_text, to_uid and uid are read as Int, and only user_vip_data is declared nullable.
 * Gson fills the fields without calling this constructor, so a key missing from the JSON can still
 * leave null in a property typed as non-null.
 */
data class AwardModel(
    @SerializedName("all_draw_effect")
    val allDrawEffect: String,
    @SerializedName("coin")
    val coin: String,
    @SerializedName("content")
    val content: String,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("created_by")
    val createdBy: String,
    @SerializedName("custom")
    val custom: List<Custom>,
    @SerializedName("draw_effect")
    val drawEffect: String,
    @SerializedName("draw_id")
    val drawId: String,
    @SerializedName("duration")
    val duration: String,
    @SerializedName("effect_audio")
    val effectAudio: String,
    @SerializedName("enable_at")
    val enableAt: String,
    @SerializedName("gift_filename")
    val giftFilename: String,
    @SerializedName("gift_id")
    val giftId: String,
    @SerializedName("gift_log_id")
    val giftLogId: String,
    @SerializedName("gift_name")
    val giftName: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("is_random")
    val isRandom: String,
    @SerializedName("is_room")
    val isRoom: String,
    @SerializedName("like_count")
    val likeCount: String,
    @SerializedName("msg_text")
    val msgText: String,
    @SerializedName("rate")
    val rate: String,
    @SerializedName("roomid")
    val roomid: String,
    @SerializedName("show_text")
    val showText: Int,
    @SerializedName("start_id")
    val startId: String,
    @SerializedName("to_uid")
    val toUid: Int,
    @SerializedName("to_user_gender")
    val toUserGender: String,
    @SerializedName("to_user_nickname")
    val toUserNickname: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("uid")
    val uid: Int,
    @SerializedName("updated_at")
    val updatedAt: String,
    @SerializedName("updated_by")
    val updatedBy: String,
    @SerializedName("user_avatar")
    val userAvatar: String,
    @SerializedName("user_coins")
    val userCoins: String,
    @SerializedName("user_gender")
    val userGender: String,
    @SerializedName("user_live_level")
    val userLiveLevel: String,
    @SerializedName("user_nickname")
    val userNickname: String,
    @SerializedName("user_vip_data")
    val userVipData: VipData?,
    @SerializedName("user_wealth_level")
    val userWealthLevel: String,
    @SerializedName("win_coin")
    val winCoin: String
)
