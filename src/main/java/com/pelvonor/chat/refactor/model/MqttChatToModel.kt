/*
 * Describes the shape of a chat message as JSON for Gson. Each SerializedName ties a Kotlin
 * property to a JSON key, so renaming a property leaves parsing unchanged, but editing the
 * annotation string changes which key is read. The outer class holds sender and receiver details.
 * The nested Data object holds room and stream settings.
 */
package com.pelvonor.chat.refactor.model

import com.google.gson.annotations.SerializedName

/**
 * Ids are typed unevenly: uid and toUid are Int while msgId and createdAtMs are String. The outer
 * type and Data.type come from separate "type" keys at different levels.
 */
data class MqttChatToModel(
    @SerializedName("avatar")
    val avatar: String,
    @SerializedName("created_at_ms")
    val createdAtMs: String,
    @SerializedName("data")
    val `data`: Data,
    @SerializedName("msg_id")
    val msgId: String,
    @SerializedName("nickname")
    val nickname: String,
    @SerializedName("staff_nickname")
    val staffNickname: String,
    @SerializedName("to_avatar")
    val toAvatar: String,
    @SerializedName("to_nickname")
    val toNickname: String,
    @SerializedName("to_uid")
    val toUid: Int,
    @SerializedName("type")
    val type: String,
    @SerializedName("uid")
    val uid: Int
) {
    /**
     * Computed getter that returns createdAtMs unchanged on every access. Because it is declared
     * in the body and has no backing field, it is left out of equals, hashCode, copy and toString,
     * and Gson neither reads nor writes it.
     */
    val time get() = createdAtMs
    /**
     * Gson fills this from the object under the "data" key. Some property names differ from their
     * keys; for example, chatToVoiceTips reads "voice_chat_to_tips".
     */
    data class Data(
        @SerializedName("video_chat_status")
        val videoChatStatus: Int,
        @SerializedName("chat_room_id")
        val chatRoomId: Int,
        @SerializedName("tls_sign")
        val tlsSign: String,
        @SerializedName("live_audio_suffix")
        val liveAudioSuffix: String,
        @SerializedName("live_play_prefix")
        val livePlayPrefix: String,
        @SerializedName("live_play_suffix")
        val livePlaySuffix: String,
        @SerializedName("live_push_prefix")
        val livePushPrefix: String,
        @SerializedName("live_push_suffix")
        val livePushSuffix: String,
        @SerializedName("mtime")
        val mtime: Long,
        @SerializedName("new")
        val new: Int,
        @SerializedName("play_video_verification_url")
        val playVideoVerificationUrl: PlayVideoVerificationUrl,
        @SerializedName("room_cover")
        val roomCover: String,
        @SerializedName("room_background")
        val roomBackground: String,
        @SerializedName("room_server")
        val roomServer: String,
        @SerializedName("show_cover_filename")
        val showCoverFilename: String,
        @SerializedName("show_filename")
        val showFilename: String,
        @SerializedName("stream_id")
        val streamId: String,
        @SerializedName("type")
        val type: String,
        @SerializedName("coin_chat_id")
        val coinChatId: String,
        @SerializedName("video_chat_ji_text")
        val videoChatJiText: String,
        @SerializedName("video_chat_jia_text")
        val videoChatJiaText: String,
        @SerializedName("video_chat_ji_jia_text")
        val videoChatJiJiaText: String,
        @SerializedName("can_free_chat")
        val canFreeChat: String,
        @SerializedName("video_chat_free_times")
        val videoChatFreeTimes: Int,
        @SerializedName("chat_to_tips")
        val chatToTips: String,
        @SerializedName("voice_chat_to_tips")
        val chatToVoiceTips: String
    ) {
        // Filled from the object under "play_video_verification_url". Its keys share names with
        // Data's show_cover_filename and show_filename, but they are read from this inner object,
        // so the values stay separate.
        data class PlayVideoVerificationUrl(
            @SerializedName("show_cover_filename")
            val showCoverFilename: String,
            @SerializedName("show_filename")
            val showFilename: String
        )
    }
}
