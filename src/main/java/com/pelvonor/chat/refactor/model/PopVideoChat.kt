/*
 * Models a JSON response holding pop-up settings plus one user's profile and chat details, which
 * Gson maps onto these properties through the @SerializedName keys. PopVideoChat wraps a nullable
 * PopParam, a nullable UserData and a Long sTMs, and UserData in turn nests a list of Tag entries
 * and one VipData. The classes only hold values and do no checking, so callers decide what missing
 * or empty fields mean.
 */
package com.pelvonor.chat.refactor.model

import com.google.gson.annotations.SerializedName

/**
 * As a data class, its equals, hashCode, toString and copy cover only these three constructor
 * properties and ignore anything inherited from BaseResponseMode. Callers must handle null for
 * popParam and userData.
 */
data class PopVideoChat(
    @SerializedName("pop_param")
    val popParam: PopParam?,
    @SerializedName("s_t_ms")
    val sTMs: Long,

    @SerializedName("user_data")
    val userData: UserData?
) : BaseResponseMode() {
    /**
     * displayTime, interval and state stay strings, so any numeric meaning must be parsed by the
     * caller. popCount is the only nullable field here, and its name differs from its JSON key
     * pop_nums.
     */
    data class PopParam(
        @SerializedName("display_time")
        val displayTime: String,
        @SerializedName("interval")
        val interval: String,
        @SerializedName("state")
        val state: String,
        @SerializedName("pop_nums")
        val popCount: Int?,
    )

    /**
     * id is the only nullable property here. Money and price values are Int, while levels, heights
     * and scores are String. Renaming a property leaves parsing unchanged, but editing an
     * annotation string changes which JSON key is read.
     */
    data class UserData(
        @SerializedName("age")
        val age: Int,
        @SerializedName("avatar")
        val avatar: String,
        @SerializedName("chat_grade_score")
        val chatGradeScore: String,
        @SerializedName("city")
        val city: String,
        @SerializedName("dating_cover")
        val datingCover: String,
        @SerializedName("dating_play_url")
        val datingPlayUrl: String,
        @SerializedName("show_filename")
        val showFilename: String,
        @SerializedName("dating_server_topic")
        val datingServerTopic: List<String>,
        @SerializedName("detail_height")
        val detailHeight: String,
        @SerializedName("distance_text")
        val distanceText: String,
        @SerializedName("home_id")
        val homeId: Int,
        @SerializedName("home_play_url")
        val homePlayUrl: String,
        @SerializedName("id")
        val id: String?,
        @SerializedName("is_fav")
        val isFav: String,
        @SerializedName("job")
        val job: String,
        @SerializedName("live_audio_suffix")
        val liveAudioSuffix: String,
        @SerializedName("live_level")
        val liveLevel: String,
        @SerializedName("live_play_prefix")
        val livePlayPrefix: String,
        @SerializedName("live_play_suffix")
        val livePlaySuffix: String,
        @SerializedName("live_push_prefix")
        val livePushPrefix: String,
        @SerializedName("live_push_suffix")
        val livePushSuffix: String,

        @SerializedName("nickname")
        val nickname: String,
        @SerializedName("room_background")
        val roomBackground: String,
        @SerializedName("room_chat_server")
        val roomChatServer: String,
        @SerializedName("room_chat_type")
        val roomChatType: String,
        @SerializedName("room_cover")
        val roomCover: String,
        @SerializedName("room_enter_cover")
        val roomEnterCover: String,
        @SerializedName("room_server")
        val roomServer: String,
        @SerializedName("can_free_chat")
        val canFreeChat: Int,

        @SerializedName("video_chat_free_times")
        val videoChatFreeTimes: Int,
        @SerializedName("sign")
        val sign: String,
        @SerializedName("stream_id")
        val streamId: String,
        @SerializedName("tag_list")
        val tagList: List<Tag>,
        @SerializedName("video_chat_ji_text")
        val videoChatJiText: String,

        @SerializedName("video_chat_jia_text")
        val videoChatJiaText: String,
        @SerializedName("video_chat_ji_jia_text")
        val videoChatJiJiaText: String,

        @SerializedName("video_chat_money")
        val videoChatMoney: Int,
        @SerializedName("video_chat_price")
        val videoChatPrice: Int,
        @SerializedName("vip_data")
        val vipData: VipData,
        @SerializedName("voice_chat_money")
        val voiceChatMoney: Int,
        @SerializedName("voice_chat_price")
        val voiceChatPrice: Int,
        @SerializedName("wealth_level")
        val wealthLevel: String,

        @SerializedName("chat_to_tips")
        val chatToTips: String
    ) {
        // One entry of tag_list; id is a String here, and equality compares category, id and name
        // together.
        data class Tag(
            @SerializedName("category")
            val category: String,
            @SerializedName("id")
            val id: String,
            @SerializedName("name")
            val name: String
        )

        // Holds the single vip_data object; endAt stays a string, so any date handling happens
        // outside this class.
        data class VipData(
            @SerializedName("end_at")
            val endAt: String,
            @SerializedName("level")
            val level: String,
            @SerializedName("name")
            val name: String
        )
    }
}
