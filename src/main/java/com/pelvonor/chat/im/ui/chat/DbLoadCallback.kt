/*
 * Once the database load reports completion, runs the chat screen's initData on the UI thread.
 */
package com.pelvonor.chat.im.ui.chat

import com.pelvonor.chat.im.db.AppDBHelper

class DbLoadCallback(private val activity: ChatActivity) : AppDBHelper.Callback {
    override fun onComplete() {
        activity.runOnUiThread { activity.initData() }
    }
}
