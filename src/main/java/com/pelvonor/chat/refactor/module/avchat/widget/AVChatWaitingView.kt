package com.pelvonor.chat.refactor.module.avchat.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.pelvonor.chat.refactor.R
import com.pelvonor.chat.refactor.RefactorLibrary
import com.pelvonor.chat.refactor.base.onClick
import com.pelvonor.chat.refactor.databinding.LayoutAvchatWaitingBinding
import com.pelvonor.chat.refactor.manager.PreferenceManager
import com.pelvonor.chat.refactor.module.avchat.AVChatManager
import com.pelvonor.chat.refactor.module.avchat.AVChatNewActivity
import com.pelvonor.chat.refactor.util.OtherUtil
import com.pelvonor.chat.refactor.util.PressEffectUtil

/**
 * Speed-dating waiting overlay. It shows itself only while the chat status is SPEED_DATING, and it
 * toggles a red dot for unread messages.
 */
class AVChatWaitingView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle) {

    private val binding = LayoutAvchatWaitingBinding.inflate(LayoutInflater.from(context), this)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The context must be replaced before the activity lookup below, so that lookup resolves
        // the current AV chat activity rather than the one that inflated this view.
        OtherUtil.replaceViewContext(this, AVChatManager.getCurrentActivityInstance())
        val activity = OtherUtil.findContextTargetActivity(context) as? AppCompatActivity
        activity?.let {
            // These observers are tied to the activity's lifecycle but are removed by hand on
            // detach, so a detached view stops reacting while the activity lives on.
            AVChatManager.avChatStatusLiveData.observe(it, observer)
            AVChatManager.unreadDotLiveData.observe(it, unreadNumberObserve)
        }
        PressEffectUtil.addPressEffect(
            binding.share, binding.btnPrivateChat, binding.ivShowDatingWaitOpenVideo, binding.btnBeautyWaitCall
        )
        initClick()
    }

    private fun initClick() {
        binding.btnPrivateChat.onClick { clickPrivateLetter() }
        binding.share.onClick {
            OtherUtil.findContextTargetActivity(context)?.let {
                AVChatShareDialog(it)
            }!!.apply {
                setUid(PreferenceManager.getInstance().userId)
                show()
            }
        }
        binding.btnBeautyWaitCall.onClick {
            // While getMagiskStateIsOpen() reports true, the tap does nothing.
            if (AVChatManager.magiskStateIsOpen) {
                return@onClick
            }
            AVChatManager.beautySettingsDialog?.show()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        PressEffectUtil.removePressEffect(
            binding.share, binding.btnPrivateChat, binding.ivShowDatingWaitOpenVideo, binding.btnBeautyWaitCall
        )
        AVChatManager.avChatStatusLiveData.removeObserver(observer)
        AVChatManager.unreadDotLiveData.removeObserver(unreadNumberObserve)
        // Clearing the cached fragment makes the next tap fetch a new one from the bridge
        // listener.
        AVChatManager.privateLetterFragment = null
    }

    private val observer = Observer<AVChatManager.Status?> {
        // Any other status, including null, hides the whole view.
        visibility = if (it == AVChatManager.Status.SPEED_DATING) View.VISIBLE else View.GONE
    }

    private val unreadNumberObserve = Observer<Boolean> {
        // INVISIBLE keeps the dot's layout space, so the neighbouring views don't shift.
        binding.vRedDot.visibility = if (it) View.VISIBLE else View.INVISIBLE
    }

    /**
     * The first tap adds the fragment; later taps toggle it between hidden and shown.
     */
    private fun clickPrivateLetter() {
        if (AVChatManager.privateLetterFragment == null) {
            // The bridge may still return null here; the !! calls below would then throw.
            AVChatManager.privateLetterFragment = RefactorLibrary.iBridgeListener?.getPrivateLetterFragment()
        }
        (OtherUtil.findContextTargetActivity(context) as? AVChatNewActivity)?.let {
            it.supportFragmentManager.beginTransaction()
                .apply {
                    if (AVChatManager.privateLetterFragment!!.isAdded) {
                        if (AVChatManager.privateLetterFragment!!.isVisible) {
                            this.hide(AVChatManager.privateLetterFragment!!)
                                .commitNowAllowingStateLoss()
                        } else {
                            this.show(AVChatManager.privateLetterFragment!!)
                                .commitNowAllowingStateLoss()
                        }
                    } else {
                        add(
                            R.id.avChatFragmentContainer,
                            AVChatManager.privateLetterFragment!!,
                            "privateLetterFragment"
                        )
                            .commitNowAllowingStateLoss()
                    }
                }
        }
    }

}
