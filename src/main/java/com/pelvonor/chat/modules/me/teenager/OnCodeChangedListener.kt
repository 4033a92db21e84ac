package com.pelvonor.chat.modules.me.teenager

/**
 * 验证码输入框内容变化、输满位数时的回调
 */
interface OnCodeChangedListener {
    fun onVerCodeChanged(s: CharSequence?, start: Int, before: Int, count: Int)

    fun onInputCompleted(s: CharSequence?)
}
