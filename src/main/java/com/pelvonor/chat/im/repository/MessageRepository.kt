/*
 * Stores chat messages and keeps the conversation list, unread counts and UI LiveData in step with
 * them. Incoming JSON messages are parsed, written to the database on executor threads and then
 * routed to push notifications, unread counters or the open chat screen. Each send method first
 * writes a local SENDING row with a random UUID id and emits it, then calls the server. On success
 * the local row is deleted and replaced by the server's message, and on failure it is marked
 * FAILURE. History is read page by page from the database, and network sync pulls messages after a
 * stored time and skips ids already saved. One shared instance is reached through the companion
 * object, and every method uses the same DAOs and LiveData.
 */
package com.pelvonor.chat.im.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.google.gson.JsonObject
import com.jiandanlangman.requester.post
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.PreferenceManager2
import com.pelvonor.chat.R
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.http.NormalPostRequest
import com.pelvonor.chat.im.Login
import com.pelvonor.chat.im.api.JSONObjectResponse
import com.pelvonor.chat.im.db.AppDBHelper
import com.pelvonor.chat.im.db.dao.ChatDao
import com.pelvonor.chat.im.db.dao.MessageDao
import com.pelvonor.chat.im.db.dao.UnreadDao
import com.pelvonor.chat.im.db.entity.ChatEntity
import com.pelvonor.chat.im.db.entity.MessageEntity
import com.pelvonor.chat.im.db.entity.MessageState
import com.pelvonor.chat.im.db.entity.UnreadEntity
import com.pelvonor.chat.im.ui.chat.ChatActivity
import com.pelvonor.chat.im.util.AppExecutors
import com.pelvonor.chat.im.vo.DataType
import com.pelvonor.chat.im.vo.Direct
import com.pelvonor.chat.im.vo.Message
import com.pelvonor.chat.im.vo.MessageAction
import com.pelvonor.chat.im.vo.MessageCompat
import com.pelvonor.chat.im.vo.MessageData
import com.pelvonor.chat.im.vo.MessageSendCreateIn
import com.pelvonor.chat.model.Coin_log
import com.pelvonor.chat.model.EmotionList
import com.pelvonor.chat.model.GiftList
import com.pelvonor.chat.refactor.base.ActivityList
import com.pelvonor.chat.refactor.constants.CreateInType
import com.pelvonor.chat.refactor.util.UploadActionUtils
import com.pelvonor.chat.refactor.util.UploadFileUtil
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.JSONUtil
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.common.image.ImageLoader
import com.pelvonor.common.image.ImageLoaderUtil
import com.pelvonor.common.log.Log
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.UUID
import org.json.JSONObject

/**
 * 消息数据仓库
 */
class MessageRepository private constructor() {

    /**
     * Posted only by newTextMessageArrived, and only when the top activity is a ChatActivity whose
     * identify equals the message's conversation uid. The setter is private so only this class
     * publishes.
     */
    var newMsgData = MutableLiveData<MessageCompat>()
        private set
    /**
     * Fed only by push(), so it carries only messages from other users whose push flag is 1.
     */
    private val _pushMessage = MutableLiveData<Message>()
    /**
     * Carries gift effects, coin logs and no_auth errors to observers. clean() posts null into it.
     */
    private val _messageAction = MutableLiveData<MessageAction>()

    /**
     * Holds the single instance. The companion's instance getter is the only reader.
     */
    private object SingleHolder {
        val mInstance = MessageRepository()
    }

    /**
     * Each access reads AppDBHelper.appDatabase again, so the database must be set up before the
     * first DAO call. The `!!` fails at that call, not when the repository is built.
     */
    private val messageDao: MessageDao
        get() = AppDBHelper.appDatabase!!.messageDao

    private val unreadDao: UnreadDao
        get() = AppDBHelper.appDatabase!!.unreadDao

    private val chatDao: ChatDao
        get() = AppDBHelper.appDatabase!!.chatDao

    /**
     * Everything runs on workThread. A string that fails to parse ends the task silently. insert()
     * queues its own task, so the stored row is written asynchronously and is not ordered against
     * the chat-list and unread work below.
     */
    fun newTextMessageArrived(string: String) {
        AppExecutors.workThread().execute {
            Log.e("zlj", "newTextMessageArrived $string")
            val messageCompat = getMessageCompatByJson(string) ?: return@execute
            // Forces NORMAL before storing, so a state sent by the server is not kept.
            messageCompat?.state = MessageState.NORMAL
            insert(messageCompat)
            // Resolves the other party. With Login.uid "5", a message 5→9 and a message 9→5 both
            // give "9".
            var msgUid = getMsgUid(messageCompat!!.uid, messageCompat.to_uid)
            var message = createMessage(messageCompat)
            // uid 小于 1000 的会话总计未读，否则看 unread 标记
            var needUnread = msgUid.toInt() < 1000 || messageCompat.unread == 1
            // Null when data is missing or fails to parse. A null type matches none of the checks
            // below, so such a message keeps its unread flag and updates the chat list.
            var dataType = message?.data?.data_type
            // Takes away the unread increment for dynamic updates, the user's own messages,
            // right-side ROOM_AT and VIDEO_CHAT_TIPS entries, accost gifts and give-tip prompts.
            if (needUnread) {
                if (dataType == DataType.GIRL_DYNAMIC_UPDATE.value) {
                    needUnread = false
                }
                if (messageCompat.uid == Login.uid) {
                    needUnread = false
                }
                if (dataType == DataType.ROOM_AT.value) {
                    if (message?.data?.direct == Direct.RIGHT.value) {
                        needUnread = false
                    }
                }
                if (dataType == DataType.VIDEO_CHAT_TIPS.value) {
                    if (message?.data?.direct == Direct.RIGHT.value) {
                        needUnread = false
                    }
                }
                if (dataType == DataType.ACCOST_GIFT.value) {
                    needUnread = false
                }
                if (dataType == DataType.CLICK_GIVE_TIP.value) {
                    needUnread = false
                }
            }

            // TIP and CLICK_GIVE_TIP messages are still stored by the insert above. They skip the
            // chat list, unread count, push and newMsgData.
            var isUpdate = dataType != DataType.TIP.value
            if (dataType == DataType.CLICK_GIVE_TIP.value) {
                isUpdate = false
            }

            // When isShengYue() is false, these two types return here after insert was queued.
            // They stay in the database but nothing is announced.
            if (!MyApplication.getInstance().isShengYue()) {
                if (dataType == DataType.AUTO_REPLY_REFUSE.value) {
                    return@execute
                }
                if (dataType == DataType.CLICK_GIVE_TIP.value) {
                    return@execute
                }
            }

            // Reached only when isShengYue() is true, because otherwise this type returned above.
            if (dataType == DataType.AUTO_REPLY_REFUSE.value) {
                UploadActionUtils.addAction(
                    "chat:refuse_video_auto_reply#" + message?.uid,
                    "拒接系统视频-系统自动回复文案",
                    "browse"
                )
            }

            // There are three routes. A ChatActivity showing another conversation gets an unread
            // increment and a push. A ChatActivity showing this conversation gets a gift or coin
            // action and newMsgData with no unread change. Any other top activity gets an unread
            // increment and a push.
            if (isUpdate) {
                updateChatList(msgUid, messageCompat)
                val activity = MyApplication.getInstance().getTopActivityStance()
                if (activity is ChatActivity) {
                    if (activity.getIdentify() != msgUid) {
                        if (needUnread) {
                            updateUnread(msgUid)
                        }
                        push(messageCompat)
                    } else {
                        // A GIFT is parsed from the raw data JSON. An ACCOST_GIFT is built from
                        // the effect fields and always requests the small-screen effect. Other
                        // types leave it null, so the action carries only the coin log.
                        var giftItem: GiftList.GiftItem? = null
                        if (dataType == DataType.GIFT.value) {
                            messageCompat.data?.let {
                                giftItem = getGiftItem(JSONObject(it))
                            }
                        } else if (dataType == DataType.ACCOST_GIFT.value) {
                            val item = GiftList.GiftItem()
                            item.effect_pic = message?.data?.effect_pic
                            item.effect_audio = message?.data?.effect_audio
                            item.effect_length = message?.data?.effect_length!!.toLong()
                            item.need_small_screen = true
                            giftItem = item
                        }
                        // coin_log is a JSON object keyed by uid, and the entry for the current
                        // user is picked.
                        val coinLog = getCoinLog(message?.data?.coin_log, Login.uid)
                        // The action is posted before newMsgData, in this order on every call.
                        setMessageAction(MessageAction(null, null, null, null, giftItem, coinLog))
                        newMsgData.postValue(messageCompat)
                    }
                } else {
                    if (needUnread) {
                        updateUnread(msgUid)
                    }
                    push(messageCompat)
                }
            }
        }
    }

    /**
     * Exposed read-only so observers cannot post into it.
     */
    fun getPushMessage(): LiveData<Message> {
        return _pushMessage
    }

    /**
     * 推送通知
     *
     * @param messageCompat 待推送消息
     */
    private fun push(messageCompat: MessageCompat) {
        // Skips the user's own messages and any message whose push flag is not 1. Null names and
        // avatars become empty strings, and data is parsed into MessageData.
        if (messageCompat.uid != Login.uid && messageCompat.push == 1) {
            val message = Message(
                messageCompat.chat_text_id,
                messageCompat.uid,
                messageCompat.nickname ?: "",
                messageCompat.avatar ?: "",
                messageCompat.to_uid,
                messageCompat.to_nickname ?: "",
                messageCompat.to_avatar ?: "",
                messageCompat.created_at_ms,
                messageCompat.staff_nickname,
                messageCompat.state,
                messageCompat.push,
                JSONUtil.fromJSON(messageCompat.data, MessageData::class.java)
            )
            _pushMessage.postValue(message)
        }
    }

    /**
     * Records a text that could not be sent, with no network call. The entity starts as SENDING
     * from createSendingMessageEntity and is switched to FAILURE. insert() keeps FAILURE, so the
     * row shows as failed.
     */
    fun addFailedMessageToDb(text: String, uid: Int, toNickname: String, toAvatar: String) {
        val messageData = MessageData(DataType.TEXT.value, text, direct = "right")
        val messageCompat = createMessageCompat(
            createSendingMessageEntity(
                uid.toString(),
                JSONUtil.toJSON(messageData)
            ).apply {
                this.toNickname = toNickname
                this.toAvatar = toAvatar
                this.state = MessageState.FAILURE
            }
        )
        insert(messageCompat)
        updateChatList(uid.toString(), messageCompat)
    }

    /**
     * The same length value is stored as both length and duration. The row is written as FAILURE
     * and the chat list is refreshed.
     */
    fun addFailedVideoMessageToDb(
        coverFilename: String,
        filename: String,
        length: String,
        uid: String,
        toNickname: String,
        toAvatar: String
    ) {
        val string = JSONUtil.toJSON(
            MessageData(
                DataType.VIDEO.value, direct = "right",
                filename = filename,
                cover = coverFilename,
                length = length,
                duration = length
            )
        )
        val messageCompat = createMessageCompat(
            createSendingMessageEntity(uid, string).apply {
                this.toNickname = toNickname
                this.toAvatar = toAvatar
                this.state = MessageState.FAILURE
            }
        )
        insert(messageCompat)
        updateChatList(uid, messageCompat)
    }

    /**
     * url is built by getPicUrl from the filename, so a bare local name becomes a path under
     * temp/chat/picture/<userId>/.
     */
    fun addFailedPicMessageToDb(filename: String, uid: String, toNickname: String, toAvatar: String) {
        val string = JSONUtil.toJSON(MessageData(DataType.PICTURE.value, direct = "right", filename = filename, url = getPicUrl(filename)))
        val messageCompat = createMessageCompat(
            createSendingMessageEntity(uid, string).apply {
                this.toNickname = toNickname
                this.toAvatar = toAvatar
                this.state = MessageState.FAILURE
            }
        )
        insert(messageCompat)
        updateChatList(uid, messageCompat)
    }

    /**
     * Uses postValue, so any thread may call it. Several posts before the main thread runs deliver
     * only the last one.
     */
    fun setMessageAction(action: MessageAction?) {
        _messageAction.postValue(action)
    }

    fun getMessageAction(): LiveData<MessageAction> {
        return _messageAction
    }

    /**
     * Returns null on any parse exception. The caller treats that as nothing to handle.
     */
    private fun getMessageCompatByJson(msg: String): MessageCompat? {
        return try {
            JSONUtil.fromJSON(msg, MessageCompat::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Builds a TIP message. Its data.id points at the last non-tip message so the tip can be
     * placed against it. The DAO query runs on the calling thread. A missing created_at_ms makes
     * toLong throw, which is caught, and null is returned.
     */
    fun getTipMessageByJson(json: JSONObject): Message? {
        try {
            val data = JSONUtil.fromJSON(json.optString("data"), MessageData::class.java)
            val uid = json.optString("uid")
            val lastMessage = getLastMessageNoTip(uid)
            if (lastMessage != null) {
                data.id = lastMessage.chatTextId
            }
            data.data_type = DataType.TIP.value
            return Message(
                json.optString("msg_id"),
                json.optString("uid"), "", "", "", "", "",
                json.optString("created_at_ms").toLong(), "",
                MessageState.NORMAL, 0, data
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Builds a local-only ERROR message with empty ids and names and the given time. It is never
     * stored.
     */
    fun getErrorMessage(error: String, createTime: Long): Message {
        return Message(
            "", "", "", "", "", "", "", createTime, "",
            MessageState.NORMAL, 0, MessageData(DataType.ERROR.value, error)
        )
    }

    /**
     * Returns the peer's uid: toUid when the current user sent the message, otherwise the sender
     * uid.
     */
    private fun getMsgUid(uid: String, toUid: String): String {
        return if (Login.uid == uid) {
            toUid
        } else uid
    }

    /**
     * 异步数据库操作
     */
    private fun insert(message: MessageCompat?) {
        // Runs on workThread. Empty or null data is stored as "". setPicMessageSize may block this
        // thread while it loads an image to measure it. A missing direct is filled from the
        // sender: right for the current user, left for others.
        AppExecutors.workThread().execute {
            val msg = message?.data
            var msgString: String? = ""
            if (msg != null && msg.isNotEmpty()) {
                var messageData = getMessageData(msg)
                messageData = setPicMessageSize(messageData)
                msgString = if (messageData != null) {
                    val direct = messageData.direct ?: getMessageDirect(message!!.uid)
                    messageData?.direct = direct
                    JSONUtil.toJSON(messageData)
                } else ""
            }
            // Null names and avatars become "". Only FAILURE survives as a state and anything
            // else, SENDING included, is stored as NORMAL.
            messageDao.insert(MessageEntity(msgString!!).apply {
                this.chatTextId = message!!.chat_text_id
                this.msgUid = getMsgUid(message.uid, message.to_uid)
                this.uid = message.uid
                this.toUid = message.to_uid
                this.createdAtMs = message.created_at_ms
                this.staffNickname = message.staff_nickname
                this.nickname = message.nickname ?: ""
                this.toNickname = message.to_nickname ?: ""
                this.avatar = message.avatar ?: ""
                this.toAvatar = message.to_avatar ?: ""
                this.state = if (message.state == MessageState.FAILURE) MessageState.FAILURE else MessageState.NORMAL
            })
        }
    }

    /**
     * Stores the message and moves the conversation entry to it, using the peer's uid as the chat
     * key.
     */
    fun insertMessageCompat(message: MessageCompat?) {
        insert(message)
        val msgUid = getMsgUid(message?.uid!!, message!!.to_uid)
        updateChatList(msgUid, message)
    }

    /**
     * Fills in the size only for picture, private photo, private video and video messages whose
     * width or height is missing or 0. The image is chosen by type: filename for photos, cover for
     * VIDEO, cover_filename for PRIVATE_VIDEO. A failed load stores 0×0, so a later pass over the
     * same data tries again.
     */
    private fun setPicMessageSize(data: MessageData?) : MessageData? {
        if (data == null) return null
        val dataType = data.data_type
        if (dataType == DataType.PICTURE.value ||
            dataType == DataType.PRIVATE_PHOTO.value ||
            dataType == DataType.PRIVATE_VIDEO.value ||
            dataType == DataType.VIDEO.value) {
            val width = data.width
            val height = data.height
            if (width == null || width == 0 || height == null || height == 0) {
                val filename: String? = when (dataType) {
                    DataType.PICTURE.value, DataType.PRIVATE_PHOTO.value -> data.filename
                    DataType.VIDEO.value -> data.cover
                    DataType.PRIVATE_VIDEO.value -> data.cover_filename
                    else -> data.filename
                }
                val loader = ImageLoader.Builder().url(OtherUtils.getFileUrl(filename)).build()
                try {
                    val bitmap = ImageLoaderUtil.getInstance().loadImageSync(MyApplication.applicationContext, loader)
                    data.width = bitmap.width
                    data.height = bitmap.height
                } catch (e: Exception) {
                    data.width = (0)
                    data.height = (0)
                }

            }
        }
        return data
    }

    /**
     * 更新回话列表
     */
    private fun updateChatList(uid: String, message: MessageCompat) {
        // Runs on diskIO. TIP and CLICK_GIVE_TIP never change the list. chatRelationType defaults
        // to 1 unless the message carries a non-zero value. An existing row whose updatedAt equals
        // the message time is left alone, so the same message arriving twice (for example both at
        // 1000 ms) writes only once.
        AppExecutors.diskIO().execute {
            var chatEntity = chatDao.findByUid(uid)
            Log.d("回话信息", "$chatEntity $message ${chatEntity?.nickname}")
            val messageData = message.data?.let { getMessageData(it) }
            if (messageData != null && (messageData.data_type == DataType.TIP.value ||
                        messageData.data_type == DataType.CLICK_GIVE_TIP.value)) {
                return@execute
            } else {
                var chatRelationType = 1
                if (messageData != null && messageData.chat_relation_type != 0) {
                    chatRelationType = messageData.chat_relation_type
                }
                if (chatEntity != null) {
                    if (chatEntity.updatedAt == message.created_at_ms) {
                        return@execute
                    }
                    chatEntity.uid = uid
                    val nickname = if (Login.uid == message.uid) message.to_nickname else message.nickname
                    // The name and avatar are taken from the peer side of the message. They are
                    // written only when non-empty and different from the current user's own, so
                    // the user's profile is not put on the peer's row.
                    if (!nickname.isNullOrEmpty() && nickname != Login.nickname) {
                        chatEntity.nickname = nickname
                    }
                    val avatar = if (Login.uid == message.uid) message.to_avatar else message.avatar
                    if (!avatar.isNullOrEmpty() && avatar != Login.avatar) {
                        chatEntity.avatar = avatar
                    }
                    chatEntity.lastTime = message.created_at_ms
                    chatEntity.updatedAt = message.created_at_ms
                    chatEntity.chatRelationType = chatRelationType
                    chatEntity.data = message.data ?: ""
                    chatDao.update(chatEntity)
                } else {
                    // A new row gets its data from the message. chatType is set to "user" when the
                    // entity starts with an empty chatType.
                    chatEntity = ChatEntity(message.data ?: "").apply {
                        this.uid = uid
                        this.nickname = (if (Login.uid == message.uid) message.to_nickname else message.nickname) ?: ""
                        this.avatar = (if (Login.uid == message.uid) message.to_avatar else message.avatar) ?: ""
                        this.chatType = if (this.chatType == "") "user" else this.chatType
                        this.lastTime = message.created_at_ms
                        this.updatedAt = message.created_at_ms
                        this.chatRelationType = chatRelationType
                    }
                    chatDao.insert(chatEntity)
                }
            }
        }
    }

    /**
     * Runs on the caller's thread, so callers here wrap it in diskIO. It blanks only the preview
     * data and keeps the row.
     */
    private fun clearChatContent(uid: String) {
        var conversionEntity = chatDao.findByUid(uid)
        if (conversionEntity != null) {
            conversionEntity?.data = ""
            chatDao.update(conversionEntity!!)
        }
    }

    /**
     * 更新未读消息
     */
    @Synchronized
    private fun updateUnread(uid: String) {
        // Marked @Synchronized because this is read-then-write. Two concurrent calls could
        // otherwise both read 2 and both write 3. Sequential calls on count 2 write 3, then 4.
        val count = unreadDao.findByUid(uid)
        unreadDao.insert(UnreadEntity(uid, count + 1))
    }

    /**
     * 加载本地第page页消息
     */
    fun loadMessagesByUid(uid: String, page: Int): LiveData<List<Message>> {
        // Reads local pages only. Network sync is done through loadMoreMessage or
        // syncMessagesByUid.
        return loadFromDb(uid, page)
    }

    /**
     * Every emission from the DAO's LiveData rebuilds the whole list as new Message objects and
     * recomputes showAvatar. The DAO query runs on the calling thread, so only the emitted list is
     * delivered later.
     */
    private fun loadFromDb(uid: String, page: Int): LiveData<List<Message>> {
        val data = MediatorLiveData<List<Message>>()
        val messageCompatList = messageDao.loadAllByUid(uid, page)
        data.addSource(
            messageCompatList
        ) { list ->
            val result: MutableList<Message> = ArrayList()
            // For each i > 0, the avatar flag of message i-1 is decided by comparing it with
            // message i. A one-element list never reaches setShowAvatar and keeps its parsed flag.
            for (i in list.indices) {
                result.add(createMessage(list[i]))
                if (i > 0) {
                    setShowAvatar(result, i, i - 1)
                }
            }
            data.value = result
        }
        return data
    }

    /**
     * The earlier message shows its avatar when the next one differs in direct, is a middle-type
     * entry, or comes more than 180000 ms later. Otherwise it is hidden. At times 0, 60000 and
     * 300000 in one direction, the first is hidden, the second shown because the gap is 240000,
     * and the third shown as the last.
     */
    private fun setShowAvatar(list: List<Message>, index: Int, preIndex: Int) {
        if (index == 0) {
            list[index].data?.showAvatar = true
        } else {
            val timeDiff = list[index].created_at_ms - list[preIndex].created_at_ms
            if ((list[preIndex].data?.direct != list[index].data?.direct || isMiddle(list[index].data?.data_type) ||
                        timeDiff > 180000)
            ) {
                list[preIndex].data?.showAvatar = true
            } else {
                list[preIndex].data?.showAvatar = false
            }
        }
        // The last message always shows its avatar once the loop reaches it, because nothing
        // follows it.
        if (list.lastIndex == index && index == preIndex + 1) {
            list[index].data?.showAvatar = true
        }
    }

    /**
     * Walks backwards while the message at index is a middle type, showing the avatar of each
     * predecessor. It stops at index 0.
     */
    private fun upAvatarSet(list: List<Message>, index: Int, preIndex: Int) {
        if (isMiddle(list[index].data?.data_type)) {
            list[preIndex].data?.showAvatar = true
            if (preIndex == 0) {
                return
            }
            upAvatarSet(list, preIndex, preIndex - 1)
        }
    }

    /**
     * These four types are the ones the avatar logic treats as breaking a run of messages.
     */
    private fun isMiddle(dataType: String?): Boolean {
        return dataType == DataType.TIP.value ||
                dataType == DataType.SUPER_TIP.value ||
                dataType == DataType.GIRL_DYNAMIC_UPDATE.value ||
                dataType == DataType.ACCOST_GIFT.value
    }

    /**
     * Derives direct from the sender when the data leaves it unset.
     */
    private fun getMessageDirect(uid: String): String {
        return if (uid == Login.uid) {
            Direct.RIGHT.value
        } else Direct.LEFT.value
    }

    /**
     * 获取消息详情
     *
     * @param json 消息内容字符串
     */
    fun getMessageData(json: String): MessageData? {
        // Logs and returns null on malformed JSON, so callers must allow null data.
        return try {
            JSONUtil.fromJSON(json, MessageData::class.java)
        } catch (e: Exception) {
            Log.e("zlj", e.message.toString())
            e.printStackTrace()
            null
        }
    }

    /**
     * 加载更多消息
     */
    fun loadMoreMessage(uid: String, loadFinish: (() -> Unit)? = null) {
        // Runs on diskIO. When a message is stored, fetching starts from the time of the message
        // findFirstMessageByUid returns. With nothing stored, it falls back to the saved sync
        // time. loadFinish is called by the fetch on success or failure.
        AppExecutors.diskIO().execute {
            val messageCompat = messageDao.findFirstMessageByUid(uid)
            if (messageCompat != null) {
                fetchMessageListFromNetwork(uid, messageCompat.createdAtMs, loadFinish)
            } else {
                syncMessagesByUid(uid, loadFinish)
            }
        }
    }

    /**
     * 同步消息
     *
     * @param uid 对方uid
     */
    fun syncMessagesByUid(uid: String, loadFinish: (() -> Unit)? = null) {
        // 获取上次同步的时间
        val syncTime = PreferenceManager2.getInstance().getMsgListSyncTime(uid)
        // 从后台获取数据
        fetchMessageListFromNetwork(uid, syncTime, loadFinish)
    }

    /**
     * 请求后台消息有无更新
     *
     * @param uid       对方uid
     * @param sync_time 上次同步时间
     */
    private fun fetchMessageListFromNetwork(
        uid: String,
        sync_time: Long,
        loadFinish: (() -> Unit)?
    ) {
        // The diskIO hop only builds the URL and queues the request. On success the list is saved
        // and the sync time moves to the server's s_t_ms. Parse errors are swallowed, and
        // loadFinish in finally runs once per response. saveToDb is itself async, so loadFinish
        // can run before the rows are written.
        AppExecutors.diskIO().execute {
            val url = ApiUtils.getMessageList(
                "&sync_time=${sync_time}&to_uid=${uid}"
            )
            requestGet(url, { response ->
                try {
                    val jsonObjectResponse = JSONObjectResponse.create(response, MessageCompat::class.java)
                    @Suppress("UNCHECKED_CAST")
                    saveToDb(jsonObjectResponse.data as? List<MessageCompat>)
                    // 更新同步时间
                    PreferenceManager2.getInstance()
                        .setMsgListSyncTime(uid, jsonObjectResponse.s_t_ms)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                } finally {
                    loadFinish?.invoke()
                }
            }, { loadFinish?.invoke() })
        }
    }

    /**
     * 处理完的消息存到本地
     */
    private fun saveToDb(list: List<MessageCompat>?) {
        // Skips null lists and any message whose chat_text_id is already stored. That makes a
        // repeated sync over the same window add nothing.
        AppExecutors.diskIO().execute {
            if (list == null) return@execute
            // 去重
            for (messageCompat in list) {
                val storedMessage = messageDao.findMessageByMsgId(messageCompat.chat_text_id)
                if (storedMessage != null) {
                    continue
                }

                var msgString: String? = ""
                val compatData = messageCompat.data
                if (compatData != null) {
                    var messageData = getMessageData(compatData)
                    messageData = setPicMessageSize(messageData)
                    messageData?.direct = messageData?.direct ?: getMessageDirect(messageCompat.uid)
                    msgString = if (messageData != null) JSONUtil.toJSON(messageData) else ""
                }
                // Synced rows are always NORMAL, unlike insert(), which keeps FAILURE.
                messageDao.insert(MessageEntity(msgString!!).apply {
                    this.chatTextId = messageCompat.chat_text_id
                    this.msgUid = getMsgUid(messageCompat.uid, messageCompat.to_uid)
                    this.uid = messageCompat.uid
                    this.toUid = messageCompat.to_uid
                    this.createdAtMs = messageCompat.created_at_ms
                    this.staffNickname = messageCompat.staff_nickname
                    this.nickname = messageCompat.nickname ?: ""
                    this.toNickname = messageCompat.to_nickname ?: ""
                    this.avatar = messageCompat.avatar ?: ""
                    this.toAvatar = messageCompat.to_avatar ?: ""
                    this.state = MessageState.NORMAL
                })

            }
        }
    }

    /**
     * All send methods follow the same order: build data with direct right, create a SENDING
     * entity, queue its insert, then show it through newMessage.value. That setter must be called
     * on the main thread. Content is URL-encoded, so "a b" becomes "a+b", and staff_id is added
     * only when non-empty.
     */
    fun sendText(
        uid: String, newMessage: MutableLiveData<Message>,
        updateMessage: MutableLiveData<Pair<Message?, Message?>>, content: String, staffId: String
    ) {
        val messageData = JsonObject().apply {
            this.addProperty("data_type", DataType.TEXT.value)
            this.addProperty("direct", "right")
            this.addProperty("content", content)
        }

        val messageEntity = createSendingMessageEntity(uid, messageData.toString())
        insertMessageEntity(messageEntity)
        var sendingMessage = createMessage(messageEntity)
        newMessage.value = sendingMessage
        try {
            var params = "&to_uid=" + uid +
                    "&content=" + URLEncoder.encode(content, "utf-8") + "&created_in=" + MessageSendCreateIn.TEXT.value
            if (staffId.isNotEmpty()) {
                params += "&staff_id=$staffId"
            }
            val url = ApiUtils.getApiCoinText(params)
            requestGet(url, messageEntity, sendingMessage, updateMessage)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
    }

    /**
     * Returns null and creates nothing when no activity is on top, and Unit otherwise. The whole
     * data JSON is sent as content. A response that is not a JSONObject with "msg" is treated as a
     * failure.
     */
    fun sendEmotion(
        uid: Int,
        newMessage: MutableLiveData<Message>,
        updateMessage: MutableLiveData<Pair<Message?, Message?>>,
        emotion: EmotionList.Data.DataList
    ): Unit? {
        val activity =
            ActivityList.getTopActivity() ?: return null  // 若activity不存在，表情发送失败，此处不添加相应视图
        var messageData = JsonObject().apply {
            this.addProperty("data_type", DataType.EMOTION.value)
            this.addProperty("direct", "right")
            this.addProperty("content", emotion.name)
            this.addProperty("filename", emotion.file)
        }
        val messageEntity = createSendingMessageEntity(uid.toString(), messageData.toString())
        insertMessageEntity(messageEntity)
        var sendingMessage = createMessage(messageEntity)
        newMessage.value = sendingMessage
        post(activity, "coin/text").addParam("to_uid", uid)
            .addParam("created_in", MessageSendCreateIn.EMOTION.value).addParam("content", messageData.toString()).addParam("dot_create_from", CreateInType.CHAT_SEND_MESSAGE.value)
            .start { response ->
                val jsonObject = response as? JSONObject
                if (jsonObject != null && jsonObject.has("msg")) {
                    val message = JSONUtil.fromJSON(jsonObject.optString("msg"), Message::class.java)
                    updateMessage.value = updateSuccessMessage(sendingMessage, message)
                    deleteAndInsertMessage(messageEntity, message)
                } else {
                    updateMessage.value = updateFailureMessage(messageEntity, sendingMessage)
                    updateMessage(messageEntity)
                }
            }
        return Unit
    }

    /**
     * The request payload repeats the filename under both filename and file_name. It goes in the
     * POST body, and to_uid and created_in go in the query.
     */
    fun sendGifFace(
        uid: String, newMessage: MutableLiveData<Message>,
        updateMessage: MutableLiveData<Pair<Message?, Message?>>, gif_id: String, filename: String
    ) {
        val messageData = JsonObject().apply {
            this.addProperty("data_type", DataType.GIF_FACE.value)
            this.addProperty("direct", "right")
            this.addProperty("gif_id", gif_id)
            this.addProperty("filename", filename)
        }

        val messageEntity = createSendingMessageEntity(uid, messageData.toString())
        insertMessageEntity(messageEntity)
        var sendingMessage = createMessage(messageEntity)
        newMessage.value = sendingMessage
        var `object` = JsonObject().apply {
            this.addProperty("type", DataType.GIF_FACE.value)
            this.addProperty("gif_id", gif_id)
            this.addProperty("filename", filename)
            this.addProperty("file_name", filename)
        }

        requestPost(
            ApiUtils.getApiCoinText(
                "&to_uid=" + uid
                        + "&created_in=" + MessageSendCreateIn.GIF.value
            ), messageEntity, sendingMessage, updateMessage, mapOf("content" to `object`.toString())
        )
    }

    /**
     * Width and height are stored up front, so setPicMessageSize measures later only if either is
     * 0. The server request carries just to_uid and the photo id.
     */
    fun sendPhoto(
        uid: String, newMessage: MutableLiveData<Message>,
        updateMessage: MutableLiveData<Pair<Message?, Message?>>, id: String, filename: String,
        width: Int, height: Int
    ) {
        val messageData = JsonObject().apply {
            this.addProperty("data_type", DataType.PRIVATE_PHOTO.value)
            this.addProperty("direct", "right")
            this.addProperty("uid", uid)
            this.addProperty("id", id)
            this.addProperty("is_seen", "0")
            this.addProperty("filename", filename)
            this.addProperty("width", width)
            this.addProperty("height", height)
        }

        val messageEntity = createSendingMessageEntity(uid, JSONUtil.toJSON(messageData))
        insertMessageEntity(messageEntity)
        var sendingMessage = createMessage(messageEntity)
        newMessage.value = sendingMessage
        requestGet(
            ApiUtils.getApiPhotoSend(
                "&to_uid=$uid&id=$id"
            ), messageEntity, sendingMessage, updateMessage
        )
    }

    /**
     * Sends the same kind of request as sendPhoto, but for a private video. The row stores the
     * cover, length and file so they can be shown while sending.
     */
    fun sendVideo(
        uid: String, newMessage: MutableLiveData<Message>,
        updateMessage: MutableLiveData<Pair<Message?, Message?>>, id: String, cover_filename: String,
        length: String, filename: String, width: Int, height: Int
    ) {
        val messageData = JsonObject().apply {
            this.addProperty("data_type", DataType.PRIVATE_VIDEO.value)
            this.addProperty("direct", "right")
            this.addProperty("uid", uid)
            this.addProperty("id", id)
            this.addProperty("is_seen", "0")
            this.addProperty("cover_filename", cover_filename)
            this.addProperty("length", length)
            this.addProperty("filename", filename)
            this.addProperty("width", width)
            this.addProperty("height", height)
        }
        val messageEntity = createSendingMessageEntity(uid, JSONUtil.toJSON(messageData))
        insertMessageEntity(messageEntity)
        var sendingMessage = createMessage(messageEntity)
        newMessage.value = sendingMessage
        requestGet(
            ApiUtils.getApiVideoSend(
                "&to_uid=$uid&id=$id"
            ), messageEntity, sendingMessage, updateMessage
        )
    }

    /**
     * The local row holds getAudioUrl(path) plus the raw path so it can play before upload. The
     * server request waits for the file upload and uses the first uploaded URL. A failed upload
     * marks the message FAILURE with postValue and writes the row.
     */
    fun sendAudio(
        uid: String, newMessage: MutableLiveData<Message>,
        updateMessage: MutableLiveData<Pair<Message?, Message?>>, path: String, duration: Long
    ) {
        var messageData = JsonObject().apply {
            this.addProperty("data_type", DataType.AUDIO.value)
            this.addProperty("direct", "right")
            this.addProperty("url", getAudioUrl(path))
            this.addProperty("duration", duration)
            this.addProperty("path", path)
        }

        val messageEntity = createSendingMessageEntity(uid, messageData.toString())
        insertMessageEntity(messageEntity)
        var sendingMessage = createMessage(messageEntity)
        newMessage.value = sendingMessage
        UploadFileUtil.newUploadTask().addFile(path).start {
            if (it != null) {
                var result = it.data
                var messageData = JsonObject().apply {
                    this.addProperty("type", DataType.AUDIO.value)
                    this.addProperty("url", result[0] as String)
                    this.addProperty("duration", duration)
                }
                requestPost(
                    ApiUtils.getApiCoinText(
                        "&to_uid=" + uid
                                + "&created_in=" + MessageSendCreateIn.VOICE.value
                    ), messageEntity, sendingMessage, updateMessage, mapOf("content" to messageData.toString())
                )
            } else {
                // 请求文件服务器失败
                updateMessage.postValue(updateFailureMessage(messageEntity, sendingMessage))
                updateMessage(messageEntity)
            }
        }
    }

    /**
     * sendType is put into the URL, and requestGet reads it back to pick createIn. The success
     * callback parses the whole response as a GiftItem and posts it as an action.
     * updateSuccessMessage skips its own action for GIFT messages, so this is the only action for
     * a gift.
     */
    fun sendGift(
        uid: String, newMessage: MutableLiveData<Message>,
        updateMessage: MutableLiveData<Pair<Message?, Message?>>, gift: GiftList.GiftItem, sendType: Int
    ) {
        val messageData = JsonObject().apply {
            addProperty("data_type", DataType.GIFT.value)
            addProperty("direct", "right")
            addProperty("prefix_text", MyApplication.getInstance().getString(R.string.text_send))
            addProperty(
                "prefix_text_to",
                MyApplication.applicationContext.getString(R.string.text_receive)
            )
            addProperty("id", gift.id)
            addProperty("uid", Login.uid)
            addProperty("to_uid", uid)
            addProperty("number", "1")
            addProperty("filename", gift.filename)
            addProperty("name", gift.name)
            addProperty("price", gift.price)
        }
        val messageEntity = createSendingMessageEntity(uid, messageData.toString())
        insertMessageEntity(messageEntity)
        var sendingMessage = createMessage(messageEntity)
        newMessage.value = sendingMessage

        requestGet(ApiUtils.getApiGiftLogCreate("&to_uid=" + uid
                + "&gift_id=" + gift.id + "&number=1&roomid=0&created_in=&created_in_id=0&sendType=" + sendType)
            , messageEntity, sendingMessage, updateMessage
            , { response ->
                setMessageAction(MessageAction(null, null, null, null, getGiftItem(response)))
            })
    }

    /**
     * 索要礼物
     */
    fun demandGift(
        uid: String, newMessage: MutableLiveData<Message>,
        updateMessage: MutableLiveData<Pair<Message?, Message?>>, gift: GiftList.GiftItem
    ) {
        // Uses R.string.text_want for both prefix texts and stores gift.id as both id and gift_id.
        val content = JsonObject().apply {
            this.addProperty("data_type", DataType.DEMAND_GIFT_CHAT.value)
            this.addProperty("direct", "right")
            this.addProperty("prefix_text", MyApplication.getInstance().getString(R.string.text_want))
            this.addProperty("prefix_text_to", MyApplication.getInstance().getString(R.string.text_want))
            this.addProperty("id", gift.id)
            this.addProperty("gift_id", gift.id)
            this.addProperty("number", "1")
            this.addProperty("filename", gift.filename)
            this.addProperty("name", gift.name)
            this.addProperty("price", gift.price)
        }

        val messageEntity = createSendingMessageEntity(uid, content.toString())
        insertMessageEntity(messageEntity)
        var sendingMessage = createMessage(messageEntity)
        newMessage.value = sendingMessage
        requestGet(
            ApiUtils.getApiCoinDemandGift("&to_uid=" + uid + "&gift_id=" + gift.id + "&from=chat")
            , messageEntity, sendingMessage, updateMessage
        )
    }

    /**
     * 发送消息
     */
    fun sendMessage(url: String, uid: String, data: String, success: ((JSONObject) -> Unit)? = null) {
        // Sends with no UI LiveData. success runs before the "msg" check. The local row is
        // replaced only when "msg" is present. On failure the row takes the server's s_t_ms when a
        // parsed response exists, then it and the chat list are rewritten.
        val messageEntity = createSendingMessageEntity(uid, data)
        insertMessageEntity(messageEntity)

        requestGet(url, { jsonObject->
            success?.invoke(jsonObject)
            if (jsonObject.has("msg")) {
                val message = JSONUtil.fromJSON(jsonObject.optString("msg"), Message::class.java)!!
                deleteAndInsertMessage(messageEntity, message)
            }
        }, { response ->
            if (response != null) {
                messageEntity.createdAtMs = response.s_t_ms
            }
            updateMessage(messageEntity)
        })
    }

    /**
     * Paths already under temp/chat/audio/ are kept. Otherwise only the file name is kept:
     * "/sdcard/x/a.amr" with userId 42 becomes "temp/chat/audio/42/a.amr".
     */
    private fun getAudioUrl(path: String): String {
        var url = path
        if (!path.startsWith("temp/chat/audio/")) {
            val userId = PreferenceManager.getInstance().userId
            url = "temp/chat/audio/$userId/" + File(path).name
        }
        return url
    }

    /**
     * Works like getAudioUrl but for temp/chat/picture/. For example, "/sdcard/p.jpg" with userId
     * 42 becomes "temp/chat/picture/42/p.jpg".
     */
    private fun getPicUrl(path: String): String {
        var url = path
        if (!path.startsWith("temp/chat/picture/")) {
            val userId = PreferenceManager.getInstance().userId
            url = "temp/chat/picture/$userId/" + File(path).name
        }
        return url
    }

    /**
     * Parse failures are swallowed and give null, which callers pass on as "no gift effect".
     */
    private fun getGiftItem(jsonObject: JSONObject): GiftList.GiftItem? {
        try {
            return JSONUtil.fromJSON(jsonObject, GiftList.GiftItem::class.java)
        } catch (e: java.lang.Exception) {
        }
        return null
    }

    /**
     * coin_log must be a JSON object keyed by uid. For example, with {"42":{...}} and key "42" the
     * inner object is parsed. A missing key or malformed JSON gives null.
     */
    private fun getCoinLog(coinLogJson: String?, key: String?): Coin_log? {
        var coinLog: Coin_log? = null
        try {
            if (coinLogJson != null) {
                val data = JSONObject(coinLogJson)
                val hasKey = data.has(key)
                if (hasKey) {
                    coinLog = JSONUtil.fromJSON(data.optString(key), Coin_log::class.java)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return coinLog
    }

    /**
     * Rebuilds the server message through createSuccessMessageEntity, so direct becomes right and
     * the image size is filled. It posts a coin-log action unless the type is GIFT. The pair is
     * (old sending message, new message) so the UI can find and swap the item.
     */
    internal fun updateSuccessMessage(
        sendingMessage: Message, message: Message
    ): Pair<Message?, Message?> {
        val messageEntity = createSuccessMessageEntity(message)
        val successMessage = createMessage(messageEntity)
        val coinLog = getCoinLog(successMessage.data?.coin_log, Login.uid)
        if (message.data?.data_type != DataType.GIFT.value) {
            setMessageAction(MessageAction(null, null, null, null, null, coinLog))
        }
        return Pair(sendingMessage, successMessage)
    }

    /**
     * direct is forced to right because only the user's own sends reach here. The variable holds
     * the serialized data string, and it stays "" when the server message has no data.
     */
    private fun createSuccessMessageEntity(message: Message): MessageEntity {
        var messageData = message.data
        var hotbarBgUrl = ""
        if (messageData != null) {
            messageData = setPicMessageSize(messageData)
            messageData?.direct = Direct.RIGHT.value
            hotbarBgUrl = if (messageData != null) JSONUtil.toJSON(messageData) else ""
        }

        var messageEntity = MessageEntity(hotbarBgUrl).apply {
            this.chatTextId = message.chat_text_id
            this.msgUid = getMsgUid(message.uid, message.to_uid)
            this.uid = message.uid
            this.toUid = message.to_uid
            this.createdAtMs = message.created_at_ms
            this.staffNickname = message.staff_nickname
            this.nickname = message.nickname
            this.toNickname = message.to_nickname
            this.avatar = message.avatar
            this.toAvatar = message.to_avatar
            this.state = MessageState.NORMAL
        }
        return messageEntity
    }

    /**
     * The UI gets a FAILURE copy while the original stays first in the pair for lookup. The entity
     * is also changed to FAILURE. A zero createdAtMs is replaced with the current time so the row
     * still sorts.
     */
    internal fun updateFailureMessage(
        sendingMessageEntity: MessageEntity,
        sendingMessage: Message
    ): Pair<Message?, Message?> {
        val messageCopy = sendingMessage.copy()
        messageCopy.state = MessageState.FAILURE
        sendingMessageEntity.state = MessageState.FAILURE
        if (sendingMessageEntity.createdAtMs == 0L) {
            sendingMessageEntity.createdAtMs = System.currentTimeMillis()
        }
        return Pair(sendingMessage, messageCopy)
    }

    /**
     * Both the row update and the chat-list update are queued on diskIO. The chat entry is rebuilt
     * from the entity as it is now.
     */
    internal fun updateMessage(sendingMessageEntity: MessageEntity) {
        AppExecutors.diskIO().execute { messageDao.update(sendingMessageEntity) }
        updateChatList(
            sendingMessageEntity.msgUid,
            createMessageCompat(sendingMessageEntity)
        )
    }

    /**
     * Runs on workThread. The local UUID row and the server row have different chatTextIds, so the
     * old one must be deleted or both would show.
     */
    internal fun deleteAndInsertMessage(sendingMessageEntity: MessageEntity, message: Message) {
        AppExecutors.workThread().execute {
            val successMessageEntity = createSuccessMessageEntity(message)
            delAndInsert(sendingMessageEntity, successMessageEntity)
            updateChatList(
                successMessageEntity.msgUid,
                createMessageCompat(successMessageEntity)
            )
        }
    }

    /**
     * Synchronous: deletes the local entity, then inserts the server one. Callers run it off the
     * main thread.
     */
    internal fun delAndInsert(
        sendingMessageEntity: MessageEntity,
        successMessageEntity: MessageEntity
    ) {
        messageDao.delete(sendingMessageEntity)
        messageDao.insert(successMessageEntity)
    }

    /**
     * One UUID is used as both chatTextId and localMsgId until the server replaces the row. The
     * peer's name and avatar are blank, and the time is the local clock.
     */
    private fun createSendingMessageEntity(uid: String, data: String): MessageEntity {
        val localId = UUID.randomUUID().toString()
        val messageEntity = MessageEntity(data).apply {
            this.chatTextId = localId
            this.localMsgId = localId
            this.msgUid = uid
            this.uid = Login.uid
            this.toUid = uid
            this.nickname = Login.nickname
            this.avatar = Login.avatar
            this.toNickname = ""
            this.toAvatar = ""
            this.createdAtMs = System.currentTimeMillis()
            this.staffNickname = ""
            this.state = MessageState.SENDING
        }
        return messageEntity
    }

    /**
     * Queued so the caller can show the message at once. The row may not exist yet when a fast
     * response calls for its delete.
     */
    private fun insertMessageEntity(messageEntity: MessageEntity) {
        AppExecutors.workThread().execute {
            messageDao.insert(messageEntity)
        }
    }

    /**
     * The push flag is 0 and data is parsed, becoming null when the stored JSON is malformed.
     */
    private fun createMessage(messageEntity: MessageEntity): Message {
        return Message(
            messageEntity.chatTextId, messageEntity.uid, messageEntity.nickname, messageEntity.avatar,
            messageEntity.toUid, messageEntity.toNickname,
            messageEntity.toAvatar,
            messageEntity.createdAtMs, messageEntity.staffNickname, messageEntity.state, 0,
            getMessageData(messageEntity.data)
        )
    }

    /**
     * A null input gives null. Null names and avatars become "", and data is parsed only when
     * present.
     */
    private fun createMessage(messageCompat: MessageCompat?): Message? {
        return messageCompat?.let {
            Message(
                it.chat_text_id, it.uid, it.nickname ?: "", it.avatar ?: "",
                it.to_uid, it.to_nickname ?: "", it.to_avatar ?: "", it.created_at_ms, it.staff_nickname, it.state, 0,
                it.data?.let { it1 -> getMessageData(it1) }
            )
        }
    }

    /**
     * Keeps data as the raw JSON string with the push flag 0. This is the input updateChatList
     * needs.
     */
    internal fun createMessageCompat(messageEntity: MessageEntity): MessageCompat {
        return MessageCompat(
            messageEntity.chatTextId, messageEntity.uid, messageEntity.nickname, messageEntity.avatar,
            messageEntity.toUid, messageEntity.toNickname,
            messageEntity.toAvatar,
            messageEntity.createdAtMs, messageEntity.staffNickname, messageEntity.state, 0, messageEntity.data
        )
    }

    /**
     * Synchronous. If the latest message is a TIP, it is replaced by the result of
     * findLastMessageByUidAndMsgId for that tip's id. Only one step back is taken.
     */
    internal fun getLastMessageNoTip(uid: String): MessageEntity? {
        var messageCompat = getLastMessage(uid)
        if (messageCompat != null) {
            val message = createMessage(messageCompat)
            if (!message.data?.data_type.isNullOrEmpty()) {
                if (message.data?.data_type == DataType.TIP.value) {
                    messageCompat = messageDao.findLastMessageByUidAndMsgId(uid, messageCompat.chatTextId)
                }
            }
        }
        return messageCompat
    }

    /**
     * Synchronous DAO query, so callers must be off the main thread.
     */
    fun getLastMessage(uid: String): MessageEntity? {
        return messageDao.findLastMessageByUid(uid)
    }

    /**
     * Sent without callbacks and with empty content. Errors are dropped.
     */
    fun sendTyping(uid: String) {
        requestGet(
            ApiUtils.getApiUserSend(
                "&type=typing&to_uid=$uid&content="
            )
        )
    }

    // 清空聊天内容
    fun delAllText(uid: String) {
        // On server success only the conversation preview is cleared on diskIO. Message rows are
        // not touched here.
        val url = ApiUtils.getApiChatDelAllText("&to_uid=$uid")
        requestGet(url, {
            AppExecutors.diskIO().execute { clearChatContent(uid) }
        })
    }

    // 删除消息
    fun delMessageService(message: Message) {
        // Failed messages never reached the server, so they are deleted only locally. Others are
        // deleted locally only after the server confirms, and a server failure changes nothing.
        if (message.state != MessageState.FAILURE) {
            val url = ApiUtils.getApiChatDelText(
                "&chat_text_id=" + message.chat_text_id + "&to_uid=" + message.to_uid
            )
            requestGet(
                url
            ) { jsonObject -> delMessage(message) }
        } else {   // 失败消息直接删除
            delMessage(message)
        }
    }

    /**
     * Sets del to 1 on an entity rebuilt from the Message rather than loaded from the database.
     * The chat entry is then pointed at the last non-tip message, or cleared if none remain.
     * Deleting an older message leaves the entry unchanged because updateChatList skips a message
     * whose time equals updatedAt.
     */
    fun delMessage(message: Message) {
        AppExecutors.diskIO().execute {
            var messageEntity = MessageEntity(JSONUtil.toJSON(message.data)).apply {
                this.chatTextId = message.chat_text_id
                this.msgUid = if (Login.uid == message.uid) message.to_uid else message.uid
                this.uid = message.uid
                this.toUid = message.to_uid
                this.createdAtMs = message.created_at_ms
                this.staffNickname = message.staff_nickname
                this.state = message.state
                this.del = 1
            }

            messageDao.update(messageEntity)
            val lastMessage = getLastMessageNoTip(messageEntity.msgUid)
            if (lastMessage != null) {
                updateChatList(
                    messageEntity.msgUid,
                    createMessageCompat(lastMessage)
                )
            } else {
                clearChatContent(messageEntity.msgUid)
            }
        }
    }

    /**
     * Rewrites is_seen and coin_log inside the stored data JSON. Rows not found by id are ignored.
     */
    fun updateMessageByIdPrivatePhoto(msgId: String, isSeen: String, coinLog: Coin_log) {
        AppExecutors.diskIO().execute {
            val messageEntity: MessageEntity? = messageDao.findMessageByMsgId(msgId)

            if (messageEntity != null) {
                var message = getMessageData(messageEntity.data)
                if (message != null) {
                    message.set_seen(isSeen)
                    message.coin_log = JSONUtil.toJSON(coinLog)
                }
                messageEntity.data = JSONUtil.toJSON(message)
                messageDao.update(messageEntity)
            }
        }
    }

    /**
     * Reports the message as read. The result is ignored.
     */
    fun readMessage(uid: String, chat_text_id: String) {
        requestGet(
            ApiUtils.getApiChatText(
                "&to_uid=" + uid + "&text_id=" + chat_text_id
            )
        )
    }

    /**
     * On success with "msg", the UI pair is emitted and the row replaced. Without "msg", the row
     * stays as it is but success still runs. On failure the server time is adopted when given, the
     * failure pair is emitted and the row rewritten.
     */
    private fun requestGet(
        url: String,
        sendingMessageEntity: MessageEntity,
        sendingMessage: Message? = null,
        data: MutableLiveData<Pair<Message?, Message?>>? = null,
        success: ((JSONObject) -> Unit)? = null
    ) {
        requestGet(url, { jsonObject ->
            if (jsonObject.has("msg")) {
                val message = JSONUtil.fromJSON(jsonObject.optString("msg"), Message::class.java)
                if (sendingMessage != null) {
                    data?.value = updateSuccessMessage(sendingMessage, message)
                }
                deleteAndInsertMessage(sendingMessageEntity, message)
            }
            success?.invoke(jsonObject)
        }, { response ->
            if (response != null) {
                sendingMessageEntity.createdAtMs = response.s_t_ms
            }
            if (sendingMessage != null) {
                data?.value = updateFailureMessage(sendingMessageEntity, sendingMessage)
            }
            updateMessage(sendingMessageEntity)
        })
    }

    /**
     * Same outcome handling as the entity GET, but the error check always uses CHAT_SEND_MESSAGE.
     * Business errors and transport errors both mark the message failed.
     */
    private fun requestPost(
        url: String,
        sendingMessageEntity: MessageEntity,
        sendingMessage: Message,
        data: MutableLiveData<Pair<Message?, Message?>>,
        map: Map<String, String>,
        success: ((JSONObject) -> Unit)? = null
    ) {
        val request = NormalPostRequest(
            url,
            Response.Listener<JSONObject> { jsonObject ->
                val jsonObjectResponse = JSONObjectResponse.create(jsonObject, null)
                if (!filterErrorMsg(jsonObjectResponse.err_code, jsonObjectResponse.err_msg) &&
                    !MySingleton.showErrorCode(jsonObject, CreateInType.CHAT_SEND_MESSAGE.value)
                ) {
                    if (jsonObject.has("msg")) {
                        val message = JSONUtil.fromJSON(jsonObject.optString("msg"), Message::class.java)
                        data.value = updateSuccessMessage(sendingMessage, message)
                        deleteAndInsertMessage(sendingMessageEntity, message)
                    }
                    success?.invoke(jsonObject)
                } else {
                    data.value = updateFailureMessage(sendingMessageEntity, sendingMessage)
                    updateMessage(sendingMessageEntity)
                }
            },
            Response.ErrorListener {
                data.value = updateFailureMessage(sendingMessageEntity, sendingMessage)
                updateMessage(sendingMessageEntity)
            }, map)
        // Timeout is 5000 ms with 3 retries and backoff 1.0, so up to 4 attempts of 5000 ms each.
        request.retryPolicy = DefaultRetryPolicy(
            5000, 3,
            1.0f
        )
        MySingleton.getInstance().addToRequestQueue(request)
    }

    /**
     * Clears the last action so an observer that subscribes later does not get an old gift or
     * error again.
     */
    fun clean() {
        setMessageAction(null)
    }

    /**
     * A null body makes Volley's JsonObjectRequest a GET. Business errors reach err with the
     * parsed response, transport errors with null. Neither is reported when no callback is given.
     */
    private fun requestGet(
        url: String,
        success: ((JSONObject) -> Unit)? = null,
        err: ((JSONObjectResponse?) -> Unit)? = null
    ) {
        val request: JsonObjectRequest = JsonObjectRequest(url, null, Response.Listener<JSONObject> { response ->
            val jsonObjectResponse = JSONObjectResponse.create(response, null)
            val errCode = jsonObjectResponse.err_code
            val errMsg = jsonObjectResponse.err_msg
            // The gift URL picks the createIn code: sendType=1 for giving, sendType=2 for asking,
            // any other value for auto-reply.
            val createIn = if (url.contains("gift-log/create")) {
                if (url.contains("sendType=1"))
                    CreateInType.CHAT_GIVE_GIFT.value
                else if (url.contains("sendType=2"))
                    CreateInType.CHAT_ASK_GIFT_GIVE.value
                else
                    CreateInType.CHAT_AUTO_REPLY_GIVE_GIFT.value
            } else
                CreateInType.CHAT_SEND_MESSAGE.value
            // filterErrorMsg runs first. When it matches no_auth, showErrorCode is skipped.
            if (filterErrorMsg(errCode, errMsg) || MySingleton.showErrorCode(response, createIn)) {
                err?.invoke(jsonObjectResponse)
            } else {
                success?.invoke(response)
            }
        }, Response.ErrorListener { err?.invoke(null) })
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        MySingleton.getInstance().addToRequestQueue(request)
    }

    /**
     * Only "no_auth" counts as an error here. It posts an action carrying the message and code.
     */
    private fun filterErrorMsg(errorCode: String, errorMsg: String): Boolean {
        when (errorCode) {
            "no_auth" -> {
                setMessageAction(MessageAction(null, null, errorMsg, errorCode))
                return true
            }
            else -> {
                return false
            }
        }
    }

    /**
     * Both accessors return the same holder instance.
     */
    companion object {
        val instance: MessageRepository
            get() = SingleHolder.mInstance
        internal fun getInstance() = instance
    }
}
