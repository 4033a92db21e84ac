package com.pelvonor.chat.im.ui.chatlist

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelvonor.chat.im.repository.ChatListRepository
import com.pelvonor.chat.im.repository.UnreadRepository
import com.pelvonor.chat.im.util.AppExecutors
import com.pelvonor.chat.im.vo.Chat

class ChatListViewModel : ViewModel() {
    internal val chatListRepository: ChatListRepository = ChatListRepository.getInstance()

    /** 已排序的数据 */
    val chats: MediatorLiveData<List<Chat>> = chatListRepository.loadChats()

    /** 已排序的数据 带系统消息*/
    val chatsAndSystem: MediatorLiveData<List<Chat>> = chatListRepository.loadChats(true)

    /** 已排序的数据 聚合*/
    val chatsAggregation: MediatorLiveData<List<Chat>> = chatListRepository.loadChats(isFilterSystem = true)

    /** 同步会话 */
    fun syncChats(isAggregate: Boolean = false) {
        chatListRepository.syncChats()
    }

    /** 手动排序单条 */
    fun sortChat(chat: Chat) {
        chatListRepository.sortChat(chat)
    }

    /** 删除单条 */
    fun delChat(chat: Chat) {
        chatListRepository.delChat(chat)
    }

    /** 读取 */
    fun readChat(uid: String) {
        UnreadRepository.getInstance().read(uid)
    }

    /** 全部会话读取 */
    fun readAllChat() {
        chatListRepository.readAllChat(false)
    }

    /** 全部会话读取不包括系统消息 */
    fun readAllChatNotSystem() {
        chatListRepository.readAllChatNotSystem()
    }

    var refreshOnlineEnd: Long = 0

    var refreshOnlineInterval: Long = 3000L

    fun refreshOnlineState(recyclerView: RecyclerView) {
        if (System.currentTimeMillis() - refreshOnlineEnd < refreshOnlineInterval)
            return
        AppExecutors.diskIO().execute(RefreshOnlineTask(this, recyclerView))
    }

    internal val MAX_REQUEST_ONLINE_SIZE = 30
    internal fun getVisibleItemId(recyclerView: RecyclerView, chatList: List<Chat>): String? {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager? ?: return null
        val firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition()
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
        if (firstVisibleItem == RecyclerView.NO_POSITION)
            return null
        //前后多添加一半
        val halfItemCount = (MAX_REQUEST_ONLINE_SIZE - (lastVisibleItem - firstVisibleItem)) / 2
        if (halfItemCount < firstVisibleItem) {
            starIndex = firstVisibleItem - halfItemCount
        } else {
            starIndex = 0
        }
        endIndex = if (lastVisibleItem + halfItemCount < chatList.size - 1) {
            lastVisibleItem + halfItemCount
        } else {
            chatList.size - 1
        }

        return getIds(chatList)
    }

    internal var starIndex = 0
    internal var endIndex = 0
    internal fun getIds(chatList: List<Chat>): String? {
        val ids = StringBuffer()
        for (i in starIndex..endIndex) {
            val chat = chatList[i]
            if (refreshedIds.contains(chat.uid) || chat.uid == "system_notice")
                continue
            ids.append(chat.uid)
            ids.append("|")
        }
        return if (ids.length > 1) ids.substring(0, ids.length - 1) else null
    }

    internal val refreshedIds = ArrayList<String>()
    fun resetRefresh() {
        refreshedIds.clear()
    }

    /** 依次返回下一个未读会话的位置，优先取可见范围内的 */
    fun getUnreadPosition(topIndex: Int, bottomIndex: Int): Int {
        val list = chatsAndSystem.value
        val indexArray = ArrayList<Int>()
        val visibleIndexArray = ArrayList<Int>()
        if (list != null) {
            for (i in 0 until list.size) {
                val chat = list[i]
                if (chat.unreads > 0) {
                    indexArray.add(i)
                    if (topIndex <= i && bottomIndex >= i)
                        visibleIndexArray.add(i)
                }
            }
        }
        return if (visibleIndexArray.isNotEmpty()) {
            getPositionInArray(visibleIndexArray, topIndex, indexArray)
        } else {
            getPositionInArray(indexArray, topIndex, indexArray)
        }
    }

    private var unreadIndex = 0

    private var indexValue = 0
    private fun getPositionInArray(unreadIndexArray: ArrayList<Int>, topIndex: Int, allIndexArray: ArrayList<Int>): Int {
        if (unreadIndexArray.isEmpty())
            return 0
        val index = if (unreadIndex > unreadIndexArray.lastIndex) 0 else unreadIndex
        unreadIndex++
        if (unreadIndex >= allIndexArray.size)
            unreadIndex = 0

        if (unreadIndexArray[index] == indexValue && topIndex == indexValue && unreadIndexArray.size < allIndexArray.size
                || indexValue == allIndexArray.last() && unreadIndexArray.size < allIndexArray.size) {
            unreadIndex = allIndexArray.indexOf(indexValue) + 1
            indexValue = getPositionInArray(allIndexArray, topIndex, allIndexArray)
            return indexValue
        }
        indexValue = unreadIndexArray[index]
        return indexValue
    }

}
