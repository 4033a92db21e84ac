/*
 * Hosts one four-digit password screen whose behaviour is delegated to State objects. onCreate
 * builds every state and then picks the starting one from the type extra. setState hides the
 * modify-password link, records the state and lets it relabel the shared views. The confirm button
 * forwards to the current state, which reads inputCode and may call setState again or finish the
 * activity.
 */
package com.pelvonor.chat.modules.me.teenager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.pelvonor.chat.base.BaseActivity
import com.pelvonor.chat.common.H5
import com.pelvonor.chat.databinding.ActivityTeenagerPwdBinding
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.setTouchDelegate

/**
 * 青少年模式密码页面
 */
class TeenagerPwdActivity : BaseActivity() {

    lateinit var binding: ActivityTeenagerPwdBinding
    /**
     * Stays null until initState(type) picks a state. A missing or unknown type matches no branch
     * and leaves it null, so confirm clicks then do nothing.
     */
    private var currentState: State? = null
    lateinit var setPwdState: SetPwdState
    lateinit var modifyPwdState: ModifyPwdState
    lateinit var confirmSetPwdState: ConfirmSetPwdState
    lateinit var openTeenagerState: OpenTeenagerState
    lateinit var exitTeenagerState: ExitTeenagerState
    /**
     * Bit flags; the modify-password link ORs MODIFY into it.
     */
    var status = 0

    /**
     * Written by SetPwdState with the first entry of the new password.
     */
    var lastPwd = ""

    companion object {
        const val TYPE = "type"
        const val SET_PWD = "set_pwd"
        const val OPEN_TEENAGER_MODEL = "open_teenager_model"
        const val EXIT_TEENAGER_MODEL = "exit_teenager_model"
        const val MODIFY = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTeenagerPwdBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        // The no-argument initState must run before initView, because initView calls
        // initState(type), which hands these lateinit states to setState.
        initState()
        initView()
        initListener()
    }

    private fun initView() {
        intent.getStringExtra(TYPE).let {
            initState(it.orEmpty())
        }
        binding.back.setTouchDelegate(30)
    }

    private fun initState() {
        setPwdState = SetPwdState(this)
        modifyPwdState = ModifyPwdState(this)
        confirmSetPwdState = ConfirmSetPwdState(this)
        openTeenagerState = OpenTeenagerState(this)
        exitTeenagerState = ExitTeenagerState(this)
    }

    private fun initListener() {
        binding.back.setOnClickListener {
            finish()
        }
        binding.customerService.setOnClickListener {
            H5.customer(this)
        }
        binding.codeEditText.setOnCodeChangedListener(object : OnCodeChangedListener {
            override fun onVerCodeChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Enables confirm only at exactly four characters, e.g. three typed characters
                // leave it disabled.
                binding.btnConfirm.isEnabled = s != null && s.length == 4
            }
            override fun onInputCompleted(s: CharSequence?) {}
        })
        binding.modifyPwd.setOnClickListener {
            //标记需要修改密码
            status = status or MODIFY
            setState(modifyPwdState)
        }
        binding.btnConfirm.setOnClickListener {
           onButtonClick()
        }
    }

    private fun initState(type: String) {
        when (type) {
            SET_PWD ->  setState(setPwdState)
            OPEN_TEENAGER_MODEL -> setState(openTeenagerState)
            EXIT_TEENAGER_MODEL -> setState(exitTeenagerState)
        }
    }

    fun setState(state: State) {
        // Hidden on every switch; ExitTeenagerState shows it again in its initInfo.
        isShowModifyPwd(false)
        currentState = state
        state.initInfo()
    }

    val inputCode: String get() {
        return binding.codeEditText.text.toString()
    }

    /**
     * 是否显示修改密码
     */

    fun isShowModifyPwd(isShow: Boolean) {
        binding.modifyPwd.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * 按钮点击事件
     */
    private fun onButtonClick() {
        currentState?.onButtonClick()
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard whenever the page leaves the foreground, including after a state
        // finishes the activity.
        OtherUtils.hideSoftInputFromWindow(binding.codeEditText)
    }
}
