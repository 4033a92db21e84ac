package com.pelvonor.chat.im.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.im.Login
import com.pelvonor.chat.im.api.JSONObjectResponse
import com.pelvonor.chat.im.db.AppDBHelper
import com.pelvonor.chat.im.db.dao.ChatDao
import com.pelvonor.chat.im.db.dao.UnreadDao
import com.pelvonor.chat.im.db.entity.ChatEntity
import com.pelvonor.chat.im.db.entity.UnreadEntity
import com.pelvonor.chat.im.util.AppExecutors
import com.pelvonor.chat.im.vo.Chat
import com.pelvonor.chat.im.vo.MessageData
import com.pelvonor.chat.refactor.net.Apis
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.JSONUtil
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/**
 * 会话列表。会话存 chat_table，未读数存 unread_table，在线状态只在内存。
 * 置顶会话 sort 为 100，普通为 0；uid 不大于 1000 的是系统会话
 */
class ChatListRepository private constructor() {

    /** uid -> 是否在线(1 在线) */
    val onlineMap = HashMap<String, Int>()
    val onlineMapLiveData = MutableLiveData<Map<String, Int>>()

    private fun chatDao(): ChatDao = AppDBHelper.appDatabase!!.chatDao

    private fun unreadDao(): UnreadDao = AppDBHelper.appDatabase!!.unreadDao

    /** 已发出的同步数；uid -> 本地置顶改动时已发出的同步数（其后发出的同步才带着这次改动） */
    private var syncsSent = 0
    private val sortedAtSync = ConcurrentHashMap<String, Int>()

    /**
     * 已排序的会话列表，合并未读数和在线状态。
     * 默认只有用户会话；withSystem 为 true 时带系统会话；isFilterSystem 为 true 时是聚合(对你感兴趣)会话
     */
    fun loadChats(withSystem: Boolean = false, isFilterSystem: Boolean = false): MediatorLiveData<List<Chat>> {
        val chats = when {
            isFilterSystem -> chatDao().loadAllAggregation(1, PAGE_SIZE)
            withSystem -> chatDao().loadAll(Login.uid, 1, PAGE_SIZE)
            else -> chatDao().loadAllNot0(Login.uid, 1, PAGE_SIZE)
        }
        val unreads = unreadDao().loadAll()
        val result = MediatorLiveData<List<Chat>>()
        val update = {
            val chatList = chats.value
            val unreadList = unreads.value
            if (chatList != null) {
                AppExecutors.diskIO().execute {
                    val unreadMap = unreadList?.associate { it.uid to it.unread } ?: emptyMap()
                    result.postValue(chatList.map { toChat(it, unreadMap[it.uid] ?: 0) })
                }
            }
        }
        result.addSource(chats) { update() }
        result.addSource(unreads) { update() }
        result.addSource(onlineMapLiveData) { update() }
        return result
    }

    fun loadChatByUid(uid: String): LiveData<Chat?> =
        Transformations.map(chatDao().loadChatByUid(uid)) { entity -> entity?.let { toChat(it, 0) } }

    private fun toChat(entity: ChatEntity, unread: Int): Chat {
        val data = try {
            if (entity.data.isEmpty()) null else JSONUtil.fromJSON(entity.data, MessageData::class.java)
        } catch (e: Exception) {
            null
        }
        return Chat(
            entity.uid, entity.nickname, entity.avatar, entity.chatType, entity.canSort, entity.sort,
            entity.lastTime, entity.updatedAt, unread, onlineMap[entity.uid] ?: 0, entity.draft,
            entity.noDisturb, entity.hasAtMessage, data
        )
    }

    /**
     * 从服务器拉会话列表，更新本地会话和未读数。本地更新的最后一条消息、请求发出后本地改的置顶不会被旧的覆盖
     */
    fun syncChats() {
        val sync = ++syncsSent
        request(ApiUtils.getChatList("")) { response ->
            val list = JSONObjectResponse.create(response, null).data as? JSONArray ?: return@request
            AppExecutors.diskIO().execute {
                for (i in 0 until list.length()) {
                    val item = list.optJSONObject(i) ?: continue
                    val uid = item.optString("uid")
                    if (uid.isEmpty()) continue
                    val lastTime = item.optLong("last_time")
                    val chat = chatDao().findByUid(uid) ?: ChatEntity("").apply { this.uid = uid }
                    chat.nickname = item.optString("nickname", chat.nickname)
                    chat.avatar = item.optString("avatar", chat.avatar)
                    chat.chatType = item.optString("chat_type", chat.chatType)
                    chat.canSort = item.optInt("can_sort", if (chat.canSort) 1 else 0) != 0
                    if ((sortedAtSync[uid] ?: 0) < sync) chat.sort = item.optInt("sort", chat.sort)
                    chat.chatRelationType = item.optInt("chat_relation_type", chat.chatRelationType)
                    chat.noDisturb = if (item.optInt("mute") == 1) "1" else ""
                    chat.hasAtMessage = item.optString("has_at_message", chat.hasAtMessage)
                    if (lastTime >= chat.lastTime) {
                        chat.lastTime = lastTime
                        chat.updatedAt = item.optLong("updated_at", lastTime)
                        item.opt("content")?.let { if (it != JSONObject.NULL) chat.data = it.toString() }
                    }
                    chatDao().insert(chat)
                    unreadDao().insert(UnreadEntity(uid, item.optInt("unreads")))
                }
            }
        }
    }

    /** 置顶或取消置顶 */
    fun sortChat(chat: Chat) {
        val sort = if (chat.sort != 0) 0 else TOP_SORT
        sortedAtSync[chat.uid] = syncsSent
        updateChat(chat.uid) { it.sort = sort }
        request(ApiUtils.getApiChatSort("&to_uid=${chat.uid}&sort=$sort"))
    }

    fun setGroupSort(uid: String, isTop: Boolean) {
        updateChat(uid) { it.sort = if (isTop) TOP_SORT else 0 }
    }

    fun setNoDisturb(uid: String, noDisturb: Boolean) {
        updateChat(uid) { it.noDisturb = if (noDisturb) "1" else "" }
    }

    /** 删除会话，同时通知服务器 */
    fun delChat(chat: Chat) {
        request(ApiUtils.getApiChatDel("&to_uid=${chat.uid}"))
        delChat(chat.uid)
    }

    /** 只删除本地会话 */
    fun delChat(uid: String) {
        AppExecutors.diskIO().execute {
            chatDao().findByUid(uid)?.let { chatDao().delete(it) }
            unreadDao().insert(UnreadEntity(uid, 0))
        }
    }

    /** 删除全部会话；isAggregation 为 true 时只删聚合会话 */
    fun delAllChats(isAggregation: Boolean) {
        if (!isAggregation) {
            request(ApiUtils.getApiChatDelAll())
        }
        AppExecutors.diskIO().execute {
            val list = if (isAggregation) chatDao().loadAllListAggregation() else chatDao().loadAllList()
            chatDao().deleteChats(*list.toTypedArray())
            list.forEach { unreadDao().insert(UnreadEntity(it.uid, 0)) }
        }
    }

    fun readChat(uid: String) {
        request(ApiUtils.getApiChatRead("&to_uid=$uid"))
        UnreadRepository.getInstance().read(uid)
    }

    fun readStaff(uid: String) {
        request(ApiUtils.getApiStaffRead("&to_uid=$uid"))
        UnreadRepository.getInstance().read(uid)
    }

    /** 群会话已读，同时清掉 @我 标记 */
    fun groupReadChat(uid: String) {
        val params = "&to_uid=$uid"
        request(ApiUtils.getHost() + "/" + Apis.GROUP_READ + ApiUtils.getApiCommon(params) + params)
        UnreadRepository.getInstance().read(uid)
        updateChat(uid) { it.hasAtMessage = "" }
    }

    /** 全部已读；isAggregation 为 true 时只处理聚合会话 */
    fun readAllChat(isAggregation: Boolean) {
        if (isAggregation) {
            AppExecutors.diskIO().execute {
                chatDao().loadAllListAggregation().forEach { unreadDao().insert(UnreadEntity(it.uid, 0)) }
            }
        } else {
            request(ApiUtils.getApiChatReadAll())
            AppExecutors.diskIO().execute { unreadDao().clear() }
        }
    }

    /** 用户会话全部已读，系统会话不动 */
    fun readAllChatNotSystem() {
        request(ApiUtils.getApiChatRoomReadAll())
        AppExecutors.diskIO().execute {
            chatDao().loadAllListNot0(Login.uid).forEach { unreadDao().insert(UnreadEntity(it.uid, 0)) }
        }
    }

    fun getDraft(uid: String): String = chatDao().findByUid(uid)?.draft ?: ""

    /** 草稿存在已有会话上，没有会话时不存 */
    fun addDraft(uid: String, avatar: String, nickname: String, draft: String) {
        updateChat(uid) {
            it.draft = draft
            if (avatar.isNotEmpty()) it.avatar = avatar
            if (nickname.isNotEmpty()) it.nickname = nickname
        }
    }

    fun updateNickNameAndAvatar(uid: String, nickname: String, avatar: String) {
        updateChat(uid) {
            if (nickname.isNotEmpty()) it.nickname = nickname
            if (avatar.isNotEmpty()) it.avatar = avatar
        }
    }

    private fun updateChat(uid: String, change: (ChatEntity) -> Unit) {
        AppExecutors.diskIO().execute {
            chatDao().findByUid(uid)?.let {
                change(it)
                chatDao().update(it)
            }
        }
    }

    private fun request(url: String, success: ((JSONObject) -> Unit)? = null) {
        val request = JsonObjectRequest(url, null, Response.Listener<JSONObject> { response ->
            if (!MySingleton.showErrorCode(response)) {
                success?.invoke(response)
            }
        }, Response.ErrorListener { })
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        MySingleton.getInstance().addToRequestQueue(request)
    }

    companion object {
        private const val PAGE_SIZE = 1000
        private const val TOP_SORT = 100
        private val sInstance by lazy { ChatListRepository() }

        fun getInstance(): ChatListRepository = sInstance
    }
}
