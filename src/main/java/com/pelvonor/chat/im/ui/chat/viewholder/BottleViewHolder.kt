package com.pelvonor.chat.im.ui.chat.viewholder

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pelvonor.chat.R
import com.pelvonor.chat.im.util.MessageSummary
import com.pelvonor.chat.im.vo.Message

/**
 * 漂流瓶消息：内容前加彩色的 "[漂流瓶]"
 */
class BottleViewHolder(parent: ViewGroup, messageLongClickCallBack: (View, Message, Int) -> Unit) :
    TextViewHolder(parent, messageLongClickCallBack) {

    override fun getTextView(): TextView {
        val textView = super.getTextView()
        val label = parent.context.getString(R.string.msg_bottle)
        textView.text = MessageSummary.getChangeColorText(label + (message.data?.content ?: ""), label, Color.parseColor("#4CA1FD"))
        return textView
    }
}
