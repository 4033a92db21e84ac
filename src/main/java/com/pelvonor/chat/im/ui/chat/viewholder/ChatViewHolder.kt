package com.pelvonor.chat.im.ui.chat.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pelvonor.chat.R
import com.pelvonor.chat.im.vo.Message
import com.pelvonor.chat.utils.OtherUtils

/**
 * 通话记录消息：文本前加语音或视频图标(jia_chat_type 为 "voice" 时是语音)
 */
class ChatViewHolder(parent: ViewGroup, messageLongClickCallBack: (View, Message, Int) -> Unit) :
    TextViewHolder(parent, messageLongClickCallBack) {

    override fun getTextView(): TextView {
        val textView = super.getTextView()
        val icon = if (message.data?.jia_chat_type == "voice") R.drawable.icon_xx_yuyin_black else R.drawable.icon_chat_video_black
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
        textView.compoundDrawablePadding = OtherUtils.dpToPx(6)
        return textView
    }
}
