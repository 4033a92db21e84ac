package com.pelvonor.chat.model

/**
 * 推送下发的图片按钮弹窗（type 为 "img_button_dialog"），点按钮打开 button_action。
 */
data class ImgButtonDialogModel(
    val type: String,
    val img: String,
    val button_text: String,
    val button_action: String,
    val track_key_type: String
)
