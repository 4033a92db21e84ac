/*
 * Builds the short preview text shown for a chat message, choosing by data_type among the raw
 * content, a localized label from the app's string resources, content parsed as HTML, or a label
 * followed by content where only the label is tinted. getSummary is the entry point and dispatches
 * to the private helpers. Three of those helpers (getRoomAt, getBottle and getEmotion) share
 * getChangeColorText for the tinting. getDynamicContent parses the message's item JSON. Nothing is
 * cached, so each call reads string resources through MyApplication.getInstance().
 */
package com.pelvonor.chat.im.util

import android.graphics.Color
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.R
import com.pelvonor.chat.im.ui.chat.viewholder.GirlDynamicUpdateViewHolder
import com.pelvonor.chat.im.vo.DataType
import com.pelvonor.chat.im.vo.Direct
import com.pelvonor.chat.im.vo.MessageData
import com.pelvonor.chat.utils.JSONUtil
import com.tencent.qcloud.timchat.model.NoticeText

object MessageSummary {

    /**
     * A null message yields "", and any exception thrown while building the preview is swallowed
     * and also yields "". A data_type matching no branch falls back to the message's content.
     */
    fun getSummary(messageData: MessageData?): CharSequence? {
        try {
            if (messageData == null)
                return ""
            return when (messageData.data_type) {
                DataType.TEXT.value -> Html.fromHtml(messageData.content)
                DataType.GIFT.value -> MyApplication.getInstance().getString(R.string.msg_type_gift)
                DataType.ACCOST_GIFT.value -> MyApplication.getInstance().getString(R.string.msg_type_accost_gift)
                DataType.CHAT.value -> messageData.content
                DataType.PRIVATE_PHOTO.value -> MyApplication.getInstance().getString(R.string.msg_type_private_photo)
                DataType.PRIVATE_VIDEO.value -> MyApplication.getInstance().getString(R.string.msg_type_private_video)
                DataType.TIP.value -> messageData.content
                DataType.USER_GIFT_LOG.value -> messageData.content
                DataType.PHOTO_PAY.value -> messageData.content
                DataType.VIDEO_PAY.value -> messageData.content
                DataType.USER_BLOCK.value -> messageData.content
                DataType.USER_RELATION.value -> messageData.content
                DataType.USER_BAG_NEW_ITEM.value -> messageData.content
                DataType.NOTICE.value -> messageData.content
                DataType.PRIVATE_PAY.value -> messageData.content
                DataType.AUDIO.value -> MyApplication.getInstance().getString(R.string.msg_type_audio)
                DataType.GIF_FACE.value -> MyApplication.getInstance().getString(R.string.msg_type_gif_face)
                DataType.CUSTOM.value -> {
                    // The whole message is serialized back to JSON and handed to NoticeText; if
                    // its formatted string is null, an empty string is parsed instead.
                    val noticeText = NoticeText(JSONUtil.toJSON(messageData))
                    val data = noticeText.fromateString
                    Html.fromHtml(data ?: "")
                }
                DataType.PICTURE.value -> MyApplication.getInstance().getString(R.string.msg_type_picture)
                DataType.VIDEO.value -> MyApplication.getInstance().getString(R.string.msg_type_video)
                // Only a jia_chat_type of exactly "voice" picks the audio-chat label; every other
                // value, null included, picks the video-chat label.
                DataType.VIDEO_CHAT_TIPS.value -> MyApplication.getInstance().getString(if (messageData.jia_chat_type == "voice") R.string.msg_type_audio_chat_tips else R.string.msg_type_video_chat_tips)
                DataType.SHARE_DATING.value -> MyApplication.getInstance().getString(R.string.msg_type_share_dating)
                DataType.DEMAND_GIFT_CHAT.value -> MyApplication.getInstance().getString(R.string.msg_type_demand_gift_chat)
                // The label is followed by the dynamic's text; when item cannot be parsed,
                // getDynamicContent returns "" and only the label remains.
                DataType.GIRL_DYNAMIC_UPDATE.value -> MyApplication.getInstance().getString(R.string.msg_type_girl_dynamic_update) + getDynamicContent(messageData)
                DataType.ROOM_AT.value -> getRoomAt(messageData)
                DataType.BOTTLE.value -> getBottle(messageData)
                DataType.BOTTON.value -> Html.fromHtml(messageData.content)
                DataType.EMOTION.value -> getEmotion(messageData)
                else -> messageData.content
            }
        } catch (e: Exception) {
            return ""
        }
    }


    private fun getRoomAt(messageData: MessageData): CharSequence {
        // Messages whose direct equals Direct.RIGHT show "@" plus the name, unstyled; all others
        // show the at_me label, tinted, followed by the content.
        return if (messageData.direct == Direct.RIGHT.value) {
            "@" + messageData.name
        } else {
            val data = MyApplication.getInstance().getString(R.string.at_me)
            getChangeColorText(data + messageData.content, data, Color.parseColor("#FF4D81"))
        }

    }

    private fun getBottle(messageData: MessageData): CharSequence {
        val data = MyApplication.getInstance().getString(R.string.msg_bottle)
        return getChangeColorText(data + messageData.content, data, Color.parseColor("#4CA1FD"))
    }

    private fun getEmotion(messageData: MessageData): CharSequence {
        val data = MyApplication.getInstance().getString(R.string.dynamic_emoji)
        return getChangeColorText(data + messageData.content, data, Color.parseColor("#4CA1FD"))
    }


    /**
     * Colors the first difColorText.length characters of content, so difColorText must be a prefix
     * of content, as every caller here builds it. For example, label "AB" with content "xyz" gives
     * "ABxyz" with indices 0 to 2 colored. SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at the
     * span's start take the color, while text inserted at its end does not.
     */
    fun getChangeColorText(content: String, difColorText: String, color: Int): CharSequence {
        val spannableString = SpannableString(content)
        val foregroundColorSpanRed = ForegroundColorSpan(color)
        spannableString.setSpan(foregroundColorSpanRed, 0, difColorText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    private fun getDynamicContent(messageData: MessageData): CharSequence {
        return try {
            // Any exception from parsing or reading content is printed and turned into "", so one
            // malformed item never breaks the summary.
            JSONUtil.fromJSON(messageData.item, GirlDynamicUpdateViewHolder.Item::class.java).content
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
