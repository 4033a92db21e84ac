/*
 * Confirmation step of the guardian password flow, used by TeenagerPwdActivity as one of its State
 * objects. initInfo switches the title, description and button text to their confirmation forms
 * and empties the code field. onButtonClick rejects input that differs from lastPwd. On a match it
 * enables teenage mode and stores the password. Bit 0 of activity.status then chooses between
 * moving to exitTeenagerState and opening TeenagerActivity.
 */
package com.pelvonor.chat.modules.me.teenager

import android.content.Intent
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.R
import com.pelvonor.chat.utils.ToastUtils

class ConfirmSetPwdState(activity: TeenagerPwdActivity): State {

    private val activity : TeenagerPwdActivity

    init {
        this.activity = activity
    }

    override fun initInfo() {
        activity.binding.title.text = activity.getString(R.string.confirm_guardian_password)
        activity.binding.desc.text = activity.getString(R.string.input_password_again)
        activity.binding.btnConfirm.text = activity.getString(R.string.ok)
        // The field is cleared so the user has to retype the whole password rather than edit the
        // first entry.
        activity.binding.codeEditText.setText("")
    }

    override fun onButtonClick() {
        // On a mismatch only a toast is shown, and the activity stays in this state.
        if (activity.inputCode != activity.lastPwd) {
            ToastUtils.getInstance().showToast(activity, activity.getString(R.string.pwd_not_same))
            return
        }
        //录入密码
        PreferenceManager.getInstance().openTeenageModel = true
        // Together with the mode flag just above, this is saved before the branch, so both paths
        // leave teenage mode on with the new password.
        PreferenceManager.getInstance().teenagePwd = activity.inputCode
        if (activity.status and 1 != 0) {
            // Only bit 0 is cleared, so a status of 3 becomes 2 and the other bits are kept.
            activity.status = activity.status and (1.inv())
            ToastUtils.getInstance().showToast(activity.getString(R.string.change_pwd_success))
            activity.setState(activity.exitTeenagerState)
        } else {
            ToastUtils.getInstance().showToast(activity.getString(R.string.setting_success))
            //跳转Activity
            activity.startActivity(Intent(activity, TeenagerActivity::class.java))
            activity.finish()
        }
    }
}
