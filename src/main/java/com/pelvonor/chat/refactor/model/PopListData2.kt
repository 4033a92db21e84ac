/*
 * Maps a response through Gson into a list of popup entries plus a Long read from "s_t_ms", on top
 * of what BaseResponseMode holds. Each entry carries an Action, display strings and Int flags. Its
 * "list" value stays a String through a custom adapter instead of a typed object. The nested
 * classes are Serializable, so entries can pass through Java serialization.
 */
package com.pelvonor.chat.refactor.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelvonor.chat.refactor.util.RawStringJsonAdapter
import java.io.Serializable

/**
 * Property names differ from the JSON keys, so the SerializedName values, not the Kotlin names,
 * decide which key Gson reads.
 */
data class PopListData2(
    @SerializedName("data")
    val data: List<Data>,
    @SerializedName("s_t_ms")
    val sTMs: Long
): BaseResponseMode() {
    /**
     * autoHidden, isShow and sort are plain Ints, so an absent key reads as 0. Gson sets fields
     * directly, so the non-null Strings can still hold null at runtime.
     */
    data class Data(
        @SerializedName("action")
        val action: Action,
        @SerializedName("auto_hidden")
        val autoHidden: Int,
        @SerializedName("button")
        val button: String,
        @SerializedName("icon")
        val icon: String,
        @SerializedName("is_show")
        val isShow: Int,
        @SerializedName("label")
        val label: String,
        @SerializedName("list")
        @JsonAdapter(RawStringJsonAdapter::class)
        val list: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("sort")
        val sort: Int,
        @SerializedName("text")
        val text: String,
        @SerializedName("title")
        val title: String
    ) : Serializable {
        /**
         * roomId may be null, while price is an Int that reads as 0 when missing.
         */
        data class Action(
            @SerializedName("room_id")
            val roomId: String?,
            @SerializedName("price")
            val price: Int
        ) : Serializable

        data class ListData(
            @SerializedName("icon")
            val icon: String,
            @SerializedName("text")
            val text: String
        ) : Serializable

        /**
         * Reuses the outer Action type, here nullable, and binds "user_list" to a property named
         * list, which is separate from Data.list.
         */
        data class ChatAccostData(
            @SerializedName("action")
            val action: Action?,
            @SerializedName("content")
            val content: String,
            @SerializedName("can_show")
            val can_show: Int,
            @SerializedName("cancel_action")
            val cancelAction: String?,
            @SerializedName("confirm_action")
            val confirmAction: String?,
            @SerializedName("tips")
            val tips: String,
            @SerializedName("button_tips")
            val buttonTips: String,
            @SerializedName("user_list")
            val list: List<User>
        ) : Serializable {
            /**
             * age is a String, and Gson's string reading also accepts a JSON number for it.
             */
            data class User(
                @SerializedName("avatar")
                val avatar: String,
                @SerializedName("age")
                val age: String,
                @SerializedName("gender")
                val gender: String,
                @SerializedName("nickname")
                val nickname: String,
                @SerializedName("tips")
                val tips: String,
                @SerializedName("uid")
                val uid: String
            ) : Serializable
        }
    }
}
