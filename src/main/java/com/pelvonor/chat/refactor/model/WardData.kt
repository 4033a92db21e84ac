/*
 * Gson fills a ward record with the same four string keys and types as UserWardData.
 */
package com.pelvonor.chat.refactor.model

import com.google.gson.annotations.SerializedName

data class WardData(
    @SerializedName("end_at")
    val endAt: String,
    @SerializedName("end_day")
    val endDay: String,
    @SerializedName("level")
    val level: String,
    @SerializedName("name")
    val name: String,
)
