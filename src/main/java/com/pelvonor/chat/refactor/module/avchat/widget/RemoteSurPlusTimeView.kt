/*
 * Shows the other party's remaining call time and a recharge tip during a call, driven by two
 * LiveData streams from AVChatManager. On attach it first swaps the view's context for the current
 * call activity, then observes chat updates and status changes with that activity as lifecycle
 * owner. Both observers are removed on detach. Chat updates set the HTML time text and decide
 * whether the whole view and the pulsing tip appear. Any status change, and the close button, hide
 * only the tip and stop its animation.
 */
package com.pelvonor.chat.refactor.module.avchat.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import com.pelvonor.chat.refactor.R
import com.pelvonor.chat.refactor.base.onClick
import com.pelvonor.chat.refactor.databinding.LayoutAvchatRemoteSurplusBinding
import com.pelvonor.chat.refactor.model.ChatInModel
import com.pelvonor.chat.refactor.module.avchat.AVChatManager
import com.pelvonor.chat.refactor.util.OtherUtil

/**
 * 对方剩余通话时长
 */
class RemoteSurPlusTimeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * attachToRoot is true, so the layout's views become children of this ConstraintLayout.
     */
    private val binding = LayoutAvchatRemoteSurplusBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * A null model is ignored, leaving the text and visibility as they were.
     */
    private val chatInObserver: Observer<ChatInModel> = Observer {
        if (it != null) {
            // A null surplusTimeText keeps the previous text, but visibility is still re-evaluated
            // below.
            it.surplusTimeText?.let { text ->
                val htmlCompat = HtmlCompat.fromHtml(
                    text, HtmlCompat.FROM_HTML_MODE_LEGACY
                )
                binding.remoteSurplusTime.text = htmlCompat
            }

            // The view shows only when isPay is exactly "0" and surplusTime is below 6000. For
            // example, 5999 shows it and 6000 hides it.
            if (("0" == it.isPay) && it.surplusTime < 6000) {
                visibility = VISIBLE

                if ("1" == it.showMai) {
                    binding.remoteRechargeTips.apply {
                        // Inside apply this reads the tip's own visibility. The heartbeat
                        // animation therefore starts only when the tip goes from hidden to shown,
                        // not on every update.
                        if (visibility != View.VISIBLE) {
                            binding.remoteRechargeTips.visibility = View.VISIBLE
                            clearAnimation()
                            startAnimation(
                                AnimationUtils.loadAnimation(
                                    context, R.anim.anim_heart_beat_small
                                )
                            )
                        }
                    }
                }
            } else {
                visibility = GONE
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This runs before the activity lookup on the next line, which reads the view's context.
        OtherUtil.replaceViewContext(this, AVChatManager.currentActivityInstance)
        (OtherUtil.findContextTargetActivity(context) as? AppCompatActivity)?.apply {
            AVChatManager.chatInLiveData.observe(this, chatInObserver)
            AVChatManager.avChatStatusLiveData.observe(this, statusObserve)
        }
        // The close button hides just the tip; the time display stays visible.
        binding.remoteRechargeClose.onClick {
            binding.remoteRechargeTips.clearAnimation()
            binding.remoteRechargeTips.visibility = GONE
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AVChatManager.chatInLiveData.removeObserver(chatInObserver)
        AVChatManager.avChatStatusLiveData.removeObserver(statusObserve)
    }

    /**
     * The emitted status value is ignored. A tip hidden here can reappear on a later chat update
     * when showMai is "1".
     */
    private val statusObserve: Observer<AVChatManager.Status> = Observer {
        binding.remoteRechargeTips.clearAnimation()
        binding.remoteRechargeTips.visibility = View.GONE
    }
}
