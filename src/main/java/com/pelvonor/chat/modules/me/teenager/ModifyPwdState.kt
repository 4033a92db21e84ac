/*
 * First step of changing the guardian password: it asks for the current password and hands control
 * to the activity's setPwdState only when the typed code matches the stored one.
 */
package com.pelvonor.chat.modules.me.teenager

import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.R
import com.pelvonor.chat.utils.ToastUtils

class ModifyPwdState(private val activity: TeenagerPwdActivity) : State {

    override fun initInfo() {
        activity.binding.title.text = activity.getString(R.string.modify_the_guardian_password)
        activity.binding.desc.text = activity.getString(R.string.input_origin_pwd)
        activity.binding.btnConfirm.text = activity.getString(R.string.next_step)
        activity.binding.codeEditText.setText("")
    }


    override fun onButtonClick() {
        val inputCode = activity.inputCode
        if (inputCode == PreferenceManager.getInstance().teenagePwd) {
            // setState runs SetPwdState.initInfo, which relabels the page and clears the code
            // field for the new password.
            activity.setState(activity.setPwdState)
        } else {
            ToastUtils.getInstance().showToast(activity.getString(R.string.password_error))
        }
    }
}
