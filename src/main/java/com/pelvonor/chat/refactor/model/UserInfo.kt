/*
 * Holds one user's profile as Gson reads it from JSON, each @SerializedName tying a snake_case key
 * to a camelCase property.
 */
package com.pelvonor.chat.refactor.model

import com.google.gson.annotations.SerializedName

/**
 * Only age is an Int; id, uid, gender, isFav and the level fields are Strings, which Gson also
 * fills from JSON numbers. vipData alone is declared nullable.
 */
data class UserInfo(
    @SerializedName("age") val age: Int,
    @SerializedName("avatar") val avatar: String,
    @SerializedName("club_level") val clubLevel: String,
    @SerializedName("gender") val gender: String,
    @SerializedName("id") val id: String,
    @SerializedName("introduction") val introduction: String,
    @SerializedName("live_level") val liveLevel: String,
    @SerializedName("nickname") val nickname: String,
    @SerializedName("role") val role: String,
    @SerializedName("sign") val sign: String,
    @SerializedName("uid") val uid: String,
    @SerializedName("is_fav") val isFav: String,
    @SerializedName("distance_text") val distanceText: String,
    @SerializedName("city") val city: String,
    @SerializedName("vip_data") val vipData: VipData?,
    @SerializedName("ward_data") val wardData: WardData,
    @SerializedName("wealth_level") val wealthLevel: String,
) : BaseResponseMode()
