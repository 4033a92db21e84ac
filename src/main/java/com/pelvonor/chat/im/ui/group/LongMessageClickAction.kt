/*
 * Builds a handler that maps a menu code to an action on one group chat message. Codes other than
 * 1, 2, 4 and 8 do nothing.
 */
package com.pelvonor.chat.im.ui.group

import com.pelvonor.chat.R
import com.pelvonor.chat.im.vo.Message
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils

internal fun LongMessageClickAction(owner: GroupChatActivity, message: Message): (Int) -> Unit = {
    when (it) {
        2 -> {
            //复制
            OtherUtils.copyToClipboard(owner, message.data?.content)
            ToastUtils.getInstance().showToast(owner.getString(R.string.copy_success))
        }
        4 -> {
            //转发
            owner.forward(arrayListOf(message.data?.content))
        }
        1 -> {
            owner.viewModel.delMessage(message)
        }
        8 -> {
            owner.repeatMessage(message)
            owner.binding.root.postDelayed({ owner.scrollToBttom() }, 500)
        }
    }
}
