/*
 * A LinearLayout that, while attached to a window, follows three LiveData streams on
 * AVChatManager. Chat status and the chat-in model decide whether the view is shown, and the
 * no-coin stream drives a notice popup placed above the recharge icon. Observers are registered
 * against the current activity on attach, and they are removed on detach after the popup is
 * dismissed. The popup is built on demand, reused while open and rebuilt after any dismissal.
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
import com.pelvonor.chat.refactor.base.onClick
import com.pelvonor.chat.refactor.databinding.AvchatNoCoinNoticePopBinding
import com.pelvonor.chat.refactor.databinding.LayoutAvchatTimePriceBinding
import com.pelvonor.chat.refactor.model.ChatInModel
import com.pelvonor.chat.refactor.module.avchat.AVChatManager
import com.pelvonor.chat.refactor.RefactorLibrary
import com.pelvonor.chat.refactor.util.OtherUtil
import com.pelvonor.chat.refactor.util.ScreenUtil
import com.pelvonor.chat.refactor.util.UploadActionUtils

class TimeAndPriceView @JvmOverloads constructor(
    val mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(mContext, attrs, defStyleAttr) {
    private val binding = LayoutAvchatTimePriceBinding.inflate(LayoutInflater.from(mContext), this, true)
    /**
     * Cleared when the user taps close on the notice, and set back to true only when an empty
     * message or a non-video notice reaches showNoCoinNotice.
     */
    private var canShowTips = true
    /**
     * Non-null from creation in showPop until its dismiss listener runs, so a dismissed popup is
     * rebuilt on the next notice.
     */
    private var popupWindow: PopupWindow? = null
    private var textView: TextView? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Observers are registered only if the context is an AppCompatActivity after this call;
        // otherwise nothing is observed and visibility keeps its layout default.
        OtherUtil.replaceViewContext(this, AVChatManager.currentActivityInstance)
        (context as? AppCompatActivity)?.let { activity ->
            AVChatManager.noCoinLiveData.observe(activity, noCoinObserver)
            AVChatManager.chatInLiveData.observe(activity, chatInObserve)
            AVChatManager.avChatStatusLiveData.observe(activity, statusObserver)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        hidePop()
        // Removing the observers stops them from updating a detached view, and it lets a later
        // attach register them again under whatever activity is then current.
        AVChatManager.noCoinLiveData.removeObserver(noCoinObserver)
        AVChatManager.chatInLiveData.removeObserver(chatInObserve)
        AVChatManager.avChatStatusLiveData.removeObserver(statusObserver)
    }

    private val chatInObserve = Observer<ChatInModel?> {
        if (it == null) return@Observer
        // A paid chat-in with showMaiStrong "1" during a video chat hides the view; otherwise the
        // view shows only while a video chat is in progress. This observer and statusObserver both
        // set visibility, so the most recent emission wins.
        visibility = if (it.isPay == "1" && AVChatManager.isVideoChat() && it.showMaiStrong == "1") GONE
        else if (AVChatManager.isChatting() && AVChatManager.isVideoChat()) VISIBLE else GONE
    }
    private val statusObserver = Observer<AVChatManager.Status> {
        visibility = if (it == AVChatManager.Status.CHATTING && AVChatManager.isVideoChat()) VISIBLE else GONE
    }

    init {
        // The action is logged on every tap, but no dialog opens if there is no current activity
        // or no bridge listener.
        binding.ivRecharge.onClick {
            UploadActionUtils.addAction("dating:recharge_click", "速配-充值", "click")
            AVChatManager.currentActivityInstance?.let {
                RefactorLibrary.iBridgeListener?.showRechargeDialog(it)
            }
        }
    }

    /***没币时提示*/
    private val noCoinObserver = Observer<String> {
        showNoCoinNotice(it)
    }

    private fun showNoCoinNotice(it: String) {
        if (!TextUtils.isEmpty(it) && AVChatManager.isVideoChat()) {
            // After a close tap, non-empty messages are ignored until the else branch resets the
            // flag.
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
                // Clearing the field here means a dismissal from hidePop or from the window itself
                // both lead to a fresh popup next time.
                popupWindow?.setOnDismissListener { popupWindow = null }
                // The view is measured before it is shown because its height is needed to place it
                // above the icon.
                binding.root.measure(
                    View.MeasureSpec.UNSPECIFIED,
                    View.MeasureSpec.UNSPECIFIED
                )
                val height = binding.root.measuredHeight
                val location = IntArray(2)
                this.binding.ivRecharge.getLocationOnScreen(location)
                // With TOP|END the x offset counts from the right screen edge. For example, screen
                // 1080, icon left 900 and width 100 give 1080-900-130 = 50, so the popup's right
                // edge sits 30 px past the icon's. The y value puts the popup's bottom 7 dp below
                // the icon's top.
                popupWindow?.showAtLocation(
                    this.binding.ivRecharge,
                    Gravity.TOP or Gravity.END,
                    (ScreenUtil.getScreenWidth() - location[0] - this.binding.ivRecharge.width * 1.3f).toInt(),
                    location[1] - height + ScreenUtil.dp2px(7)
                )

                binding.root.scaleX = 0.9f
                binding.root.scaleY = 0.9f
                // CycleInterpolator(45) over 45 s gives one sine cycle per second, so the scale
                // pulses between 0.8 and 1.0 and ends at 0.9.
                binding.root.animate().scaleX(1f).scaleY(1f)
                    .setInterpolator(CycleInterpolator(45f)).setDuration(45000)
                    .start()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // This also updates the text of a popup that was already open when a new message arrives.
        if (popupWindow != null) {
            textView?.text = it
        }
    }

    private fun hidePop() {
        try {
            // Dismissing fires the listener set in showPop, which clears popupWindow.
            popupWindow?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
