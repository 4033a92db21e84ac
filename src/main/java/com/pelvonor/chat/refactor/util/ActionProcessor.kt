package com.pelvonor.chat.refactor.util

import android.content.Intent
import com.pelvonor.chat.refactor.RefactorLibrary
import com.pelvonor.chat.refactor.base.ActivityList

/**
 * 执行服务端下发的android_action：Intent URI(intent:...;end)，只打开本应用内的页面
 */
object ActionProcessor {

    fun processor(action: String?) {
        if (action.isNullOrEmpty()) return
        try {
            val app = RefactorLibrary.getApplication()
            val intent = Intent.parseUri(action, Intent.URI_INTENT_SCHEME).setPackage(app.packageName)
            val activity = ActivityList.getTopActivity()
            if (activity != null) activity.startActivity(intent)
            else app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: Exception) {
            Log.printStackTrace(e)
        }
    }
}
