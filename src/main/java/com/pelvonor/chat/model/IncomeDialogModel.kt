package com.pelvonor.chat.model

/**
 * 推送下发的收益弹窗。
 */
class IncomeDialogModel {

    /**
     * Serializable，弹窗 newInstance 时可整体放进 arguments。
     */
    data class DataModel(
        val income_text: String?, // 收益数额
        val unit_text: String?, // 单位
        val content: String?, // 说明文字
        val img: String?, // 背景图
        val button_text: String?,
        val button_action: String?,
        val track_key_type: String?
    ) : java.io.Serializable
}
