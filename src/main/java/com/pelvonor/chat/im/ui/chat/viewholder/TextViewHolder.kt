package com.pelvonor.chat.im.ui.chat.viewholder

import android.text.Html
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.pelvonor.chat.R
import com.pelvonor.chat.databinding.MessageItemBinding
import com.pelvonor.chat.im.Login
import com.pelvonor.chat.im.vo.Message
import com.pelvonor.chat.utils.OtherUtils

/**
 * 文本消息气泡，自己发的在右边。内容按 HTML 显示
 */
open class TextViewHolder(parent: ViewGroup, messageLongClickCallBack: (View, Message, Int) -> Unit) : BaseMessageViewHolder(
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
        binding.leftMessage.setBackgroundResource(R.drawable.bg_chat_bubbles_other)
        binding.leftMessage.setPadding(OtherUtils.dpToPx(15), OtherUtils.dpToPx(10), OtherUtils.dpToPx(10), OtherUtils.dpToPx(10))
        binding.leftMessage.addView(getTextView())
    }

    override fun setRight() {
        super.setRight()
        binding.leftPanel.visibility = View.GONE
        binding.rightPanel.visibility = View.VISIBLE
        binding.rightAvatar.setImageURI(OtherUtils.getFileUrl(Login.avatar))
        binding.rightMessage.setBackgroundResource(R.drawable.bg_chat_bubbles_my)
        binding.rightMessage.setPadding(OtherUtils.dpToPx(10), OtherUtils.dpToPx(10), OtherUtils.dpToPx(15), OtherUtils.dpToPx(10))
        binding.rightMessage.addView(getTextView())
    }

    protected open fun getTextView(): TextView {
        val textView = TextView(parent.context)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        textView.setLineSpacing(0f, 1.3f)
        textView.setTextColor(ResourcesCompat.getColor(textView.resources, R.color.gray_1, null))
        textView.text = Html.fromHtml(message.data?.content ?: "")
        return textView
    }
}
