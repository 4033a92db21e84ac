/*
 * Backs a group chat screen. Setting _uid through getGroupInfo drives every switchMap here, so the
 * message list, announcements and no-disturb state all follow the current group. Messages come
 * from the repository in pages of 1000 rows. They are merged on a worker thread, under the lock of
 * allMessageData, into one cache kept oldest first, and local tip messages are slotted in by time.
 * loadMore adds older pages as extra sources of the same observed list, while page and hasMore
 * record how far paging has gone. Sending, deleting and resending go through the group message
 * repository.
 */
package com.pelvonor.chat.im.ui.group

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.Requester
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.im.repository.ChatListRepository
import com.pelvonor.chat.im.repository.GroupMessageRepository
import com.pelvonor.chat.im.repository.UnreadRepository
import com.pelvonor.chat.im.repository.UserRepository
import com.pelvonor.chat.im.util.AbsentLiveData
import com.pelvonor.chat.im.util.AppExecutors
import com.pelvonor.chat.im.vo.Ann
import com.pelvonor.chat.im.vo.Chat
import com.pelvonor.chat.im.vo.DataType
import com.pelvonor.chat.im.vo.GroupAnnScroll
import com.pelvonor.chat.im.vo.GroupInfo
import com.pelvonor.chat.im.vo.GroupInfoData
import com.pelvonor.chat.im.vo.Message
import com.pelvonor.chat.im.vo.MessageAction
import com.pelvonor.chat.model.EmotionList
import com.pelvonor.chat.model.GiftList
import com.pelvonor.chat.refactor.net.msgservice.MsgCenter
import com.pelvonor.common.log.Log

class GroupChatViewModel : ViewModel() {

    private val chatListRepository = ChatListRepository.getInstance()
    private val messageRepository = GroupMessageRepository.getInstance()
    private val userRepository = UserRepository.getInstance()
    private val unreadRepository = UnreadRepository.getInstance()

    /**
     * Filled only by a successful info request. Drafts and sends read it, and addDraft writes
     * nothing while it is null.
     */
    var groupInfo: GroupInfo? = null
    /**
     * Cache of loaded messages, kept oldest first by created_at_ms as mergeMessageData keeps it.
     * Every access locks on the list itself, since merges run on a worker thread.
     */
    private val allMessageData = ArrayList<Message>()
    /**
     * Next page to ask the repository for. It starts at 1, moves up after each full page and goes
     * back to 1 in delAllText.
     */
    var page = 1
    internal var hasMore = true


    val messageAction: LiveData<MessageAction> = messageRepository.messageAction

    // 临时提醒
    private val tipMessageList = MutableLiveData<ArrayList<Message?>>()
    /**
     * Tips added by setMessage. tipMessageList is given this same list instance each time, so a
     * merge sees every tip added so far.
     */
    private val tipList = ArrayList<Message?>()


    // 当前ChatListItem
    internal val _uid = MutableLiveData<String?>()


    /**
     * Draft last read by getDraft. addDraft compares against it but does not change it, so
     * repeated calls with the same new draft each write again.
     */
    private var _draft = ""

    /**
     * Empty string when no group is selected.
     */
    fun getUid(): String = _uid.value ?: ""

    fun getDraft(uid: String): String {
        _draft = chatListRepository.getDraft(uid)
        return _draft
    }

    fun addDraft(draft: String) {
        groupInfo?.let { userData ->
            _uid.value?.let { uid ->
                if (_draft != draft) {
                    chatListRepository.addDraft(uid, userData.avatar, userData.name, draft)
                }
            }
        }
    }

    val unread: LiveData<Int> = unreadRepository.sumNot0AndSystemNotice() as LiveData<Int>
    /**
     * switchMap drops the old group's list when _uid changes, and a null uid gives AbsentLiveData
     * instead.
     */
    val messages: LiveData<List<Message>> = Transformations.switchMap(_uid) {
        if (it == null) {
            AbsentLiveData.create()
        } else {
            getMessageListLiveData(it)
        }
    }
    val newMessage = MutableLiveData<Message>()
    val newMsgHintData = messageRepository.newMsgData // 新消息提醒
    val newAtMe = messageRepository.newAtMe           // @我
    val updateMessage = MutableLiveData<Pair<Message, Message>>()
    val chatInfo = MutableLiveData<GroupInfo>()


    /**
     * With hasMore set, each call builds a source for the current page with isLoadMore, so its
     * rows go in front of the cache. Example: a first page of 1000 rows moved page to 2, so this
     * call reads page 2. If that page holds 400 rows, hasMore turns false and the next call goes
     * to the repository's loadMoreMessage instead.
     */
    fun loadMore() {
        _uid.value?.let {
            if (hasMore) {
                // The older page is one more source of the list the screen observes, the
                // MediatorLiveData that switchMap made.
                val shown = messages as MediatorLiveData<List<Message>>
                shown.addSource(getMessageListLiveData(it, true)) { list -> shown.value = list }
            } else {
                messageRepository.loadMoreMessage(it) {
                    // load more 结束
                    Log.e("加载更多", " 加载完毕")
                }
            }
        }
    }

    /**
     * 新消息数据
     */
    fun syncMessages(loadFinish: () -> Unit) {
        // Without a uid nothing is synced and loadFinish is not called.
        _uid.value?.let { uid ->
            messageRepository.syncMessagesByUid(uid, loadFinish)
        }
    }

    /**
     * Each call makes its own mediator over the page read at call time plus the shared tips, so
     * one uid can have several such sources alive, one per page loaded.
     */
    private fun getMessageListLiveData(uid: String, isLoadMore: Boolean = false): LiveData<List<Message>> {
        val result = MediatorLiveData<List<Message>>()
        // page is read now, and later changes to it do not alter this source.
        val dbSource = messageRepository.loadMessagesByUid(uid, page)
        val tipSource = tipMessageList
        var paged = false
        // The merge mutates allMessageData off the main thread under its lock, and the tips are
        // copied as they stand when the rows or the tips arrive.
        fun mergeLater(dbMessageList: List<Message>?, tipList: ArrayList<Message?>?) {
            val tips = tipList?.let { ArrayList(it) }
            AppExecutors.workThread().execute {
                result.postValue(synchronized(allMessageData) { mergeMessageData(dbMessageList, tips, isLoadMore) })
            }
        }
        result.addSource(dbSource) { dbMessageList ->

            // Pages hold 1000 rows. A shorter page means nothing older is left; a full page
            // moves to the next one. Both fields are changed once per page, on the main thread.
            if (!paged) {
                paged = true
                if (dbMessageList.size < 1000) {
                    hasMore = false
                } else {
                    page++
                }
            }
            mergeLater(dbMessageList, tipSource.value)
        }
        result.addSource(tipSource) { tips -> mergeLater(null, tips) }
        return result
    }

    /**
     * Callers hold the allMessageData lock. Passing null rows only re-runs the tip merge over the
     * cache.
     */
    internal fun mergeMessageData(dbMessageList: List<Message>?, tipMessageList: ArrayList<Message?>?, isLoadMore: Boolean): List<Message> {
        dbMessageList?.let {
            // An older page goes in front, only its messages older than those held, so that its
            // re-emissions add none twice. Any other emission replaces the messages from its
            // oldest on; a full page keeps the older pages loaded before it.
            if (isLoadMore) {
                val oldest = allMessageData.firstOrNull()?.created_at_ms ?: Long.MAX_VALUE
                allMessageData.addAll(0, it.filter { message -> message.created_at_ms < oldest })
            } else {
                // Example: the cache holds 10 and 20 from an older page plus 30 and 40. A full
                // page starting at 30 removes 30 and 40 and appends the page, keeping 10 and 20. A
                // page of fewer than 1000 rows clears everything first.
                val from = if (it.size < 1000) Long.MIN_VALUE else it.first().created_at_ms
                allMessageData.removeAll { message -> message.created_at_ms >= from }
                allMessageData.addAll(it)
            }
        }
        val messages = ArrayList<Message>()
        val messageList = allMessageData.toMutableList()
        // Tips are merged into a newest-first copy and the result is reversed back at the end, so
        // the cache itself keeps its own order.
        messageList.reverse()
        // Walking newest first, each tip not yet placed goes just before the first message it is
        // not older than. Example: messages 10, 20, 30 and a tip at 25. At 30 nothing is added,
        // and at 20 the tip is added and marked -1, giving 30, 25, 20, 10, which is reversed to
        // 10, 20, 25, 30. A tip older than every message, or any tip when there are no messages,
        // is left out.
        messageList.forEach { message ->

            tipMessageList?.forEach {
                // 插入临时提醒
                if (it?.chat_text_id != "-1" && it?.created_at_ms!! >= message.created_at_ms) {
                    messages.add(it)
                    // The -1 mark records the tip as placed for this pass, so a later, older
                    // message does not add it again.
                    it.chat_text_id = "-1"
                }
            }
            messages.add(message)
        }

        // Every tip is reset to 1 afterwards so the next merge places them again. The tip objects
        // are shared, so this changes them in tipList too.
        tipMessageList?.forEach {
            it?.chat_text_id = "1"
        }

        messages.reverse()

        return messages
    }


    /**
     * 新消息
     *
     * @param message msg
     */
    fun addNewMessage(message: Message) {
        // The message is appended, which is the newest place in the oldest-first cache, but only
        // once page has moved past 1. Otherwise the cache is left as it is.
        if (page > 1) {
            synchronized(allMessageData) { allMessageData.add(message) }
        }
    }

    /**
     * Each send uses the current uid and groupInfo, which may still be null, and hands the
     * repository newMessage and updateMessage. Without a uid nothing is sent.
     */
    fun sendText(text: String, at_uid: String? = null) {
        _uid.value?.let { uid ->
            messageRepository.sendText(uid, newMessage, updateMessage, text, groupInfo, at_uid)
        }
    }

    /**
     * The uid must parse as an Int here, unlike in the other sends.
     */
    fun sendEmotion(emotion: EmotionList.Data.DataList) {
        _uid.value?.let { uid ->
            messageRepository.sendEmotion(uid.toInt(), newMessage, updateMessage, emotion, groupInfo)
        }
    }

    fun sendGifFace(gif_id: String, filename: String) {
        _uid.value?.let { uid ->
            messageRepository.sendGifFace(uid, newMessage, updateMessage, gif_id, filename, groupInfo)
        }
    }

    fun sendAudio(path: String, duration: Long) {
        _uid.value?.let { uid ->
            messageRepository.sendAudio(uid, newMessage, updateMessage, path, duration, groupInfo)
        }
    }

    fun sendPhoto(id: String, filename: String, width: Int, height: Int) {
        _uid.value?.let { uid ->
            messageRepository.sendPhoto(uid, newMessage, updateMessage, id, filename, width, height, groupInfo)
        }
    }

    /**
     * @param cover_filename 封面
     */
    fun sendVideo(id: String, cover_filename: String, length: String, filename: String, width: Int, height: Int) {
        _uid.value?.let { uid ->
            messageRepository.sendVideo(uid, newMessage, updateMessage, id, cover_filename, length, filename, width, height, groupInfo)
        }
    }

    fun sendGift(gift: GiftList.GiftItem) {
        _uid.value?.let { uid ->
            messageRepository.sendGift(uid, newMessage, updateMessage, gift, groupInfo)
        }
    }


    fun demandGift(gift: GiftList.GiftItem) {
        _uid.value?.let { uid ->
            messageRepository.demandGift(uid, newMessage, updateMessage, gift, groupInfo)
        }
    }

    fun sendTyping() {
        _uid.value?.let { uid ->
            messageRepository.sendTyping(uid)
        }
    }

    /**
     * Resets page and clears the cache before the repository deletes the group's messages.
     */
    fun delAllText() {
        page = 1
        synchronized(allMessageData) { allMessageData.clear() }
        _uid.value?.let { uid ->
            messageRepository.delAllText(uid)
        }
    }


    /**
     * Removes the message from the cache, has the repository delete it, and drops any tip whose
     * data id equals the message's chat_text_id.
     */
    fun delMessage(message: Message) {
        synchronized(allMessageData) { allMessageData.remove(message) }
        messageRepository.delMessageService(message)
        delTipMessage(message.chat_text_id)
    }

    /**
     * When several tips match, the last one found is removed. Any non-empty tipList is re-posted
     * even without a match, which makes the list merge again.
     */
    private fun delTipMessage(msgId: String) {
        if (tipList.isNotEmpty()) {
            var delMessage: Message? = null
            tipList.forEach {
                if (it?.data?.id == msgId) {
                    delMessage = it
                }
            }
            delMessage?.let {
                tipList.remove(it)
            }
            tipMessageList.value = tipList
        }
    }

    fun setMessage(message: Message) {
        tipList.add(message)
        // The shared tipList is re-posted as a whole, and the list merges it at once.
        tipMessageList.value = tipList
    }


    /**
     * _uid is set only when it differs, since setting it rebuilds every switchMap on it. err runs
     * on any request failure, and with errCode not_in_group and data present the group's topic,
     * chat entry and messages are dropped first. A success with no data changes nothing and does
     * not call err.
     */
    fun getGroupInfo(uid: String, err: () -> Unit) {
        if (_uid.value != uid) {
            _uid.value = uid
        }
        Requester.post("group-chat/info", "GroupChatInfo")
                .addParam("to_uid", uid)
                .start(GroupInfoData::class.java) { response ->
                    if (response.requestErrorCode == ErrorCode.NO_ERROR) {
                        response.parsedData.data?.let {
                            groupInfo = it
                            chatInfo.postValue(groupInfo)
                        }
                    } else {
                        if ("not_in_group" == response.parsedData.errCode) {
                            response.parsedData.data?.let { group ->
                                MsgCenter.unSubscribe(group.topic)
                                ChatListRepository.getInstance().delChat(uid)
                                GroupMessageRepository.getInstance().delAllMessage(uid)
                            }
                        }
                        err()
                    }
                }
    }

    /**
     * 重发
     */
    fun repeatMessage(message: Message) {
        // The failed message and its tip are removed first. The resend runs 100 ms later on the
        // main thread through the matching send, so it goes to the current uid with the current
        // groupInfo. Each field read with !! must be present, and data types not listed are
        // deleted but not resent.
        messageRepository.delMessage(message)
        delTipMessage(message.chat_text_id)
        AppExecutors.mainThread().executeDelay(100) {
            val data = message.data
            val data_type = data?.data_type
            if (data_type == DataType.TEXT.value) { // 文本
                sendText(message.data?.content!!, message.data?.at_uid)
            } else if (data_type == DataType.EMOTION.value) { // 表情
                // The emotion is rebuilt from the stored filename and content, with an empty
                // string and 0 for its other two fields.
                val dataList = EmotionList.Data.DataList(message.data!!.filename, "", 0, message.data!!.content)
                sendEmotion(dataList)
            } else if (data_type == DataType.GIF_FACE.value) { // gif表情
                sendGifFace(message.data?.gif_id!!, message.data?.filename!!)
            } else if (data_type == DataType.PRIVATE_PHOTO.value) {
                sendPhoto(message.data?.id!!, message.data?.filename!!, message.data?.width!!, message.data?.height!!)
            } else if (data_type == DataType.PRIVATE_VIDEO.value) {
                sendVideo(message.data?.id!!, message.data?.cover_filename!!, message.data?.length!!, message.data?.filename!!, message.data?.width!!, message.data?.height!!)
            } else if (data_type == DataType.AUDIO.value) {
                sendAudio(message.data?.path!!, message.data?.duration!!.toLong())
            } else if (data_type == DataType.GIFT.value) {
                sendGift(GiftList.GiftItem(message.data?.id!!, message.data?.price!!.toInt(), message.data?.name!!, message.data?.filename!!, message.data?.number!!.toInt(), message.data?.prefix_text!!, message.data?.prefix_text_to!!))
            }
        }
    }

    /**
     * Gives the staff id as text when isStaffSer is 1, else an empty string.
     */
    private fun getStaffId(): String = if (PreferenceManager.getInstance().isStaffSer == "1") "${PreferenceManager.getInstance().staffId}" else ""

    fun cleanLiveDate() {
        messageRepository.clean()
    }
    // 公告
    val annList: LiveData<List<Ann>> = Transformations.switchMap(_uid) { uid ->
        if (uid == null) {
            AbsentLiveData.create()
        } else {
            // A new mediator is made per uid. It lists _uid as its source, so the request for the
            // last 7 days of announcements fires when it gets its first value while observed,
            // using the uid captured by switchMap. Failed requests post nothing.
            object : MediatorLiveData<List<Ann>>() {
                init {
                    addSource(_uid) {
                        Requester.post("group-chat/ann-scroll", "GroupChat").addParam("to_uid", uid).addParam("days", 7).start(GroupAnnScroll::class.java) { response ->
                            if (response.requestErrorCode == ErrorCode.NO_ERROR) {
                                postValue(response.parsedData.list)
                            }
                        }
                    }
                }
            }
        }
    }
    // 免打扰状态
    val noDisturb = Transformations.switchMap(_uid) {
        if (it == null) {
            AbsentLiveData.create()
        } else {
            // Gives an empty string when no chat row exists for the uid.
            Transformations.map(chatListRepository.loadChatByUid(it)) { chatItem: Chat? ->
                chatItem?.noDisturb ?: ""
            }
        }
    }

    /**
     * Marks the group read in the chat list; nothing happens without a uid.
     */
    fun groupReadChat() {
        _uid.value?.let { uid ->
            chatListRepository.groupReadChat(uid)
        }
    }


    private fun updateNickNameAndAvatar(uid: String, nickname: String, avatar: String) {
        chatListRepository.updateNickNameAndAvatar(uid, nickname, avatar)
    }
}
