package com.pelvonor.chat.modules.me

import android.os.CountDownTimer

/**
 * 倒计时：每个间隔回调剩余毫秒数，结束时回调 onFinish
 */
class TimeCount(
    millisInFuture: Long,
    countDownInterval: Long,
    private val tick: (Long) -> Unit,
    private val finish: () -> Unit
) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onTick(millisUntilFinished: Long) {
        tick(millisUntilFinished)
    }

    override fun onFinish() {
        finish()
    }
}
