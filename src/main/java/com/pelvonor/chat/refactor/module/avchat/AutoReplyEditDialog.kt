/*
 * Lets the user enter or edit one auto-reply text of at most 25 characters and reports the result
 * when the dialog closes. show(editString, callback) records the starting text and fills the
 * field. A text watcher keeps the confirm button and the counter current. The buttons only set an
 * action code, and dismiss passes that code and the trimmed text to the callback.
 */
package com.pelvonor.chat.refactor.module.avchat

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.res.ResourcesCompat
import com.pelvonor.chat.refactor.R
import com.pelvonor.chat.refactor.base.DialogStyle
import com.pelvonor.chat.refactor.base.setWindowAttributes
import com.pelvonor.chat.refactor.databinding.DialogAutoReplyBinding
import com.pelvonor.chat.refactor.util.PressEffectUtil

class AutoReplyEditDialog(context: Context) : AppCompatDialog(context ,0) {

    companion object {
        /** 确认按钮被点击 */
        const val ACTION_POSITIVE_BUTTON_CLICKED = 0
        /** 取消按钮被点击 */
        const val ACTION_NEGATIVE_BUTTON_CLICKED = 1
        /** 弹通被关闭了 */
        const val ACTION_DISMISS = -1
    }

    private var listener: (action:Int,string:String) -> Unit = { _, _ -> }
    /**
     * Text the dialog was opened with. The watcher compares against it, so it must be set before
     * the field's text first changes.
     */
    private lateinit var originString: String
    /**
     * Action code reported on the next dismiss. It stays ACTION_DISMISS unless a button set it, so
     * closing any other way reports -1.
     */
    private var action = ACTION_DISMISS
    private var cancelable = true
    private lateinit var binding: DialogAutoReplyBinding

    init {
        setWindowAttributes(this, DialogStyle.STYLE_NORMAL_DIALOG)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window!!.setDimAmount(0.4f)
        binding= DialogAutoReplyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.positiveButton.setText(R.string.ok)
        binding.negativeButton.setText(R.string.cancel)
        // Tapping the content layout closes the dialog only while it is cancelable, a flag that
        // the setCancelable override keeps in step.
        binding.contentLayout.setOnClickListener {
            if (cancelable) {
                dismiss()
            }
        }

        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                //更新确定按钮 按钮样式
                val text = binding.editText.text.toString()
                // Confirm is enabled only for text that is not blank and differs from the
                // original. The comparison is untrimmed, so editing "hi" to "hi " enables it.
                if(text.trim().isNotEmpty() && binding.editText.text.toString() != originString){
                    binding.positiveButton.setTextColor(ResourcesCompat.getColor(context.resources, R.color.red_FF4D81,null))
                    binding.positiveButton.isEnabled = true
                }else {
                    binding.apply {
                        positiveButton.setTextColor(ResourcesCompat.getColor(context.resources, R.color.red_FF4D81_40,null))
                        positiveButton.isEnabled = false
                    }
                }
                //更新可输入字数
                val size = binding.editText.text.toString().length
                if (size<=25){
                    binding.textCount.text = "$size/25"
                }else{
                    // Text over 25 characters is cut to its first 25 and set again, which reruns
                    // this watcher. For example, pasting 30 characters leaves 25, and the rerun
                    // shows "25/25" and redoes the button check.
                    binding.editText.text.toString().substring(0, 25).apply {
                        binding.editText.setText(this)
                        binding.editText.setSelection(binding.editText.text.toString().length)
                    }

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
        PressEffectUtil.addPressEffect(*arrayOf<View>(binding.positiveButton,binding.negativeButton))
        // Reset after showing so a reused dialog does not report the previous button's action.
        action = ACTION_DISMISS
    }

    override fun dismiss() {
        // The isShowing guard reports to the listener once per showing, after the window closes
        // and before action is reset.
        if (isShowing) {
            super.dismiss()
            listener.invoke( action,binding.editText.text.toString().trim())
            action = ACTION_DISMISS
            PressEffectUtil.removePressEffect(*arrayOf<View>(binding.positiveButton,binding.negativeButton))
        }
    }

    override fun setCancelable(flag: Boolean) {
        super.setCancelable(flag)
        cancelable = flag
    }

    fun show(editString: String ,callback: (action:Int,string:String) -> Unit ) {
        this.listener = callback
        this.originString=editString
        //标题根据传入判断是添加 or 编辑
        if (editString.isEmpty()){
            binding.alertTitle.text = context.getString(R.string.auto_reply_add)
        }else{
            binding.alertTitle.text = context.getString(R.string.auto_reply_edit)
        }
        // Filling the field fires the watcher, so the confirm state and the counter match
        // editString before the dialog appears. An unchanged starting text leaves confirm
        // disabled.
        binding.editText.setText(editString)
        show()
        binding.editText.requestFocus()
    }

}
