package com.pelvonor.chat.im.ui.chat.viewholder

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvonor.chat.databinding.ItemBottleTipsMessageBinding
import com.pelvonor.chat.databinding.MessageItemBinding
import com.pelvonor.chat.im.vo.Message

/**
 * 漂流瓶提示，居中显示内容和一个按钮(data.custom 的第一个动作)
 */
class BottleTipsViewHolder(parent: ViewGroup) : BaseMessageViewHolder(
    parent, MessageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), null
) {
    override fun onBind(messageList: List<Message>, message: Message, position: Int, avatar: String, leftVipLevel: String, rightVipLevel: String) {
        super.onBind(messageList, message, position, avatar, leftVipLevel, rightVipLevel)
        binding.leftPanel.visibility = View.GONE
        binding.rightPanel.visibility = View.GONE
        val view = ItemBottleTipsMessageBinding.inflate(LayoutInflater.from(parent.context), binding.customLayout, true)
        view.tvContent.text = Html.fromHtml(message.data?.content ?: "")
        bindAction(view.tvBtn, getCustomList(message.data?.custom).firstOrNull())
    }
}
