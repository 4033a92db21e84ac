/*
 * Shows a GIF face message as a 100dp square image with no bubble background. The message goes on
 * the right when its uid equals Login.uid and on the left otherwise. setLeft and setRight hide the
 * other panel, clear the bubble styling, and call setView. setView inflates the photo layout into
 * the message container and keeps its thumbnail view, which the image loader and the click preview
 * then use. The picture comes from message.data?.filename. Without a filename, a default drawable
 * is shown and no click listener is attached. Only the right side calls refreshStatus for the send
 * error marker.
 */
package com.pelvonor.chat.im.ui.chat.viewholder

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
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

class GifFaceViewHolder(
    parent: ViewGroup,
    messageLongClickCallBack: ((View, Message, Int) -> Unit)
) : BaseMessageViewHolder(parent, MessageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), messageLongClickCallBack) {

    /**
     * setView assigns this on every bind, from the layout it has just inflated. It stays null
     * until the first setView.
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
        if (message.uid == Login.uid) {
            setRight()
        } else {
            setLeft()
        }
    }

    /**
     * Payload updates use the same uid test as onBind, but they call the payload variants instead
     * of rebuilding the panels.
     */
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
        binding.rightPanel.visibility = GONE
        binding.leftPanel.visibility = VISIBLE
        // A background resource of 0 removes the bubble drawable, and zero padding lets the image
        // reach the container's edges.
        binding.leftMessage.setBackgroundResource(0)
        binding.leftMessage.setPadding(0, 0, 0, 0)
        setView(binding.leftMessage)
        binding.leftPayStatus.visibility = GONE
    }

    override fun setRight() {
        super.setRight()
        binding.leftPanel.visibility = GONE
        binding.rightPanel.visibility = VISIBLE
        binding.rightAvatar.setImageURI(OtherUtils.getFileUrl(Login.avatar))
        binding.rightMessage.setBackgroundResource(0)
        binding.rightMessage.setPadding(0, 0, 0, 0)
        setView(binding.rightMessage)
        binding.rightPayStatus.visibility = GONE
        refreshStatus()
    }

    private fun setView(messageView: ViewGroup) {
        // View.inflate with a root attaches the layout to messageView and returns that root, so
        // the lookups below search the whole container.
        val view = View.inflate(messageView.context, R.layout.nim_message_item_private_photo, messageView)
        thumbnail = view.findViewById(R.id.message_item_thumb_thumbnail)
        view.findViewById<View>(R.id.icon_image).visibility = GONE
        // The thumbnail is fixed at a 100dp square before any image is loaded.
        thumbnail?.layoutParams?.width = OtherUtils.dpToPx(100)
        thumbnail?.layoutParams?.height = OtherUtils.dpToPx(100)
        // Only a message with a filename gets the click listener that opens the preview.
        if (!TextUtils.isEmpty(message.data?.filename)) {
            loadThumbnailImage(message.data?.filename)
            messageView.setOnClickListener {
                click(parent.context)
            }
        } else {
            loadThumbnailImage(null)
        }
    }

    private fun refreshStatus() {
        message.data?.run {
            // sendError is changed only when the filename is empty. FAILURE shows it and any other
            // state hides it.
            if (TextUtils.isEmpty(filename)) {
                if (message.state == MessageState.FAILURE) {
                    binding.sendError.visibility = VISIBLE
                } else {
                    binding.sendError.visibility = GONE
                }
            }
        }
    }

    private fun click(context: Context) {
        // The preview gets the thumbnail view and the raw filename, not the URL that getFileUrl
        // resolves from it.
        ImagePreviewUtils.getPreview()
            .previewSingle(context, thumbnail, message.data?.filename)
    }

    private fun loadThumbnailImage(path: String?) {
        if (path == null) {
            thumbnail?.loadAsResource(R.drawable.nim_image_default, R.drawable.nim_message_item_round_bg)
        } else {
            val thumbPath = OtherUtils.getFileUrl(path)
            val thumbFile = File(thumbPath)
            // The size step runs only when the resolved path is an existing file. The load below
            // runs for any non-null path and passes chat_text_id, with both edges capped at
            // imageMaxEdge.
            if (thumbFile.exists()) {
                setImageSize(thumbPath)
            }
            if (thumbPath != null) {
                thumbnail?.loadAsPath(
                    thumbPath,
                    message.chat_text_id,
                    imageMaxEdge,
                    imageMaxEdge,
                    R.drawable.nim_message_item_round_bg,
                    null
                )
            } else {
                thumbnail?.loadAsResource(
                    R.drawable.nim_image_default,
                    R.drawable.nim_message_item_round_bg
                )
            }
        }
    }

    private fun setImageSize(thumbPath: String?) {
        val bounds = if (thumbPath != null) {
            BitmapDecoder.decodeBound(File(thumbPath))
        } else {
            null
        }
        setSizeWithBounds(bounds)
    }

    private fun setSizeWithBounds(bounds: IntArray?) {
        // A null bounds, which comes from a null path, skips the display size computation.
        if (bounds != null) {
            ImageUtil.getThumbnailDisplaySize(
                bounds[0],
                bounds[1], imageMaxEdge, imageMinEdge
            )
        }
    }
}
