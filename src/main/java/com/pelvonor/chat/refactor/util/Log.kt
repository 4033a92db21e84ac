package com.pelvonor.chat.refactor.util

/**
 * 重构库日志，输出到logcat
 */
object Log {

    fun d(tag: String, msg: String?) {
        android.util.Log.d(tag, msg.toString())
    }

    fun e(tag: String, msg: String?) {
        android.util.Log.e(tag, msg.toString())
    }

    fun printStackTrace(tr: Throwable) {
        android.util.Log.e("Refactor", tr.message, tr)
    }
}
