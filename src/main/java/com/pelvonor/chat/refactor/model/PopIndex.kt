/*
 * Gson model of one popup, holding display strings, two integer flags, an optional room id, a list
 * of NewUserGift entries and an Action.
 */
package com.pelvonor.chat.refactor.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields by reflection, so a key missing from the JSON can leave a non-null property
 * null; only roomId is declared nullable.
 */
data class PopIndex(
    @SerializedName("broad_cast")
    val broadCast: String,
    @SerializedName("is_show")
    val isShow: Int,
    @SerializedName("auto_hidden")
    val autoHidden: Int,
    @SerializedName("category")
    val category: String,
    @SerializedName("room_id")
    val roomId: String?,
    @SerializedName("tip")
    val tip: String,
    @SerializedName("list")
    val list: List<NewUserGift>,
    @SerializedName("title")
    val title: String,
    @SerializedName("text")
    val text: String,
    @SerializedName("icon")
    val icon: String,
    @SerializedName("action")
    val action: Action,
)
