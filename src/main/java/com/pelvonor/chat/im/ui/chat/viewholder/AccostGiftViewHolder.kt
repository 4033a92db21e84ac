package com.pelvonor.chat.im.ui.chat.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvonor.chat.R
import com.pelvonor.chat.databinding.ItemAccostGiftMessageBinding
import com.pelvonor.chat.databinding.MessageItemBinding
import com.pelvonor.chat.im.Login
import com.pelvonor.chat.im.vo.Message
import com.pelvonor.chat.refactor.util.ImageLoader

/**
 * 搭讪礼物，居中显示：标题(送出/收到)、礼物图、名称、数量、价格
 */
class AccostGiftViewHolder(parent: ViewGroup, messageLongClickCallBack: (View, Message, Int) -> Unit) : BaseMessageViewHolder(
    parent, MessageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), messageLongClickCallBack
) {
    override fun onBind(messageList: List<Message>, message: Message, position: Int, avatar: String, leftVipLevel: String, rightVipLevel: String) {
        super.onBind(messageList, message, position, avatar, leftVipLevel, rightVipLevel)
        binding.leftPanel.visibility = View.GONE
        binding.rightPanel.visibility = View.GONE
        val data = message.data ?: return
        val view = ItemAccostGiftMessageBinding.inflate(LayoutInflater.from(parent.context), binding.customLayout, true)
        view.giftTitle.text = if (message.uid == Login.uid) data.prefix_text ?: data.content else data.prefix_text_to ?: data.content
        view.giftName.text = data.name
        view.giftNumber.text = "x${data.number ?: "1"}"
        view.giftPrice.text = "${data.price ?: ""}${parent.context.getString(R.string.coin)}"
        ImageLoader.displayImage(parent.context, data.filename, view.giftImg)
        setMessageOnLongClickListener(view.accostGiftLayout)
    }
}
