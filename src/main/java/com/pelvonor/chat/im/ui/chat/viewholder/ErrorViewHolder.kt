/*
 * Renders a message as a system notice: both chat panels are hidden and the notice text goes into
 * systemMessage. The message data is turned into JSON and parsed as a NoticeText. When the notice
 * has an image URL, the image comes back through ImageLoader and is passed into the styled text.
 * setView runs only after super.onBind, and it reads the holder's message and binding.
 */
package com.pelvonor.chat.im.ui.chat.viewholder

import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import com.pelvonor.chat.R
import com.pelvonor.chat.customview.ClickableMovementMethod
import com.pelvonor.chat.databinding.MessageItemBinding
import com.pelvonor.chat.im.vo.Message
import com.pelvonor.chat.refactor.util.ImageLoader
import com.pelvonor.chat.utils.JSONUtil
import com.tencent.qcloud.timchat.model.NoticeText

class ErrorViewHolder(
    parent: ViewGroup
) : BaseMessageViewHolder(parent, MessageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), null) {

    override fun onBind(
        messageList: List<Message>,
        message: Message,
        position: Int,
        avatar: String,
        leftVipLevel: String,
        rightVipLevel: String
    ) {
        super.onBind(messageList, message, position, avatar, leftVipLevel, rightVipLevel)
        setView()
    }

    private fun setView() {
        val data = message.data
        // The data is turned into a JSON string so that NoticeText can parse it.
        val noticeText = NoticeText(JSONUtil.toJSON(data))
        binding.leftPanel.visibility = GONE
        binding.rightPanel.visibility = GONE
        // The trim drops every character with a code at or below a space, so a URL made only of
        // whitespace counts as empty and starts no image load.
        if (noticeText.imgUrl.trim { it <= ' ' }.isEmpty()) {
            // With no image, null is passed for the picture, and a null result becomes an empty
            // string.
            binding.systemMessage.text =
                noticeText.getSpannableString(parent.context, null, R.color.blue) ?: ""
        } else {
            // The text is set only when the image load calls back. Until then systemMessage keeps
            // whatever text it held before.
            // The callback is ignored if the holder has been bound to another message meanwhile.
            val boundMessage = message
            ImageLoader.loadImage(parent.context, noticeText.imgUrl) {
                if (message === boundMessage) {
                    binding.systemMessage.text =
                        noticeText.getSpannableString(parent.context, it, R.color.blue) ?: ""
                }
            }
        }
        // The movement method is set on both paths so that taps on clickable spans in the notice
        // are handled.
        binding.systemMessage.movementMethod = ClickableMovementMethod.getInstance()
        binding.systemMessage.visibility = VISIBLE
    }
}
