/*
 * Shows a prompt about teenager mode that cannot be cancelled and is sized from the screen width.
 * Both buttons set the stored showTeenageModelDialog flag to false and dismiss the dialog. The
 * teenagerMode button also opens TeenagerPwdActivity in the set-password step.
 */
package com.pelvonor.chat.modules.me.teenager

import android.content.Context
import android.content.Intent
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.databinding.DialogTeenagerPromptBinding
import com.pelvonor.chat.refactor.base.DialogStyle
import com.pelvonor.chat.refactor.base.setWindowAttributes
import com.pelvonor.chat.utils.OtherUtils

/**
 * 青少年模式弹窗
 * **/
class TeenagerDialog(context: Context) :
    AppCompatDialog(context) {

    init {
        setWindowAttributes(DialogStyle.STYLE_NORMAL_DIALOG)
        val binding = DialogTeenagerPromptBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The width is 0.8 of the screen width, e.g. a 1080 px screen gives 864 px, and the height
        // wraps the content. The changed attributes are assigned back to window so that they
        // apply.
        val mWindowAttributes = window?.attributes
        mWindowAttributes?.width = (OtherUtils.getScreenWidth(context) * 0.8).toInt()
        mWindowAttributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = mWindowAttributes

        binding.teenagerMode.setOnClickListener {
            context.startActivity(Intent(context, TeenagerPwdActivity::class.java).apply {
                putExtra(TeenagerPwdActivity.TYPE, TeenagerPwdActivity.SET_PWD)
            })
            PreferenceManager.getInstance().showTeenageModelDialog = false
            dismiss()
        }
        binding.confirm.setOnClickListener {
            PreferenceManager.getInstance().showTeenageModelDialog = false
            dismiss()
        }
        // With both calls, back presses and outside taps cannot close the dialog, so it closes
        // only through one of the two buttons.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }
}
