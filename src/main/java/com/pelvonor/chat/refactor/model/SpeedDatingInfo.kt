/*
 * Holds one speed-dating profile as parsed from JSON by Gson, with each property bound to its JSON
 * key through @SerializedName, so Kotlin names can differ from the wire names (for example "id"
 * fills uid and "home_id" fills roomId). It extends BaseResponseMode and implements Serializable,
 * so Java serialization can store or pass the whole object.
 */
package com.pelvonor.chat.refactor.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only showFileName is declared nullable. Gson can still leave other fields null when their keys
 * are missing, because it does not run this constructor.
 */
data class SpeedDatingInfo(
        @SerializedName("id") val uid: Int,
        @SerializedName("home_id") val roomId: Int,
        @SerializedName("nickname") val nickname: String,
        @SerializedName("city") val city: String,
        @SerializedName("job") val job: String,
        @SerializedName("is_fav") val isFav: String,
        @SerializedName("avatar") val avatar: String,
        @SerializedName("detail_height") val detail_height: String,
        @SerializedName("sign") val sign: String,
        @SerializedName("gender") val gender: Int,
        @SerializedName("age") val age: Int,
        @SerializedName("country") val country: String,
        @SerializedName("dating_cover") val datingCover: String,
        @SerializedName("dating_next_time") val datingNextTime: Int,
        @SerializedName("dating_play_url") val datingPlayUrl: String,
        @SerializedName("dating_ann") val datingAnn: String,
        @SerializedName("video_chat_price") val videoChatPrice: Int,
        @SerializedName("video_chat_jia_text") val videoChatJiaText: String,
        @SerializedName("dating_server_topic") val datingServerTopic: List<String>,
        @SerializedName("show_filename") val showFileName: String?,
        @SerializedName("video_chat_free_times") val freeCount: Int,
        @SerializedName("can_free_chat") val canFreeChat: Int,
        @SerializedName("personal_tag") val personalTag: String,
        @SerializedName("career_tag") val careerTag: String,
) : BaseResponseMode(),Serializable
