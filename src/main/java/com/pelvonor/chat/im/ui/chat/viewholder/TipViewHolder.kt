package com.pelvonor.chat.im.ui.chat.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvonor.chat.R
import com.pelvonor.chat.customview.ClickableMovementMethod
import com.pelvonor.chat.databinding.MessageItemBinding
import com.pelvonor.chat.im.vo.Message
import com.pelvonor.chat.utils.JSONUtil
import com.tencent.qcloud.timchat.model.NoticeText

/**
 * 居中的提示，内容里的 custom 占位可点击
 */
class TipViewHolder(parent: ViewGroup) : BaseMessageViewHolder(
    parent, MessageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), null
) {
    override fun onBind(messageList: List<Message>, message: Message, position: Int, avatar: String, leftVipLevel: String, rightVipLevel: String) {
        super.onBind(messageList, message, position, avatar, leftVipLevel, rightVipLevel)
        binding.leftPanel.visibility = View.GONE
        binding.rightPanel.visibility = View.GONE
        binding.systemMessage.text = NoticeText(JSONUtil.toJSON(message.data)).getSpannableString(parent.context, null, R.color.blue) ?: ""
        binding.systemMessage.movementMethod = ClickableMovementMethod.getInstance()
        binding.systemMessage.visibility = View.VISIBLE
    }
}
