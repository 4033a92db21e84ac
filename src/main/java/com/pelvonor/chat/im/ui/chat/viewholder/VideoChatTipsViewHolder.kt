/*
 * Renders a call-prompt card inside a chat bubble and starts a call when the card is tapped. The
 * side comes from data.direct, not from the sender uid. setLeft and setRight inflate the tips
 * layout into the chosen bubble, and setView fills in the title, the optional fei_intro line and
 * the action text. setView also picks the icon and colours from the direction and from whether
 * jia_chat_type is "voice". A tap runs click, which calls the peer through AVChatManager and may
 * then open a menu dialog offering a video or voice call.
 */
package com.pelvonor.chat.im.ui.chat.viewholder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvonor.chat.R
import com.pelvonor.chat.databinding.MessageItemBinding
import com.pelvonor.chat.im.Login
import com.pelvonor.chat.im.ui.chat.ChatActivity
import com.pelvonor.chat.im.vo.Direct
import com.pelvonor.chat.im.vo.Message
import com.pelvonor.chat.refactor.constants.CreateInType
import com.pelvonor.chat.refactor.module.avchat.AVChatManager
import com.pelvonor.chat.refactor.module.avchat.widget.AVChatCallMenuDialog
import com.pelvonor.chat.refactor.util.UploadActionUtils
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.resToColor

/**
 * 音视频通话提示消息
 */
class VideoChatTipsViewHolder(parent: ViewGroup, messageLongClickCallBack: (View, Message, Int) -> Unit
) : BaseMessageViewHolder(parent, MessageItemBinding.inflate(
    LayoutInflater.from(parent.context), parent, false), messageLongClickCallBack) {

    override fun onBind(messageList: List<Message>, message: Message, position: Int, avatar: String, leftVipLevel: String, rightVipLevel: String
    ) {
        super.onBind(messageList, message, position, avatar, leftVipLevel, rightVipLevel)
        // Only Direct.RIGHT.value puts the card on the right. Null data or any other value renders
        // on the left.
        if (message.data?.direct == Direct.RIGHT.value) {
            setRight()
        } else {
            setLeft()
        }
    }

    override fun onBindPayloads(message: Message, avatar: String, leftVipLevel: String, rightVipLevel: String) {
        super.onBindPayloads(message, avatar, leftVipLevel, rightVipLevel)
        if (message.data?.direct == Direct.RIGHT.value) {
            setRightPayloads()
        } else {
            setLeftPayloads()
        }
    }

    override fun setLeft() {
        super.setLeft()
        binding.rightPanel.visibility = View.GONE
        binding.leftPanel.visibility = View.VISIBLE
        // Padding is cleared so the inflated card fills the bubble container.
        binding.leftMessage.setPadding(0, 0, 0, 0)
        setView(binding.leftMessage)
    }

    override fun setRight() {
        super.setRight()
        binding.leftPanel.visibility = View.GONE
        binding.rightPanel.visibility = View.VISIBLE
        // The right side always shows the logged-in user's avatar, whoever the sender is.
        binding.rightAvatar.setImageURI(OtherUtils.getFileUrl(Login.avatar))
        binding.rightMessage.setPadding(0, 0, 0, 0)
        setView(binding.rightMessage)
    }

    private fun setView(viewGroup: ViewGroup) {
        // With a non-null root, View.inflate attaches the layout to viewGroup and returns
        // viewGroup itself. The click listener and the findViewById lookups below therefore act on
        // the whole bubble container.
        val view = View.inflate(viewGroup.context, R.layout.nim_message_item_video_chat_tips, viewGroup)
        view.setOnClickListener { click() }
        val textView1 = view.findViewById<TextView>(R.id.text1)
        // The headline uses title and falls back to content when title is null or empty.
        textView1.text = if (TextUtils.isEmpty(message.data?.title)) {
            message.data?.content
        } else {
            message.data?.title
        }
        val textView2 = view.findViewById<TextView>(R.id.text2)
        textView2.text = message.data?.fei_intro
        // The fei_intro line is hidden when its text is null or empty, so no blank row remains.
        textView2.visibility = if (TextUtils.isEmpty(message.data?.fei_intro)) View.GONE else View.VISIBLE
        val textView = view.findViewById<TextView>(R.id.text)
        // The action text defaults to the click_to_video_talk string when intro is null or empty.
        textView.text = if (TextUtils.isEmpty(message.data?.intro)) {
            parent.context.getString(R.string.click_to_video_talk)
        } else {
            message.data?.intro
        }
        val imageView = view.findViewById<ImageView>(R.id.image)
        val bottomLayout = view.findViewById<ConstraintLayout>(R.id.bottomLayout)
        // Direction selects the white-on-colour or dark scheme. Any jia_chat_type other than
        // exactly "voice", null included, gets the video icon.
        if (message.data?.direct == Direct.RIGHT.value) {
            if (message.data?.jia_chat_type == "voice") {
                imageView.setImageResource(R.drawable.icon_xx_yuyin_white)
            } else {
                imageView.setImageResource(R.drawable.icon_chat_video_white)
            }
            textView1.setTextColor(resToColor(R.color.white))
            textView2.setTextColor(resToColor(R.color.yellow_fff799))
            textView.setTextColor(resToColor(R.color.red_FF4D81))
            bottomLayout.setBackgroundResource(R.drawable.shape_corners_radius_bottom_16_solid_white)
        } else {
            if (message.data?.jia_chat_type == "voice") {
                imageView.setImageResource(R.drawable.icon_xx_yuyin_black)
            } else {
                imageView.setImageResource(R.drawable.icon_chat_video_black)
            }
            textView1.setTextColor(resToColor(R.color.gray_1))
            textView2.setTextColor(resToColor(R.color.red_FF4D81))
            textView.setTextColor(resToColor(R.color.red_FF4D81))
            bottomLayout.setBackgroundResource(R.drawable.shape_corners_radius_bottom_16_solid_red_f7ebee)
        }
    }

    private fun click() {
        // The peer is to_uid when the logged-in user sent the message; otherwise it is the
        // sender's uid.
        val toUid = if (message.uid == Login.uid) {
            message.to_uid
        } else {
            message.uid
        }
        // Null data or a null type defaults to "video". The last call argument is CALL_VIDEO_CHAT
        // only for exactly "video", so "voice" or any other string passes CALL_VOICE_CHAT. For
        // example, "voice" gives type "voice" with CALL_VOICE_CHAT.
        val jiaChatType = message.data?.jia_chat_type ?: "video"
        AVChatManager.call(
            parent.context, toUid.toInt(),
            jiaChatType, CreateInType.PM_CHAT.value, if (jiaChatType == "video"
            ) CreateInType.CALL_VIDEO_CHAT.value else CreateInType.CALL_VOICE_CHAT.value
        ) { isCancelled, canShowMenu, _ ->
            if (!isCancelled && canShowMenu && (parent.context is ChatActivity)) {
                // The menu opens only when the callback reports the call was not cancelled and
                // allows a menu, and the context is a ChatActivity. The first action calls the
                // same peer by video. The second records an upload action and then calls by voice.
                val dialog = AVChatCallMenuDialog(toUid.toInt(), {
                    AVChatManager.call(parent.context, toUid.toInt(),
                        "video", CreateInType.PM_CHAT.value,
                        CreateInType.CALL_VIDEO_CHAT.value)
                }, {
                    UploadActionUtils.addAction("chat:voice_chat#$toUid", "私聊-音视频-语音通话", "click")
                    AVChatManager.call(parent.context, toUid.toInt(),
                        "voice", CreateInType.PM_CHAT.value,
                        CreateInType.CALL_VOICE_CHAT.value)
                })
                // The cast holds because of the ChatActivity check before the dialog is created.
                // The activity's fragment manager hosts the dialog.
                dialog.show((parent.context as ChatActivity).supportFragmentManager, "AVChatCallMenuDialog")
            }
        }
    }
}
