package com.pelvonor.chat.utils

import android.animation.ValueAnimator
import android.widget.TextView

/**
 * 数字从 0 递增到目标值的文字动画
 */
object AutoIncrementUtil {

    /**
     * @param type     "FloatType" 保留两位小数，其余按整数显示
     * @param isPrefix text 放在数字前面，否则放在后面
     */
    fun startAnimation(type: String, view: TextView, value: Number, isPrefix: Boolean, text: String, duration: Long) {
        val isFloat = type == "FloatType"
        ValueAnimator.ofFloat(0f, value.toFloat()).apply {
            this.duration = duration
            addUpdateListener {
                val v = it.animatedValue as Float
                val num = if (isFloat) String.format("%.2f", v) else v.toInt().toString()
                view.text = if (isPrefix) text + num else num + text
            }
            start()
        }
    }
}
