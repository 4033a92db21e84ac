/*
 * Builds the bottom bar shown during an active voice chat (CHATTING), with mic, loudspeaker, gift
 * and hang-up controls. On every attach it adds four LiveData observers on AVChatManager, wires
 * the listeners and starts the gift animation. On detach it undoes each of these steps. The mic
 * and speaker toggles are two-way bound: the LiveData drives isChecked through
 * micObserve/speakerObserve, and the shared listener objects write user changes back. Gift and
 * hang-up taps go out through RefactorLibrary's bridge listener and the hosting AVChatNewActivity.
 */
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
import com.pelvonor.chat.refactor.databinding.LayoutAvchatBottomBarVoiceBinding
import com.pelvonor.chat.refactor.model.RoomDatingIn
import com.pelvonor.chat.refactor.module.avchat.AVChatManager
import com.pelvonor.chat.refactor.module.avchat.AVChatNewActivity
import com.pelvonor.chat.refactor.util.ImageLoader
import com.pelvonor.chat.refactor.util.OtherUtil
import com.pelvonor.chat.refactor.util.PressEffectUtil
import com.pelvonor.chat.refactor.util.UploadActionUtils

class AVChatBottomBarVoice @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding =
        LayoutAvchatBottomBarVoiceBinding.inflate(LayoutInflater.from(context), this, true)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        PressEffectUtil.addPressEffect(
            binding.audioMallButton,
            binding.audioGiftLayout,
            binding.audioMic,
            binding.audioLoudspeaker,
            binding.audioHangUp
        )
        // The cast on the next line reads the view's context after this call. Whatever this call
        // does to that context therefore decides whether any of the four observers are registered.
        OtherUtil.replaceViewContext(this, AVChatManager.currentActivityInstance)

        (context as? AppCompatActivity)?.run {
            // The observers are registered before initClickListener attaches the checked
            // listeners. Because of this, a value delivered during registration only updates the
            // buttons and is not written back to the LiveData.
            AVChatManager.avChatStatusLiveData.observe(this, statusObserver)
            AVChatManager.roomDatingInLiveData.observe(this, roomDatingInObserver)
            AVChatManager.avChatAudioMicLiveData.observe(this, micObserve)
            AVChatManager.avChatSpeakerLiveData.observe(this, speakerObserve)
        }

        initClickListener()
        initSendGiftIcon()

        // A clickable bar takes in touches that land between its buttons, so those touches do not
        // reach the views beneath it.
        isFocusable = true
        isClickable = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        PressEffectUtil.removePressEffect(
            binding.audioMallButton,
            binding.audioGiftLayout,
            binding.audioMic,
            binding.audioLoudspeaker,
            binding.audioHangUp
        )
        AVChatManager.avChatStatusLiveData.removeObserver(statusObserver)
        AVChatManager.roomDatingInLiveData.removeObserver(roomDatingInObserver)
        AVChatManager.avChatAudioMicLiveData.removeObserver(micObserve)
        AVChatManager.avChatSpeakerLiveData.removeObserver(speakerObserve)
        // While the call goes on, the checked listeners are cleared first, so unchecking does not
        // write to the mic and speaker LiveData; initClickListener sets them again on the next
        // attach. Otherwise unchecking a checked button writes false, resetting both for the next
        // call.
        if (AVChatManager.isChatting()) {
            binding.audioMic.setOnCheckedChangeListener(null)
            binding.audioLoudspeaker.setOnCheckedChangeListener(null)
        }
        binding.audioMic.isChecked = false
        binding.audioLoudspeaker.isChecked = false
    }

    private val statusObserver =
        Observer<AVChatManager.Status> {
            visibility = if (it == AVChatManager.Status.CHATTING) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

    /**
     * Set only by roomDatingInObserver. A gift tap before any RoomDatingIn has arrived does
     * nothing.
     */
    private lateinit var roomData: RoomDatingIn
    private val roomDatingInObserver = Observer<RoomDatingIn> {
        roomData = it
    }

    /**
     * Setting isChecked fires the mic listener when the state changes, and the listener writes the
     * same value back to avChatAudioMicLiveData. That write calls this observer again. Now
     * isChecked already equals the value, so no further change event fires and the loop stops
     * after one round. speakerObserve behaves the same way.
     */
    private val micObserve = Observer<Boolean> {
        binding.audioMic.isChecked = it
    }

    private val speakerObserve = Observer<Boolean> {
        binding.audioLoudspeaker.isChecked = it
    }

    private fun initClickListener() {

        binding.audioMallButton.onClick { }

        binding.audioMic.setOnCheckedChangeListener(AVChatBottomBarVoiceMicListener)
        binding.audioLoudspeaker.setOnCheckedChangeListener(AVChatBottomBarVoiceSpeakerListener)

        binding.audioGiftLayout.onClick {
            // Nothing happens if no RoomDatingIn has arrived yet or if the bridge listener is
            // null.
            if (::roomData.isInitialized) {
                RefactorLibrary.iBridgeListener?.showGiftPickDialog(
                    GIFT_PICK_FRAGMENT_TAG,
                    AVChatManager.remoteUid.toString(),
                    roomData.nickname,
                    roomData.avatar
                )
            }
        }
        binding.audioHangUp.onClick {
            // This is logged on every tap, unlike the calling view, which checks the call state
            // first. The close action then goes ahead only if the context resolves to
            // AVChatNewActivity.
            UploadActionUtils.addAction(
                "chat:voice_chat_off#${AVChatManager.remoteUid}",
                "音视频-语音通话中-挂断",
                "click"
            )
            (OtherUtil.findContextTargetActivity(context) as? AVChatNewActivity)?.actionCloseClick()
        }
    }

    /**
     * 手动开启动画
     */
    private fun initSendGiftIcon() {
        // This runs on every attach, so the animation starts again each time the bar is
        // reattached.
        ImageLoader.displayAnimatedWebp(context, R.drawable.gif_maker, binding.audioGiftIv)
    }

    private companion object {
        const val GIFT_PICK_FRAGMENT_TAG = "AVChatGiftPickerDialogFragment"
    }
}
