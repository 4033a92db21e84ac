package com.pelvonor.chat.im.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.google.gson.JsonObject
import com.jiandanlangman.requester.post
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.R
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.http.NormalPostRequest
import com.pelvonor.chat.im.Login
import com.pelvonor.chat.im.api.JSONObjectResponse
import com.pelvonor.chat.im.db.AppDBHelper
import com.pelvonor.chat.im.db.dao.ChatDao
import com.pelvonor.chat.im.db.dao.GroupMessageDao
import com.pelvonor.chat.im.db.dao.UnreadDao
import com.pelvonor.chat.im.db.entity.ChatEntity
import com.pelvonor.chat.im.db.entity.GroupMessageEntity
import com.pelvonor.chat.im.db.entity.MessageState
import com.pelvonor.chat.im.db.entity.UnreadEntity
import com.pelvonor.chat.im.ui.group.GroupChatActivity
import com.pelvonor.chat.im.util.AppExecutors
import com.pelvonor.chat.im.vo.DataType
import com.pelvonor.chat.im.vo.Direct
import com.pelvonor.chat.im.vo.GroupInfo
import com.pelvonor.chat.im.vo.Message
import com.pelvonor.chat.im.vo.MessageAction
import com.pelvonor.chat.im.vo.MessageCompat
import com.pelvonor.chat.im.vo.MessageData
import com.pelvonor.chat.im.vo.MessageSendCreateIn
import com.pelvonor.chat.model.Coin_log
import com.pelvonor.chat.model.EmotionList
import com.pelvonor.chat.model.GiftList
import com.pelvonor.chat.refactor.base.ActivityList
import com.pelvonor.chat.refactor.manager.getSpValue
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

class GroupMessageRepository {

    var newMsgData: MutableLiveData<MessageCompat> = MutableLiveData()
        private set
    var newAtMe: MutableLiveData<MessageCompat> = MutableLiveData()
        private set
    private val _pushMessage = MutableLiveData<Message>()
    private val _messageAction = MutableLiveData<MessageAction>()
    val pushMessage: LiveData<Message>
        get() = _pushMessage


    val messageAction: LiveData<MessageAction>
        get() = _messageAction

    companion object {
        val instance: GroupMessageRepository
            get() = SingleHolder.mInstance
        internal fun getInstance() = instance
    }


    private object SingleHolder {
        val mInstance = GroupMessageRepository()
    }

    internal fun groupMessageDao(): GroupMessageDao {
        return AppDBHelper.appDatabase!!.groupMessageDao
    }

    private fun unreadDao(): UnreadDao {
        return AppDBHelper.appDatabase!!.unreadDao
    }


    private fun chatDao(): ChatDao {
        return AppDBHelper.appDatabase!!.chatDao
    }


    fun newTextMessageArrived(string: String) {
        newTextMessageArrived(string, true)
    }

    fun newTextMessageArrived(string: String, fromMqttArrived: Boolean) {
        AppExecutors.workThread().execute {
            Log.e("zlj", "newTextMessageArrived $string")
            val message = getMessageCompatByJson(string) ?: return@execute
            if (fromMqttArrived) {
                if (message?.uid == Login.uid) {
                    return@execute
                }
            }
            message?.state = MessageState.NORMAL
            insert(message)
            val msgUid = getMsgUid(message!!.uid, message.to_uid)
            val msg = createMessage(message)
            var useUnread = true
            if (msgUid.toInt() >= 1000) {
                useUnread = message.unread == 1
            }
            if (useUnread) {
                if (msg?.data?.data_type == DataType.GIRL_DYNAMIC_UPDATE.value) {
                    useUnread = false
                }
                if (message.uid == Login.uid) {
                    useUnread = false
                }
                if (msg?.data?.data_type == DataType.ROOM_AT.value && msg.data?.direct == Direct.RIGHT.value) {
                    useUnread = false
                }
                if (msg?.data?.data_type == DataType.VIDEO_CHAT_TIPS.value && msg.data?.direct == Direct.RIGHT.value) {
                    useUnread = false
                }
                if (msg?.data?.data_type == DataType.ACCOST_GIFT.value) {
                    useUnread = false
                }
            }

            if (msg?.data?.data_type == DataType.TIP.value) {
                return@execute
            }
            updateChatList(msgUid, message)
            val context = MyApplication.getInstance()
            if (context.topActivityStance is GroupChatActivity) {
                val activity: GroupChatActivity = context.topActivityStance as GroupChatActivity
                if (activity.identify != msgUid) {
                    if (useUnread) {
                        updateUnread(msgUid)
                    }
                    push(message)
                } else {
                    var giftItem: GiftList.GiftItem? = null
                    if (msg?.data?.data_type == DataType.GIFT.value) {
                        if (message.data != null) {
                            giftItem = getGiftItem(JSONObject(message.data!!))
                        }
                    } else if (msg?.data?.data_type == DataType.ACCOST_GIFT.value) {
                        giftItem = GiftList.GiftItem()
                        giftItem.effect_pic = msg.data?.effect_pic
                        giftItem.effect_audio = msg.data?.effect_audio
                        giftItem.effect_length = msg.data?.effect_length!!.toLong()
                        giftItem.need_small_screen = true
                    }
                    val coinLog: Coin_log? = getCoinLog(msg?.data?.coin_log, Login.uid)
                    setMessageAction(MessageAction(gift = giftItem, coin_log = coinLog))
                    var isAt = false
                    if (message.data != null) {
                        val messageData = getMessageData(message.data!!)
                        if (messageData?.at_uid != null) {
                            val at_uids = messageData.at_uid!!.split(",")
                            if (at_uids.contains("all") || at_uids.contains(Login.uid)) {
                                newAtMe.postValue(message)
                                isAt = true
                            }
                        }
                    }
                    if (!isAt) {
                        newMsgData.postValue(message)
                    }
                }
            } else {
                if (useUnread) {
                    updateUnread(msgUid)
                }
                push(message)
            }
        }
    }

    private fun push(message: MessageCompat) {
        if (message.uid != Login.uid) {
            if (message.push != 1) {
                return
            }
            val noDisturb = findNoDisturbByUid(message.to_uid)
            if (noDisturb.isNullOrEmpty()) {
                _pushMessage.postValue(
                    Message(
                        message.chat_text_id,
                        message.uid,
                        message.nickname ?: "",
                        message.avatar ?: "",
                        message.to_uid,
                        message.to_nickname ?: "",
                        message.to_avatar ?: "",
                        message.created_at_ms,
                        message.staff_nickname,
                        message.state,
                        message.push,
                        JSONUtil.fromJSON(message.data, MessageData::class.java),
                        message.group_nickname,
                        message.role,
                        message.tag
                    )
                )
            }
        }
    }

    private fun findNoDisturbByUid(uid: String): String? {
        return chatDao().findByUid(uid)?.noDisturb
    }


    fun addFailedMessageToDb(text: String, uid: Int, groupInfo: GroupInfo?) {
        val messageData = MessageData(
            data_type = DataType.TEXT.value,
            content = text,
            direct = "right"
        )
        val messageEntity = createSendingMessageEntity(uid.toString(), JSONUtil.toJSON(messageData), groupInfo)
        messageEntity.state = MessageState.FAILURE
        val message = createMessageCompat(messageEntity)
        insert(message)
        updateChatList(uid.toString(), message)
    }

    fun addFailedVideoMessageToDb(
        coverFilename: String,
        filename: String,
        length: String,
        uid: String,
        groupInfo: GroupInfo?
    ) {
        val messageData = MessageData(
            data_type = DataType.VIDEO.value,
            cover = coverFilename,
            filename = filename,
            length = length,
            direct = "right",
            length_str = length
        )
        val json = JSONUtil.toJSON(messageData)
        val messageEntity = createSendingMessageEntity(uid, json, groupInfo)
        messageEntity.state = MessageState.FAILURE
        val message = createMessageCompat(messageEntity)
        insert(message)
        updateChatList(uid, message)
    }

    fun addFailedPicMessageToDb(filename: String, uid: String, groupInfo: GroupInfo?) {
        val messageData = MessageData(
            data_type = DataType.PICTURE.value,
            filename = filename,
            direct = "right",
            url = getPicUrl(filename)
        )
        val json = JSONUtil.toJSON(messageData)
        val messageEntity = createSendingMessageEntity(uid, json, groupInfo)
        messageEntity.state = MessageState.FAILURE
        val message = createMessageCompat(messageEntity)
        insert(message)
        updateChatList(uid, message)
    }


    fun setMessageAction(action: MessageAction?) {
        _messageAction.postValue(action)
    }

    private fun getMessageCompatByJson(json: String): MessageCompat? {
        try {
            return JSONUtil.fromJSON(json, MessageCompat::class.java)
        } catch (ignored: Exception) {
        }

        return null
    }

    fun getTipMessageByJson(json: JSONObject): Message? {
        try {
            val data = JSONUtil.fromJSON(json.optString("data"), MessageData::class.java)
            val msg = getLastMessageNoTip(json.optString("uid"))
            if (msg != null) {
                data.id = msg.chatTextId
            }
            data.data_type = DataType.TIP.value
            return Message(
                json.optString("msg_id"),
                json.optString("uid"),
                "",
                "",
                "",
                "",
                "",
                json.optString("created_at_ms").toLong(),
                "",
                MessageState.NORMAL,
                0,
                data
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun getErrorMessage(error: String, createTime: Long): Message {
        val messageData = MessageData(data_type = DataType.ERROR.value, content = error)
        return Message(
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            createTime,
            "",
            MessageState.NORMAL,
            0,
            messageData
        )
    }


    private fun insert(message: MessageCompat?) {
        AppExecutors.workThread().execute(GroupMessageInsertTask(this, message))
    }

    fun insertMessageCompat(message: MessageCompat?) {
        insert(message)
        updateChatList(getMsgUid(message!!.uid, message.to_uid), message)
    }

    internal fun setPicMessageSize(messageData: MessageData?): MessageData? {
        if (messageData == null) {
            return null
        }
        if (messageData.data_type == DataType.PICTURE.value || messageData.data_type == DataType.PRIVATE_PHOTO.value || messageData.data_type == DataType.PRIVATE_VIDEO.value || messageData.data_type == DataType.VIDEO.value) {
            if (messageData.width != null && messageData.height != null && messageData.width != 0 && messageData.height != 0) {

            } else {
                // Size is unknown: load the image to measure it
                var file: String?
                when (messageData.data_type) {
                    DataType.PICTURE.value, DataType.PRIVATE_PHOTO.value -> file =
                        messageData.filename

                    DataType.VIDEO.value ->
                        file = messageData.cover

                    DataType.PRIVATE_VIDEO.value ->
                        file = messageData.cover_filename

                    else -> file = messageData.filename
                }

                val imageLoaderConfig =
                    ImageLoader.Builder().url(OtherUtils.getFileUrl(file)).build()

                try {
                    val bitmap =
                        ImageLoaderUtil.getInstance().loadImageSync(
                            MyApplication.applicationContext,
                            imageLoaderConfig
                        )
                    messageData.width = bitmap.width
                    messageData.height = bitmap.height
                } catch (e: Exception) {
                    messageData.width = 0
                    messageData.height = 0
                }

            }
        }
        return messageData
    }

    internal fun updateChatList(uid: String, message: MessageCompat) {
        AppExecutors.diskIO().execute {
            var chat = chatDao().findByUid(uid)
            Log.d("回话信息", "$chat $message ${chat?.nickname}")
            val messageData = message.data?.let { getMessageData(it) }
            var relationType = 1

            var hasAt = ""

            if (messageData != null) {
                if (messageData.data_type == DataType.TIP.value) {
                    return@execute
                }
                relationType = if (messageData.chat_relation_type == 0) {
                    1
                } else {
                    messageData.chat_relation_type
                }
                if (message.uid != Login.uid) {
                    hasAt = if (messageData.at_uid != null) {
                        val at_uids = messageData.at_uid!!.split(",")
                        if (at_uids.contains("all") || at_uids.contains(Login.uid)) {
                            "1"
                        } else {
                            ""
                        }
                    } else {
                        ""
                    }
                }
            }

            if (chat != null) {
                if (chat.updatedAt != message.created_at_ms) {
                    chat.uid = uid
                    if (!message.to_nickname.isNullOrEmpty()) {
                        chat.nickname = message.to_nickname!!
                    }
                    if (!message.to_avatar.isNullOrEmpty()) {
                        chat.avatar = message.to_avatar!!
                    }
                    chat.lastTime = message.created_at_ms
                    chat.updatedAt = message.created_at_ms
                    chat.chatRelationType = relationType
                    if (hasAt == "1") {
                        chat.hasAtMessage = hasAt
                    }
                    chat.data = message.data ?: ""
                    chatDao().update(chat)
                }
            } else {
                chat = ChatEntity(message.data ?: "")
                chat.uid = uid
                chat.nickname = message.to_nickname ?: ""
                chat.avatar = message.to_avatar ?: ""
                chat.chatType = if (chat.chatType == "") "group" else chat.chatType
                chat.lastTime = message.created_at_ms
                chat.updatedAt = message.created_at_ms
                chat.chatRelationType = relationType
                chat.hasAtMessage = hasAt
                chatDao().insert(chat)
            }
        }
    }

    internal fun clearChatContent(uid: String) {
        val chat = chatDao().findByUid(uid)
        if (chat != null) {
            chat.data = ""
            chatDao().update(chat)
        }
    }

    private fun updateUnread(uid: String) {
        val unread = unreadDao().findByUid(uid)
        unreadDao().insert(
            UnreadEntity(
                uid = uid,
                unread = unread + 1
            )
        )
    }

    fun loadMessagesByUid(uid: String, page: Int): LiveData<List<Message>> {
        return loadFromDb(uid, page)
    }

    private fun loadFromDb(uid: String, page: Int): LiveData<List<Message>> {
        val result = MediatorLiveData<List<Message>>()
        val listLiveData = groupMessageDao().loadAllByUid(uid, page)
        result.addSource(listLiveData, LoadFromDbObserver(this, result))
        return result
    }

    internal fun setShowAvatar(messages: List<Message>, index: Int, preIndex: Int) {
        if (index == 0) {
            messages[index].data?.showAvatar = true
        } else {
            val time = messages[index].created_at_ms - messages[preIndex].created_at_ms
            val shouldHide =
                (messages[preIndex].uid != messages[index].uid || messages[preIndex].data?.direct != messages[index].data?.direct
                        || time > 3 * 60 * 1000 || isMiddle(messages[index].data?.data_type))
            messages[preIndex].data?.showAvatar = shouldHide
        }
        if (messages.lastIndex == index && index == preIndex + 1) {
            messages[index].data?.showAvatar = true
        }
    }

    private fun upAvatarSet(messages: List<Message>, index: Int, preIndex: Int) {
        if (isMiddle(messages[index].data?.data_type)) {
            messages[preIndex].data?.showAvatar = true
            if (preIndex == 0) {
                return
            }
            upAvatarSet(messages, preIndex, preIndex - 1)
        }
    }

    private fun isMiddle(type: String?): Boolean {
        return type == DataType.TIP.value
                || type == DataType.SUPER_TIP.value
                || type == DataType.GIRL_DYNAMIC_UPDATE.value
                || type == DataType.ACCOST_GIFT.value
    }

    internal fun getMessageDirect(uid: String): String {
        return if (uid == Login.uid) {
            Direct.RIGHT.value
        } else {
            Direct.LEFT.value
        }
    }

    fun getMessageData(json: String): MessageData? {
        var messageData: MessageData? = null
        try {
            messageData = JSONUtil.fromJSON(json, MessageData::class.java)
        } catch (e: Exception) {
            Log.e("zlj", e.message.toString())
            e.printStackTrace()
        }

        return messageData
    }

    fun loadMoreMessage(uid: String, loadFinish: (() -> Unit)? = null) {
        AppExecutors.diskIO().execute(LoadMoreTask(this, uid, loadFinish))
    }

    fun syncMessagesByUid(uid: String, loadFinish: (() -> Unit)? = null) {
        val time = MyApplication.getInstance()
            .getSpValue("group_chat_load_time", 0L) as Long
        fetchMessageListFromNetwork(uid, time, loadFinish)
    }


    internal fun fetchMessageListFromNetwork(
        uid: String,
        sync_time: Long,
        loadFinish: (() -> Unit)?
    ) {
        AppExecutors.diskIO().execute(
            FetchMessageListTask(
                this,
                uid,
                sync_time,
                loadFinish
            )
        )
    }

    internal fun saveToDb(body: List<MessageCompat>?) {
        AppExecutors.diskIO().execute {
            body?.forEach { item ->
                val dbMessage = groupMessageDao().findMessageByMsgId(item.chat_text_id)
                if (dbMessage == null) {
                    var data = ""
                    if (item.data != null) {
                        val messageData = setPicMessageSize(getMessageData(item.data!!))
                        if (messageData != null) {
                            messageData.direct = messageData.direct ?: getMessageDirect(item.uid)
                        }
                        data = if (messageData != null) {
                            JSONUtil.toJSON(messageData)
                        } else {
                            ""
                        }
                    }
                    val messageEntity = GroupMessageEntity(data ?: "")
                    messageEntity.chatTextId = item.chat_text_id
                    messageEntity.msgUid = getMsgUid(item.uid, item.to_uid)
                    messageEntity.uid = item.uid
                    messageEntity.toUid = item.to_uid
                    messageEntity.createdAtMs = item.created_at_ms
                    messageEntity.staffNickname = item.staff_nickname
                    messageEntity.nickname = item.nickname ?: ""
                    messageEntity.toNickname = item.to_nickname ?: ""
                    messageEntity.avatar = item.avatar ?: ""
                    messageEntity.toAvatar = item.to_avatar ?: ""
                    messageEntity.state = MessageState.NORMAL
                    groupMessageDao().insert(messageEntity)
                }
            }
        }
    }


    fun sendText(
        uid: String,
        newMessage: MutableLiveData<Message>,
        data: MutableLiveData<Pair<Message, Message>>,
        content: String,
        groupInfo: GroupInfo?,
        at_uid: String? = null
    ) {
        val json = JsonObject()
        json.addProperty("data_type", DataType.TEXT.value)
        json.addProperty("direct", "right")
        json.addProperty("content", content)
        val messageEntity = createSendingMessageEntity(uid, json.toString(), groupInfo)
        insertMessageEntity(messageEntity)

        val message = createMessage(messageEntity)
        newMessage.value = message

        try {
            var url = ApiUtils.getApiGroupText(
                "&to_uid=$uid&content=${
                    URLEncoder.encode(
                        content,
                        "utf-8"
                    )
                }&created_in=${MessageSendCreateIn.TEXT.value}" + if (at_uid != null) "&at_uid=$at_uid" else ""
            )
            requestGet(
                url!!,
                messageEntity,
                message,
                data
            )
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
    }

    fun sendVideo(
        uid: String, newMessage: MutableLiveData<Message>,
        data: MutableLiveData<Pair<Message, Message>>,
        coverFileName: String,
        fileName: String, length: Long, groupInfo: GroupInfo?
    ) {
        val json = JsonObject()
        json.addProperty("data_type", DataType.VIDEO.value)
        json.addProperty("direct", "right")
        json.addProperty("filename", fileName)
        json.addProperty("cover_filename", coverFileName)
        json.addProperty("length", length)

        val messageEntity = createSendingMessageEntity(uid, json.toString(), groupInfo)
        insertMessageEntity(messageEntity)

        val message = createMessage(messageEntity)
        newMessage.value = message

        try {
            var url = ApiUtils.getGroupVideoMessage(
                "&to_uid=" + uid + "&cover=" + URLEncoder.encode(
                    coverFileName,
                    "utf-8"
                ) + "&url=" +
                        fileName + "&length=" + length + "&created_in=" + MessageSendCreateIn.TEXT.value
            )
            requestGet(
                url,
                messageEntity,
                message,
                data
            )
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
    }

    fun sendEmotion(
        uid: Int,
        newMessage: MutableLiveData<Message>,
        data: MutableLiveData<Pair<Message, Message>>,
        emotion: EmotionList.Data.DataList, groupInfo: GroupInfo?
    ): Unit? {
        val activity = ActivityList.topActivity ?: return null
        val json = JsonObject()
        json.addProperty("data_type", DataType.EMOTION.value)
        json.addProperty("direct", "right")
        json.addProperty("content", emotion.name)
        json.addProperty("filename", emotion.file)
        val messageEntity = createSendingMessageEntity(uid.toString(), json.toString(), groupInfo)
        insertMessageEntity(messageEntity)

        val message = createMessage(messageEntity)
        newMessage.value = message

        post(activity, "group-chat/text")
            .addParam("to_uid", uid)
            .addParam("created_in", MessageSendCreateIn.EMOTION.value)
            .addParam("content", json.toString())
            .start(
                SendEmotionResponseHandler(repository = this,
                    updateMessage = data,
                    uid = uid,
                    sendingMessage = message,
                    sendingMessageEntity = messageEntity,
                    emotion = emotion,
                    newMessage = newMessage,
                    groupInfo = groupInfo
                )
            )
        return Unit
    }

    fun sendGifFace(uid: String, newMessage: MutableLiveData<Message>,
                    data: MutableLiveData<Pair<Message, Message>>, gif_id:String,filename: String, groupInfo: GroupInfo?) {
        val json = JsonObject()
        json.addProperty("data_type", DataType.GIF_FACE.value)
        json.addProperty("direct", "right")
        json.addProperty("gif_id", gif_id)
        json.addProperty("filename", filename)
        val messageEntity = createSendingMessageEntity(uid, json.toString(), groupInfo)
        insertMessageEntity(messageEntity)

        val message = createMessage(messageEntity)
        newMessage.value = message

        val paramsJson = JsonObject()
        paramsJson.addProperty("type", DataType.GIF_FACE.value)
        paramsJson.addProperty("gif_id", gif_id)
        paramsJson.addProperty("filename", filename)
        paramsJson.addProperty("file_name", filename)

        val params = linkedMapOf<String, String>()
        params["content"] = paramsJson.toString()

        val url = ApiUtils.getApiGroupText(
            "&to_uid=$uid" +
                    "&created_in=" + MessageSendCreateIn.GIF.value
        )
        requestPost(url, messageEntity, message, data, params)
    }

    fun sendPhoto(
        uid: String,
        newMessage: MutableLiveData<Message>,
        data: MutableLiveData<Pair<Message, Message>>, id: String, filename: String, width: Int, height: Int, groupInfo: GroupInfo?
    ) {
        val json = JsonObject()
        json.addProperty("data_type", DataType.PRIVATE_PHOTO.value)
        json.addProperty("direct", "right")

        json.addProperty("uid", uid)
        json.addProperty("id", id)
        json.addProperty("is_seen", "0")
        json.addProperty("filename", filename)
        json.addProperty("width", width)
        json.addProperty("height", height)
        val messageEntity = createSendingMessageEntity(uid, JSONUtil.toJSON(json), groupInfo)
        insertMessageEntity(messageEntity)

        val message = createMessage(messageEntity)
        newMessage.value = message

        val url = ApiUtils.getApiPhotoSend("&to_uid=$uid&id=$id")
        requestGet(url, messageEntity, message, data)
    }

    fun sendVideo(
        uid: String, newMessage: MutableLiveData<Message>,
        data: MutableLiveData<Pair<Message, Message>>,
        id: String, cover_filename: String, length: String, filename: String, width: Int, height: Int,
        groupInfo: GroupInfo?
    ) {
        val json = JsonObject()
        json.addProperty("data_type", DataType.PRIVATE_VIDEO.value)
        json.addProperty("direct", "right")

        json.addProperty("uid", uid)
        json.addProperty("id", id)
        json.addProperty("is_seen", "0")
        json.addProperty("cover_filename", cover_filename)
        json.addProperty("length", length)
        json.addProperty("filename", filename)
        json.addProperty("width", width)
        json.addProperty("height", height)
        val messageEntity = createSendingMessageEntity(uid, JSONUtil.toJSON(json), groupInfo)
        insertMessageEntity(messageEntity)

        val message = createMessage(messageEntity)
        newMessage.value = message

        val url = ApiUtils.getApiVideoSend("&to_uid=$uid&id=$id")
        requestGet(url, messageEntity, message, data)
    }

    fun sendAudio(
        uid: String, newMessage: MutableLiveData<Message>,
        data: MutableLiveData<Pair<Message, Message>>,
        path: String,
        duration: Long,
        groupInfo: GroupInfo?
    ) {
        val json = JsonObject()
        json.addProperty("data_type", DataType.AUDIO.value)
        json.addProperty("direct", "right")
        json.addProperty("url", getAudioUrl(path))
        json.addProperty("duration", duration)
        json.addProperty("path", path)

        val messageEntity = createSendingMessageEntity(uid, json.toString(), groupInfo)
        insertMessageEntity(messageEntity)

        val message = createMessage(messageEntity)

        newMessage.value = message

        UploadFileUtil.newUploadTask().addFile(path).start { fileResponse ->
            if (fileResponse != null) {
                val fileUrl = fileResponse.data[0] as String
                val paramsJson = JsonObject()
                paramsJson.addProperty("type", DataType.AUDIO.value)
                paramsJson.addProperty("url", fileUrl)
                paramsJson.addProperty("duration", duration)

                val params = linkedMapOf<String, String>()
                params["content"] = paramsJson.toString()

                val url = ApiUtils.getApiGroupText(
                    "&to_uid=$uid" +
                            "&created_in=" + MessageSendCreateIn.VOICE.value
                )
                requestPost(url, messageEntity, message, data, params)
            } else {
                data.postValue(updateFailureMessage(messageEntity, message))
                updateMessage(messageEntity)
            }
        }
    }

    fun sendGift(
        uid: String, newMessage: MutableLiveData<Message>,
        data: MutableLiveData<Pair<Message, Message>>, gift: GiftList.GiftItem, groupInfo: GroupInfo?
    ) {
        val json = JsonObject()
        json.addProperty("data_type", DataType.GIFT.value)
        json.addProperty("direct", "right")
        json.addProperty(
            "prefix_text",
            MyApplication.getInstance().getString(R.string.text_send)
        )
        json.addProperty(
            "prefix_text_to",
            MyApplication.applicationContext.getString(R.string.text_receive)
        )
        json.addProperty("id", gift.id)
        json.addProperty("uid", Login.uid)
        json.addProperty("to_uid", uid)
        json.addProperty("number", "1")

        json.addProperty("filename", gift.filename)
        json.addProperty("name", gift.name)
        json.addProperty("price", gift.price)
        val messageEntity = createSendingMessageEntity(uid, json.toString(), groupInfo)
        insertMessageEntity(messageEntity)

        val message = createMessage(messageEntity)
        newMessage.value = message

        val url = ApiUtils.getApiGiftLogCreate(
            "&to_uid=" + uid + "&gift_id=" + gift.id + "&number=1" +
                    "&roomid=0&created_in=&created_in_id=0"
        )

        requestGet(url, messageEntity, message, data) {
            val giftItem = getGiftItem(it)
            setMessageAction(MessageAction(gift = giftItem))
        }
    }

    fun demandGift(
        uid: String, newMessage: MutableLiveData<Message>,
        data: MutableLiveData<Pair<Message, Message>>, gift: GiftList.GiftItem, groupInfo: GroupInfo?
    ) {
        val json = JsonObject()
        json.addProperty("data_type", DataType.DEMAND_GIFT_CHAT.value)
        json.addProperty("direct", "right")
        json.addProperty(
            "prefix_text",
            MyApplication.getInstance().getString(R.string.text_want)
        )
        json.addProperty(
            "prefix_text_to",
            MyApplication.getInstance().getString(R.string.text_want)
        )
        json.addProperty("id", gift.id)
        json.addProperty("gift_id", gift.id)
        json.addProperty("number", "1")

        json.addProperty("filename", gift.filename)
        json.addProperty("name", gift.name)
        json.addProperty("price", gift.price)
        val messageEntity = createSendingMessageEntity(uid, json.toString(), groupInfo)
        insertMessageEntity(messageEntity)

        val message = createMessage(messageEntity)
        newMessage.value = message


        val url = ApiUtils.getApiCoinDemandGift(
            "&to_uid=" + uid + "&gift_id=" + gift.id +
                    "&from=chat"
        )

        requestGet(url, messageEntity, message, data)
    }

    fun sendMessage(url: String, uid: String, data: String, groupInfo: GroupInfo?, success: ((JSONObject) -> Unit)? = null) {
        val createSendingMessageEntity = createSendingMessageEntity(uid, data, groupInfo)
        insertMessageEntity(createSendingMessageEntity)

        requestGet(url, { it: JSONObject ->
            success?.invoke(it)
            if (it.has("msg")) {
                deleteAndInsertMessage(
                    createSendingMessageEntity,
                    JSONUtil.fromJSON(it.optString("msg"), Message::class.java)
                )
            }
        }, { jsonObject ->
            if (jsonObject != null) {
                createSendingMessageEntity.createdAtMs = jsonObject.s_t_ms
            }
            updateMessage(createSendingMessageEntity)
        })
    }

    private fun getAudioUrl(path: String): String {
        var path = path
        if (!path.startsWith("temp/chat/audio/")) {
            path = "temp/chat/audio/" + PreferenceManager.getInstance()
                .getUserId() + "/" + File(path).name
        }
        return path
    }

    private fun getPicUrl(path: String): String {
        var path = path
        if (!path.startsWith("temp/chat/picture/")) {
            path = "temp/chat/picture/" + PreferenceManager.getInstance()
                .getUserId() + "/" + File(path).name
        }
        return path
    }

    private fun getGiftItem(jsonObject: JSONObject): GiftList.GiftItem? {
        try {
            return JSONUtil.fromJSON(jsonObject, GiftList.GiftItem::class.java)
        } catch (ignored: Exception) {
        }

        return null
    }

    private fun getCoinLog(coin_log: String?, uid: String): Coin_log? {
        try {
            if (coin_log != null) {
                var coinLog = JSONObject(coin_log)
                if (coinLog.has(uid)) {
                    return JSONUtil.fromJSON(coinLog.optString(uid), Coin_log::class.java)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }


    internal fun updateSuccessMessage(
        sendingMessage: Message,
        message: Message
    ): Pair<Message, Message> {
        val messageEntity = createSuccessMessageEntity(message)
        val successMessage = createMessage(messageEntity)
        val coinLog = getCoinLog(successMessage.data?.coin_log, Login.uid)
        if (message.data?.data_type != DataType.GIFT.value) {
            setMessageAction(MessageAction(coin_log = coinLog))
        }
        return Pair(sendingMessage, successMessage)
    }

    internal fun createSuccessMessageEntity(message: Message): GroupMessageEntity {
        var dataStr = ""
        if (message.data != null) {
            val setPicMessageSize = setPicMessageSize(message.data!!)
            setPicMessageSize?.direct = Direct.RIGHT.value
            if (setPicMessageSize != null) {
                dataStr = JSONUtil.toJSON(setPicMessageSize)
            }
        }
        val messageEntity =
            GroupMessageEntity(data = dataStr ?: "")
        messageEntity.chatTextId = message.chat_text_id
        messageEntity.msgUid = getMsgUid(message.uid, message.to_uid)
        messageEntity.uid = message.uid
        messageEntity.toUid = message.to_uid
        messageEntity.createdAtMs = message.created_at_ms
        messageEntity.staffNickname = message.staff_nickname
        messageEntity.nickname = message.nickname
        messageEntity.toNickname = message.to_nickname
        messageEntity.avatar = message.avatar
        messageEntity.toAvatar = message.to_avatar
        messageEntity.state = MessageState.NORMAL
        messageEntity.groupNickname = message.group_nickname
        messageEntity.role = message.role
        messageEntity.tag = message.tag
        return messageEntity
    }

    internal fun updateFailureMessage(
        sendingMessageEntity: GroupMessageEntity,
        sendingMessage: Message
    ): Pair<Message, Message> {
        val failureMessage = sendingMessage.copy()
        failureMessage.state = MessageState.FAILURE
        sendingMessageEntity.state = MessageState.FAILURE
        if (sendingMessageEntity.createdAtMs == 0L) {
            sendingMessageEntity.createdAtMs = System.currentTimeMillis()
        }
        return Pair(sendingMessage, failureMessage)
    }

    internal fun updateMessage(sendingMessageEntity: GroupMessageEntity) {
        AppExecutors.diskIO().execute {
            groupMessageDao().update(sendingMessageEntity)
        }

        updateChatList(sendingMessageEntity.msgUid, createMessageCompat(sendingMessageEntity))
    }

    internal fun deleteAndInsertMessage(
        sendingMessageEntity: GroupMessageEntity,
        message: Message
    ) {
        AppExecutors.workThread().execute(
            DeleteAndInsertRunnable(this, message, sendingMessageEntity)
        )
    }

    internal fun delAndInsert(
        sendingMessageEntity: GroupMessageEntity,
        successMessageEntity: GroupMessageEntity
    ) {
        groupMessageDao().delete(sendingMessageEntity)
        groupMessageDao().insert(successMessageEntity)
    }

    private fun createSendingMessageEntity(
        uid: String,
        data: String,
        groupInfo: GroupInfo?
    ): GroupMessageEntity {
        val messageEntity = GroupMessageEntity(data = data)
        val localMsgId = UUID.randomUUID().toString()
        messageEntity.chatTextId = localMsgId
        messageEntity.localMsgId = localMsgId
        messageEntity.msgUid = uid
        messageEntity.uid = Login.uid
        messageEntity.toUid = uid
        messageEntity.nickname = Login.nickname
        messageEntity.avatar = Login.avatar
        messageEntity.createdAtMs = System.currentTimeMillis()
        messageEntity.staffNickname = ""
        messageEntity.state = MessageState.SENDING
        messageEntity.groupNickname = groupInfo?.group_nickname ?: ""
        messageEntity.role = groupInfo?.role ?: ""
        messageEntity.toNickname = groupInfo?.name ?: ""
        messageEntity.toAvatar = groupInfo?.avatar ?: ""
        return messageEntity
    }

    private fun insertMessageEntity(messageEntity: GroupMessageEntity) {
        AppExecutors.workThread().execute(InsertMessageEntityTask(this, messageEntity))
    }

    private fun createMessage(messageEntity: GroupMessageEntity): Message {
        return Message(
            messageEntity.chatTextId,
            messageEntity.uid,
            messageEntity.nickname,
            messageEntity.avatar,
            messageEntity.toUid,
            messageEntity.toNickname,
            messageEntity.toAvatar,
            messageEntity.createdAtMs,
            messageEntity.staffNickname,
            messageEntity.state,
            0,
            getMessageData(messageEntity.data),
            messageEntity.groupNickname,
            messageEntity.role,
            messageEntity.tag
        )
    }

    private fun createMessage(messageCompat: MessageCompat?): Message? {
        if (messageCompat != null)
            return Message(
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
                0,
                if (messageCompat.data != null) getMessageData(messageCompat.data!!) else null,
                messageCompat.group_nickname,
                messageCompat.role,
                messageCompat.tag
            )
        else return null
    }

    internal fun createMessageCompat(messageEntity: GroupMessageEntity): MessageCompat {
        return MessageCompat(
            messageEntity.chatTextId,
            messageEntity.uid,
            messageEntity.nickname,
            messageEntity.avatar,
            messageEntity.toUid,
            messageEntity.toNickname,
            messageEntity.toAvatar,
            messageEntity.createdAtMs,
            messageEntity.staffNickname,
            messageEntity.state,
            0,
            messageEntity.data,
            1,
            messageEntity.groupNickname,
            messageEntity.role,
            messageEntity.tag
        )
    }

    fun sendTyping(uid: String) {
        val url = ApiUtils.getApiUserSend("&type=typing&to_uid=" + uid + "&content=")
        requestGet(url)
    }

    fun delAllText(uid: String) {
        val url = ApiUtils.getApiChatDelAllText("&to_uid=$uid")
        requestGet(url, {
            delAllMessage(uid)
        })
    }

    fun delAllMessage(uid: String) {
        val state = DelAllMessageLambda(this, uid)
        AppExecutors.diskIO().execute(DelAllMessageRunnable(state))
    }

    fun removeAllMessage(uid: String) {
        val state = RemoveAllMessageAction(this, uid)
        AppExecutors.diskIO().execute(RemoveAllMessageRunnable(state))
    }

    fun delMessageService(message: Message) {
        if (message.state != MessageState.FAILURE) {
            val url =
                ApiUtils.getApiChatDelText("&chat_text_id=" + message.chat_text_id + "&to_uid=" + message.to_uid)
            requestGet(url, {
                delMessage(message)
            })
        } else {
            delMessage(message)
        }
    }

    fun delMessage(message: Message) {
        AppExecutors.diskIO().execute {
            val messageEntity =
                GroupMessageEntity(data = JSONUtil.toJSON(message.data))
            messageEntity.chatTextId = message.chat_text_id
            messageEntity.msgUid = if (Login.uid == message.uid) message.to_uid else message.uid
            messageEntity.uid = message.uid
            messageEntity.toUid = message.to_uid
            messageEntity.createdAtMs = message.created_at_ms
            messageEntity.staffNickname = message.staff_nickname
            messageEntity.state = message.state
            messageEntity.del = 1
            groupMessageDao().update(messageEntity)
            val lastMessageNoTip = getLastMessageNoTip(messageEntity.msgUid)
            if (lastMessageNoTip != null) {
                updateChatList(messageEntity.msgUid, createMessageCompat(lastMessageNoTip))
            } else {
                clearChatContent(messageEntity.msgUid)
            }
        }
    }

    internal fun getLastMessageNoTip(uid: String): GroupMessageEntity? {
        var lastMessage = groupMessageDao().findLastMessageByUid(uid)
        if (lastMessage != null) {
            val message = createMessage(lastMessage)
            val data_type = message.data?.data_type ?: ""
            if (data_type.isNotEmpty()) {
                if (message.data?.data_type == DataType.TIP.value) {
                    lastMessage =
                        groupMessageDao().findLastMessageByUidAndMsgId(uid, lastMessage.chatTextId)
                }
            }
        } else {
            lastMessage = null
        }
        return lastMessage
    }

    private fun requestGet(
        url: String,
        sendingMessageEntity: GroupMessageEntity?,
        sendingMessage: Message? = null,
        data: MutableLiveData<Pair<Message, Message>>? = null,
        success: ((JSONObject) -> Unit)? = null
    ) {
        requestGet(
            url,
            RequestGetSuccessHandler(this, data, sendingMessage, sendingMessageEntity!!, success),
            RequestGetFailureHandler(this, sendingMessageEntity!!, data, sendingMessage)
        )
    }

    private fun requestPost(
        url: String, sendingMessageEntity: GroupMessageEntity?, sendingMessage: Message?,
        updateMessage: MutableLiveData<Pair<Message, Message>>?,
        map: Map<String, String>, success: ((JSONObject) -> Unit)? = null
    ) {
        val postRequest = NormalPostRequest(
            url,
            RequestPostResponseListener(this, updateMessage!!, sendingMessage!!, sendingMessageEntity!!, success),
            Response.ErrorListener {
                updateMessage?.setValue(
                    updateFailureMessage(
                        sendingMessageEntity!!,
                        sendingMessage!!
                    )
                )
                updateMessage(sendingMessageEntity!!)
            }, map
        )
        postRequest
            .setRetryPolicy(
                DefaultRetryPolicy(
                    5000,
                    3, 1f
                ) as com.android.volley.RetryPolicy?
            )
        MySingleton.getInstance().addToRequestQueue(postRequest as Request<*>?)
    }

    private fun requestGet(
        url: String, success: ((JSONObject) -> Unit)? = null,
        err: ((JSONObjectResponse?) -> Unit)? = null
    ) {
        val request = JsonObjectRequest(
            url, null,
            Response.Listener<JSONObject> { jsonObject ->
                val response = JSONObjectResponse.create(jsonObject, null)
                if (!filterErrorMsg(
                        response!!.err_code,
                        response.err_msg
                    ) && !MySingleton.showErrorCode(jsonObject)
                ) {
                    success?.invoke(jsonObject!!)
                } else {
                    err?.invoke(response)
                }
            }, RequestGetErrorListener(err)
        )
        request.setRetryPolicy(
            DefaultRetryPolicy(
                5000,
                3, 1f
            )
        )
        MySingleton.getInstance().addToRequestQueue(request as Request<*>)
    }

    internal fun filterErrorMsg(err_code: String, msg: String): Boolean {
        when (err_code) {
            "no_auth" -> {
                setMessageAction(MessageAction(err_code = err_code, errMsg = msg))
                return true
            }
        }
        return false
    }

    fun clean() {
        setMessageAction(null)
    }


    internal fun getMsgUid(uid: String, to_uid: String): String {
        return to_uid
    }
}
