/*
 * A confirm dialog with an optional title, image and message, two buttons and a do-not-remind
 * checkbox, set up through Builder and reporting through a single listener. A button click records
 * an action code and then dismisses. dismiss() hands that code and the checkbox state to the
 * listener once per showing and then resets the code to ACTION_DISMISS. show() also resets the
 * code and adds press effects to the buttons, and dismiss() removes them.
 */
package com.pelvonor.chat.refactor.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import com.pelvonor.chat.refactor.R
import com.pelvonor.chat.refactor.base.DialogStyle
import com.pelvonor.chat.refactor.base.onClick
import com.pelvonor.chat.refactor.base.setWindowAttributes
import com.pelvonor.chat.refactor.databinding.DialogUniversalBinding
import com.pelvonor.chat.refactor.util.ImageLoader
import com.pelvonor.chat.refactor.util.PressEffectUtil

class SelectDialog private constructor(context: Context) : AppCompatDialog(context, 0) {
    companion object {
        /**
         * ACTION_DISMISS is reported for any close that did not come through a button, such as a
         * content tap, back press or a direct dismiss() call.
         */
        const val ACTION_DISMISS: Int = -1
        const val ACTION_POSITIVE_BUTTON_CLICKED: Int = 0
        const val ACTION_NEGATIVE_BUTTON_CLICKED: Int = 1
    }

    private val binding: DialogUniversalBinding
    private var action = ACTION_DISMISS
    /**
     * The no-op default lets dismiss() call the listener when none was set.
     */
    private var listener: (action: Int, isNotToRemindAgain: Boolean) -> Unit = { _, _ -> }
    /**
     * This mirrors the flag given to setCancelable so the content-area tap handler can follow it.
     */
    private var cancelable = true

    /**
     * The dialog is created as soon as the Builder is, and each setter applies its change straight
     * to it, so build() returns that same instance every time.
     */
    class Builder(context: Context) {
        private val dialog =
            SelectDialog(context)

        fun build(): SelectDialog {
            return dialog
        }

        fun setTitle(title: CharSequence): Builder {
            dialog.setTitle(title)
            return this
        }

        fun setTitle(titleId: Int): Builder {
            dialog.setTitle(titleId)
            return this
        }

        fun setImageURI(resId: Int): Builder {
            dialog.setImageURI(resId)
            return this
        }

        fun setImageURI(uri: String): Builder {
            dialog.setImageURI(uri)
            return this
        }

        fun setMessage(message: CharSequence): Builder {
            dialog.setMessage(message)
            return this
        }

        fun setMessage(messageId: Int): Builder {
            dialog.setMessage(messageId)
            return this
        }

        fun setPositiveButtonText(text: CharSequence): Builder {
            dialog.setPositiveButtonText(text)
            return this
        }

        fun setPositiveButtonText(textId: Int): Builder {
            dialog.setPositiveButtonText(textId)
            return this
        }

        fun setNegativeButtonText(text: CharSequence): Builder {
            dialog.setNegativeButtonText(text)
            return this
        }

        fun setNegativeButtonText(textId: Int): Builder {
            dialog.setNegativeButtonText(textId)
            return this
        }

        fun setCancelable(flag: Boolean): Builder {
            dialog.setCancelable(flag)
            return this
        }

        fun setMessageGravity(gravity: Int): Builder {
            dialog.setMessageGravity(gravity)
            return this
        }

        fun showDoNotRemindAgain(show: Boolean, checked: Boolean): Builder {
            dialog.showDoNotRemindAgain(show, checked)
            return this
        }

        fun setListener(listener: (action: Int, isNoPrompt: Boolean) -> Unit): Builder {
            dialog.setListener(listener)
            return this
        }
    }

    init {
        binding = DialogUniversalBinding.inflate(layoutInflater)
        // The shared window style is applied first, and the width, background and dim settings
        // after it override what it set.
        setWindowAttributes(this, DialogStyle.STYLE_NORMAL_DIALOG)
        window!!.let {
            it.attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setDimAmount(0.4f)
        }
        setContentView(binding.root)

        binding.positiveButton.setText(R.string.ok)
        binding.negativeButton.setText(R.string.cancel)

        // A tap on contentLayout closes the dialog with ACTION_DISMISS, unless
        // setCancelable(false) was called.
        binding.contentLayout.onClick {
            if (cancelable) {
                dismiss()
            }
        }
        // The action is stored before dismiss() so that the listener receives it.
        binding.positiveButton.onClick {
            action = ACTION_POSITIVE_BUTTON_CLICKED
            dismiss()
        }
        binding.negativeButton.onClick {
            action = ACTION_NEGATIVE_BUTTON_CLICKED
            dismiss()
        }
    }

    override fun show() {
        super.show()
        PressEffectUtil.addPressEffect(binding.positiveButton, binding.negativeButton)
        // The action is reset after showing, so a reused dialog does not report the previous
        // choice.
        action = ACTION_DISMISS
    }

    override fun dismiss() {
        // The isShowing guard makes repeated dismiss calls report to the listener only once.
        if(isShowing) {
            super.dismiss()
            // The listener runs after the window closes and before the action is reset, so it sees
            // the code that caused this close.
            listener(action, binding.noPrompt.isChecked)
            action = ACTION_DISMISS
            PressEffectUtil.removePressEffect(binding.positiveButton, binding.negativeButton)
        }
    }

    /**
     * super updates the Dialog's own back-press behaviour, and the field applies the same rule to
     * content-area taps.
     */
    override fun setCancelable(flag: Boolean) {
        super.setCancelable(flag)
        cancelable = flag
    }

    override fun setTitle(title: CharSequence?) {
        binding.alertTitle.text = title
        // A null or empty title hides the title view, so no blank row takes up space.
        binding.alertTitle.visibility = if(title.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun setTitle(titleId: Int) {
        setTitle(context.getString(titleId))
    }

    fun setImageURI(uri: String){
        ImageLoader.displayImage(context, uri, binding.alertImg)
        // The loader is called even for an empty uri, but the view is hidden in that case.
        binding.alertImg.visibility = if(uri.isEmpty()) View.GONE else View.VISIBLE
    }

    fun setImageURI(resId: Int){
        binding.alertImg.setImageResource(resId)
        // A resource id of 0 hides the image view.
        binding.alertImg.visibility = if(resId == 0) View.GONE else View.VISIBLE
    }

    fun setMessage(message: CharSequence){
        binding.alertMessage.text = message
        binding.alertMessage.visibility = if(message.isEmpty()) View.GONE else View.VISIBLE
    }

    fun setMessage(messageId: Int){
        setMessage(context.getString(messageId))
    }

    fun setPositiveButtonText(text: CharSequence) {
        binding.positiveButton.text = text
    }

    fun setPositiveButtonText(textId: Int) {
        setPositiveButtonText(context.getString(textId))
    }

    fun setNegativeButtonText(text: CharSequence) {
        binding.negativeButton.text = text
    }

    fun setNegativeButtonText(textId: Int) {
        setNegativeButtonText(context.getString(textId))
    }

    fun setMessageGravity(gravity: Int) {
        binding.alertMessage.gravity = gravity
    }

    fun showDoNotRemindAgain(show: Boolean, checked: Boolean) {
        binding.noPrompt.visibility = if(show) View.VISIBLE else View.GONE
        // The checked state is set even when the box is hidden, and dismiss() reports it anyway,
        // so show=false with checked=true still reports true.
        binding.noPrompt.isChecked = checked
    }

    fun setListener(listener: (action: Int, isNoPrompt: Boolean) -> Unit) {
        this.listener = listener
    }
}
