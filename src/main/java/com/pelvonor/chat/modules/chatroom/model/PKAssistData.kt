/*
 * Holds one assist entry's type, user identity, avatar and combo strings.
 */
package com.pelvonor.chat.modules.chatroom.model

data class PKAssistData (
    val type: String,
    val uid: String,
    val nickname: String,
    val avatar: String,
    val combo: String,
    val combo_text: String
)
