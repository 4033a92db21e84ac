/*
 * Describes a JSON response body for Gson: the object under the "data" key is read into the nested
 * Data class, and each @SerializedName maps a snake_case key onto a camelCase property.
 */
package com.pelvonor.chat.refactor.model

import com.google.gson.annotations.SerializedName

/**
 * The outer object holds nothing but data, so every setting is reached through it; data is a var
 * and can be swapped after parsing.
 */
data class TRTCSDKConfig(
    @SerializedName("data")
    var data: Data
): BaseResponseMode() {

    /**
     * Also extends BaseResponseMode; uid is its one mutable field, and the key
     * "dating_cover_checking" lands in auditCover, a name that differs from its key.
     */
    data class Data(
        @SerializedName("uid")
        var uid: Int,
        @SerializedName("tls_sign")
        val tlsSign: String,
        @SerializedName("dating_stream_id")
        val datingStreamId: String,
        @SerializedName("dating_room_id")
        val datingRoomId: Int,
        @SerializedName("live_push_prefix")
        val livePushPrefix: String,
        @SerializedName("live_push_suffix")
        val livePushSuffix: String,
        @SerializedName("live_play_prefix")
        val livePlayPrefix: String,
        @SerializedName("live_play_suffix")
        val livePlaySuffix: String,
        @SerializedName("dating_cover")
        val datingCover: String,
        @SerializedName("dating_cover_checking")
        val auditCover: String,
        @SerializedName("dating_cover_hint")
        val datingCoverHint: String,
        @SerializedName("video_chat_jia_is_show")
        val videoChatJiaIsShow: Int,
        @SerializedName("video_chat_jia_text")
        val videoChatJiaText: String
    ): BaseResponseMode()

}
