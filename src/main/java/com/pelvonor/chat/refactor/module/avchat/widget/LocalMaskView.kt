/*
 * Shows an overlay over the local video preview: a camera-off placeholder, a text-only notice when
 * the room info flags the user, or nothing. On attach it switches its context to AVChatManager's
 * current activity and observes three LiveData values on that activity's lifecycle: the mask-show
 * flag, the room info and the zoom state. The status field is shared by all three observers: while
 * it is LOCAL_OFF, room updates are ignored, and zoom changes rewrite the text only in
 * LOCAL_ERROR. Detach removes every observer.
 */
package com.pelvonor.chat.refactor.module.avchat.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer

import com.jiandanlangman.requester.Requester
import com.pelvonor.chat.refactor.R
import com.pelvonor.chat.refactor.databinding.MaskViewLayoutBinding
import com.pelvonor.chat.refactor.manager.PreferenceManager
import com.pelvonor.chat.refactor.model.ChatInModel
import com.pelvonor.chat.refactor.module.avchat.AVChatManager
import com.pelvonor.chat.refactor.util.OtherUtil
import com.pelvonor.chat.refactor.util.resToColor
import com.pelvonor.chat.refactor.util.resToString

/**
 * JvmOverloads creates the one-, two- and three-argument constructors that Java callers and XML
 * inflation need.
 */
class LocalMaskView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inside this class, setStatus receives only LOCAL_OFF and LOCAL_ERROR, and NORMAL is set
     * directly. The other values come only from outside callers of setStatus.
     */
    enum class MaskStatus {
        NORMAL,
        LOCAL_OFF,
        LOCAL_OFF_REMOTE,
        REMOTE_OFF,
        LOCAL_ERROR
    }

    private var status: MaskStatus = MaskStatus.NORMAL
    /**
     * Inflated straight into this layout, so the mask views are children of this view.
     */
    private val binding = MaskViewLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    private val chatInObserver = object : Observer<ChatInModel?> {
        override fun onChanged(it: ChatInModel?) {
            // While the camera-off mask is showing it takes priority, and room info changes are
            // ignored.
            if (status != MaskStatus.LOCAL_OFF) updateLocal(it)
        }
    }

    private val localMaskObserver = object : Observer<Boolean?> {
        override fun onChanged(isShowing: Boolean?) {
            // The camera-off mask is shown only in video chats. Otherwise status goes back to
            // NORMAL, so the next room update can again show the flagged-user state.
            if (isShowing == true && AVChatManager.isVideoChat()) {
                visibility = View.VISIBLE
                setStatus(MaskStatus.LOCAL_OFF)
            } else {
                status = MaskStatus.NORMAL
                visibility = View.GONE
            }
        }
    }

    private val localLayoutZoomInObserver = object : Observer<Boolean?> {
        override fun onChanged(isZoomIn: Boolean?) {
            // Zoomed in (small preview) uses 14sp text, otherwise 36sp.
            if (isZoomIn == true) binding.maskViewText.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                14f
            ) else
                binding.maskViewText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36f)
            /**
             *  如果非法时切换显示大小或者放大缩小 文案也要跟着切换
             *    localLayoutZoomInLiveData true 小 false  大
             */
            if (status == MaskStatus.LOCAL_ERROR) {
                binding.maskViewText.text = if (isZoomIn == true) {
                    resToString(R.string.illegal_big)
                } else resToString(R.string.illegal_small)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The context is replaced first so that the AppCompatActivity casts below, and the
        // observer lifecycles, use the current chat activity.
        OtherUtil.replaceViewContext(this, AVChatManager.currentActivityInstance as Context)
        (context as? AppCompatActivity)?.run {
            // If the context is not an AppCompatActivity, nothing is observed and the overlay
            // keeps its current state.
            AVChatManager.chatInLiveData.observe(this, chatInObserver)
            AVChatManager.localMaskViewStateShowLiveData.observe(this, localMaskObserver)
            AVChatManager.localLayoutZoomInLiveData.observe(this, localLayoutZoomInObserver)
        }
        try {
            // When userGender is 2, or the chat is not a video chat, the overlay is hidden.
            // Exceptions here are printed and do not reach the caller.
            if (PreferenceManager.getInstance().userGender != 2 && AVChatManager.isVideoChat() == true) {
                (context as? AppCompatActivity)?.run {
                    AVChatManager.localMaskViewStateShowLiveData.observe(this, localMaskObserver)
                }
                // The request's completion callback is empty, so its response changes nothing in
                // this view.
                getMaskState()
            } else visibility = View.GONE
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Observers are removed here as well, because the view can detach while the activity
        // lifecycle they were bound to is still active.
        AVChatManager.chatInLiveData.removeObserver(chatInObserver)
        AVChatManager.localMaskViewStateShowLiveData.removeObserver(localMaskObserver)
        AVChatManager.localLayoutZoomInLiveData.removeObserver(localLayoutZoomInObserver)
    }


    //用户审核显示
    private fun updateLocal(roomInfo: ChatInModel?) {
        // Only the exact string "1" shows the notice; a null roomInfo hides the overlay.
        if (roomInfo?.userIsPorn == "1") {
            visibility = View.VISIBLE
            // setStatus must run before the background lines below, because it resets the
            // background to the opaque default and would undo the dark translucent look.
            setStatus(MaskStatus.LOCAL_ERROR)
            binding.maskViewBg.setBackgroundColor(resToColor(R.color.black90))
            binding.maskViewBg.alpha = 0.7f
        } else {
            binding.maskViewBg.alpha = 1f
            binding.maskViewBg.setBackgroundResource(R.drawable.img_sp_mrbg)
            visibility = View.GONE
        }
    }

    fun setStatus(status: MaskStatus) {
        // Every call first restores the default opaque background and the placeholder icon, so no
        // earlier state's look carries over.
        binding.maskViewBg.alpha = 1f
        binding.maskViewBg.setBackgroundResource(R.drawable.img_sp_mrbg)
        binding.maskViewPlaceholder.visibility = View.VISIBLE
        this.status = status
        // Any status not listed below, such as NORMAL, hides the whole overlay.
        when (status) {
            MaskStatus.LOCAL_OFF -> {
                binding.maskViewText.text = context.getString(R.string.has_close_camera)
                binding.maskViewPlaceholder.setImageResource(R.drawable.room_camera_l)
            }
            MaskStatus.LOCAL_OFF_REMOTE -> {
                binding.maskViewText.text = context.getString(R.string.not_see_him)
                binding.maskViewPlaceholder.setImageResource(R.drawable.ic_sp_gbdf_off_l)
            }
            MaskStatus.REMOTE_OFF -> {
                binding.maskViewText.text = context.getString(R.string.he_is_close_camera_big)
                binding.maskViewPlaceholder.setImageResource(R.drawable.room_camera_l)
            }
            MaskStatus.LOCAL_ERROR -> {
                binding.maskViewPlaceholder.visibility = View.GONE
                binding.maskViewText.text =
                    if (AVChatManager.localLayoutZoomInLiveData.value == false)
                        resToString(R.string.illegal_small)
                    else resToString(R.string.illegal_big)
            }
            else -> visibility = View.GONE
        }
    }

    private fun getMaskState() {
        Requester.post("user/info", "mask").addParam("infos", "magisk_state").start { }
    }
}
