package com.pelvonor.chat.modules.redpacket

import android.os.Bundle
import com.pelvonor.chat.common.H5
import com.pelvonor.chat.databinding.DialogFragmentIncomeBinding
import com.pelvonor.chat.model.IncomeDialogModel
import com.pelvonor.chat.refactor.base.BaseBindingDialogFragment
import com.pelvonor.chat.refactor.base.onClick
import com.pelvonor.chat.refactor.util.ImageLoader
import com.pelvonor.chat.refactor.util.UploadActionUtils

/**
 * 推送下发的收益弹窗：收益数额、说明和一个按钮，按钮打开 button_action
 */
class IncomeDialogFragment : BaseBindingDialogFragment<DialogFragmentIncomeBinding>() {

    companion object {
        fun newInstance(data: IncomeDialogModel.DataModel) = IncomeDialogFragment().apply {
            arguments = Bundle().apply { putSerializable("data", data) }
        }
    }

    override fun touchOutCancel() = true

    override fun initView() {
        val data = arguments?.getSerializable("data") as? IncomeDialogModel.DataModel ?: return
        val key = data.track_key_type ?: ""
        binding.income.text = data.income_text
        binding.unit.text = data.unit_text
        binding.content.text = data.content
        binding.btn.text = data.button_text
        if (!data.img.isNullOrEmpty()) ImageLoader.displayImage(binding.bg, data.img, binding.bg)
        binding.btn.onClick {
            if (key.isNotEmpty()) UploadActionUtils.addAction("pop:${key}_draw", "弹窗-$key-收益-领取", "click")
            if (!data.button_action.isNullOrEmpty()) H5.url(data.button_action)
            dismiss()
        }
        if (key.isNotEmpty()) UploadActionUtils.addAction("pop:${key}_show", "弹窗-$key-收益", "browse")
    }
}
