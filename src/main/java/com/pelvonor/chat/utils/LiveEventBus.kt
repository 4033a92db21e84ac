/*
 * Keeps one MutableLiveData per string key, created on first request and shared by every later
 * caller that uses the same key.
 */
package com.pelvonor.chat.utils

import androidx.lifecycle.MutableLiveData

object LiveEventBus {
    const val UNREAD_MSG_COUNT = "unreadMsgCount"
    const val REFRESH_MSG_UNREAD_STATUS = "refreshMsgUnreadStatus"

    private val bus = HashMap<String, MutableLiveData<Any>>()

    fun <T> getDefault(key: String, clz: Class<T>): MutableLiveData<T> {
        return with(key, clz)
    }

    private fun <T> with(key: String, clz: Class<T>): MutableLiveData<T> {
        if (!bus.containsKey(key)) bus[key] = MutableLiveData()
        // The cast is unchecked; clz only fixes T at the call site.
        return bus[key] as MutableLiveData<T>
    }
}
