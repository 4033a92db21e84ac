/*
 * Drives the password page when leaving teenager mode. initInfo relabels the shared activity views
 * and offers the modify-password link. onButtonClick checks the typed code against the stored
 * guardian password before it turns the mode off.
 */
package com.pelvonor.chat.modules.me.teenager

import android.content.Intent
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.modules.main.MainActivity
import com.pelvonor.chat.utils.ToastUtils

class ExitTeenagerState(private val activity: TeenagerPwdActivity) : State {

    override fun initInfo() {
        activity.binding.title.text = "退出青少年模式"
        activity.binding.desc.text = "请输入监护密码"
        activity.binding.btnConfirm.text = "确认"
        // setState hides the modify-password link before it calls initInfo, so this state has to
        // show the link again here.
        activity.isShowModifyPwd(true)
        activity.binding.codeEditText.setText("")
    }


    override fun onButtonClick() {
        val inputCode = activity.inputCode
        if (inputCode == PreferenceManager.getInstance().teenagePwd) {
            ToastUtils.getInstance().showToast(activity, "退出成功")
            PreferenceManager.getInstance().openTeenageModel = false
            activity.startActivity(Intent(activity, MainActivity::class.java))
            activity.finish()
        } else {
            ToastUtils.getInstance().showToast(activity, "密码输入错误")
        }
    }
}
