/*
 * Covers the remote video with a mask whose icon and text say why the remote picture is hidden.
 * The kanTa flag and the chat-in model both feed updateRemote, which either picks a MaskStatus or
 * hides the view; setStatus then applies that status's text and icon. The zoom-in flag resizes the
 * text and picks the illegal-content string, using the stored status to decide when to swap it.
 * Observers are tied to the activity's lifecycle on attach and removed on detach.
 */
package com.pelvonor.chat.refactor.module.avchat.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.pelvonor.chat.refactor.R
import com.pelvonor.chat.refactor.databinding.MaskViewLayoutBinding
import com.pelvonor.chat.refactor.model.ChatInModel
import com.pelvonor.chat.refactor.module.avchat.AVChatManager
import com.pelvonor.chat.refactor.util.OtherUtil
import com.pelvonor.chat.refactor.util.resToString

class RemoteMaskView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The check below reads this view's context after replaceViewContext runs. If the context
        // is not an AppCompatActivity, no observer is registered, and the removals on detach find
        // nothing to remove.
        OtherUtil.replaceViewContext(this, AVChatManager.getCurrentActivityInstance())
        if (context is AppCompatActivity) {
            AVChatManager.getAvChatKanTaLiveData().observe(context as AppCompatActivity, kanTaObserver)
            AVChatManager.getChatInLiveData().observe(context as AppCompatActivity, chatInObserver)
            AVChatManager.getRemoteLayoutZoomInLiveData().observe(context as AppCompatActivity, remoteLayoutZoomInObserver)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AVChatManager.getAvChatKanTaLiveData().removeObserver(kanTaObserver)
        AVChatManager.getChatInLiveData().removeObserver(chatInObserver)
        AVChatManager.getRemoteLayoutZoomInLiveData().removeObserver(remoteLayoutZoomInObserver)
    }

    /**
     * Both observers apply one rule: the chat-in model is passed on only while the kanTa flag is
     * true, otherwise null is passed, so a change to either value recomputes the mask.
     */
    private val kanTaObserver = Observer<Boolean> {
        updateRemote(if (it) AVChatManager.getChatInLiveData().value else null)
    }

    private val chatInObserver = Observer<ChatInModel> {
        updateRemote(if (AVChatManager.getAvChatKanTaLiveData().value == true) it else null)
    }

    /**
     * Zoomed in gives 14dip text and otherwise 36dip. The illegal string is replaced only while
     * status is REMOTE_ERROR, so other statuses keep their text.
     */
    private val remoteLayoutZoomInObserver = Observer<Boolean> {
        if (it) {
            binding.maskViewText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        } else {
            binding.maskViewText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36f)
        }
        if (status == MaskStatus.REMOTE_ERROR) {
            binding.maskViewText.text = if (!it) resToString(R.string.illegal_small) else resToString(
                R.string.illegal_big)
        }
    }

    private val binding = MaskViewLayoutBinding.inflate(LayoutInflater.from(context),this,true)

    private var status: MaskStatus = MaskStatus.NORMAL

    /**
     * Only an explicit false flag takes the first branch, so a null flag falls through to the
     * model checks. magiskOpen is tested before toUserIsPorn, which means a model with both set to
     * 1 gives REMOTE_OFF, and a null model hides the mask.
     */
    private fun updateRemote(chatInModel: ChatInModel?) {
        if (AVChatManager.getAvChatKanTaLiveData().value == false) { //不看对方
            visibility = VISIBLE
            setStatus(MaskStatus.LOCAL_OFF_REMOTE)
        } else {  //看对方
            when {
                chatInModel != null && chatInModel.magiskOpen == 1 -> { //对方没开摄像头
                    visibility = VISIBLE
                    setStatus(MaskStatus.REMOTE_OFF)
                }
                chatInModel != null && chatInModel.toUserIsPorn == 1 -> { //对方视频违规
                    visibility = VISIBLE
                    setStatus(MaskStatus.REMOTE_ERROR)
                }
                else -> {
                    visibility = GONE
                }
            }
        }
    }

    private fun setStatus(maskStatus: MaskStatus) {
        status = maskStatus
        // The placeholder is shown first, so any later status brings it back after REMOTE_ERROR
        // has hidden it.
        binding.maskViewPlaceholder.visibility = VISIBLE
        when (maskStatus) {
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
            MaskStatus.REMOTE_ERROR -> {
                binding.maskViewPlaceholder.visibility = GONE
                // Only an explicit false zoom value picks the small string; true or an unset value
                // picks the big one.
                binding.maskViewText.text = if (AVChatManager.getRemoteLayoutZoomInLiveData().value == false) resToString(R.string.illegal_small) else resToString(R.string.illegal_big)
            }
            else -> {
                // NORMAL lands here and hides the whole mask view.
                visibility = GONE
            }
        }
    }

    enum class MaskStatus {
        NORMAL,
        LOCAL_OFF,
        LOCAL_OFF_REMOTE,
        REMOTE_OFF,
        REMOTE_ERROR
    }
}
