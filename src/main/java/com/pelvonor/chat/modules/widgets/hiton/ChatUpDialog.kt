/*
 * A dialog with a text field for adding or editing a word. show(editString, callback) picks the
 * title based on whether the text is empty, fills the field and shows the dialog. Every close goes
 * through dismiss, which passes one action code and the trimmed text to the callback. The buttons
 * set the action before dismissing. Any other close, including a tap on the content layout while
 * cancelable, reports ACTION_DISMISS, because show resets the action.
 */
package com.pelvonor.chat.modules.widgets.hiton

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.app.AppCompatDialog
import com.pelvonor.chat.R
import com.pelvonor.chat.databinding.DialogChatUpBinding
import com.pelvonor.chat.refactor.base.DialogStyle
import com.pelvonor.chat.refactor.base.setWindowAttributes
import com.pelvonor.chat.utils.PressEffectUtil

class ChatUpDialog(context: Context):
    AppCompatDialog(context,0){
    companion object {
        const val ACTION_DISMISS = -1
        const val ACTION_POSITIVE_BUTTON_CLICKED = 0
        const val ACTION_NEGATIVE_BUTTON_CLICKED = 1
    }

    private val binding = DialogChatUpBinding.inflate(layoutInflater)
    private var listener: (Int, String) -> Unit = { _, _ -> }
    /**
     * Holds the code reported on the next dismiss, and is reset to ACTION_DISMISS in show and
     * after each report.
     */
    private var action: Int = ACTION_DISMISS
    private var cancelable = true

    init {
        setWindowAttributes(this,DialogStyle.STYLE_NORMAL_DIALOG)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window!!.setDimAmount(0.4f)
        setContentView(binding.root)
        binding.positiveButton.setText(R.string.ok)
        binding.negativeButton.setText(R.string.cancel)
        binding.contentLayout.setOnClickListener {
            if (cancelable) {
                dismiss()
            }
        }
        // 显示已输入字数（上限120）
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val length = binding.editText.text.toString().length
                // The counter only updates while the length is at most 120, so typing a 121st
                // character leaves it showing 120/120.
                if (length <= 120) {
                    binding.textCount.text = "$length/120"
                }
            }

        })
        binding.positiveButton.setOnClickListener {
            action = ACTION_POSITIVE_BUTTON_CLICKED
            dismiss()
        }
        binding.negativeButton.setOnClickListener {
            action = ACTION_NEGATIVE_BUTTON_CLICKED
            dismiss()
        }
    }

    override fun show() {
        super.show()
        PressEffectUtil.addPressEffect(binding.positiveButton, binding.negativeButton)
        action = ACTION_DISMISS
    }

    override fun dismiss() {
        // The isShowing check means that repeated dismiss calls reach the listener only once per
        // showing.
        if (isShowing) {
            super.dismiss()
            // 只有消失才回调
            listener(action,binding.editText.text.toString().trim())
            action = ACTION_DISMISS
            PressEffectUtil.removePressEffect(binding.positiveButton, binding.negativeButton)
        }
    }
    /**
     * Keeps a copy of the flag so that the content-layout tap follows it, along with the base
     * dialog's own cancel handling.
     */
    override fun setCancelable(flag: Boolean) {
        super.setCancelable(flag)
        cancelable = flag
    }
    /**
     * 显示
     */
    fun show(editString: String,callback: (Int, String) -> Unit) {
        // Replaces any earlier callback, so only the most recent one receives results.
        this.listener = callback
        if (editString.isEmpty()) {
            binding.alertTitle.text = context.getString(R.string.add_new_word)
        }else{
            binding.alertTitle.text = context.getString(R.string.edit_word)
        }
        binding.editText.setText(editString)
        show()
    }
}
