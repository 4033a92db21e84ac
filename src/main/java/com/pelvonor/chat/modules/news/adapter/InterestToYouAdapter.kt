package com.pelvonor.chat.modules.news.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.databinding.ItemChatInterestToYouBinding
import com.pelvonor.chat.im.util.MessageSummary
import com.pelvonor.chat.im.vo.Chat
import com.pelvonor.chat.utils.OtherUtils
import com.tencent.qcloud.timchat.utils.TimeUtil

/**
 * “对你感兴趣”会话列表。点条目或回复进入会话，视频按钮直接发起视频通话
 */
class InterestToYouAdapter(
    private val onItemClick: (Int, Chat) -> Unit,
    private val onVideoClick: (Chat) -> Unit
) : RecyclerView.Adapter<InterestToYouAdapter.ViewHolder>() {

    private var chatList: List<Chat> = emptyList()

    fun setChatList(chatList: List<Chat>) {
        this.chatList = chatList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = chatList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemChatInterestToYouBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val chat = chatList[position]
        val binding = holder.binding
        binding.avatar.setImageURI(OtherUtils.getFileUrl(chat.avatar))
        binding.nickname.text = chat.nickname
        binding.content.text = MessageSummary.getSummary(chat.data)
        binding.time.text = if (chat.last_time > 0) TimeUtil.getChatTimeStrMill(chat.last_time) else ""
        binding.unread.visibility = if (chat.unreads > 0) View.VISIBLE else View.GONE
        binding.unread.text = if (chat.unreads > 99) "99+" else chat.unreads.toString()
        binding.dot.visibility = if (chat.is_online == 1) View.VISIBLE else View.GONE
        // 位置在点击时读取，列表变动后仍指向当前行
        val itemClick = View.OnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) onItemClick(pos, chatList[pos])
        }
        binding.root.setOnClickListener(itemClick)
        binding.tvReply.setOnClickListener(itemClick)
        binding.tvBtnVideo.setOnClickListener { onVideoClick(chat) }
    }

    class ViewHolder(val binding: ItemChatInterestToYouBinding) : RecyclerView.ViewHolder(binding.root)
}
