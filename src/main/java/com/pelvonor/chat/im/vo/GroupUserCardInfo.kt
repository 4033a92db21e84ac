/*
 * Holds one group member's profile card as a response model, with every field, including age and
 * the two levels, kept as a String.
 */
package com.pelvonor.chat.im.vo

import com.pelvonor.chat.refactor.model.BaseResponseMode

data class GroupUserCardInfo(
    val id: String,
    val nickname: String,
    val avatar: String,
    val group_nickname: String,
    val gender: String,
    val age: String,
    val wealth_level: String,
    val live_level: String,
    val city: String,
    val distance_text: String,
    val field_sign: String,
    val shut_up: String,
    val user_block: String,
    val foot_button: String,
) : BaseResponseMode()
