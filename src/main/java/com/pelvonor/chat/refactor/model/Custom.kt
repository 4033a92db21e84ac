/*
 * Maps a JSON object with action, color and title strings through Gson.
 */
package com.pelvonor.chat.refactor.model

import com.google.gson.annotations.SerializedName

data class Custom(
    @SerializedName("action") val action: String,
    @SerializedName("color") val color: String,
    @SerializedName("title") val title: String
)
