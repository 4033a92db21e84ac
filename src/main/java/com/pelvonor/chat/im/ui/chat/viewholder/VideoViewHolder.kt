/*
 * Shows a video chat message as a thumbnail inside the left or right bubble, and opens a player
 * screen when a thumbnail that has a cover is tapped. onBind and onBindPayloads choose the side by
 * comparing the message uid with the logged-in uid. setLeft and setRight hide the other panel,
 * remove the bubble's background and padding, and call setView. setView inflates the video layout
 * into the bubble and keeps its thumbnail in a field. loadThumbnailImage fills that thumbnail from
 * the cover path or a default drawable, and click reads the same field to start
 * VideoPlayerActivity with a shared "cover" transition.
 */
package com.pelvonor.chat.im.ui.chat.viewholder

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.app.ActivityOptionsCompat
import com.pelvonor.chat.R
import com.pelvonor.chat.common.emoji.BitmapDecoder
import com.pelvonor.chat.common.imageView.MsgThumbImageView
import com.pelvonor.chat.common.util.ImageUtil
import com.pelvonor.chat.databinding.MessageItemBinding
import com.pelvonor.chat.im.Login
import com.pelvonor.chat.im.db.entity.MessageState
import com.pelvonor.chat.im.vo.Message
import com.pelvonor.chat.model.Video
import com.pelvonor.chat.modules.me.VideoPlayerActivity
import com.pelvonor.chat.utils.OtherUtils
import java.io.File
import java.io.Serializable

//视频holder
class VideoViewHolder(parent: ViewGroup, messageLongClickCallBack: (v: View, data: Message, position: Int) -> Unit) : BaseMessageViewHolder(parent, MessageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), messageLongClickCallBack) {
    /**
     * Assigned on each setView call and null before the first bind; loadThumbnailImage skips
     * loading and click returns early while it is null.
     */
    private var thumbnail: MsgThumbImageView? = null

    /**
     * Full bind: a message whose uid equals Login.uid is drawn on the right, and any other on the
     * left.
     */
    override fun onBind(messageList: List<Message>, message: Message, position: Int, avatar: String, leftVipLevel: String, rightVipLevel: String) {
        super.onBind(messageList, message, position, avatar, leftVipLevel, rightVipLevel)
        if (message.uid == Login.uid) {
            setRight() //右边
        } else {
            setLeft() //左边
        }
    }

    /**
     * Partial rebind from payloads uses the same uid test to pick the side.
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
        binding.rightPanel.visibility = View.GONE
        binding.leftPanel.visibility = View.VISIBLE
        // Resource 0 clears the bubble background, so the thumbnail is drawn without a bubble
        // frame.
        binding.leftMessage.setBackgroundResource(0)
        binding.leftMessage.setPadding(0, 0, 0, 0)
        setView(binding.leftMessage)
        binding.leftPayIcon.visibility = View.GONE
        binding.leftPayStatus.visibility = View.GONE
    }

    override fun setRight() {
        super.setRight()
        binding.leftPanel.visibility = View.GONE
        binding.rightPanel.visibility = View.VISIBLE
        // The right side always shows the logged-in user's own avatar.
        binding.rightAvatar.setImageURI(OtherUtils.getFileUrl(Login.avatar))
        binding.rightMessage.setBackgroundResource(0)
        binding.rightMessage.setPadding(0, 0, 0, 0)
        setView(binding.rightMessage)
        binding.rightPayStatus.visibility = View.GONE
        // Only the right side refreshes the send status.
        refreshStatus()
    }

    private fun setView(root: ViewGroup) {
        // With a non-null root, View.inflate adds the layout to root and returns root, so
        // findViewById searches the bubble that now holds it.
        thumbnail = View.inflate(root.context, R.layout.nim_message_item_remote_video, root).findViewById(R.id.message_item_thumb_thumbnail)
        val data = message.data
        if (data != null) {
            val cover = data.cover
            val maskView = thumbnail?.layoutParams as FrameLayout.LayoutParams?
            setImageViewSize(data, maskView!!)
            // With an empty cover, the default drawable is shown and no click listener is set
            // here.
            if (TextUtils.isEmpty(cover)) {
                loadThumbnailImage(null)
            } else {
                loadThumbnailImage(cover)
                root.setOnClickListener { click(parent.context) }
            }
        } else {
            loadThumbnailImage(null)
        }
    }

    //刷新视频消息状态
    private fun refreshStatus() {
        // sendError is changed only when the video data has an empty filename: it shows for
        // FAILURE and hides for any other state.
        if (message.data != null) {
            val filename = message.data?.filename
            if (TextUtils.isEmpty(filename)) {
                if (message.state == MessageState.FAILURE) {
                    binding.sendError.visibility = View.VISIBLE
                } else {
                    binding.sendError.visibility = View.GONE
                }
            }
        }
    }

    private fun click(context: Context) {
        // If the filename, cover or thumbnail is missing, the tap returns without doing anything.
        val filename: String = message.data?.filename ?: return
        val cover = message.data?.cover ?: return
        val width = message.data?.width
        val height = message.data?.height
        val coverView = thumbnail ?: return
        // parent.context is cast to Activity, so the list must be hosted directly in an Activity
        // context.
        playVideo(context as Activity, coverView, cover, filename, width, height)
    }

    private fun playVideo(activity: Activity, coverView: ImageView, cover_filename: String, filename: String, width: Int?, height: Int?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // This name must match the "cover" string given to makeSceneTransitionAnimation so the
            // thumbnail animates into the player; transition names exist only from Lollipop on.
            coverView.transitionName = "cover"
        }
        val video = Video()
        video.cover_filename = cover_filename
        video.filename = filename
        val bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, coverView, "cover").toBundle()
        // Width and height can be null and are passed through unchanged; showLikeLayout is always
        // false for chat videos.
        activity.startActivity(Intent(activity, VideoPlayerActivity::class.java)
                .putExtra("video", video as Serializable)
                .putExtra("width", width as Serializable?)
                .putExtra("height", height as Serializable?)
                .putExtra("showLikeLayout", false), bundle)
    }

    /**
     * A null path shows the default drawable. Otherwise the path is resolved with getFileUrl,
     * measured if the file exists locally, and loaded with imageMaxEdge as both limits.
     */
    private fun loadThumbnailImage(path: String?) {
        if (path == null) {
            if (thumbnail != null) {
                thumbnail!!.loadAsResource(R.drawable.nim_image_default, R.drawable.nim_message_item_round_bg)
            }
        } else {
            val fileUrl = OtherUtils.getFileUrl(path)
            if (fileUrl != null && File(fileUrl).exists()) {
                setImageSize(fileUrl)
            }
            if (fileUrl != null) {
                if (thumbnail != null) {
                    thumbnail!!.loadAsPath(fileUrl, message.chat_text_id, imageMaxEdge, imageMaxEdge, R.drawable.nim_message_item_round_bg, null)
                }
            } else {
                if (thumbnail != null) {
                    thumbnail!!.loadAsResource(R.drawable.nim_image_default, R.drawable.nim_message_item_round_bg)
                }
            }
        }
    }


    private fun setImageSize(thumbPath: String?) {
        val bounds: IntArray? = if (thumbPath != null) BitmapDecoder.decodeBound(File(thumbPath)) else null
        setSizeWithBounds(bounds)
    }

    private fun setSizeWithBounds(bounds: IntArray?) {
        // Null bounds do nothing; otherwise the first two decoded entries are passed with
        // imageMaxEdge and imageMinEdge.
        bounds?.run { ImageUtil.getThumbnailDisplaySize(this[0], this[1], imageMaxEdge, imageMinEdge) }
    }
}
