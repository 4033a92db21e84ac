/*
 * Holds a red-packet message: open and gain state codes, box image, bottom text, sound, reward
 * items, and progress entries that pair a percent with text.
 */
package com.pelvonor.chat.model

data class RedPacketMsgData(
    val is_open: Int,
    val type: String,
    val gain_url: String, //箱子图片地址
    val gain_state: Int,
    val bottom_text: String, //底部文字
    val sound_url: String,
    val items: List<Items>,
    val progress_items: List<ProgressItems>
) {
    data class Items(
        val name: String,
        val number_text: String,
        val pic: String
    )

    data class ProgressItems(
        val percent: Int,   //百分比
        val progress_text: String
    )
}
