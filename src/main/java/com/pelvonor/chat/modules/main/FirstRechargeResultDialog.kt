package com.pelvonor.chat.modules.main

import android.content.DialogInterface
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import com.pelvonor.chat.databinding.DialogFirstRechargeResultBinding
import com.pelvonor.chat.refactor.base.BaseBindingDialogFragment
import com.pelvonor.chat.refactor.base.onClick
import com.pelvonor.chat.refactor.model.PopIndex

/**
 * Describe: 首充成功：列出到账的礼物（bean.list）与提示（bean.text）
 */
class FirstRechargeResultDialog(private val bean: PopIndex, private val dismiss: (() -> Unit)?) :
    BaseBindingDialogFragment<DialogFirstRechargeResultBinding>() {

    override fun initView() {
        binding.tvTips.text = bean.text
        val adapter = FirstRechargeResultAdapter()
        adapter.data = bean.list ?: emptyList()
        binding.recyclerView.layoutManager = GridLayoutManager(context, if (adapter.data.size in listOf(2, 4)) 2 else 3)
        binding.recyclerView.adapter = adapter
        binding.close.onClick { dismiss() }
        binding.tvBtnOk.onClick { dismiss() }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismiss?.invoke()
    }

    companion object {
        fun show(manager: FragmentManager, bean: PopIndex, dismiss: (() -> Unit)?) {
            FirstRechargeResultDialog(bean, dismiss).show(manager, "FirstRechargeResultDialog")
        }
    }
}
