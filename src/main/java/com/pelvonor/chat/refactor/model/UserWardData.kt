/*
 * Gson fills a user's ward record: end time, end day, level and name, each held as an unparsed
 * string.
 */
package com.pelvonor.chat.refactor.model

import com.google.gson.annotations.SerializedName

data class UserWardData(
    @SerializedName("end_at")
    val endAt: String,
    @SerializedName("end_day")
    val endDay: String,
    @SerializedName("level")
    val level: String,
    @SerializedName("name")
    val name: String,
)
