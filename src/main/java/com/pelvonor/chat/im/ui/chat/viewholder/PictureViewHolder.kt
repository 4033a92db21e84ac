/*
 * Displays an image chat message in a list row. onBind and onBindPayloads first run the base
 * binding, then choose the right-hand panel when the message's uid equals the logged-in uid and
 * the left-hand panel otherwise. Either side clears the bubble background and padding, inflates
 * the photo layout into that side's message container and loads a thumbnail from the message's
 * filename, falling back to a default drawable. Tapping a thumbnail that has a filename opens a
 * single-image preview, and of the two sides only setRight updates the send-error marker.
 */
package com.pelvonor.chat.im.ui.chat.viewholder

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import com.pelvonor.chat.R
import com.pelvonor.chat.common.emoji.BitmapDecoder
import com.pelvonor.chat.common.imageView.MsgThumbImageView
import com.pelvonor.chat.common.util.ImageUtil
import com.pelvonor.chat.databinding.MessageItemBinding
import com.pelvonor.chat.im.Login
import com.pelvonor.chat.im.db.entity.MessageState
import com.pelvonor.chat.im.vo.Message
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.imagepreview.ImagePreviewUtils

import java.io.File

/**
 * 图片消息Holder
 */
class PictureViewHolder(
    parent: ViewGroup,
    messageLongClickCallBack: (View, Message, Int) -> Unit
) : BaseMessageViewHolder(
    parent,
    MessageItemBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    ),
    messageLongClickCallBack
) {

    /**
     * Set again by each setView call, so click previews whichever thumbnail was inflated most
     * recently; null until the first setView.
     */
    private var thumbnail: MsgThumbImageView? = null

    override fun onBind(
        messageList: List<Message>,
        message: Message,
        position: Int,
        avatar: String,
        leftVipLevel: String,
        rightVipLevel: String
    ) {
        super.onBind(messageList, message, position, avatar, leftVipLevel, rightVipLevel)
        // A message whose uid equals Login.uid is treated as sent by the current user and is laid
        // out on the right.
        if (message.uid == Login.uid) {
            setRight()
        } else {
            setLeft()
        }
    }

    /**
     * Follows the same side choice as onBind, but delegates to the payload variants for partial
     * row updates.
     */
    override fun onBindPayloads(
        message: Message,
        avatar: String,
        leftVipLevel: String,
        rightVipLevel: String
    ) {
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
        // Removing the bubble background and padding lets the rounded thumbnail fill the message
        // area without the text-bubble frame.
        binding.leftMessage.setBackgroundResource(0)
        binding.leftMessage.setPadding(0, 0, 0, 0)
        setView(binding.leftMessage)

        // Image messages never show the pay icon or pay status, so these are hidden on every left
        // bind.
        binding.leftPayIcon.visibility = View.GONE
        binding.leftPayStatus.visibility = View.GONE
    }

    override fun setRight() {
        super.setRight()
        binding.leftPanel.visibility = View.GONE
        binding.rightPanel.visibility = View.VISIBLE
        // The right avatar comes from the logged-in user's avatar rather than the avatar argument
        // passed to onBind.
        binding.rightAvatar.setImageURI(OtherUtils.getFileUrl(Login.avatar))

        binding.rightMessage.setBackgroundResource(0)
        binding.rightMessage.setPadding(0, 0, 0, 0)
        setView(binding.rightMessage)

        binding.rightPayStatus.visibility = View.GONE
        refreshStatus()
    }

    /**
     * Passing root as the parent to View.inflate attaches the photo layout to the message
     * container and returns that container, so the lookups below search inside it.
     */
    private fun setView(root: ViewGroup) {
        val view = View.inflate(root.context, R.layout.nim_message_item_private_photo, root)
        thumbnail = view.findViewById<View>(R.id.message_item_thumb_thumbnail) as MsgThumbImageView
        val imageLayout = view.findViewById<View>(R.id.icon_image)
        imageLayout.visibility = View.GONE

        val data = message.data
        if (data != null) {
            val filename = data.filename
            // Sizing runs before loading, so the view has its bounds before the image arrives.
            val params = thumbnail?.layoutParams as FrameLayout.LayoutParams?
            setImageViewSize(data, params!!)
            // When the filename is empty, no click listener is set and the default image is shown.
            if (!TextUtils.isEmpty(filename)) {
                loadThumbnailImage(filename)
                root.setOnClickListener { click(parent.context) }
            } else {
                loadThumbnailImage(null)
            }
        }
    }

    /**
     * This only changes sendError when data exists and its filename is empty, showing it for
     * FAILURE and hiding it for any other state; with a filename present, the marker is left as it
     * was.
     */
    private fun refreshStatus() {
        if (message.data != null) {
            if (TextUtils.isEmpty(message.data?.filename)) {
                if (message.state == MessageState.FAILURE) binding.sendError.visibility =
                    View.VISIBLE else binding.sendError.visibility = View.GONE
            }
        }
    }

    /**
     * The thumbnail is passed as the source view, and the filename is passed as the image to open.
     */
    private fun click(context: Context) {
        ImagePreviewUtils.preview.previewSingle(
            context, thumbnail as ImageView?, message.data?.filename
        )
    }

    private fun loadThumbnailImage(path: String?) {
        if (path == null) {
            thumbnail?.loadAsResource(
                R.drawable.nim_image_default,
                R.drawable.nim_message_item_round_bg
            )
            return
        }
        // The stored filename is turned into a full path or URL before any file check.
        val thumbPath = OtherUtils.getFileUrl(path)
        val thumbFile = File(thumbPath)
        // The bounds are decoded only when the path points to a file that exists locally.
        if (thumbFile.exists()) {
            setImageSize(thumbPath)
        }
        // Both edge limits are imageMaxEdge, and the message's chat_text_id is passed along with
        // the path.
        if (thumbPath != null) {
            thumbnail?.loadAsPath(
                thumbPath, message.chat_text_id,
                imageMaxEdge, imageMaxEdge, R.drawable.nim_message_item_round_bg, null
            )
        } else {
            thumbnail?.loadAsResource(
                R.drawable.nim_image_default,
                R.drawable.nim_message_item_round_bg
            )
        }
    }

    private fun setImageSize(thumbPath: String?) {
        val bounds = if (thumbPath != null) BitmapDecoder.decodeBound(File(thumbPath)) else null
        setSizeWithBounds(bounds)
    }

    /**
     * Null bounds, which come from a null path, do nothing; otherwise bounds[0] and bounds[1] are
     * passed as width and height together with the max and min edges.
     */
    private fun setSizeWithBounds(bounds: IntArray?) {
        if (bounds != null) ImageUtil.getThumbnailDisplaySize(
            bounds[0], bounds[1], imageMaxEdge,
            imageMinEdge
        )
    }
}
