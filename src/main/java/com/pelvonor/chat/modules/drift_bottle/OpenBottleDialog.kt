/*
 * Shows an opened drift bottle in a dialog, themed and filled in initView from the user, id,
 * content and isDayTime fields, which the caller must set before the view is built. Three buttons
 * act on the bottle id. Throwing back and reporting dismiss the dialog at once, while replying
 * waits for the server before dismissing and opening a chat. onDismissCallBack runs from
 * onDismiss, so it follows each of these dismissals.
 */
package com.pelvonor.chat.modules.drift_bottle

import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import androidx.core.view.isVisible
import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.post
import com.pelvonor.chat.R
import com.pelvonor.chat.common.H5
import com.pelvonor.chat.databinding.DialogOpenBottleBinding
import com.pelvonor.chat.im.ui.chat.ChatActivity
import com.pelvonor.chat.model.DriftBottle
import com.pelvonor.chat.refactor.base.BaseDialogFragment
import com.pelvonor.chat.refactor.base.onClick
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.PressEffectUtil

class OpenBottleDialog : BaseDialogFragment() {
    private lateinit var binding: DialogOpenBottleBinding

    var onDismissCallBack: (() -> Unit)? = null

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallBack?.invoke()
    }

    override fun getRootView(): View {
        binding = DialogOpenBottleBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Read only in initView and the button handlers; when null, the profile views keep their
     * layout defaults.
     */
    var user: DriftBottle.UserBean? = null
    var id = ""
    var content = ""

    var onThrowBack: (() -> Unit)? = null

    /**
     * False, the default, selects the night palette and drawables.
     */
    var isDayTime  = false

    override fun initView() {
        if (isDayTime) {
            binding.root.setBackgroundResource(R.drawable.universal_dialog_bg)
            binding.tvName.setTextColor(Color.parseColor("#414141"))
            binding.tvOnline.setTextColor(Color.parseColor("#414141"))
            binding.tvReport.setTextColor(Color.parseColor("#C2C2C2"))
            binding.tvContent.setBackgroundResource(R.drawable.shape_edit_bottle_dialog_edit_bg)
            binding.tvContent.setTextColor(Color.parseColor("#414141"))
        } else {
            binding.root.setBackgroundResource(R.drawable.shape_bottle_dialog_bg_night)
            binding.tvName.setTextColor(Color.WHITE)
            binding.tvOnline.setTextColor(Color.WHITE)
            binding.tvReport.setTextColor(Color.parseColor("#A091C5"))
            binding.tvContent.setBackgroundResource(R.drawable.shape_edit_bottle_dialog_edit_bg_night)
            binding.tvContent.setTextColor(Color.WHITE)
        }

        binding.tvThrowBack.onClick {
            throwBack()
        }
        binding.tvRespond.onClick {
            respond()
        }
        binding.tvReport.onClick {
            report()
        }

        // The content and the user's details are written once here, so changing these fields after
        // the view is built does not update the dialog.
        binding.tvContent.text = content
        user?.let {
            binding.sdvAvatar.setImageURI(OtherUtils.getFileUrl(it.avatar))
            binding.tvName.text = it.nickname
            binding.genderAgeView.setGenderAge(it.gender.toString(), it.age.toString(),1)
            // Only the exact string "1" shows the online label; any other value, including an
            // empty one, hides it.
            binding.tvOnline.isVisible = it.is_online == "1"
        }
        PressEffectUtil.addPressEffect(binding.tvReport, binding.tvRespond, binding.tvThrowBack)

    }

    private fun throwBack() {
        // The dialog closes and onThrowBack runs before the request is sent, and no response
        // handler is given, so neither learns whether the server accepted it.
        dismiss()
        onThrowBack?.invoke()
        post("bottle/throw").addParam("id", id).start()
    }

    // Replying to the bottle opens a chat with its sender once the server accepts it
    private fun respond() {
        // Any error code other than NO_ERROR is ignored, and the dialog stays open.
        post("bottle/reply").addParam("id", id).start { response ->
            if (response.requestErrorCode == ErrorCode.NO_ERROR) {
                // With a null user, a successful reply leaves the dialog open and starts no chat.
                user?.let {
                    dismiss()
                    context?.let { context ->
                        ChatActivity.toChat(context, it.id.toString(), it.nickname, it.avatar)
                    }
                }
            }
        }
    }

    private fun report() {
        dismiss()
        // report_uid comes from the sender's id; with a null user, the template writes the text
        // null there.
        H5.feedback("type=report&report_uid=${user?.id}&report_type=bottle")
    }
}
