/*
 * Flat Gson model for a JSON object of chat-session fields, on top of BaseResponseMode; each
 * property is read from its SerializedName key, so renaming a Kotlin property keeps the mapping
 * while editing a key string breaks it.
 */
package com.pelvonor.chat.refactor.model

import com.google.gson.annotations.SerializedName

data class ChatInModel(
    @SerializedName("retry_mtime") val retryMTime: Long,
    @SerializedName("video_chat_status") val videoChatStatus: Int,
    @SerializedName("coin_chat_id") val coinChatId: String?,
    @SerializedName("length") val length: Int,
    @SerializedName("magisk_open") val magiskOpen: Int,
    @SerializedName("start_at") val startAt: Long,
    @SerializedName("end_at") val endAt: Long,
    @SerializedName("end_at_time") val endAtTime: String,
    @SerializedName("video_chat_ji_jia_text") val videoChatJiJiaText: String?,
    @SerializedName("s_t_ms") val sTMs: Long,
    @SerializedName("to_user_before_porn") val toUserBeforePorn: Int,
    @SerializedName("to_user_is_porn") val toUserIsPorn: Int,
    @SerializedName("user_is_porn") val userIsPorn: String,
    @SerializedName("no_coin_notice") val noCoinNotice: String?,
    @SerializedName("show_mai") val showMai: String?,
    @SerializedName("notice_second") val noticeSecond: String,
    @SerializedName("is_pay") val isPay: String,
    @SerializedName("show_mai_strong") val showMaiStrong: String,
    @SerializedName("show_mai_amount") val showMaiAmount: String,
    @SerializedName("surplus_time") val surplusTime: Long,
    @SerializedName("surplus_time_text") val surplusTimeText: String?
):BaseResponseMode()
