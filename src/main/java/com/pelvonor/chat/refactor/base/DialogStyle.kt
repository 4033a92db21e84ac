package com.pelvonor.chat.refactor.base

/**
 * Dialog窗口样式：居中弹出 / 底部弹出
 */
enum class DialogStyle {
    STYLE_NORMAL_DIALOG, STYLE_BOTTOM_DIALOG
}
