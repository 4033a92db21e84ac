/*
 * Calls initData on the UI thread once the database helper reports completion.
 */
package com.pelvonor.chat.im.ui.group

import com.pelvonor.chat.im.db.AppDBHelper

internal fun OnCreateCallback(activity: GroupChatActivity): AppDBHelper.Callback = object : AppDBHelper.Callback {
    override fun onComplete() {
        activity.runOnUiThread { activity.initData() }
    }
}
