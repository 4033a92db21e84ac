/*
 * Carries the profile, relationship and wallet data for one chat partner as a data class whose
 * fields are read-only, except chat_background, which can be reassigned. Some flags are strings
 * that default to "0", while others are plain Ints. Nullable fields such as ann, vip_data, city
 * and distance_text may be absent. The companion's create() builds a blank placeholder and sets
 * every field explicitly.
 */
package com.pelvonor.chat.im.vo

import com.pelvonor.chat.model.RoomAnnounce
import com.pelvonor.chat.model.Vip_data

data class ChatInfo(
    val uid: String,
    val nickname: String?="",
    val avatar: String?="",
    val gender: Int=0,
    val is_police: Int,
    val is_black: Int,
    val relation_score: Int,
    val is_fav: String = "0",
    val is_in_live: String = "0",
    val is_in_dating: String = "0",
    val in_room: String = "0",
    var chat_background: String,
    val ward_sign_img: String,
    val money:String="0",
    val staff_uid: String,
    val coins: String = "0",
    val ann: RoomAnnounce?,
    val vip_data:Vip_data?,
    val state:Int,
    val city:String?,
    val distance_text:String?,
    val is_online:Int,
    val sys_money: String = "0"
 ) {
    companion object {
        /**
         * Sets in_room to an empty string rather than the constructor default "0", and sets state
         * to 1.
         */
        fun create(): ChatInfo {
            return ChatInfo(
                uid = "",
                nickname = "",
                avatar = "",
                gender = 0,
                is_police = 0,
                is_black = 0,
                relation_score = 0,
                is_fav = "0",
                is_in_live = "0",
                is_in_dating = "0",
                in_room = "",
                chat_background = "",
                ward_sign_img = "",
                money = "0",
                staff_uid = "",
                coins = "0",
                ann = null,
                vip_data = null,
                state = 1,
                city = "",
                distance_text = "",
                is_online = 0,
                sys_money = "0"
            )
        }
    }
}
