/*
 * Shows a gift prompt as a chat row. Both regular message panels are hidden, and a tip layout is
 * inflated into the custom container. The layout is filled with the tip text, an underlined action
 * label and the gift picture, which then pulses in size. Tapping the label logs a click action and
 * passes a gift item built from the message data to the chat view model. setView reads the message
 * only after the base bind has run.
 */
package com.pelvonor.chat.im.ui.chat.viewholder

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.databinding.ItemClickGiveGiftMessageBinding
import com.pelvonor.chat.databinding.MessageItemBinding
import com.pelvonor.chat.im.ui.chat.ChatActivity
import com.pelvonor.chat.im.vo.Message
import com.pelvonor.chat.model.GiftList
import com.pelvonor.chat.refactor.base.onClick
import com.pelvonor.chat.refactor.util.ImageLoader
import com.pelvonor.chat.refactor.util.UploadActionUtils

class ClickGivingGiftViewHolder(parent: ViewGroup) : BaseMessageViewHolder(
    parent, MessageItemBinding.inflate(
        LayoutInflater.from(
            parent.context
        ), parent, false
    )
) {
    override fun onBind(
        messageList: List<Message>, message: Message, position: Int,
        avatar: String, leftVipLevel: String, rightVipLevel: String
    ) {
        super.onBind(messageList, message, position, avatar, leftVipLevel, rightVipLevel)
        setView()
    }

    private fun setView() {
        binding.rightPanel.visibility = View.GONE
        binding.leftPanel.visibility = View.GONE
        val data = message.data
        // With no data the row stays empty, because both panels were already hidden above.
        if (null != data) {
            try {
                // With attachToRoot true, the tip view is added to customLayout on every bind.
                val vb = ItemClickGiveGiftMessageBinding.inflate(
                    LayoutInflater.from(parent.context), binding.customLayout, true
                )
                vb.tvTip.text = data.tips_content
                // Assigning flags replaces all paint flags with underline alone, which is why
                // anti-aliasing is switched back on in the next step.
                vb.tvClick.paint.flags = Paint.UNDERLINE_TEXT_FLAG
                vb.tvClick.paint.isAntiAlias = true
                // The gift picture is set, and the pulse started, only when the loader returns a
                // non-null bitmap.
                ImageLoader.loadImage(parent.context, data.filename) { bitmap ->
                    bitmap?.let {
                        vb.giftImg.setImageBitmap(it)
                        bigAnim(vb.giftImg)
                    }
                }
                vb.tvClick.onClick {
                    // The logged action name ends with the recipient uid.
                    UploadActionUtils.addAction(
                        "chat:gift_tips_click#" + data.to_uid,
                        "私聊-送礼提示-点击赠送", "click"
                    )
                    sendGift()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * bigAnim and smallAnim restart each other from their end actions, so the view scales from 1
     * to 1.4 and back in a repeating loop.
     */
    fun bigAnim(label: View) {
        label.animate()
            .scaleX(1.4f)
            .scaleY(1.4f)
            .withEndAction { smallAnim(label) }
            .start()
    }

    private fun smallAnim(label: View) {
        label.animate()
            .scaleX(1f)
            .scaleY(1f)
            .withEndAction { bigAnim(label) }
            .start()
    }

    fun sendGift() {
        // Nothing is sent unless the top activity is a ChatActivity. The gift item requires id,
        // price, name, filename and number in the message data, and price and number are converted
        // to Int.
        val context = MyApplication.getInstance().topActivityStance
        if (context is ChatActivity) {
            // 调用 ChatActivity 的 viewModel 的 sendGift 方法
            context.viewModel.sendGift(
                GiftList.GiftItem(
                    message.data?.id!!,
                    message.data?.price?.toInt()!!,
                    message.data?.name!!,
                    message.data?.filename!!,
                    message.data?.number?.toInt()!!,
                    message.data?.prefix_text ?: "",
                    message.data?.prefix_text_to ?: ""
                ), 3
            );
        }
    }
}
