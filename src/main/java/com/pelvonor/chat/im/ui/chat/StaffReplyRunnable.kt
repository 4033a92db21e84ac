package com.pelvonor.chat.im.ui.chat

import android.view.View
import com.pelvonor.chat.MyApplication

/**
 * 客服接单提示显示 reply 毫秒后收起；聊天页已不在前台时不处理
 */
internal class StaffReplyRunnable(private val observer: StaffDataObserver<*>) : Runnable {
    override fun run() {
        (MyApplication.getInstance().topActivityStance as? ChatActivity)?.binding?.chatStaffLayout?.visibility = View.GONE
    }
}
