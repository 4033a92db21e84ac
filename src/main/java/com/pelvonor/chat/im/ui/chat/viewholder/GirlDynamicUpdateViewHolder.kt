package com.pelvonor.chat.im.ui.chat.viewholder

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvonor.chat.databinding.ItemDynamicMessageBinding
import com.pelvonor.chat.databinding.MessageItemBinding
import com.pelvonor.chat.im.vo.Message
import com.pelvonor.chat.modules.dynamic.DynamicDetailActivity2
import com.pelvonor.chat.refactor.util.ImageLoader
import com.pelvonor.chat.utils.JSONUtil

/**
 * 对方更新了动态，居中卡片显示提示、动态文字、封面和时间，点击打开动态详情
 */
class GirlDynamicUpdateViewHolder(parent: ViewGroup) : BaseMessageViewHolder(
    parent, MessageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), null
) {
    /** data.item 里的动态，is_video 为 1 时是视频动态 */
    class Item(
        val id: String? = null,
        val content: String = "",
        val cover: String? = null,
        val is_video: Int = 0,
        val time: String? = null
    )

    override fun onBind(messageList: List<Message>, message: Message, position: Int, avatar: String, leftVipLevel: String, rightVipLevel: String) {
        super.onBind(messageList, message, position, avatar, leftVipLevel, rightVipLevel)
        binding.leftPanel.visibility = View.GONE
        binding.rightPanel.visibility = View.GONE
        val item = try {
            JSONUtil.fromJSON(message.data?.item, Item::class.java)
        } catch (e: Exception) {
            null
        } ?: return
        val view = ItemDynamicMessageBinding.inflate(LayoutInflater.from(parent.context), binding.customLayout, true)
        view.dynamicTip.text = message.data?.content
        view.dynamicContent.text = item.content
        view.dynamicTime.text = item.time
        view.dynamicPic.visibility = if (item.cover.isNullOrEmpty()) View.GONE else View.VISIBLE
        ImageLoader.displayImage(parent.context, item.cover, view.dynamicPic)
        view.dynamicVideoIcon.visibility = if (item.is_video == 1) View.VISIBLE else View.GONE
        val id = item.id?.toIntOrNull() ?: return
        view.dynamicLayout.setOnClickListener {
            it.context.startActivity(Intent(it.context, DynamicDetailActivity2::class.java).putExtra("id", id))
        }
    }
}
