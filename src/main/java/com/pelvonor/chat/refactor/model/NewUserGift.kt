/*
 * Gson model of one gift entry, holding icon, text and title strings, used in PopIndex's list.
 */
package com.pelvonor.chat.refactor.model

import com.google.gson.annotations.SerializedName

data class NewUserGift(
    @SerializedName("icon")
    val icon: String,
    @SerializedName("text")
    val text: String,
    @SerializedName("title")
    val title: String,
)
