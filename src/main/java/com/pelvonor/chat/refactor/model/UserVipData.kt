/*
 * Gson fills a user's VIP record, with its end time, level and name all kept as strings.
 */
package com.pelvonor.chat.refactor.model

import com.google.gson.annotations.SerializedName

data class UserVipData (
    @SerializedName("end_at")
    val endAt: String,
    @SerializedName("level")
    val level: String,
    @SerializedName("name")
    val name: String,
)
