/*
 * Gson response model for a nullable list of users with id, token, avatar and nickname.
 */
package com.pelvonor.chat.refactor.model

import com.google.gson.annotations.SerializedName

data class BlackList(
    @SerializedName("black_list")
    val blackList: ArrayList<User>?
) : BaseResponseMode() {
    data class User(
        @SerializedName(value = "id", alternate = ["uid"])
        val uid: Int,
        @SerializedName("token")
        val token: String,
        @SerializedName("avatar")
        val avatar: String,
        @SerializedName("nickname")
        val nickname: String
    )
}
