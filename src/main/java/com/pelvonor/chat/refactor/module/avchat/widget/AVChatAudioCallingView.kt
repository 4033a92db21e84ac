/*
 * Shows this view only while AVChatManager reports the CALLING status, and lets the caller cancel
 * the outgoing call from it. Visibility is driven by an observer on avChatStatusLiveData. The
 * observer is added on attach against the activity found from the view's context, and removed on
 * detach. The hang-up tap reaches the call flow through the hosting AVChatNewActivity. If the
 * context does not resolve to that activity, the tap does nothing.
 */
package com.pelvonor.chat.refactor.module.avchat.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.pelvonor.chat.refactor.base.onClick
import com.pelvonor.chat.refactor.databinding.LayoutAvchatAudioCallingBinding
import com.pelvonor.chat.refactor.module.avchat.AVChatManager
import com.pelvonor.chat.refactor.module.avchat.AVChatNewActivity
import com.pelvonor.chat.refactor.util.OtherUtil
import com.pelvonor.chat.refactor.util.PressEffectUtil
import com.pelvonor.chat.refactor.util.UploadActionUtils

class AVChatAudioCallingView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle) {
    private val binding =
        LayoutAvchatAudioCallingBinding.inflate(LayoutInflater.from(context), this)

    init {
        // A tap counts only while isCalling() is true. At any other moment nothing is logged and
        // the call is not cancelled.
        binding.hangUp.onClick {
            if (AVChatManager.isCalling()) {
                UploadActionUtils.addAction(
                    "chat:voice_chat_waiting_off#${AVChatManager.beCalledId}",
                    "音视频-主动呼叫界面-挂断",
                    "click"
                )
                (OtherUtil.findContextTargetActivity(context) as? AVChatNewActivity)?.chatCancel()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        PressEffectUtil.addPressEffect(binding.hangUp)
        // This runs before the activity lookup below, so the lookup reads whatever context this
        // call leaves on the view. If no AppCompatActivity is found, no observer is added and the
        // visibility stays as it is.
        OtherUtil.replaceViewContext(this, AVChatManager.currentActivityInstance)
        (OtherUtil.findContextTargetActivity(context) as? AppCompatActivity)?.also {
            AVChatManager.avChatStatusLiveData.observe(
                it,
                observer
            )
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        PressEffectUtil.removePressEffect(binding.hangUp)
        AVChatManager.avChatStatusLiveData.removeObserver(observer)
    }

    /**
     * This is initialized after the init block, so the init block must not touch it. The first use
     * is in onAttachedToWindow, which runs only after construction has finished.
     */
    private val observer =
        Observer<AVChatManager.Status> {
            visibility = if (it == AVChatManager.Status.CALLING) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
}
