package com.pelvonor.chat.modules.chatroom.widget

/**
 * @类 名：InputMode
 * @功能描述：定义输入模式枚举
 */
enum class InputMode {
    /**
     * 文本输入模式
     */
    TEXT,

    /**
     * 表情输入模式
     */
    EMOTICON,
    /**
     * Neither text nor emoticon input; adding entries before it changes its ordinal.
     */
    NONE

}
