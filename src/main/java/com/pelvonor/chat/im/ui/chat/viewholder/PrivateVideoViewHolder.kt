package com.pelvonor.chat.im.ui.chat.viewholder

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.R
import com.pelvonor.chat.databinding.MessageItemBinding
import com.pelvonor.chat.databinding.NimMessageItemRemoteVideoBinding
import com.pelvonor.chat.im.Login
import com.pelvonor.chat.im.db.entity.MessageState
import com.pelvonor.chat.im.vo.Message
import com.pelvonor.chat.modules.me.PrivateVideoPlayerActivity
import com.pelvonor.chat.utils.OtherUtils

/**
 * 私密视频消息：封面(收到的看 cover，自己的看 cover_filename)、时长、阅后即焚标记。
 * 点击进 PrivateVideoPlayerActivity，由它查询、付费和播放
 */
class PrivateVideoViewHolder(parent: ViewGroup, messageLongClickCallBack: (View, Message, Int) -> Unit) : BaseMessageViewHolder(
    parent, MessageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), messageLongClickCallBack
) {
    override fun onBind(messageList: List<Message>, message: Message, position: Int, avatar: String, leftVipLevel: String, rightVipLevel: String) {
        super.onBind(messageList, message, position, avatar, leftVipLevel, rightVipLevel)
        if (message.uid == Login.uid) setRight() else setLeft()
    }

    override fun onBindPayloads(message: Message, avatar: String, leftVipLevel: String, rightVipLevel: String) {
        super.onBindPayloads(message, avatar, leftVipLevel, rightVipLevel)
        if (message.uid == Login.uid) setRightPayloads() else setLeftPayloads()
    }

    override fun setLeft() {
        super.setLeft()
        binding.rightPanel.visibility = View.GONE
        binding.leftPanel.visibility = View.VISIBLE
        setView(binding.leftMessage)
        binding.leftPayIcon.visibility = View.GONE
        binding.leftPayStatus.visibility = View.GONE
    }

    override fun setRight() {
        super.setRight()
        binding.leftPanel.visibility = View.GONE
        binding.rightPanel.visibility = View.VISIBLE
        binding.rightAvatar.setImageURI(OtherUtils.getFileUrl(Login.avatar))
        setView(binding.rightMessage)
        binding.rightPayStatus.visibility = View.GONE
        // 还没上传成功(没有 filename)的视频按状态显示失败按钮
        if (message.data?.filename.isNullOrEmpty()) {
            binding.sendError.visibility = if (message.state == MessageState.FAILURE) View.VISIBLE else View.GONE
        }
    }

    private fun setView(root: ViewGroup) {
        root.setBackgroundResource(0)
        root.setPadding(0, 0, 0, 0)
        val view = NimMessageItemRemoteVideoBinding.inflate(LayoutInflater.from(root.context), root, true)
        val data = message.data
        val thumbnail = view.messageItemThumbThumbnail
        if (data != null) {
            setImageViewSize(data, thumbnail.layoutParams as FrameLayout.LayoutParams)
        }
        view.duration.text = data?.length?.let { "${it}s" } ?: ""
        val received = message.uid != Login.uid
        view.fenLayout.visibility = if (received && MyApplication.seen_burn_switch) View.VISIBLE else View.GONE
        if (data?.is_seen == "1") {
            view.ivFen.setImageResource(R.drawable.fen_xiaohui)
            view.tvFen.text = parent.context.getString(R.string.has_burn)
        } else {
            view.ivFen.setImageResource(R.drawable.fen_huo)
            view.tvFen.text = parent.context.getString(R.string.read_and_burn)
        }
        val cover = if (received) data?.cover ?: data?.cover_filename else data?.cover_filename
        val url = OtherUtils.getFileUrl(cover)
        if (cover.isNullOrEmpty() || url == null) {
            thumbnail.loadAsResource(R.drawable.nim_image_default, R.drawable.nim_message_item_round_bg)
        } else {
            thumbnail.loadAsPath(url, message.chat_text_id, imageMaxEdge, imageMaxEdge, R.drawable.nim_message_item_round_bg, null)
        }
        root.setOnClickListener {
            it.context.startActivity(
                Intent(it.context, PrivateVideoPlayerActivity::class.java)
                    .putExtra("id", data?.id)
                    .putExtra("chat_text_id", message.chat_text_id)
            )
        }
    }
}
