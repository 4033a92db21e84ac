/*
 * Gson fills a VIP record; only level is declared nullable, so code reading it must handle null.
 */
package com.pelvonor.chat.refactor.model

import com.google.gson.annotations.SerializedName

data class VipData (
    @SerializedName("end_at")
    val endAt: String,
    @SerializedName("level")
    val level: String?,
    @SerializedName("name")
    val name: String,
)
