package com.pelvonor.chat.refactor.pub

/**
 * 输入面板状态：无、文字键盘、表情
 */
enum class InputMode2 {
    NONE, TEXT, EMOTICON
}
