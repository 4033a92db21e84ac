package com.pelvonor.chat.modules.main

import android.content.DialogInterface
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import com.pelvonor.chat.R
import com.pelvonor.chat.customview.OneKeyRechargeDialog
import com.pelvonor.chat.databinding.DialogFirstRechargeBinding
import com.pelvonor.chat.refactor.base.BaseBindingDialogFragment
import com.pelvonor.chat.refactor.base.onClick
import com.pelvonor.chat.refactor.constants.CreateInType
import com.pelvonor.chat.refactor.model.PopListData2
import com.pelvonor.chat.utils.JSONUtil

/**
 * Describe: 首充 1 元礼包：列出礼物（data.list），点“立即充值”去首充
 */
class FirstRechargeDialog(private val data: PopListData2.Data, private val dismiss: (() -> Unit)?) :
    BaseBindingDialogFragment<DialogFirstRechargeBinding>() {

    override fun touchOutCancel(): Boolean {
        return false
    }

    override fun initView() {
        val adapter = FirstRechargeGiftAdapter()
        if (!data.list.isNullOrEmpty()) {
            JSONUtil.fromJson2List(data.list, PopListData2.Data.ListData::class.java)?.let { adapter.data.addAll(it) }
        }
        binding.recyclerView.layoutManager = GridLayoutManager(context, if (adapter.data.size in listOf(2, 4)) 2 else 3)
        binding.recyclerView.adapter = adapter
        binding.close.onClick { dismiss() }
        binding.tvBtnOk.onClick {
            val manager = parentFragmentManager
            dismiss()
            OneKeyRechargeDialog.get(getString(R.string.first_recharge_gift), CreateInType.FIRST_PAY.value)
                .show(manager, "OneKeyRechargeDialog")
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismiss?.invoke()
    }

    companion object {
        fun show(manager: FragmentManager, data: PopListData2.Data, dismiss: (() -> Unit)?) {
            FirstRechargeDialog(data, dismiss).show(manager, "FirstRechargeDialog")
        }
    }
}
