/*
 * Gson data classes that map one JSON response into typed Kotlin objects, with each
 * @SerializedName giving the JSON key for its property. The top-level model holds room, stream and
 * chat settings. It nests a user list object, whose users carry VIP and ward records, and a list
 * of rank configurations, each with child entries. No logic runs here: Gson walks the nested
 * declarations to fill each object from the matching JSON object or array.
 */
package com.pelvonor.chat.refactor.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is non-null and has no default, so the class has no no-arg constructor. Gson then
 * builds the object without calling the constructor, which means a key missing from the JSON can
 * leave a "non-null" property null at runtime. tag_list is typed List<Any>, so Gson fills it with
 * generic values: a JSON object becomes a map and a JSON number becomes a Double. The s_t_ms value
 * is read as a Long, which holds millisecond-sized numbers that overflow Int.
 */
data class StartDatingModel(
    @SerializedName("dating_ann")
    val datingAnn: String,
    @SerializedName("dating_marry_mode")
    val datingMarryMode: String,
    @SerializedName("dating_rule_text")
    val datingRuleText: String,
    @SerializedName("dating_server_topic")
    val datingServerTopic: List<String>,
    @SerializedName("home_user_list")
    val homeUserList: HomeUserList,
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
    @SerializedName("mic")
    val mic: Int,
    @SerializedName("rank_config")
    val rankConfig: List<RankConfig>,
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
    @SerializedName("s_t_ms")
    val sTMs: Long,
    @SerializedName("stream_id")
    val streamId: String,
    @SerializedName("tag_list")
    val tagList: List<Any>,
    @SerializedName("today_money_text")
    val todayMoneyText: String
) : BaseResponseMode() {
    // Model for the home_user_list object. Only count and the two ids are numeric; today's and
    // total money and counts are kept as Strings. Gson's String reading accepts a JSON number too,
    // for example 12 arrives as "12".
    data class HomeUserList(
        @SerializedName("count")
        val count: Int,
        @SerializedName("data")
        val `data`: List<Data>,
        @SerializedName("id")
        val id: Int,
        @SerializedName("room_id")
        val roomId: Int,
        @SerializedName("today_chat_count")
        val todayChatCount: String,
        @SerializedName("today_dating_tips")
        val todayDatingTips: String,
        @SerializedName("today_money")
        val todayMoney: String,
        @SerializedName("today_money_text")
        val todayMoneyText: String,
        @SerializedName("today_view_count")
        val todayViewCount: String,
        @SerializedName("total_money")
        val totalMoney: String,
        @SerializedName("total_money_text")
        val totalMoneyText: String,
        @SerializedName("type")
        val type: String
    ) {
        /**
         * One user from the data array. Both id and uid are separate String keys, and levels and
         * gender are text, not numbers.
         */
        data class Data(
            @SerializedName("age")
            val age: Int,
            @SerializedName("avatar")
            val avatar: String,
            @SerializedName("club_level")
            val clubLevel: String,
            @SerializedName("gender")
            val gender: String,
            @SerializedName("id")
            val id: String,
            @SerializedName("introduction")
            val introduction: String,
            @SerializedName("live_level")
            val liveLevel: String,
            @SerializedName("nickname")
            val nickname: String,
            @SerializedName("role")
            val role: String,
            @SerializedName("sign")
            val sign: String,
            @SerializedName("uid")
            val uid: String,
            @SerializedName("vip_data")
            val vipData: VipData,
            @SerializedName("ward_data")
            val wardData: WardData,
            @SerializedName("wealth_level")
            val wealthLevel: String
        ) {
            /**
             * end_at is kept as the raw string the server sends, with no date parsing done here.
             */
            data class VipData(
                @SerializedName("end_at")
                val endAt: String,
                @SerializedName("level")
                val level: String,
                @SerializedName("name")
                val name: String
            )

            /**
             * Holds both end_at and end_day as strings, again without date parsing.
             */
            data class WardData(
                @SerializedName("end_at")
                val endAt: String,
                @SerializedName("end_day")
                val endDay: String,
                @SerializedName("level")
                val level: String,
                @SerializedName("name")
                val name: String
            )
        }
    }

    // One rank category with a label, a pick value and a type, plus its nested children array.
    data class RankConfig(
        @SerializedName("children")
        val children: List<Children>,
        @SerializedName("label")
        val label: String,
        @SerializedName("pick")
        val pick: String,
        @SerializedName("type")
        val type: String
    ) {
        /**
         * A single option inside a rank category, carrying its own label, name, picture and pick
         * value.
         */
        data class Children(
            @SerializedName("label")
            val label: String,
            @SerializedName("name")
            val name: String,
            @SerializedName("pic")
            val pic: String,
            @SerializedName("pick")
            val pick: String
        )
    }
}
