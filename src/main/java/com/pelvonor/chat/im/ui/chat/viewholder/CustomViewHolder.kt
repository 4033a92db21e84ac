/*
 * Renders a custom notice message on the right when its uid is the logged-in user's, and on the
 * left otherwise, for both full binds and payload binds. On either side, a non-empty
 * formatted_content is shown as an HTMLTextView with no bubble background or padding. Otherwise it
 * falls back to a styled bubble holding a TextView. That TextView's spannable text comes from a
 * NoticeText built from the message data serialized to JSON. Links in the HTML view carry JSON
 * that is turned into a Clickable and performed.
 */
package com.pelvonor.chat.im.ui.chat.viewholder

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.alibaba.fastjson.JSONObject
import com.jiandanlangman.htmltextview.HTMLTextView
import com.pelvonor.chat.R
import com.pelvonor.chat.customview.ClickableMovementMethod
import com.pelvonor.chat.databinding.MessageItemBinding
import com.pelvonor.chat.im.Login
import com.pelvonor.chat.im.vo.Message
import com.pelvonor.chat.modules.avchat.Clickable
import com.pelvonor.chat.refactor.util.ImageLoader
import com.pelvonor.chat.utils.JSONUtil
import com.pelvonor.chat.utils.OtherUtils
import com.tencent.qcloud.timchat.model.NoticeText

class CustomViewHolder(parent: ViewGroup) : BaseMessageViewHolder(
    parent, MessageItemBinding.inflate(
        LayoutInflater.from(
            parent.context
        ), parent, false
    )
) {
    override fun onBind(messageList: List<Message>, message: Message, position: Int,
                        avatar: String, leftVipLevel: String, rightVipLevel: String) {
        super.onBind(messageList, message, position, avatar, leftVipLevel, rightVipLevel)
        if (message.uid == Login.getUid()) {
            setRight()
        } else {
            setLeft()
        }
    }

    override fun onBindPayloads(
        message: Message, avatar: String, leftVipLevel: String, rightVipLevel: String
    ) {
        // Payload binds apply the same own/other split, using the payload variant for each side.
        super.onBindPayloads(message, avatar, leftVipLevel, rightVipLevel)
        if (message.uid == Login.getUid()) {
            setRightPayloads()
        } else {
            setLeftPayloads()
        }
    }

    override fun setLeft() {
        super.setLeft()
        binding.rightPanel.visibility = View.GONE
        binding.leftPanel.visibility = View.VISIBLE
        val formattedContent = message.data?.formatted_content
        // A null and an empty formatted_content both fall back to leftOld, so only non-empty
        // markup takes the HTML path.
        if (formattedContent != null) {
            if (formattedContent.isNotEmpty()) {
                // Background and padding are cleared so the HTML content is drawn without the
                // bubble frame.
                binding.leftMessage.setBackground(null)
                binding.leftMessage.setPadding(0, 0, 0, 0)
                binding.leftMessage.addView(getHtmlTextView(formattedContent))
            } else {
                leftOld()
            }
        } else {
            leftOld()
        }
    }

    private fun leftOld() {
        binding.leftMessage.setBackgroundResource(R.drawable.bg_chat_bubbles_other)
        // Left bubbles get 15dp on the start side and 10dp elsewhere, and rightOld mirrors this
        // with 15dp on the end side.
        binding.leftMessage.setPadding(
            OtherUtils.dpToPx(15),
            OtherUtils.dpToPx(10),
            OtherUtils.dpToPx(10),
            OtherUtils.dpToPx(10)
        )
        binding.leftMessage.addView(getTextView())
    }

    override fun setRight() {
        super.setRight()
        binding.leftPanel.visibility = View.GONE
        binding.rightPanel.visibility = View.VISIBLE
        // The right avatar always comes from the logged-in user's profile, not from the message.
        binding.rightAvatar.setImageURI(OtherUtils.getFileUrl(Login.getAvatar()))
        val formattedContent = message.data?.formatted_content
        if (formattedContent != null) {
            if (formattedContent.isNotEmpty()) {
                binding.rightMessage.setBackground(null)
                binding.rightMessage.setPadding(0, 0, 0, 0)
                binding.rightMessage.addView(getHtmlTextView(formattedContent))
            } else {
                rightOld()
            }
        } else {
            rightOld()
        }
    }

    private fun rightOld() {
        binding.rightMessage.setBackgroundResource(R.drawable.bg_chat_bubbles_my)
        binding.rightMessage.setPadding(
            OtherUtils.dpToPx(10),
            OtherUtils.dpToPx(10),
            OtherUtils.dpToPx(15),
            OtherUtils.dpToPx(10)
        )
        binding.rightMessage.addView(getTextView())
    }

    private fun getTextView(): TextView {
        val textView = TextView(parent.context)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        textView.setLineSpacing(0f, 1.3f)
        textView.setTextColor(
            ResourcesCompat.getColor(
                textView.resources,
                R.color.gray_3,
                null
            )
        )
        // The message data is serialized to JSON and handed to NoticeText, which supplies the
        // image url and the spannable text.
        val notice = NoticeText(JSONUtil.toJSON(message.data))
        // Trimming every char up to space means a blank imgUrl, such as three spaces, takes the
        // no-image path and sets the text at once.
        if (notice.imgUrl.trim { it <= ' ' }.isEmpty()) {
            textView.text = notice.getSpannableString(parent.context,null,R.color.room_msg_text_nickname_new) ?: ""
        } else {
            // With an image url, the text is set only when the loader calls back. It uses the
            // bitmap if one arrived and the text without an image otherwise, and the view stays
            // empty until then.
            ImageLoader.loadImage(parent.context, notice.imgUrl) { bitmap ->
                if (bitmap != null) {
                    textView.text = notice.getSpannableString(
                        parent.context,
                        bitmap,
                        R.color.room_msg_text_nickname_new
                    ) ?: ""
                } else {
                    textView.text = notice.getSpannableString(
                        parent.context,
                        null,
                        R.color.room_msg_text_nickname_new
                    ) ?: ""
                }
            }
        }
        // This movement method lets the clickable spans in the notice text react to taps.
        textView.setMovementMethod(ClickableMovementMethod.getInstance())
        return textView
    }

    private fun getHtmlTextView(formattedContent: String): HTMLTextView {
        val htmlTextView = HTMLTextView(parent.context)
        // The href is parsed as a JSON object whose action and params fields feed a Clickable with
        // a fixed title. Any throwable, including from malformed JSON, is caught, and the tap then
        // does nothing.
        htmlTextView.setOnClickListener { _, href ->
            try {
                val content = JSONObject.parseObject(href)
                val clickable = Clickable(
                    htmlTextView.getContext(),
                    content.getString("action"), "title", content.getJSONObject("params"), 0
                )
                clickable.performClick()
            } catch (e: Throwable) {

            }
        }
        // The view is sized to wrap its content in both directions.
        htmlTextView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        htmlTextView.setText(formattedContent)
        return htmlTextView;
    }
}
