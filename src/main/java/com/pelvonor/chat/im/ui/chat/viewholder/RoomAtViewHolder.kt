package com.pelvonor.chat.im.ui.chat.viewholder

import android.graphics.Color
import android.widget.TextView
import android.view.View
import android.view.ViewGroup
import com.pelvonor.chat.R
import com.pelvonor.chat.customview.ClickableMovementMethod
import com.pelvonor.chat.im.Login
import com.pelvonor.chat.im.util.MessageSummary
import com.pelvonor.chat.im.vo.Message
import com.pelvonor.chat.utils.JSONUtil
import com.tencent.qcloud.timchat.model.NoticeText

/**
 * 房间里的 @ 消息。收到的前面加彩色的 "[有人@我]"，发出的前面加 "@昵称"；内容里的 custom 占位可点击(如进房间)
 */
class RoomAtViewHolder(parent: ViewGroup, messageLongClickCallBack: (View, Message, Int) -> Unit) :
    TextViewHolder(parent, messageLongClickCallBack) {

    override fun getTextView(): TextView {
        val textView = super.getTextView()
        val content = NoticeText(JSONUtil.toJSON(message.data)).getSpannableString(parent.context, null, R.color.blue) ?: ""
        if (message.uid == Login.uid) {
            textView.text = "@${message.data?.name ?: ""} "
        } else {
            val label = parent.context.getString(R.string.at_me)
            textView.text = MessageSummary.getChangeColorText(label, label, Color.parseColor("#FF4D81"))
        }
        textView.append(content)
        textView.movementMethod = ClickableMovementMethod.getInstance()
        return textView
    }
}
