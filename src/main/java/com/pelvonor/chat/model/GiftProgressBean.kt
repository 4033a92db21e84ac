package com.pelvonor.chat.model

/**
 * 新人任务进度条上的一个礼包节点。status：0 未达成，1 可领取，2 已领取；progress 为该节点在进度条上所占比例。
 */
data class GiftProgressBean(
    var progress: Float,
    val id: String,
    val title: String,
    val intro: String,
    val status: Int,
    val button_text: String,
    val style: Int,
    val get_url: String,
    val rmb: Int
)
