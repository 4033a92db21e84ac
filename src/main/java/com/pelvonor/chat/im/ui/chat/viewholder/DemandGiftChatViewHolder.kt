/*
 * Shows a chat message that asks for a gift: the bind decides the side by comparing the message
 * sender's uid with the logged-in uid, then inflates the gift card into that side's message
 * container. The card is filled from message.data with picture, name and a price followed by the
 * coin label. Only the receiver's (left) version gets its own colours, padding and a tappable
 * bottom area. Tapping that area hands the requested gift to the current ChatActivity's view
 * model. onBind and onBindPayloads run the base class bind first and then the side-specific setup.
 */
package com.pelvonor.chat.im.ui.chat.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.R
import com.pelvonor.chat.databinding.MessageItemBinding
import com.pelvonor.chat.im.Login
import com.pelvonor.chat.im.ui.chat.ChatActivity
import com.pelvonor.chat.im.vo.Message
import com.pelvonor.chat.model.GiftList
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.resToColor

class DemandGiftChatViewHolder(
    parent: ViewGroup,
    messageLongClickCallBack: (View, Message, Int) -> Unit
) : BaseMessageViewHolder(
    parent,
    MessageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),messageLongClickCallBack
) {
    override fun onBind(
        messageList: List<Message>,
        message: Message,
        position: Int,
        avatar: String,
        leftVipLevel: String,
        rightVipLevel: String
    ) {
        super.onBind(messageList, message, position, avatar, leftVipLevel, rightVipLevel)
        // Messages sent by the logged-in user go to the right panel; everyone else's go to the
        // left.
        if (message.uid  == Login.uid) {
            setRight()
        } else {
            setLeft()
        }
    }

    override fun onBindPayloads(message: Message, avatar: String, leftVipLevel: String, rightVipLevel: String) {
        super.onBindPayloads(message, avatar, leftVipLevel, rightVipLevel)
        // Partial rebinds use the same uid test, so a payload update touches the same side that
        // the full bind set up.
        if (message.uid == Login.uid) {
            setRightPayloads()
        } else {
            setLeftPayloads()
        }
    }

    override fun setLeft() {
        super.setLeft()
        // Both panels live in one recycled item layout, so the unused side must be hidden on every
        // bind.
        binding.rightPanel.visibility = View.GONE
        binding.leftPanel.visibility = View.VISIBLE
        // Only the left container's padding is cleared here; the right side keeps the padding set
        // by the base class.
        binding.leftMessage.setPadding(0, 0, 0, 0)
        setView(binding.leftMessage)
    }

    override fun setRight() {
        super.setRight()
        binding.leftPanel.visibility = View.GONE
        binding.rightPanel.visibility = View.VISIBLE
        // The right side always shows the logged-in user's avatar, whatever avatar was passed to
        // onBind.
        binding.rightAvatar.setImageURI(OtherUtils.getFileUrl(Login.avatar))
        setView(binding.rightMessage)
    }

    private fun setView(root: ViewGroup) {
        // With a root given, View.inflate attaches the layout to root and returns root, so the
        // lookups below search the whole container.
        val view = View.inflate(root.context, R.layout.nim_message_item_ask_for_gift, root)
        val topLayout = view.findViewById<ConstraintLayout>(R.id.topLayout)
        val sdvPic = view.findViewById<SimpleDraweeView>(R.id.sdv_pic)
        val tvPrefix = view.findViewById<TextView>(R.id.tv_prefix)
        val tvName = view.findViewById<TextView>(R.id.tv_name)
        val tvPrice = view.findViewById<TextView>(R.id.tv_price)
        val bottomLayout = view.findViewById<ConstraintLayout>(R.id.bottomLayout)
        val text = view.findViewById<TextView>(R.id.text)

        // The sender sees prefix_text. The receiver sees prefix_text_to, plus the coloured, padded
        // card and the clickable send-gift area.
        if (message.uid == Login.uid) {
            tvPrefix.text = message.data?.prefix_text
        } else {
            topLayout.setPadding(OtherUtils.dpToPx(16), OtherUtils.dpToPx(12), OtherUtils.dpToPx(16), OtherUtils.dpToPx(12))
            tvPrefix.text = message.data?.prefix_text_to
            bottomLayout.visibility = View.VISIBLE
            bottomLayout.setOnClickListener {
                // 送礼
                sendGift()
            }
            tvName.setTextColor(resToColor(R.color.gray_1))
            tvPrefix.setTextColor(resToColor(R.color.red_FF4D81))
            tvPrice.setTextColor(resToColor(R.color.red_FF4D81))
            text.setTextColor(resToColor(R.color.red_FF4D81))
            bottomLayout.setBackgroundResource(R.drawable.shape_corners_radius_bottom_16_solid_red_f7ebee)
        }

        sdvPic.setImageURI(OtherUtils.getFileUrl(message.data?.filename))
        tvName.text = message.data?.name
        // For example, a price of 50 shows as "50" followed by the localized coin string.
        tvPrice.text = "${message.data?.price}${parent.context.getString(R.string.coin)}"
    }

    /**
     * Runs only when the top activity is a ChatActivity; otherwise the tap does nothing. Every
     * field copied from message.data is force-unwrapped, so each must be present. Price and number
     * are converted with toInt.
     */
    private fun sendGift() {
        when (val activity = MyApplication.getInstance().topActivityStance) {
            is ChatActivity -> {
                activity.viewModel.sendGift(
                    GiftList.GiftItem(
                        message.data?.id!!,
                        message.data?.price!!.toInt(),
                        message.data?.name!!,
                        message.data?.filename!!,
                        message.data?.number!!.toInt(),
                        message.data?.prefix_text!!,
                        message.data?.prefix_text_to!!
                    )
                    ,2)
            }
        }
    }


}
