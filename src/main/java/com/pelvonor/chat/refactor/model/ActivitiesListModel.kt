/*
 * Gson response model for a list of icon entries, each with title, type, url and an optional
 * custom action string, plus the status fields inherited from BaseResponseMode.
 */
package com.pelvonor.chat.refactor.model

import com.google.gson.annotations.SerializedName

/**
 * 活动列表
 */
data class ActivitiesListModel(
    @SerializedName("dating_icon_list")
    val datingIconList: List<DatingIcon>
):BaseResponseMode(){
    data class DatingIcon(
        @SerializedName("custom")
        val custom: Custom?,
        @SerializedName("icon")
        val icon: String,
        @SerializedName("title")
        val title: String,
        @SerializedName("type")
        val type: String,
        @SerializedName("url")
        val url: String
    ) {
        data class Custom(
            @SerializedName("action")
            val action: String
        )
    }
}
