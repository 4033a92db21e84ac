package com.pelvonor.chat.refactor.module.avchat.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.refactor.base.AVChatMsgListAdapter
import com.pelvonor.chat.refactor.databinding.LayoutAvchatMessageListNewBinding
import com.pelvonor.chat.refactor.module.avchat.AVChatManager
import com.pelvonor.chat.refactor.net.msgservice.MsgCenter
import com.pelvonor.chatlibrary.model.ChatEntity
import com.pelvonor.chatlibrary.model.CommonChatEntity
import com.pelvonor.chatlibrary.model.RoomSystemEntity
import org.json.JSONObject

/**
 * 视频聊天-消息列表，显示通话中推送的text消息。列表不在底部时新消息计入未读，点击未读提示回到底部。
 */
class AVChatMsgView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = LayoutAvchatMessageListNewBinding.inflate(LayoutInflater.from(context), this)
    private val adapter = AVChatMsgListAdapter(context)
    private val messages = ArrayList<ChatEntity>()
    private var unread = 0

    private val msgReceiver = { _: String, _: String, msg: JSONObject ->
        val data = msg.optJSONObject("data")?.toString() ?: msg.toString()
        val uiType = if (AVChatManager.isAudioChat()) CommonChatEntity.UIType.AUDIO else CommonChatEntity.UIType.VIDEO
        val entity = RoomSystemEntity(uiType, AVChatManager.roomId.toString(), data)
        post { addMessage(entity) }
        false
    }

    init {
        binding.messageListView.layoutManager = LinearLayoutManager(context).apply { stackFromEnd = true }
        binding.messageListView.adapter = adapter
        binding.messageListView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!recyclerView.canScrollVertically(1)) setUnread(0)
            }
        })
        binding.textViewUnread.setOnClickListener { scrollToBottom() }
        setUnread(0)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        MsgCenter.registerMsgReceiver(msgReceiver, "text")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        MsgCenter.unRegisterMsgReceiver(msgReceiver)
    }

    private fun addMessage(entity: ChatEntity) {
        val atBottom = !binding.messageListView.canScrollVertically(1)
        messages.add(entity)
        if (messages.size > MAX_MESSAGES) messages.removeAt(0)
        adapter.setData(messages)
        adapter.notifyDataSetChanged()
        if (atBottom) scrollToBottom() else setUnread(unread + 1)
    }

    private fun scrollToBottom() {
        if (messages.isNotEmpty()) binding.messageListView.scrollToPosition(messages.size - 1)
        setUnread(0)
    }

    private fun setUnread(count: Int) {
        unread = count
        binding.textViewUnread.text = "${count}条新消息"
        binding.textViewUnread.visibility = if (count > 0) View.VISIBLE else View.GONE
    }

    private companion object {
        const val MAX_MESSAGES = 100
    }
}
