/*
 * Gson response model holding a list of reply entries, inheriting the status fields of
 * BaseResponseMode.
 */
package com.pelvonor.chat.refactor.model

import com.google.gson.annotations.SerializedName

data class AutoReplyModel(
    @SerializedName("list")
    val list: List<AutoReplyListItem>
):BaseResponseMode(){
    /**
     * Flags such as is_default, is_sys and state arrive as strings, not booleans or numbers, so
     * comparisons must use their string values.
     */
    data class AutoReplyListItem(
        @SerializedName("content")
        val content: String,
        @SerializedName("id")
        val id: String,
        @SerializedName("is_default")
        val isDefault: String,
        @SerializedName("is_sys")
        val isSys: String,
        @SerializedName("state")
        val state: String,
        @SerializedName("uid")
        val uid: String
    )
}
