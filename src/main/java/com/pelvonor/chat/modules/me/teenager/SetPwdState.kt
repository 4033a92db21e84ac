/*
 * Collects a new guardian password and passes it on to the confirmation step.
 */
package com.pelvonor.chat.modules.me.teenager

import com.pelvonor.chat.R

class SetPwdState(private val activity: TeenagerPwdActivity) : State {

    override fun initInfo() {
        activity.binding.title.text = activity.getString(R.string.set_guardian_password)
        activity.binding.desc.text = activity.getString(R.string.input_4_pwd)
        activity.binding.btnConfirm.text = activity.getString(R.string.next_step)
        activity.binding.codeEditText.setText("")
    }


    override fun onButtonClick() {
        // The code is stored on the activity for the confirmation state. The confirm button is
        // enabled only while the code field holds exactly four characters.
        activity.lastPwd = activity.inputCode
        activity.setState(activity.confirmSetPwdState)
    }
}
