package com.pelvonor.chat.modules.main

import android.content.DialogInterface
import androidx.recyclerview.widget.GridLayoutManager
import com.pelvonor.chat.common.H5
import com.pelvonor.chat.databinding.DialogOverdueVipBinding
import com.pelvonor.chat.refactor.base.BaseBindingDialogFragment
import com.pelvonor.chat.refactor.base.onClick
import com.pelvonor.chat.refactor.model.PopListData2
import com.pelvonor.chat.utils.JSONUtil

/**
 * Describe: 会员过期，列出会员特权（popIndex.list），可去续费
 */
class OverdueVipDialog(
    private var popIndex: PopListData2.Data?,
    private val callbackDismiss: () -> Unit,
) : BaseBindingDialogFragment<DialogOverdueVipBinding>() {
    override fun initView() {
        binding.tvBtnRenewal.onClick {
            H5.store("vip")
            dismiss()
        }
        binding.ivCancel.onClick {
            dismiss()
        }
        popIndex?.let { data ->
            binding.tvTitle.text = data.title
            binding.tvTip.text = data.text
            val privileges = if (data.list.isNullOrEmpty()) emptyList()
            else JSONUtil.fromJson2List(data.list, PopListData2.Data.ListData::class.java) ?: emptyList()
            binding.rcPrivilege.layoutManager = GridLayoutManager(context, 3)
            binding.rcPrivilege.adapter = PrivilegeAdapter(privileges)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        callbackDismiss()
    }
}
