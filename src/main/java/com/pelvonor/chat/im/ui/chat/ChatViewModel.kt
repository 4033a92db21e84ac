/*
 * Backs one chat screen: setting uid starts the message list, chat, staff and coin info streams
 * through switchMap, and each action method that reads _uid does nothing while it is unset. The
 * message list is rebuilt by mergeMessageData from pages of stored messages, which build up in
 * allMessageData as loadMore adds older pages, with local tip messages from setMessage inserted by
 * timestamp. Send methods hand the repository newMessage and updateMessage to post results on, and
 * repeatMessage deletes a message and sends its content again.
 */
package com.pelvonor.chat.im.ui.chat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.im.Login
import com.pelvonor.chat.im.repository.ChatListRepository
import com.pelvonor.chat.im.repository.MessageRepository
import com.pelvonor.chat.im.repository.UnreadRepository
import com.pelvonor.chat.im.repository.UserRepository
import com.pelvonor.chat.im.util.AbsentLiveData
import com.pelvonor.chat.im.util.AppExecutors
import com.pelvonor.chat.im.vo.ChatInfo
import com.pelvonor.chat.im.vo.DataType
import com.pelvonor.chat.im.vo.Message
import com.pelvonor.chat.im.vo.MessageAction
import com.pelvonor.chat.im.vo.MessageCompat
import com.pelvonor.chat.im.vo.Resource
import com.pelvonor.chat.im.vo.Status
import com.pelvonor.chat.model.EmotionList
import com.pelvonor.chat.model.GiftList
import com.pelvonor.chat.model.Staff

class ChatViewModel : ViewModel(){

    private val chatListRepository = ChatListRepository.getInstance()
    private val messageRepository = MessageRepository.getInstance()
    private val userRepository = UserRepository.getInstance()

    private val unreadRepository = UnreadRepository.getInstance()
    val unread: LiveData<Int> = unreadRepository.sumNot0AndSystemNotice()


    /**
     * Stored messages held oldest first; mergeMessageData relies on this order when it reads
     * firstOrNull as the oldest and walks the list in reverse to place tips.
     */
    private var allMessageData: ArrayList<Message> = ArrayList<Message>()


    /**
     * Page index passed to loadMessagesByUid. It grows only when a first emission brings a full
     * page, and delAllText sets it back to 1.
     */
    var page = 1
    /**
     * Cleared once a page comes back short; loadMore then stops adding pages and calls
     * loadMoreMessage instead.
     */
    private var hasMore = true

    val messageAction: LiveData<MessageAction> = messageRepository.getMessageAction()

    /**
     * Publishes tipList itself, not a copy, so each post hands observers the same list instance.
     */
    private val tipMessageList = MutableLiveData<ArrayList<Message>>()
    private var tipList = ArrayList<Message>()

    fun setMessage(message: Message) {
        // Posting the list again makes the tip source in getMessageListLiveData re-run the merge,
        // and the new tip appears.
        tipList.add(message)
        tipMessageList.value = tipList
    }

    private fun delTipMessage(msgId: String?) {
        if (tipList.isNotEmpty()) {
            // forEach keeps overwriting this, so the last tip whose data id matches is the one
            // removed, and only that one.
            var removeData: Message? = null
            tipList.forEach {
                if (it.data?.id == msgId) {
                    removeData = it
                }
            }
            if (removeData!=null) {
                tipList.remove(removeData)
            }
            // Posted even when nothing matched, which also makes the message list merge again.
            tipMessageList.value = tipList
        }
    }

    private val _uid = MutableLiveData<String>()
    var uid: String
        get() = _uid.value ?: ""
        set(value) {
            // Skipping an equal value keeps the switchMap streams from restarting and reloading
            // for the same uid.
            if (_uid.value != value) {
                _uid.value = value
            }
        }

    /**
     * Holds the draft last read by getDraft; addDraft compares against it to skip a write of
     * unchanged text, and it is not updated after a write.
     */
    private var _draft = ""
    fun getDraft(uid: String): String {
        _draft = chatListRepository.getDraft(uid)
        return _draft
    }

    fun addDraft(draft: String) {
        val chatInfo = _chatInfo
        if (chatInfo.uid.length > 0 && _draft != draft) {
            //这里保证chatInfo被初始化后draft才会被添加
            chatListRepository.addDraft(
                chatInfo.uid,
                chatInfo.avatar ?: "",
                chatInfo.nickname ?: "",
                draft
            )
        }
    }

    fun readChat() {
        _uid.value?.let { chatListRepository.readChat(it) }
    }

    fun readStaff() {
        _uid.value?.let { chatListRepository.readStaff(it) }
    }

    /**
     * Each new uid builds a fresh merged source; a null uid gives an absent stream. loadMore
     * relies on the result being a MediatorLiveData.
     */
    val messages: LiveData<List<Message>> = Transformations.switchMap(_uid) {
        it?.run {
            getMessageListLiveData(it)
        } ?: AbsentLiveData.create()
    }

    val newMessage = MutableLiveData<Message>()
    val newMsgHintData:MutableLiveData<MessageCompat> = messageRepository.newMsgData
    val updateMessage = MutableLiveData<Pair<Message?, Message?>>()
    /**
     * Read by addDraft and handed to fetchBGInfoFromNetwork; addDraft writes nothing until this
     * holds a non-empty uid.
     */
    var _chatInfo = ChatInfo.create()
    private var _staffInfo = Staff()

    val chatInfo: LiveData<Resource<ChatInfo>> = Transformations.switchMap(_uid) {
        it?.run {
            userRepository.getChatInfo(it)
        } ?: AbsentLiveData.create()
    }

    val staffInfo: LiveData<Resource<Staff>> = Transformations.switchMap(_uid) {
        it?.run {
            userRepository.getStaffInfo(it)
        } ?: AbsentLiveData.create()
    }

    val coinInfo: LiveData<Resource<ChatInfo>> = Transformations.switchMap(_uid) {
        it?.run {
            // Any status other than ERROR, loading included, is passed on as success with whatever
            // data it carries, possibly null.
            Transformations.map(userRepository.getCoinInfo(it)) { resource ->
                if (resource.status == Status.ERROR) {
                    Resource.error(resource.message ?: "", null)
                } else {
                    Resource.success(resource.data)
                }
            }
        } ?: AbsentLiveData.create()
    }

    private val _fav = MutableLiveData<Int>()
    fun getFav(): Int {
        // Reads as 0 until setFav or the repository sets a value; getBlackValue works the same way
        // for _black.
        return _fav.value ?: 0
    }

    fun setFav(favValue: Int) {
        _fav.value = favValue
    }

    private val _black = MutableLiveData<Int>()
    fun getBlackValue(): Int {
        return _black.value ?: 0
    }

    fun setBlack(blackValue: Int) {
        _black.value = blackValue
    }

    var favState = MutableLiveData<Int>()
    var black = MutableLiveData<Int>()
    var bg = MutableLiveData<String>()
    var tabMsgGuide = MutableLiveData<String>()
    var myVipLevel = MutableLiveData<String>()

    fun fav() {
        _uid.value?.let { userRepository.fav(it, _fav, favState) }
    }

    fun getBG() {
        _uid.value?.let { userRepository.fetchBGInfoFromNetwork(it, _chatInfo, bg) }
    }

    fun fetchTabMsgGuide() {
        userRepository.fetchTabMsgGuideFromNetwork(tabMsgGuide)
    }

    fun black() {
        _uid.value?.let { userRepository.black(it, _black, black) }
    }

    fun fetchMyVipLevel() {
        // Uses the logged-in user's uid from Login, not the chat's uid, so it runs even before uid
        // is set.
        userRepository.fetchMyVipStateFromNetwork(
            Login.getUid(),
            myVipLevel
        )
    }

    fun loadMore() {
        _uid.value?.let {
            if (hasMore) {
                // The older page is one more source of the list the screen observes, the
                // MediatorLiveData that switchMap made.
                val shown = messages as MediatorLiveData<List<Message>>
                // Each call builds a new LiveData for the current page, so addSource never
                // receives the same source twice. Example: page 1 returned 1000 rows, page became
                // 2, and this call loads page 2 as an older page.
                shown.addSource(getMessageListLiveData(it, isLoadMore = true)) { list -> shown.value = list }
            } else {
                // Once no older stored page remains, the repository is asked for more and the
                // callback is ignored.
                messageRepository.loadMoreMessage(it) { }
            }
        }
    }

    fun syncMessages(loadFinish: () -> Unit) {
        _uid.value?.let { messageRepository.syncMessagesByUid(it, loadFinish) }
    }

    private fun getMessageListLiveData(uid: String, isLoadMore: Boolean = false): LiveData<List<Message>> {
        val mediatorMessageData = MediatorLiveData<List<Message>>()
        // The page value is taken at this call; later changes to page do not alter this source.
        val liveDbMessageList = messageRepository.loadMessagesByUid(uid, page)
        // Local to this source, so each page takes part in paging only on its first emission, and
        // later database updates just merge again.
        var paged = false

        mediatorMessageData.addSource(liveDbMessageList) { dbMessageList ->
            // Pages hold 1000 rows. A shorter page means nothing older is stored; a full page
            // moves to the next one, once per page.
            if (!paged) {
                paged = true
                if (dbMessageList.size < 1000) {
                    hasMore = false
                } else {
                    page++
                }
            }
            mediatorMessageData.value = mergeMessageData(dbMessageList, tipMessageList.value, isLoadMore)
        }
        mediatorMessageData.addSource(tipMessageList) { tips ->
            mediatorMessageData.value = mergeMessageData(null, tips, isLoadMore)
        }

        return mediatorMessageData
    }

    // Inserts the tip messages before the first stored message that is not newer than them;
    // a chat_text_id of "-1" marks a tip message already placed in this pass.
    internal fun mergeMessageData(
        dbMessageList: List<Message>?,
        tipMessageList: ArrayList<Message>?,
        isLoadMore: Boolean
    ): List<Message> {
        if (dbMessageList != null) {
            // An older page goes in front, only its messages older than those held, so that its
            // re-emissions add none twice. Any other emission replaces the messages from its
            // oldest on; a full page keeps the older pages loaded before it.
            if (isLoadMore) {
                val oldest = allMessageData.firstOrNull()?.created_at_ms ?: Long.MAX_VALUE
                allMessageData.addAll(0, dbMessageList.filter { it.created_at_ms < oldest })
            } else {
                // Example: held messages span times 1 to 2000 with 1000 of them from this page; a
                // re-emission spanning 1002 to 2001 removes held items from 1002 on and adds the
                // new page, so 1 to 1001 stay. An empty or short page removes everything held
                // first.
                val from = if (dbMessageList.size < 1000) Long.MIN_VALUE else dbMessageList.first().created_at_ms
                allMessageData.removeAll { it.created_at_ms >= from }
                allMessageData.addAll(dbMessageList)
            }
        }
        val list: ArrayList<Message> = arrayListOf()
        // Walks newest first: tips not yet placed that are at least as new as the current stored
        // message go in ahead of it, and the final reverse restores oldest-first order. A tip
        // older than every held message, or any tip while none are held, is not added.
        allMessageData.toMutableList().reversed().forEach { it1 ->
            tipMessageList?.forEach {
                if (it.chat_text_id != "-1" && it.created_at_ms >= it1.created_at_ms) {
                    list.add(it)
                    it.chat_text_id = "-1"
                }
            }
            list.add(it1)
        }
        // Clears the placed marker on every tip so that the next merge places them again.
        tipMessageList?.forEach {
            it.chat_text_id = "1"
        }
        list.reverse()
        return list
    }

    fun addNewMessage(message: Message) {
        // Appends to the newest end only after the first page came back full; otherwise nothing is
        // added here.
        if (page > 1) {
            allMessageData.add(message)
        }
    }

    fun sendText(text: String, staffId: String) {
        _uid.value?.let { messageRepository.sendText(it, newMessage, updateMessage, text, staffId) }
    }

    fun sendEmotion(emotion: EmotionList.Data.DataList) {
        _uid.value?.let {
            messageRepository.sendEmotion(
                it.toInt(),
                newMessage,
                updateMessage,
                emotion
            )
        }
    }

    fun sendGifFace(gif_id: String, filename: String) {
        _uid.value?.let { messageRepository.sendGifFace(it, newMessage, updateMessage, gif_id, filename) }
    }

    fun sendAudio(path: String, duration: Long) {
        _uid.value?.let { messageRepository.sendAudio(it, newMessage, updateMessage, path, duration) }
    }

    fun sendPhoto(id: String, filename: String, width: Int, height: Int) {
        _uid.value?.let {
            messageRepository.sendPhoto(
                it,
                newMessage,
                updateMessage,
                id,
                filename,
                width,
                height
            )
        }
    }

    fun sendVideo(
        id: String,
        cover_filename: String,
        length: String,
        filename: String,
        width: Int,
        height: Int
    ) {
        _uid.value?.let {
            messageRepository.sendVideo(
                it,
                newMessage,
                updateMessage,
                id,
                cover_filename,
                length,
                filename,
                width,
                height
            )
        }
    }

    fun sendGift(gift: GiftList.GiftItem, sendType:Int) {
        _uid.value?.let { messageRepository.sendGift(it, newMessage, updateMessage, gift, sendType) }
    }

    fun demandGift(gift: GiftList.GiftItem) {
        _uid.value?.let { messageRepository.demandGift(it, newMessage, updateMessage, gift) }
    }

    fun sendTyping() {
        _uid.value?.let { messageRepository.sendTyping(it) }
    }

    fun delAllText() {
        // Empties the held list so the next emission starts over from page 1; hasMore keeps its
        // value.
        page = 1
        allMessageData.clear()
        _uid.value?.let { messageRepository.delAllText(it) }
    }

    fun delMessage(message: Message) {
        // Removed by equality from the held list; the displayed list changes once delTipMessage
        // posts the tips and the merge runs again.
        allMessageData.remove(message)
        messageRepository.delMessageService(message)
        delTipMessage(message.chat_text_id)
    }

    fun repeatMessage(message: Message) {
        messageRepository.delMessage(message)
        delTipMessage(message.chat_text_id)
        // The resend runs on the main thread after a 100 ms delay. Each !! throws
        // NullPointerException when the field that type needs is null, and a data_type not listed
        // here sends nothing.
        AppExecutors.mainThread().executeDelay(100, Runnable {
            run {
                when (message.data?.data_type) {
                    DataType.TEXT.value -> {
                        sendText(message.data?.content!!, getStaffId())
                    }
                    DataType.EMOTION.value -> {
                        sendEmotion(EmotionList.Data.DataList(message.data!!.filename, "", 0, message.data!!.content))
                    }
                    DataType.GIF_FACE.value -> {
                        sendGifFace(message.data?.gif_id!!, message.data?.filename!!)
                    }
                    DataType.PRIVATE_PHOTO.value -> {
                        sendPhoto(message.data?.id!!, message.data?.filename!!, message.data?.width!!, message.data?.height!!)
                    }
                    DataType.PRIVATE_VIDEO.value -> {
                        sendVideo(message.data?.id!!, message.data?.cover_filename!!, message.data?.length!!, message.data?.filename!!, message.data?.width!!, message.data?.height!!)
                    }
                    DataType.AUDIO.value -> {
                        sendAudio(message.data?.path!!, message.data?.duration!!.toLong())
                    }
                    DataType.GIFT.value -> {
                        // The rebuilt gift is resent with send type 1, whatever type it was first
                        // sent with.
                        sendGift(
                            GiftList.GiftItem(
                                message.data?.id!!,
                                message.data?.price!!.toInt(),
                                message.data?.name!!,
                                message.data?.filename!!,
                                message.data?.number!!.toInt(),
                                message.data?.prefix_text!!,
                                message.data?.prefix_text_to!!
                            ), 1
                        )
                    }
                }
            }
        })
    }

    private fun getStaffId(): String {
        // A staff id is attached only when the stored isStaffSer flag is "1"; otherwise an empty
        // string is sent.
        return if (PreferenceManager.getInstance().isStaffSer == "1") {
            PreferenceManager.getInstance().getStaffId()
        } else {
            ""
        }
    }

    fun cleanLiveDate() {
        messageRepository.clean()
    }

    fun readMessage(chat_text_id: String) {
        _uid.value?.let { messageRepository.readMessage(it, chat_text_id) }
    }

    internal fun updateNickNameAndAvatar(uid: String, nickname: String, avatar: String) {
        // Uses the uid passed in, not the chat's current uid.
        chatListRepository.updateNickNameAndAvatar(uid, nickname, avatar)
    }
}
