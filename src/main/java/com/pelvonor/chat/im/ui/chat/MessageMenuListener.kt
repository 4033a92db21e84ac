/*
 * Turns a menu choice code into an action on one message. Code 1 deletes it, 2 copies its content
 * and shows a toast, 4 forwards its content, and 8 repeats it.
 */
package com.pelvonor.chat.im.ui.chat

import com.pelvonor.chat.R
import com.pelvonor.chat.im.vo.Message
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils

internal class MessageMenuListener(private val activity: ChatActivity, private val message: Message) :
    Function1<Int, Unit> {
    override fun invoke(code: Int) {
        // Codes other than 1, 2, 4 and 8 do nothing.
        when (code) {
            // delete
            1 -> activity.viewModel.delMessage(message)
            // copy
            2 -> {
                OtherUtils.copyToClipboard(activity, message.data?.content)
                ToastUtils.getInstance().showToast(activity.getString(R.string.copy_success))
            }

            4 ->                 //forward text
                activity.forward(arrayListOf(message.data?.content))

            // repeat
            8 -> {
                activity.repeatMessage(message)
                // After the repeat, RepeatDelayRunnable runs 500 ms later.
                activity.binding.root.postDelayed(RepeatDelayRunnable(this), 500)
            }
        }
    }
}
