/*
 * Holds a called user's profile and voice and video call prices as Gson reads them from JSON,
 * filling each property from the key in its @SerializedName annotation and extending
 * BaseResponseMode.
 */
package com.pelvonor.chat.refactor.model

import com.google.gson.annotations.SerializedName

/**
 * Gson matches JSON keys through the annotation strings, so a property can be renamed freely but
 * changing an annotation string breaks its mapping.
 */
data class CalledUserInfo(
    @SerializedName("avatar")
    val avatar: String,
    @SerializedName("city")
    val city: String,
    @SerializedName("distance_text")
    val distanceText: String,
    @SerializedName("gender")
    val gender: Int,
    @SerializedName("is_fav")
    val isFav: Int,
    @SerializedName("nickname")
    val nickname: String,
    @SerializedName("s_t_ms")
    val sTMs: Long,
    @SerializedName("sign")
    val sign: String,
    @SerializedName("tag_list")
    val tagList: List<Any>,
    @SerializedName("uid")
    val uid: String,
    @SerializedName("video_chat_money")
    val videoChatMoney: Long,
    @SerializedName("video_chat_price")
    val videoChatPrice: Long,
    @SerializedName("voice_chat_money")
    val voiceChatMoney: Long,
    @SerializedName("voice_chat_price")
    val voiceChatPrice: Long
): BaseResponseMode(){
    data class Tag(
        @SerializedName("id")
        val id: String,//标签ID
        @SerializedName("name")
        val name: String,//标签名称
        @SerializedName("category")
        val category: String//标签分类
    )
}
