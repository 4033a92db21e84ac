/*
 * Shows elapsed call time only while AVChatManager.avChatStatusLiveData reports CHATTING.
 * Attaching observes the status with the host activity as lifecycle owner. CHATTING restarts the
 * count and shows the view, any other value stops and hides it, and detaching removes the
 * observer.
 */
package com.pelvonor.chat.refactor.module.avchat.widget

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Chronometer
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.pelvonor.chat.refactor.databinding.LayoutAvchatChatChronometerBinding
import com.pelvonor.chat.refactor.module.avchat.AVChatManager
import com.pelvonor.chat.refactor.util.OtherUtil

class ChronometerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutAvchatChatChronometerBinding.inflate(
        LayoutInflater.from(context), this
    )

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        OtherUtil.replaceViewContext(this, AVChatManager.getCurrentActivityInstance())
        (OtherUtil.findContextTargetActivity(context) as? AppCompatActivity)?.let {
            AVChatManager.avChatStatusLiveData.observe(it, chatStatusObserve)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AVChatManager.avChatStatusLiveData.removeObserver(chatStatusObserve)
    }

    private val chatStatusObserve = Observer<AVChatManager.Status?> {
        when (it) {
            // Each CHATTING delivery, including the one LiveData sends when observation begins,
            // resets the base, so the count starts again at 00:00:00.
            AVChatManager.Status.CHATTING -> {
                startChronometer()
                visibility = View.VISIBLE
            }

            else -> {
                // Null falls into this branch too, hiding the view.
                binding.chronometer.stop()
                visibility = View.GONE
            }
        }
    }

    private fun startChronometer() {
        // Shows the elapsed time as HH:mm:ss
        binding.chronometer.onChronometerTickListener =
            Chronometer.OnChronometerTickListener { chronometer ->
                val time = SystemClock.elapsedRealtime() - chronometer.base
                // Example: time 3725000 ms gives h = 1, m = 125000 / 60000 = 2, s = 5000 / 1000 =
                // 5, shown as 01:02:05.
                val h = (time / 3600000).toInt()
                val m = (time - h * 3600000).toInt() / 60000
                val s = (time - h * 3600000 - m * 60000).toInt() / 1000

                // Each part is zero-padded to two digits; hours of 10 or more print unpadded.
                var hh = if (h < 10) "0$h" else "$h" + ""
                var mm = if (m < 10) "0$m" else "$m" + ""
                var ss = if (s < 10) "0$s" else "$s" + ""

                binding.chronometer.text = "$hh:$mm:$ss"
            }
        // Base is set to now before start so elapsed time begins at zero.
        binding.chronometer.base = SystemClock.elapsedRealtime()
        binding.chronometer.start()
    }
}
