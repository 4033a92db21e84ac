/*
 * Holds one gift-dating prompt: its ids, title, text, a filename, and the type and label of two
 * buttons.
 */
package com.pelvonor.chat.modules.avchat.resembleliveroom.model

/**
 * As a data class, equality, hashCode and copy cover all nine properties.
 */
data class DemandGiftDatingData(
    val dating_id: Int,             // 交友ID
    val id: String,
    val intro_title: String,        // 标题
    val filename: String,
    val intro_content: String,      // 文案内容
    val button_left_type: String,   // 按钮类型
    val button_left_text: String,   // 按钮文案
    val button_right_type: String,  // 按钮类型
    val button_right_text: String   // 按钮文案
)
