package com.pelvonor.chat.modules.chatroom.model

/**
 * 房间游戏入口
 * @property can_show_game Int
 * @property title String
 * @property type String
 * @property icon String
 * @property url String
 * @property background String
 */
data class RoomGameData(
    val can_show_game: Int,
    val title: String,
    val type: String,
    val icon: String,
    val url: String,
    val background: String
)
