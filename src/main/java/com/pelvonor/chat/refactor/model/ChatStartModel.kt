/*
 * Describes the JSON body of a chat-start response as Gson-mapped data classes: the outer class
 * carries stream, push and play fields plus an optional nested message, whose own nested Data
 * object carries room, coin chat and type fields.
 */
package com.pelvonor.chat.refactor.model

import com.google.gson.annotations.SerializedName

/**
 * Only coinChatId and msg are declared nullable; Gson fills fields by reflection, so a key missing
 * from the JSON can still leave a non-null property null at runtime.
 */
data class ChatStartModel(
    @SerializedName("coin_chat_id") val coinChatId: String?,
    @SerializedName("live_audio_suffix") val liveAudioSuffix: String,
    @SerializedName("live_play_prefix") val livePlayPrefix: String,
    @SerializedName("live_play_suffix") val livePlaySuffix: String,
    @SerializedName("live_push_prefix") val livePushPrefix: String,
    @SerializedName("live_push_suffix") val livePushSuffix: String,
    @SerializedName("msg") val msg: Msg?,
    @SerializedName("room_server") val roomServer: String,
    @SerializedName("s_t_ms") val sTMs: Long,
    @SerializedName("stream_id") val streamId: String,
    @SerializedName("to_user_before_porn") val toUserBeforePorn: String,
    @SerializedName("video_chat_status") val videoChatStatus: Int
):BaseResponseMode() {
    /**
     * createdAtMs is mapped as a String, unlike the Long sTMs of the outer class, so comparing
     * them needs a conversion.
     */
    data class Msg(
        @SerializedName("avatar") val avatar: String,
        @SerializedName("created_at_ms") val createdAtMs: String,
        @SerializedName("data") val data: Data,
        @SerializedName("msg_id") val msgId: String,
        @SerializedName("nickname") val nickname: String,
        @SerializedName("staff_nickname") val staffNickname: String,
        @SerializedName("to_avatar") val toAvatar: String,
        @SerializedName("to_nickname") val toNickname: String,
        @SerializedName("to_uid") val toUid: String,
        @SerializedName("type") val type: String,
        @SerializedName("uid") val uid: String,
        @SerializedName("unread") val unread: Int
    ) {
        data class Data(
            @SerializedName("chat_room_id") val chatRoomId: String,
            @SerializedName("coin_chat_id") val coinChatId: String,
            @SerializedName("type") val type: String
        )
    }
}
