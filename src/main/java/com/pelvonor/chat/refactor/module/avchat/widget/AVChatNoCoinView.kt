/*
 * Shows a countdown prompt with a recharge button when the current video chat needs payment. On
 * attach the view starts hidden and observes the call status. Every status change hides it again
 * and, while CHATTING, subscribes it to chat-in data. When isPay and showMaiStrong are both "1" in
 * a video chat, it turns visible and starts the button ripple, a looping fade on noCoinEffect and
 * a border countdown. When the countdown reaches zero it asks the call activity to close.
 * Animations stop when the view is hidden or detached.
 */
package com.pelvonor.chat.refactor.module.avchat.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.pelvonor.chat.refactor.R
import com.pelvonor.chat.refactor.RefactorLibrary
import com.pelvonor.chat.refactor.base.onClick
import com.pelvonor.chat.refactor.constants.CreateInType
import com.pelvonor.chat.refactor.databinding.LayoutAvchatNoCoinBinding
import com.pelvonor.chat.refactor.model.ChatInModel
import com.pelvonor.chat.refactor.module.avchat.AVChatManager
import com.pelvonor.chat.refactor.module.avchat.AVChatNewActivity
import com.pelvonor.chat.utils.FontsUtil
import com.pelvonor.chat.refactor.util.OtherUtil
import com.pelvonor.chat.refactor.util.PressEffectUtil
import com.pelvonor.chat.refactor.util.UploadActionUtils
import com.pelvonor.chat.refactor.util.resToString

/**
 * 视频聊天-余额不足
 */
class AVChatNoCoinView @JvmOverloads constructor(
    private val cxt: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(cxt, attrs, defStyleAttr) {
    private val binding = LayoutAvchatNoCoinBinding.inflate(LayoutInflater.from(cxt), this)

    // 视频聊天过程中观察付费状态，决定是否显示余额不足提示
    private val chatInObserve: Observer<ChatInModel?> = Observer<ChatInModel?> {
        it?.let {data ->
            val newVisibility = if (data.isPay == "1" && AVChatManager.isVideoChat() &&
                data.showMaiStrong == "1") VISIBLE else GONE
            // Acting only on a visibility change stops repeated updates with the same outcome from
            // restarting the countdown and the animations.
            if (visibility != newVisibility) {
                setVisibility(newVisibility)

                if (newVisibility == VISIBLE) {
                    initView(data.noticeSecond)
                } else {
                    binding.rechargeButtonBg.stopAnimation()
                    binding.noCoinEffect.animate().cancel()
                    binding.borderGradientView.stop()
                }
            }
        }
    }

    // 视频聊天状态观察
    private val avChatStatusObserver: Observer<AVChatManager.Status> = Observer {
        // The view hides on every status change, so re-entering CHATTING keeps it hidden until
        // chat-in data turns it visible.
        setVisibility(GONE)
        if (it == AVChatManager.Status.CHATTING) {
            (OtherUtil.findContextTargetActivity(context) as? AppCompatActivity)?.let { act ->
                AVChatManager.chatInLiveData.observe(act, chatInObserve)
            }
        } else {
            // 不在聊天-移除观察
            AVChatManager.chatInLiveData.removeObserver(chatInObserve)
        }
    }

    /**
     * The context is replaced before the activity lookup so that the status observer binds to the
     * call activity's lifecycle.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        PressEffectUtil.addPressEffect(binding.rechargeButton)

        // 将视图的Context替换为当前通话的activity
        OtherUtil.replaceViewContext(this, AVChatManager.currentActivityInstance)

        setVisibility(GONE)

        (OtherUtil.findContextTargetActivity(context) as? AppCompatActivity)?.let { act ->
            AVChatManager.avChatStatusLiveData.observe(act, avChatStatusObserver)
        }

        initOnClick()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        PressEffectUtil.removePressEffect(binding.rechargeButton)

        AVChatManager.avChatStatusLiveData.removeObserver(avChatStatusObserver)
        AVChatManager.chatInLiveData.removeObserver(chatInObserve)
        // All running effects are stopped so the endless fade loop and the countdown do not
        // outlive the view.
        binding.rechargeButtonBg.stopAnimation()
        binding.noCoinEffect.clearAnimation()
        binding.noCoinEffect.animate().cancel()
        binding.borderGradientView.stop()
        AVChatManager.privateLetterFragment = null
    }

    private fun initView(surplusTime: String) {
        binding.noCoinSurplusTime.typeface = FontsUtil.centuryGothicBold

        binding.rechargeButtonBg.setColors(
            intArrayOf(0xFFFF4D81.toInt(), 0xFFFF4D81.toInt())
        )
        binding.rechargeButtonBg.duration = 1600L
        binding.rechargeButtonBg.circleCount = 3
        binding.rechargeButtonBg.startAnimation()
        // Any fade still running is cancelled before a fresh loop starts, so two fade loops are
        // not stacked.
        binding.noCoinEffect.animate().cancel()
        alphaTo0()

        binding.borderGradientView.color = Color.parseColor("#F4333C")
        // An empty noticeSecond defaults to 30 seconds. Any other value must be numeric, since
        // toInt throws otherwise. For example, "15" gives a 15000 ms countdown.
        val time = if (surplusTime.isEmpty()) 30 else surplusTime.toInt()
        binding.borderGradientView.start(binding.noCoinSurplusTime, 1000 * time.toLong()) {
            // it is the remaining time in milliseconds. 15000 shows "00:15", and 7000 shows
            // "00:07" with the zero pad.
            binding.noCoinSurplusTime.text = if (it / 1000 > 9) {
                "00:${it / 1000}"
            } else {
                "00:0${it / 1000}"
            }
            // Setting chatInLiveData to null does not hide the view through chatInObserve, which
            // ignores null. That is why visibility is set to GONE here directly.
            if (it == 0L) {
                (OtherUtil.findContextTargetActivity(context) as? AVChatNewActivity)?.actionCloseClick()
                AVChatManager.chatInLiveData.value = null
                setVisibility(GONE)
            }
        }

        // 上报"展示"
        UploadActionUtils.addAction("video:video_chat_3_more_browse#${AVChatManager.remoteUid}", "视频聊|视频聊天-继续聊-展示", "browse")
    }

    private fun alphaTo1() {
        binding.noCoinEffect.animate().alpha(1f).setDuration(250).withEndAction {
            alphaTo0()
        }.start()
    }

    /**
     * alphaTo0 and alphaTo1 call each other from their end actions, fading noCoinEffect out and in
     * every 250 ms without end. animate().cancel() breaks the loop because a cancelled animation
     * skips its end action.
     */
    private fun alphaTo0() {
        binding.noCoinEffect.animate().alpha(0f).setDuration(250).withEndAction {
            alphaTo1()
        }.start()
    }

    private fun initOnClick() {
        binding.rechargeButton.onClick {
            // The current chat-in value is read at click time. If it or showMaiAmount is null, the
            // amount passed is 0.
            val showMaiAmount = AVChatManager.chatInLiveData.value?.showMaiAmount
            RefactorLibrary.iBridgeListener?.showQuicklyRecharge(
                R.string.select_pay_method.resToString(),
                showMaiAmount?.toInt() ?: 0,
                CreateInType.CALL_VIDEO_ING.value
            )
        }
    }
}
