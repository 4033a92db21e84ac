package com.pelvonor.common.utils

import android.content.Context
import android.os.SystemClock
import android.view.View

/**
 * 防重复点击：距上次触发不足 time 毫秒的点击被忽略
 */
fun <T : View> T.clickWithTrigger(time: Long = 600, block: (T) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (last == 0L || now - last >= time) {
            last = now
            block(this)
        }
    }
}

fun Context.dp2px(dp: Float): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()
