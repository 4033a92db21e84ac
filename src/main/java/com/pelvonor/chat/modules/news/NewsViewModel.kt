package com.pelvonor.chat.modules.news

import androidx.lifecycle.ViewModel
import com.pelvonor.chat.im.repository.ChatListRepository

/**
 * 会话列表的批量操作；isAggregation 为 true 时只作用于聚合会话（对你感兴趣）
 */
class NewsViewModel : ViewModel() {
    private val chatListRepository = ChatListRepository.getInstance()

    fun delAllChats(isAggregation: Boolean) = chatListRepository.delAllChats(isAggregation)

    fun readAllChat(isAggregation: Boolean) = chatListRepository.readAllChat(isAggregation)
}
