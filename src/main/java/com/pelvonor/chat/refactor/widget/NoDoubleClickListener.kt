/*
 * A click listener base that drops any click arriving within the given interval of the last
 * accepted one and forwards the rest to onNoDoubleClick.
 */
package com.pelvonor.chat.refactor.widget

import android.view.View
import com.pelvonor.chat.refactor.util.Log
import java.util.Calendar

abstract class NoDoubleClickListener(interval: Int) : View.OnClickListener {
    private var lastClickTime: Long = 0
    private var MIN_CLICK_DELAY_TIME = 1000

    init {
        MIN_CLICK_DELAY_TIME = interval
    }

    override fun onClick(v: View) {
        val calendar = Calendar.getInstance()
        val currentTime = calendar.timeInMillis
        // The comparison is strict, so with an interval of 500 a click exactly 500 ms after the
        // last accepted one is still dropped.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime
            Log.e("NoDoubleClickListener","response")
            onNoDoubleClick(v)
        }
    }

    abstract fun onNoDoubleClick(v: View)
}
