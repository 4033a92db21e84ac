package com.pelvonor.chat.im.ui.chat.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvonor.chat.databinding.MessageItemBinding
import com.pelvonor.chat.databinding.NimMessageItemShareDatingBinding
import com.pelvonor.chat.im.Login
import com.pelvonor.chat.im.vo.Message
import com.pelvonor.chat.refactor.util.ImageLoader
import com.pelvonor.chat.utils.OtherUtils

/**
 * 分享的速配房间卡片：封面、标题和说明，点击执行 data.custom 的第一个动作(进房间)
 */
class ShareDatingViewHolder(parent: ViewGroup, messageLongClickCallBack: (View, Message, Int) -> Unit) : BaseMessageViewHolder(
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
    }

    override fun setRight() {
        super.setRight()
        binding.leftPanel.visibility = View.GONE
        binding.rightPanel.visibility = View.VISIBLE
        binding.rightAvatar.setImageURI(OtherUtils.getFileUrl(Login.avatar))
        setView(binding.rightMessage)
    }

    private fun setView(root: ViewGroup) {
        root.setBackgroundResource(0)
        root.setPadding(0, 0, 0, 0)
        val view = NimMessageItemShareDatingBinding.inflate(LayoutInflater.from(root.context), root, true)
        val data = message.data
        ImageLoader.displayImage(root.context, data?.cover, view.roomCover)
        view.tvLeft.text = data?.title ?: data?.content
        view.tvRight.text = data?.intro
        val action = getCustomList(data?.custom).firstOrNull()
        root.setOnClickListener(action?.let { custom -> View.OnClickListener { performAction(it.context, custom) } })
    }
}
