/*
 * When invoked, waits 100 ms on the main thread, then hides loading, scrolls down and marks the
 * chat read.
 */
package com.pelvonor.chat.im.ui.group

import com.pelvonor.chat.im.util.AppExecutors

internal fun SyncMessagesAction(activity: GroupChatActivity) = {
    AppExecutors.mainThread().executeDelay(100) {
        activity.hideLoadingAnim()
        activity.fastToBottom()
        activity.viewModel.groupReadChat()
    }
}
