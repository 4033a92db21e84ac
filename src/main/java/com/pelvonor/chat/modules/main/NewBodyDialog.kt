package com.pelvonor.chat.modules.main

import android.content.DialogInterface
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import com.pelvonor.chat.databinding.DialogNewBoyBinding
import com.pelvonor.chat.refactor.base.BaseBindingDialogFragment
import com.pelvonor.chat.refactor.base.onClick
import com.pelvonor.chat.refactor.model.PopListData2
import com.pelvonor.chat.utils.JSONUtil

/**
 * Describe: 新人礼包：列出注册送的礼物（data.list）与说明（data.text）
 */
class NewBodyDialog(private val data: PopListData2.Data, private val dismiss: (() -> Unit)?) :
    BaseBindingDialogFragment<DialogNewBoyBinding>() {

    override fun touchOutCancel(): Boolean {
        return false
    }

    override fun initView() {
        binding.newBodyTips.text = data.text
        val adapter = NewUserGiftAdapter()
        if (!data.list.isNullOrEmpty()) {
            JSONUtil.fromJson2List(data.list, PopListData2.Data.ListData::class.java)?.let { adapter.data.addAll(it) }
        }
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
        fun show(manager: FragmentManager, data: PopListData2.Data, dismiss: (() -> Unit)?) {
            NewBodyDialog(data, dismiss).show(manager, "NewBodyDialog")
        }
    }
}
