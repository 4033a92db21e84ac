/*
 * Shows an animated image message in the left or right panel, with the bubble background and
 * padding removed and the pay status hidden. A loading animation is shown at once. The real WebP
 * load from message.data.filename is posted to the view's queue. Before the load starts, and again
 * when its callback arrives, the code checks a tag holding the message that was bound at that
 * time. This stops a holder recycled for another message from showing the old image. A null result
 * or a NullPointerException during the load shows a failure image instead.
 */
package com.pelvonor.chat.im.ui.chat.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.pelvonor.chat.R
import com.pelvonor.chat.databinding.MessageItemBinding
import com.pelvonor.chat.im.Login
import com.pelvonor.chat.im.vo.Message
import com.pelvonor.chat.refactor.util.ImageLoader
import com.pelvonor.chat.utils.OtherUtils

class EmotionViewHolder(parent: ViewGroup, messageLongClickCallBack: (View, Message, Int) -> Unit) : BaseMessageViewHolder(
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
        // Clearing the background and padding lets the image appear without a chat bubble around
        // it.
        binding.leftMessage.setBackgroundResource(0)
        binding.leftMessage.setPadding(0, 0, 0, 0)
        setView(binding.leftMessage)
        // Pay status is hidden for this message type on both sides.
        binding.leftPayStatus.visibility = View.GONE
    }

    override fun setRight() {
        super.setRight()
        binding.leftPanel.visibility = View.GONE
        binding.rightPanel.visibility = View.VISIBLE
        binding.rightAvatar.setImageURI(OtherUtils.getFileUrl(Login.avatar))
        binding.rightMessage.setBackgroundResource(0)
        binding.rightMessage.setPadding(0, 0, 0, 0)
        setView(binding.rightMessage)
        binding.rightPayStatus.visibility = View.GONE
    }

    private fun setView(parent: ViewGroup) {
        val view = View.inflate(parent.context, R.layout.nim_message_item_emotion, parent)
        val emotionView = view.findViewById<ImageView>(R.id.emotion)
        // The message is captured now because the holder's message property changes when the view
        // is rebound; the later checks compare against this copy.
        val boundMessage = message
        // The tag is stored under the R.id.emotion key, and both later checks read that key.
        emotionView.setTag(R.id.emotion, boundMessage)
        // Loading animation shown until the emotion webp is ready
        ImageLoader.displayAnimatedWebp(
            emotionView.context,
            R.drawable.gif_loading_circle,
            emotionView
        )

        message.data?.let {
            // The load is deferred until the view's queue runs, which may be after the holder has
            // been reused.
            emotionView.post {
                // Identity comparison, so a different Message object, even an equal one, cancels
                // the stale load.
                if (emotionView.getTag(R.id.emotion) !== boundMessage) return@post
                try {
                    ImageLoader.loadAnimatedWebp(
                        emotionView.context, it.filename
                    ) { drawable ->
                        if (emotionView.getTag(R.id.emotion) !== boundMessage) return@loadAnimatedWebp
                        if (drawable != null) {
                            emotionView.setImageDrawable(drawable)
                            // The drawable does not animate until start is called.
                            drawable.start()
                        } else {
                            ImageLoader.displayImage(
                                emotionView.context,
                                R.drawable.img_loading_fail,
                                emotionView
                            )
                        }
                    }
                } catch (e: NullPointerException) {
                    // A NullPointerException thrown while starting the load falls back to the same
                    // failure image used for a null drawable.
                    ImageLoader.displayImage(emotionView.context, R.drawable.img_loading_fail, emotionView)
                }
            }
        }
    }
}
