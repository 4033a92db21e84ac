package com.pelvonor.chat.im.vo

/**
 * 消息方向：left 收到的，right 自己发的
 */
enum class Direct(val value: String) {
    LEFT("left"),
    RIGHT("right")
}
