package com.pelvonor.chat.im.ui.group.at

import android.graphics.Color
import android.text.style.ForegroundColorSpan

/**
 * 输入框里 "@昵称 " 上的 span，记下被 @ 用户的 uid；发送时按 span 取出 at_uid
 */
class ATUser(val mUid: String, val mName: String) : ForegroundColorSpan(Color.parseColor("#4CA1FD")) {
    val id: String
        get() = mUid
}
