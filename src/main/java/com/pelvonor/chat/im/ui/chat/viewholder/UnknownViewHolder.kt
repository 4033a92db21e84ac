/*
 * Renders a message as a plain grey text bubble on the sender's side. onBind and onBindPayloads
 * compare the sender uid with the logged-in uid to pick a side. setLeft or setRight then shows
 * that panel, styles its bubble and adds a TextView from getTextView. When the message has no
 * content, getTextView shows a fallback label with the message id and data type.
 */
package com.pelvonor.chat.im.ui.chat.viewholder

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.pelvonor.chat.R
import com.pelvonor.chat.customview.ClickableMovementMethod
import com.pelvonor.chat.databinding.MessageItemBinding
import com.pelvonor.chat.im.Login
import com.pelvonor.chat.im.vo.Message
import com.pelvonor.chat.utils.OtherUtils

class UnknownViewHolder(parent: ViewGroup) : BaseMessageViewHolder(parent, MessageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), null) {

    override fun onBind(messageList: List<Message>, message: Message, position: Int, avatar: String, leftVipLevel: String, rightVipLevel: String) {
        super.onBind(messageList, message, position, avatar, leftVipLevel, rightVipLevel)
        // Messages whose uid matches the logged-in user go on the right. Every other uid goes on
        // the left.
        if (message.uid == Login.uid) {
            setRight()
        } else {
            setLeft()
        }
    }

    override fun onBindPayloads(message: Message, avatar: String, leftVipLevel: String, rightVipLevel: String) {
        super.onBindPayloads(message, avatar, leftVipLevel, rightVipLevel)
        if (message.uid == Login.uid) {
            setRightPayloads()
        } else {
            setLeftPayloads()
        }
    }

    override fun setLeft() {
        super.setLeft()
        binding.rightPanel.visibility = View.GONE
        binding.leftPanel.visibility = View.VISIBLE
        binding.leftMessage.setBackgroundResource(R.drawable.bg_chat_bubbles_other)
        // The other party's bubble gets 15dp on the left and 10dp on the other sides. setRight
        // mirrors this with 15dp on the right.
        binding.leftMessage.setPadding(OtherUtils.dpToPx(15), OtherUtils.dpToPx(10), OtherUtils.dpToPx(10), OtherUtils.dpToPx(10))
        // Appends a new TextView built from the current message into the bubble container.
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

    /**
     * Builds a 14sp text view with 1.3x line spacing. Null data and null content both become "",
     * so either one leads to the fallback branch.
     */
    private fun getTextView(): TextView {
        val textView = TextView(parent.context)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        textView.setLineSpacing(0f, 1.3f)
        textView.setTextColor(ResourcesCompat.getColor(textView.resources, R.color.gray_1, null))
        val content = message.data?.content ?: ""
        if (content.isNotEmpty()) {
            textView.text = content
        } else {
            // The fallback reads as the localized unknown-type label followed by
            // ",chat_text_id=<id>,data_type=<type>". When data is null, Kotlin string
            // concatenation prints data_type as "null".
            textView.text = parent.context.getString(R.string.unknown_msg_type) + ",chat_text_id=" + message.chat_text_id + ",data_type=" + message.data?.data_type
        }
        textView.movementMethod = ClickableMovementMethod.getInstance()
        return textView
    }
}
