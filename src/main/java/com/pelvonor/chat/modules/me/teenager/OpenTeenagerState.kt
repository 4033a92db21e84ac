/*
 * Confirms the guardian password to switch teenager mode on. On a match it sets the stored mode
 * flag, shows a success toast, opens TeenagerActivity and closes the password page. Otherwise it
 * only shows an error toast.
 */
package com.pelvonor.chat.modules.me.teenager

import android.content.Intent
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.R
import com.pelvonor.chat.utils.ToastUtils

class OpenTeenagerState(private val activity: TeenagerPwdActivity) : State {

    override fun initInfo() {
        activity.binding.title.text = activity.getString(R.string.turn_on_teen_mode)
        activity.binding.desc.text = activity.getString(R.string.pls_input_guardian_password)
        activity.binding.btnConfirm.text = activity.getString(R.string.confirm)
    }


    override fun onButtonClick() {
        val inputCode = activity.inputCode
        if (inputCode == PreferenceManager.getInstance().teenagePwd) {
            PreferenceManager.getInstance().openTeenageModel = true
            ToastUtils.getInstance().showToast(activity.getString(R.string.open_success))
            activity.startActivity(Intent(activity, TeenagerActivity::class.java))
            // finish removes the password page from the back stack, so pressing back from
            // TeenagerActivity does not return to it.
            activity.finish()
        } else {
            ToastUtils.getInstance().showToast(activity.getString(R.string.password_error))
        }
    }
}
