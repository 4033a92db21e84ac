/*
 * The audio-chat counterpart of the strip: a LinearLayout whose visibility follows only the chat
 * status stream, and which shows a no-coin popup above its recharge text while an audio chat
 * receives a non-empty notice. Both observers live only between attach and detach and are bound to
 * the current activity. A close tap suppresses the notice until an empty or non-audio message
 * resets it, and any dismissal clears the popup so that the next notice rebuilds it.
 */
package com.pelvonor.chat.refactor.module.avchat.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.CycleInterpolator
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.pelvonor.chat.refactor.R
import com.pelvonor.chat.refactor.RefactorLibrary
import com.pelvonor.chat.refactor.base.onClick
import com.pelvonor.chat.refactor.databinding.AvchatNoCoinNoticePopBinding
import com.pelvonor.chat.refactor.databinding.LayoutAvchatTimePriceVoiceBinding
import com.pelvonor.chat.refactor.module.avchat.AVChatManager
import com.pelvonor.chat.refactor.util.OtherUtil
import com.pelvonor.chat.refactor.util.ScreenUtil
import com.pelvonor.chat.refactor.util.UploadActionUtils

class TimeAndPriceViewAudio @JvmOverloads constructor(
    val mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(mContext, attrs, defStyleAttr) {
    private val binding = LayoutAvchatTimePriceVoiceBinding.inflate(LayoutInflater.from(mContext), this, true)
    /**
     * Set to false by the popup's close button, and restored only by the else branch of
     * showNoCoinNotice.
     */
    private var canShowTips = true
    /**
     * This is null whenever no popup is showing, because the dismiss listener clears it.
     */
    private var popupWindow: PopupWindow? = null
    private var textView: TextView? = null

    init {
        // A tap logs the recharge action, then opens the dialog only if both a current activity
        // and a bridge listener exist.
        binding.tvRecharge.onClick {
            UploadActionUtils.addAction("dating:recharge_click", "速配-充值", "click")
            AVChatManager.currentActivityInstance?.let {
                RefactorLibrary.iBridgeListener?.showRechargeDialog(it)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Without an AppCompatActivity context after this call, neither observer is registered and
        // the view stays as inflated.
        OtherUtil.replaceViewContext(this, AVChatManager.currentActivityInstance)
        (context as? AppCompatActivity)?.let { activity ->
            AVChatManager.noCoinLiveData.observe(activity, noCoinObserver)
            AVChatManager.avChatStatusLiveData.observe(activity, statusObserver)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The observers are removed first, so no late emission can reopen the popup while hidePop
        // is closing it.
        AVChatManager.avChatStatusLiveData.removeObserver(statusObserver)
        AVChatManager.noCoinLiveData.removeObserver(noCoinObserver)
        hidePop()
    }

    private val statusObserver = Observer<AVChatManager.Status> {
        // This is the only visibility source here: the view is shown while chatting by audio and
        // is gone for every other status or chat type.
        visibility = if (it == AVChatManager.Status.CHATTING && AVChatManager.isAudioChat()) VISIBLE else GONE
    }
    /***没币时提示*/
    private val noCoinObserver = Observer<String> {
        showNoCoinNotice(it)
    }
    private fun showNoCoinNotice(it: String) {
        if (!TextUtils.isEmpty(it) && AVChatManager.isAudioChat()) {
            // A user-closed notice stays hidden for repeated non-empty messages.
            if (canShowTips) showPop(it)
        } else {
            canShowTips = true
            hidePop()
        }
    }

    private fun showPop(it: String) {
        if (popupWindow == null) {
            try {
                val binding = AvchatNoCoinNoticePopBinding.inflate(LayoutInflater.from(mContext))
                textView = binding.textView
                textView?.text = it
                binding.close.onClick {
                    canShowTips = false
                    hidePop()
                }
                popupWindow = PopupWindow(binding.root, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                popupWindow?.animationStyle = R.style.UniversalDialogAnimationStyle
                // Resetting to null lets showPop build a new window after any dismissal.
                popupWindow?.setOnDismissListener { popupWindow = null }
                binding.root.measure(
                    View.MeasureSpec.UNSPECIFIED,
                    View.MeasureSpec.UNSPECIFIED
                )
                // The measured height with unspecified specs lets the popup sit above the anchor
                // before it has been laid out.
                val height = binding.root.measuredHeight
                val location = IntArray(2)
                this.binding.tvRecharge.getLocationOnScreen(location)
                // The x value is the distance from the right screen edge to the anchor's left
                // side, minus 1.3 anchor widths, as TOP|END measures from the right. The y value
                // overlaps the anchor's top by 7 dp.
                popupWindow?.showAtLocation(
                    this.binding.tvRecharge,
                    Gravity.TOP or Gravity.END,
                    (ScreenUtil.getScreenWidth() - location[0] - this.binding.tvRecharge.width * 1.3f).toInt(),
                    location[1] - height + ScreenUtil.dp2px(7)
                )

                binding.root.scaleX = 0.9f
                binding.root.scaleY = 0.9f
                // The 45 cycles over 45000 ms make the scale oscillate once per second between 0.8
                // and 1.0 around the 0.9 start.
                binding.root.animate().scaleX(1f).scaleY(1f)
                    .setInterpolator(CycleInterpolator(45f)).setDuration(45000)
                    .start()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // This keeps an open popup's text current across successive notices.
        if (popupWindow != null) {
            textView?.text = it
        }
    }

    private fun hidePop() {
        try {
            // Any exception from dismiss is printed and swallowed, so detach and reset paths
            // continue.
            popupWindow?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
