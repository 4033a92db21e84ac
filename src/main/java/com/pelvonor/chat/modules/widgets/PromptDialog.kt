/*
 * Shows a one-button prompt dialog and sets its title, content text, content alignment and button
 * label at show time, hiding the title or the content when its string is empty. The listener gets
 * an action code each time dismiss or onCancel runs: ACTION_BUTTON_CLICKED if the button closed
 * it, otherwise ACTION_DISMISS. The companion show builds a new instance and fills unset arguments
 * with resource-string defaults.
 */
package com.pelvonor.chat.modules.widgets

import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.R
import com.pelvonor.chat.databinding.DialogAgreementPromptBinding
import com.pelvonor.chat.refactor.base.BaseBindingDialogFragment
import com.pelvonor.chat.refactor.base.onClick
import com.pelvonor.chat.refactor.util.PressEffectUtil
import com.pelvonor.chat.refactor.util.resToString
import com.pelvonor.chat.utils.OtherUtils

class PromptDialog : BaseBindingDialogFragment<DialogAgreementPromptBinding>() {

    /**
     * Starts as a lambda that does nothing; show replaces it with its own listener argument, and a
     * null argument means no callback runs.
     */
    private var listener: ((action: Int) -> Unit)? = PromptDialogListener
    private var action = ACTION_DISMISS

    override fun initView() {
        binding.root.run {
            val lp = layoutParams
            // The root width is the screen width minus a fixed 80-dp margin as converted by
            // dpToPx, so the dialog is always narrower than the screen.
            lp.width = OtherUtils.getScreenWidth(MyApplication.applicationContext) - OtherUtils.dpToPx(80)
            layoutParams = lp
        }
        binding.agree.onClick {
            // The action is recorded before dismiss, so the listener that dismiss invokes receives
            // ACTION_BUTTON_CLICKED.
            action = ACTION_BUTTON_CLICKED
            dismiss()
        }
    }

    fun show(
        manager: FragmentManager,
        title: String,
        content: String,
        buttonText: String,
        gravity: Int,
        cancelable: Boolean,
        listener: ((action: Int) -> Unit)? = null
    ) {
        super.show(manager, "PromptDialog")
        this.listener = listener
        binding.title.text = title
        binding.title.visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
        binding.content.text = content
        binding.content.gravity = gravity
        binding.content.visibility = if (content.isEmpty()) View.GONE else View.VISIBLE
        binding.agree.text = buttonText
        dialog?.setCanceledOnTouchOutside(cancelable)
        PressEffectUtil.addPressEffect(binding.agree)
        // Resets the action so that any close other than the button reports ACTION_DISMISS.
        action = ACTION_DISMISS
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Cancelling, for example by an outside touch when cancelable is true, reports the current
        // action, which is ACTION_DISMISS unless the button was pressed.
        listener?.invoke(action)
    }

    override fun dismiss() {
        super.dismiss()
        listener?.invoke(action)
        // The press effect added in show is removed after the listener has run.
        PressEffectUtil.removePressEffect(binding.agree)
    }

    companion object {
        const val ACTION_DISMISS = -1
        const val ACTION_BUTTON_CLICKED = 0

        fun show(
            manager: FragmentManager,
            title: String = resToString(R.string.warm_tips),
            content: String = resToString(R.string.agreement_prompt),
            buttonText: String = resToString(R.string.teacher_draw_know),
            gravity: Int = Gravity.LEFT,
            cancelable: Boolean = true,
            listener: ((action: Int) -> Unit)? = null
        ) {
            PromptDialog().show(manager, title, content, buttonText, gravity, cancelable, listener)
        }
    }
}

private val PromptDialogListener: (action: Int) -> Unit = { action -> }
