package com.pelvonor.chat.modules.me.withdraw

/**
 * 输入框文字变化回调
 */
interface OnTextChange {
    fun onTextChange(text: String?, start: Int, lengthBefore: Int, lengthAfter: Int)
}
