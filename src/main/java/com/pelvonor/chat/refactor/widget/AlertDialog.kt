/*
 * A single-button modal dialog that reports how it closed through one listener, passing an action
 * code and the "no prompt" checkbox state. The Builder creates the dialog as soon as it is
 * constructed and forwards each setter to it. The `action` field is reset to ACTION_DISMISS on
 * show, set to ACTION_BUTTON_CLICKED by the button, read by dismiss and then reset again. Because
 * of this order, the listener sees a button close only when the button sets `action` before
 * calling dismiss.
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
import com.pelvonor.chat.refactor.util.PressEffectUtil

/**
 * The constructor is private, so callers obtain an instance only through Builder.
 */
class AlertDialog private constructor(context: Context) : AppCompatDialog(context, 0) {
    
    /**
     * The default is a no-op, so dismiss can invoke the listener without a null check.
     */
    private var listener: (action: Int, noPrompt: Boolean) -> Unit = { _, _ -> }
    /**
     * This holds ACTION_BUTTON_CLICKED only between a button click and the dismiss that follows
     * it.
     */
    private var action: Int = ACTION_DISMISS
    /**
     * The content-layout tap handler reads this copy of the flag to decide whether a tap closes
     * the dialog.
     */
    private var cancelable: Boolean = true
    
    private val binding: DialogUniversalBinding
    
    init {
        setWindowAttributes(this, DialogStyle.STYLE_NORMAL_DIALOG)
        window!!.attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) //  使用透明背景
        window!!.setDimAmount(0.4f) // 周围半透明
        
        binding = DialogUniversalBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        // 只保留一个按钮
        binding.negativeButton.visibility = View.GONE
        binding.lineV.visibility = View.GONE
        binding.positiveButton.setText(R.string.i_know)
        
        // A tap on the content closes the dialog only when it is cancelable, and that close is
        // reported as ACTION_DISMISS.
        onClick(binding.contentLayout) {
            if (cancelable) dismiss()
        }
        onClick(binding.positiveButton) {
            // This is set before dismiss so that the listener receives ACTION_BUTTON_CLICKED
            // rather than the default.
            action = ACTION_BUTTON_CLICKED
            dismiss()
        }
    }
    
    override fun show() {
        super.show()
        PressEffectUtil.addPressEffect(binding.positiveButton)
        // Each showing starts out reporting a plain dismissal.
        action = ACTION_DISMISS
    }
    
    override fun dismiss() {
        super.dismiss()
        // The listener runs after the window closes. A button close with the box ticked gives (0,
        // true); a content tap with the box unticked gives (-1, false).
        listener(action, binding.noPrompt.isChecked)
        // This reset makes a later close that does not come from the button report ACTION_DISMISS.
        action = ACTION_DISMISS
        PressEffectUtil.removePressEffect(binding.positiveButton)
    }
    
    override fun setCancelable(flag: Boolean) {
        super.setCancelable(flag)
        this.cancelable = flag
    }
    
    override fun setTitle(title: CharSequence?) {
        binding.alertTitle.text = title
        // A null or empty title hides the title view instead of leaving an empty gap.
        binding.alertTitle.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
    
    override fun setTitle(titleId: Int) {
        setTitle(context.getString(titleId))
    }
    
    fun setMessage(message: CharSequence) {
        binding.alertMessage.text = message
        // An empty message hides the message view.
        binding.alertMessage.visibility = if (message.isEmpty()) View.GONE else View.VISIBLE
    }
    
    fun setMessage(messageId: Int) {
        setMessage(context.getString(messageId))
    }
    
    fun setButtonText(text: CharSequence) {
        binding.positiveButton.text = text
    }
    
    fun setButtonText(textId: Int) {
        setButtonText(context.getString(textId))
    }
    
    fun setMessageGravity(gravity: Int) {
        binding.alertMessage.gravity = gravity
    }
    
    fun showDoNotRemindAgain(show: Boolean, checked: Boolean) {
        binding.noPrompt.visibility = if (show) View.VISIBLE else View.GONE
        // The checked state is applied even when the box is hidden, and dismiss still reports it.
        binding.noPrompt.isChecked = checked
    }
    
    /**
     *  Accept: Int->ACTION_BUTTON_CLICKED 按钮点击，ACTION_DISMISS 关闭; Boolean->不再提示是否选中
     */
    fun setListener(listener: (action: Int, noPrompt: Boolean) -> Unit) {
        this.listener = listener
    }
    
    /**
     * The single dialog instance is created here, and build returns that same instance on every
     * call.
     */
    class Builder(context: Context) {
        private val dialog: AlertDialog = AlertDialog(context)
        
        fun build(): AlertDialog = dialog
        
        fun setTitle(title: CharSequence): Builder {
            dialog.setTitle(title)
            return this
        }
        
        fun setTitle(titleId: Int): Builder {
            dialog.setTitle(titleId)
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
        
        fun setButtonText(text: CharSequence): Builder {
            dialog.setButtonText(text)
            return this
        }
        
        fun setButtonText(textId: Int): Builder {
            dialog.setButtonText(textId)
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
        
        /**
         *  Accept: Int->ACTION_BUTTON_CLICKED 按钮点击，ACTION_DISMISS 关闭; Boolean->不再提示是否选中
         */
        fun setListener(listener: (action: Int, noPrompt: Boolean) -> Unit): Builder {
            dialog.setListener(listener)
            return this
        }
    }
    
    companion object {
        /**
         * -1 means closed without the button, and 0 means closed by the button.
         */
        const val ACTION_DISMISS = -1
        const val ACTION_BUTTON_CLICKED = 0
    }
}
