package com.pelvonor.chat.im.ui.chat.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvonor.chat.R
import com.pelvonor.chat.databinding.MessageItemBinding
import com.pelvonor.chat.databinding.NimMessageItemGiftBinding
import com.pelvonor.chat.im.Login
import com.pelvonor.chat.im.vo.Message
import com.pelvonor.chat.refactor.util.ImageLoader
import com.pelvonor.chat.utils.OtherUtils

/**
 * 礼物消息：送出方显示 prefix_text，收到方显示 prefix_text_to，下面是礼物图、名称、数量和价格
 */
class GiftViewHolder(parent: ViewGroup, messageLongClickCallBack: (View, Message, Int) -> Unit) : BaseMessageViewHolder(
    parent, MessageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), messageLongClickCallBack
) {
    override fun onBind(messageList: List<Message>, message: Message, position: Int, avatar: String, leftVipLevel: String, rightVipLevel: String) {
        super.onBind(messageList, message, position, avatar, leftVipLevel, rightVipLevel)
        if (message.uid == Login.uid) setRight() else setLeft()
    }

    override fun onBindPayloads(message: Message, avatar: String, leftVipLevel: String, rightVipLevel: String) {
        super.onBindPayloads(message, avatar, leftVipLevel, rightVipLevel)
        if (message.uid == Login.uid) setRightPayloads() else setLeftPayloads()
    }

    override fun setLeft() {
        super.setLeft()
        binding.rightPanel.visibility = View.GONE
        binding.leftPanel.visibility = View.VISIBLE
        binding.leftMessage.setPadding(0, 0, 0, 0)
        setView(binding.leftMessage, message.data?.prefix_text_to)
    }

    override fun setRight() {
        super.setRight()
        binding.leftPanel.visibility = View.GONE
        binding.rightPanel.visibility = View.VISIBLE
        binding.rightAvatar.setImageURI(OtherUtils.getFileUrl(Login.avatar))
        binding.rightMessage.setPadding(0, 0, 0, 0)
        setView(binding.rightMessage, message.data?.prefix_text)
    }

    private fun setView(root: ViewGroup, prefix: String?) {
        val view = NimMessageItemGiftBinding.inflate(LayoutInflater.from(root.context), root, true)
        val data = message.data
        view.prefix.text = prefix
        view.giftName.text = data?.name
        view.giftNumber.text = "x${data?.number ?: "1"}"
        view.showPrice.text = "${data?.price ?: ""}${parent.context.getString(R.string.coin)}"
        ImageLoader.displayImage(root.context, data?.filename, view.giftImg)
    }
}
