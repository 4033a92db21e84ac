package com.pelvonor.chat.im.vo

/**
 * 请求结果状态
 */
enum class Status {
    SUCCESS,
    ERROR
}
