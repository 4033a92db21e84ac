package com.pelvonor.chat.modules.news

import com.pelvonor.chat.databinding.DialogChatListMenuBinding
import com.pelvonor.chat.refactor.base.BaseBindingDialogFragment
import com.pelvonor.chat.refactor.base.onClick

/**
 * 会话列表底部菜单：清空会话、全部已读
 */
class ChatMenuListDialog(
    private val onClean: () -> Unit,
    private val onSetRead: () -> Unit
) : BaseBindingDialogFragment<DialogChatListMenuBinding>() {

    override fun isBottomShow() = true

    override fun touchOutCancel() = true

    override fun initView() {
        binding.tvClean.onClick {
            onClean()
            dismiss()
        }
        binding.tvSetRead.onClick {
            onSetRead()
            dismiss()
        }
        binding.tvCancel.onClick { dismiss() }
    }
}
