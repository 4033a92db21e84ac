package com.pelvonor.chat.im.ui.chatlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.R
import com.pelvonor.chat.common.im.other.LkMessageUtil
import com.pelvonor.chat.databinding.ChatListItemBinding
import com.pelvonor.chat.im.util.MessageSummary
import com.pelvonor.chat.im.vo.Chat
import com.pelvonor.chat.utils.OtherUtils
import com.tencent.qcloud.timchat.utils.TimeUtil

/**
 * 会话列表。点条目打开会话，侧滑出的按钮置顶/取消置顶、删除
 */
class ChatListAdapter(
    private val chatClickCallBack: (Chat) -> Unit,
    private val chatTopClickCallBack: (Chat) -> Unit,
    private val chatDelClickCallBack: (Chat) -> Unit
) : RecyclerView.Adapter<ChatListAdapter.ViewHolder>() {

    private var chatList: List<Chat> = emptyList()

    fun setChatList(chatList: List<Chat>) {
        this.chatList = chatList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = chatList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ChatListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val chat = chatList[position]
        val binding = holder.binding
        val context = binding.root.context
        binding.avatar.setImageURI(OtherUtils.getFileUrl(chat.avatar))
        binding.nickname.text = chat.nickname
        binding.time.text = if (chat.last_time > 0) TimeUtil.getChatTimeStrMill(chat.last_time) else ""
        // 有 @我 时先提示，其次是草稿，都没有时显示最后一条消息
        when {
            chat.hasAtMessage == "1" -> {
                binding.tvLabel.visibility = View.VISIBLE
                binding.tvLabel.text = context.getString(R.string.at_me)
                binding.formattedContent.text = MessageSummary.getSummary(chat.data)
            }
            chat.draft.isNotEmpty() -> {
                binding.tvLabel.visibility = View.GONE
                binding.formattedContent.text = LkMessageUtil.getDraft(chat.draft)
            }
            else -> {
                binding.tvLabel.visibility = View.GONE
                binding.formattedContent.text = MessageSummary.getSummary(chat.data)
            }
        }
        binding.unread.visibility = if (chat.unreads > 0) View.VISIBLE else View.GONE
        binding.unread.text = if (chat.unreads > 99) "99+" else chat.unreads.toString()
        binding.dot.visibility = if (chat.is_online == 1) View.VISIBLE else View.GONE
        binding.ivNoDisturbing.visibility = if (chat.noDisturb.isNotEmpty()) View.VISIBLE else View.GONE
        binding.top.visibility = if (chat.can_sort) View.VISIBLE else View.GONE
        binding.top.text = if (chat.sort != 0) "取消置顶" else "置顶"
        binding.itemLayout.isSelected = chat.sort != 0
        binding.itemLayout.setOnClickListener { chatClickCallBack(chat) }
        binding.top.setOnClickListener { chatTopClickCallBack(chat) }
        binding.del.text = context.getString(R.string.delete)
        binding.del.setOnClickListener { chatDelClickCallBack(chat) }
    }

    class ViewHolder(val binding: ChatListItemBinding) : RecyclerView.ViewHolder(binding.root)
}
