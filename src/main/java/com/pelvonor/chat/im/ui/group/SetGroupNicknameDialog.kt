/*
 * Lets the user edit their group nickname. get packs the current nickname into the arguments, and
 * initView prefills the field from them. clickOk passes the trimmed text to the callback set
 * through setCallBack, but only when it differs from the original. A flag shared by all instances
 * blocks a second dialog while one is showing, and the soft keyboard opens on start and hides on
 * dismiss.
 */
package com.pelvonor.chat.im.ui.group

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import androidx.fragment.app.FragmentManager
import com.pelvonor.chat.databinding.DialogGroupNicknameBinding
import com.pelvonor.chat.refactor.base.BaseDialogFragment
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.common.utils.clickWithTrigger

class SetGroupNicknameDialog : BaseDialogFragment() {

    private lateinit var binding: DialogGroupNicknameBinding

    private var nickname = ""
    private var callBack: ((String) -> Unit)? = null

    companion object {
        private const val GROUP_NICKNAME = "group_nickname"
        /**
         * Lives in the companion, so every instance shares it. show sets it and onDestroyView
         * clears it.
         */
        private var isShow = false

        fun get(groupNickname: String): SetGroupNicknameDialog {
            return SetGroupNicknameDialog().apply {
                arguments = Bundle().apply {
                    putString(GROUP_NICKNAME, groupNickname)
                }
            }
        }
    }

    fun setCallBack(callBack: ((String) -> Unit)?): SetGroupNicknameDialog {
        this.callBack = callBack
        return this
    }

    override fun show(manager: FragmentManager, tag: String?) {
        if (isShow.not()) {
            super.show(manager, tag)
            isShow = true
        }
    }

    override fun onDestroyView() {
        isShow = false
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setOnDismissListener {
            // Skips the hide call when a dismiss comes before getRootView has created the binding.
            if (::binding.isInitialized) {
                OtherUtils.hideSoftInputFromWindow(binding.editText)
            }
        }
        // Opens the keyboard after a 50 ms delay instead of at once.
        binding.editText.postDelayed({
            OtherUtils.showSoftInputFromWindow(binding.editText)
        }, 50)
    }

    override fun getRootView(): View {
        binding = DialogGroupNicknameBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        binding.btnOk.clickWithTrigger { clickOk() }
        binding.btnCancel.clickWithTrigger { dismiss() }
        // Caps input at 7 characters. Filters also apply to setText, so a longer prefilled
        // nickname is cut to this limit.
        binding.editText.filters = arrayOf(InputFilter.LengthFilter(7))
        arguments?.let {
            nickname = it.getString(GROUP_NICKNAME, "")
        }
        binding.editText.setText(nickname)
        binding.editText.setSelection(binding.editText.text.toString().length)
    }

    private fun clickOk() {
        dismiss()
        val value = binding.editText.text.trim().toString()
        // Compares against the prefilled nickname. Adding only surrounding spaces sends nothing,
        // while clearing a non-empty nickname sends an empty string.
        if (nickname != value) {
            callBack?.invoke(value)
        }
    }

    override fun touchOutCancel(): Boolean = true

}
