/*
 * Holds the data a server sends about a room as JSON, which Gson maps through the @SerializedName
 * keys into one RoomDatingIn. Nested records hold the room announcement, a user, a wish and the
 * lucky star, and each is reached through the matching property of the outer class. The properties
 * are read-only and no method here changes them, so the values stay as Gson filled them. LuckyStar
 * keeps snake_case Kotlin names, so callers read its properties as gift_id or is_show, unlike the
 * camelCase names elsewhere.
 */
package com.pelvonor.chat.refactor.model

import com.google.gson.annotations.SerializedName

/**
 * No constructor parameter has a default, so the class has no no-argument constructor and Gson
 * builds it without running the constructor. A key missing from the JSON then leaves a non-null
 * property null, or 0 for Int and Long, and Kotlin's null checks do not catch it. Many counts and
 * flags are String while others are Int, so each type must follow the server's JSON. Gson reads a
 * JSON number into a String field as its text, so 12 becomes "12". Elements of tag are typed Any,
 * so Gson turns a JSON 3 into the Double 3.0.
 */
data class RoomDatingIn(
    @SerializedName("avatar")
    val avatar: String,
    @SerializedName("can_join_skill_pk")
    val canJoinSkillPk: String,
    @SerializedName("chat_grade_score")
    val chatGradeScore: String,
    @SerializedName("city")
    val city: String,
    @SerializedName("dating_chat_server")
    val datingChatServer: String,
    @SerializedName("dating_chat_topic")
    val datingChatTopic: List<String>,
    @SerializedName("distance_text")
    val distanceText: String,
    @SerializedName("fans_club_count")
    val fansClubCount: String,
    @SerializedName("fans_club_isJoin")
    val fansClubIsJoin: Int,
    @SerializedName("fans_club_name")
    val fansClubName: String,
    @SerializedName("gender")
    val gender: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("is_fav")
    val isFav: String,
    @SerializedName("like_count")
    val likeCount: String,
    @SerializedName("live_flv_url")
    val liveFlvUrl: String,
    @SerializedName("live_level")
    val liveLevel: String,
    @SerializedName("live_level_percent")
    val liveLevelPercent: String,
    @SerializedName("live_next_level")
    val liveNextLevel: String,
    @SerializedName("live_play_prefix")
    val livePlayPrefix: String,
    @SerializedName("live_play_suffix")
    val livePlaySuffix: String,
    @SerializedName("live_play_url")
    val livePlayUrl: String,
    @SerializedName("live_push_prefix")
    val livePushPrefix: String,
    @SerializedName("live_push_suffix")
        val livePushSuffix: String,
    @SerializedName("live_push_url")
    val livePushUrl: String,
    @SerializedName("nickname")
    val nickname: String,
    @SerializedName("queue")
    val queue: Int,
    @SerializedName("room_ann")
    val roomAnn: RoomAnn,
    @SerializedName("room_background")
    val roomBackground: String,
    @SerializedName("room_cover")
    val roomCover: String,
    @SerializedName("room_exp_text")
    val roomExpText: String,
    @SerializedName("room_rank")
    val roomRank: String,
    @SerializedName("room_server")
    val roomServer: String,
    @SerializedName("room_show_check_in")
    val roomShowCheckIn: Int,
    @SerializedName("room_stream_id")
    val roomStreamId: String,
    @SerializedName("room_talk_state")
    val roomTalkState: Int,
    @SerializedName("s_t_ms")
    val sTMs: Long,
    @SerializedName("show_club")
    val showClub: Int,
    @SerializedName("show_room_exp")
    val showRoomExp: Int,
    @SerializedName("show_room_rank")
    val showRoomRank: Int,
    @SerializedName("show_tag")
    val showTag: Int,
    @SerializedName("show_wish")
    val showWish: Int,
    @SerializedName("sign")
    val sign: String,
    @SerializedName("stream_id")
    val streamId: String,
    @SerializedName("tag")
    val tag: List<Any>,
    @SerializedName("talk_video")
    val talkVideo: Int,
    @SerializedName("user")
    val user: User,
    @SerializedName("wish")
    val wish: Wish,
    //幸运星
    @SerializedName("lucky_star")
    val luckyStar: LuckyStar,
) : BaseResponseMode()  {

    //聊天室官方公告
    data class RoomAnn(
        @SerializedName("code")
        val code: String,
        @SerializedName("content")
        val content: String,
        @SerializedName("font_color")
        val fontColor: String
    )

    // Maps the object under the "user" key. Its avatar and nickname come from that object, while
    // the outer avatar and nickname come from top-level keys. Nothing here ties the two sets
    // together, so they may differ.
    data class User(
        @SerializedName("avatar")
        val avatar: String,
        @SerializedName("is_stealth")
        val isStealth: String,
        @SerializedName("nickname")
        val nickname: String,
        @SerializedName("pet_data")
        val petData: PetData,
        @SerializedName("uid")
        val uid: String,
        @SerializedName("wealth_level")
        val wealthLevel: String
    ) {
        /**
         * Maps the two picture keys, effect_pic and effect_pic_ios, into separate fields. Gson
         * fills each field from its own key alone, so one can be set while the other is null.
         */
        data class PetData(
            @SerializedName("effect_pic")
            val effectPic: String,
            @SerializedName("effect_pic_ios")
            val effectPicIos: String
        )
    }

    //跟踪愿望
    data class Wish(
        @SerializedName("coin")
        val coin: Int,
        @SerializedName("icon")
        val icon: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("progress")
        val progress: String,
        @SerializedName("status")
        val status: Int,
        @SerializedName("wid")
        val wid: String,
        @SerializedName("wish_id")
        val wishId: String
    )

    //幸运星
    data class LuckyStar(
        @SerializedName("gift_id")
        val gift_id: String,
        @SerializedName("luck")
        val luck: String,
        @SerializedName("icon")
        val icon: String,
        @SerializedName("intro")
        val intro: String,
        @SerializedName("intro_small")
        val intro_small: String,
        @SerializedName("is_show")
        val is_show: Int
    )
}
