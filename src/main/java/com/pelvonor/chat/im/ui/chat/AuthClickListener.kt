package com.pelvonor.chat.im.ui.chat

import android.content.Intent
import android.view.View
import com.pelvonor.chat.modules.me.AuthNameActivity

/**
 * "去认证"按钮：打开实名认证页
 */
internal class AuthClickListener(private val observer: MessageActionObserver<*>) : View.OnClickListener {
    override fun onClick(v: View) {
        v.context.startActivity(Intent(v.context, AuthNameActivity::class.java))
    }
}
