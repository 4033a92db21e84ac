/*
 * Writes content into the chat input and shows the guide if the input then reads empty. Otherwise
 * it posts ShowGuideDelayRunnable to run 100 ms later.
 */
package com.pelvonor.chat.im.ui.chat

import android.text.TextUtils

internal class ShowGuideRunnable(private val activity: ChatActivity, private val content: String) : Runnable {
    override fun run() {
        activity.setInputText(content)
        if (TextUtils.isEmpty(activity.binding.chatInput.text.toString())) {
            activity.showGuide(content)
        } else {
            activity.binding.root.postDelayed(ShowGuideDelayRunnable(this), 100)
        }
    }
}
