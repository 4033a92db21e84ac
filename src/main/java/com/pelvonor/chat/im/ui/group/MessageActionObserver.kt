/*
 * Reacts to each MessageAction emitted for the group chat screen. A message that is not stored in
 * the database is shown, and the list then scrolls to the bottom. A no_auth error opens a confirm
 * dialog whose yes button starts AuthNameActivity. After every non-null action, the LiveData is
 * cleared half a second later.
 */
package com.pelvonor.chat.im.ui.group

import android.content.Intent
import androidx.lifecycle.Observer
import com.pelvonor.chat.R
import com.pelvonor.chat.customview.PopConfirmView
import com.pelvonor.chat.im.vo.MessageAction
import com.pelvonor.chat.modules.me.AuthNameActivity

internal fun MessageActionObserver(activity: GroupChatActivity) = Observer<MessageAction> { action ->
    if (action != null) {
        action.noDBMessage?.let {
            // This is skipped while the activity is not running, so the message is dropped in that
            // case.
            if (activity.isRunning) {
                activity.viewModel.setMessage(it)
                activity.binding.root.postDelayed({ activity.scrollToBttom() }, 500)
            }
        }
        if (action.errorCode.isNotEmpty()) {
            when (action.errorCode) {
                "no_auth" -> {
                    PopConfirmView.getInstance()
                        .setText(action.errorMsg)
                        .setYesClickListener {
                            activity.startActivity(
                                Intent(
                                    activity, AuthNameActivity::class.java
                                )
                            )
                        }
                        .setYesText(activity.getString(R.string.go_to_auth))
                        .show(activity)
                }
            }
        }
        /* 这里延迟清除LiveData数据 */
        activity.binding.root.postDelayed({ activity.viewModel.cleanLiveDate() }, 500)
    }
}
