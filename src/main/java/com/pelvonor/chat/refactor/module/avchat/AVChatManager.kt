/*
 * Keeps the state of one audio or video call in a process-wide object: caller, callee and remote
 * ids, room and coin-chat ids, and LiveData that screens observe for status, mic, speaker, zoom
 * and network statistics. init must run first to supply the IAVChatService. An outgoing call runs
 * call, then checkAnswer, then startChatActivityWithPermissionCheck, then checkCall, and finally
 * opens AVChatNewActivity with the ids the server returned. reset clears the per-call ids. The is*
 * queries only read avChatStatusLiveData, which nothing in this object writes.
 */
package com.pelvonor.chat.refactor.module.avchat

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.Fragment

import com.jiandanlangman.requester.BaseParsedData
import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.Requester
import com.jiandanlangman.requester.Response
import com.pelvonor.chat.refactor.R
import com.pelvonor.chat.refactor.RefactorLibrary
import com.pelvonor.chat.refactor.constants.ActivityPermissionRequest
import com.pelvonor.chat.refactor.intface.IAVChatService
import com.pelvonor.chat.refactor.lifecycle.DifferentValueLiveData
import com.pelvonor.chat.refactor.manager.PreferenceManager
import com.pelvonor.chat.refactor.model.ChatInModel
import com.pelvonor.chat.refactor.model.RoomDatingIn
import com.pelvonor.chat.refactor.model.TRTCNetStatistics
import com.pelvonor.chat.refactor.util.OtherUtil
import com.pelvonor.chat.refactor.util.PermissionUtil
import com.pelvonor.chat.refactor.util.ToastUtils
import com.pelvonor.chat.refactor.widget.SelectDialog

import java.util.HashMap

import org.json.JSONObject

object AVChatManager {

    /**
     * Values held by avChatStatusLiveData; isIdle, isSpeedDating, isCalling and isChatting each
     * compare against one of them.
     */
    enum class Status {
        IDLE, SPEED_DATING, CALLING, INCOMING, CHATTING
    }

    /**
     * Values held by datingStatusLiveData; SPEED_DATING makes an outgoing call end the current
     * dating first, and isBeforeSpeedData tests BEFORE_SPEED_DATING.
     */
    enum class SpeedDatingStatus {
        NONE, BEFORE_SPEED_DATING, SPEED_DATING
    }

    private var avChatService: IAVChatService? = null
    val aVChatService
        get() = avChatService

    const val VIDEO_CHAT_STATUS_BUSY = 1
    const val VIDEO_CHAT_STATUS_SPEED_DATING = 2
    const val VIDEO_CHAT_STATUS_OFFLINE = 3
    const val VIDEO_CHAT_STATUS_IDLE = 4
    const val VIDEO_CHAT_STATUS_CHATTING = 5
    const val VIDEO_CHAT_STATUS_BLACKLIST = 6 //黑名单
    const val VIDEO_CHAT_STATUS_CHAT_TO_TIME_OUT = 7 //视频接受请求超时
    const val VIDEO_CHAT_STATUS_CHAT_IN_PRON = 8
    const val VIDEO_CHAT_STATUS_CHAT_TO_ING = 9

    var callerId = 0
    var beCalledId = 0
    /**
     * The setter pushes the id into remoteUidLiveData only when it differs from the current value,
     * so repeating the same uid does not re-set the LiveData.
     */
    var remoteUid = 0
        set(value) {
            if (remoteUidLiveData.value != value)
                remoteUidLiveData.value = value
            field = value
        }
    internal fun setRemoteUid(v: Int) { remoteUid = v }

    var remoteCover: String = ""
    var createdFrom = ""
    var roomId = 0
    internal fun getRoomId() = roomId
    var selfRoomId = 0
    var coinChatId = ""
        set(value) {
            field = value
        }
    internal fun getCoinChatId() = coinChatId
    internal fun setCoinChatId(v: String) { coinChatId = v }
    var privateLetterFragment: Fragment? = null
    var currentActivityInstance: AVChatNewActivity? = null
    internal fun getCurrentActivityInstance() = currentActivityInstance
    /**
     * Starts at IDLE, so isIdle is true and checkAnswer lets a call through before any status is
     * ever posted.
     */
    val avChatStatusLiveData = DifferentValueLiveData(Status.IDLE)
    val datingStatusLiveData = DifferentValueLiveData(SpeedDatingStatus.NONE)
    internal fun getAvChatStatusLiveData() = avChatStatusLiveData
    internal fun getDatingStatusLiveData() = datingStatusLiveData
    fun isBeforeSpeedData() = datingStatusLiveData.value == SpeedDatingStatus.BEFORE_SPEED_DATING
    val remoteUidLiveData = DifferentValueLiveData(0)
    val trtcStatisticsLiveData = DifferentValueLiveData<TRTCNetStatistics>()
    val localMaskViewStateShowLiveData = DifferentValueLiveData<Boolean>()
    val avChatKanTaLiveData = DifferentValueLiveData<Boolean>()
    internal fun getAvChatKanTaLiveData() = avChatKanTaLiveData
    val avChatMicLiveData = DifferentValueLiveData<Boolean>()
    val avChatMuteLiveData = DifferentValueLiveData<Boolean>()
    val avChatAudioMicLiveData = DifferentValueLiveData<Boolean>()
    val avChatSpeakerLiveData = DifferentValueLiveData<Boolean>()
    val roomDatingInLiveData = DifferentValueLiveData<RoomDatingIn>()
    val chatInLiveData = DifferentValueLiveData<ChatInModel>()
    internal fun getChatInLiveData() = chatInLiveData
    val noCoinLiveData = DifferentValueLiveData("")
    val videoChatJiaLiveData = DifferentValueLiveData("")
    val unreadDotLiveData = DifferentValueLiveData<Boolean>()
    var storeView: Boolean = false
    var avChatContainerView: View? = null
    var inputDialogActivityView: View? = null
    var fragmentHashMap: HashMap<String, View> = hashMapOf()
    val localLayoutZoomInLiveData = DifferentValueLiveData<Boolean>()
    val remoteLayoutZoomInLiveData = DifferentValueLiveData<Boolean>()
    internal fun getRemoteLayoutZoomInLiveData() = remoteLayoutZoomInLiveData
    /**
     * Defaults to video; hangupDirectly sends this string as the call type, and a value other than
     * the two constants makes both isVideoChat and isAudioChat false.
     */
    var avChatType = AV_CHAT_VIDEO
    internal fun getAvChatType() = avChatType
    const val AV_CHAT_VIDEO = "video"
    const val AV_CHAT_AUDIO = "voice"

    //answer
    var answerMode = 0
    var closeRechargeTime: Long = 0


    //是否打开魔声
    var magiskStateIsOpen = false

    //接听时打开/关闭摄像头
    const val ANSWER_OPEN_CAMERAE_MODE = 3
    const val ANSWER_CLOSE_CAMERAE_MODE = 4

    var beautySettingsDialog: AppCompatDialog? = null
    internal fun getBeautySettingsDialog() = beautySettingsDialog
    internal fun setBeautySettingsDialog(d: AppCompatDialog?) { beautySettingsDialog = d }
    var sameScreen = false
    internal fun setSameScreen(v: Boolean) { sameScreen = v }


    /**
     * When the service is a TRTCAVChatService, its network statistics are forwarded into
     * trtcStatisticsLiveData; other implementations get no listener.
     */
    fun init(service: IAVChatService) {
        avChatService = service
        (service as? TRTCAVChatService)?.setOnStatisticsListener {
            trtcStatisticsLiveData.value = it
        }
    }

    fun updateCallersId(callerId: Int, beCalledId: Int) {
        this.callerId = callerId
        this.beCalledId = beCalledId
    }

    /**
     * Only the per-call ids are cleared; avChatType, remoteCover, selfRoomId and every LiveData
     * except remoteUidLiveData keep their values. Setting remoteUid to 0 goes through its setter,
     * so observers of remoteUidLiveData see 0.
     */
    fun reset() {
        remoteUid = 0
        callerId = 0
        beCalledId = 0
        createdFrom = ""
        roomId = 0
        coinChatId = ""
    }


    /**
     * After reset, roomId is 0, so inRoom(0) returns true.
     */
    fun inRoom(roomId: Int): Boolean {
        return roomId == this.roomId
    }

    fun isVideoChat(): Boolean {
        return avChatType == AV_CHAT_VIDEO
    }
    /**
     * The JvmName keeps this property getter from clashing on the JVM with the isVideoChat()
     * function of the same name.
     */
    @get:JvmName("isVideoChatP") val isVideoChat get() = isVideoChat()

    fun isAudioChat(): Boolean {
        return avChatType == AV_CHAT_AUDIO
    }
    @get:JvmName("isAudioChatP") val isAudioChat get() = isAudioChat()

    private var lastCallTime: Long = 0

    @JvmOverloads
    fun call(
        activity: Context,
        toUid: Int,
        callModel: String? = AV_CHAT_VIDEO,
        createdFrom: String = "",
        createDotFrom: String = "",
        callback: (Boolean, Boolean,String) -> Unit = { _, _, _ -> }
    ) {
        // Debounce: a second call within 1000 ms returns without invoking the callback. For
        // example, a call at t=5000 followed by one at t=5800 is dropped (800 ≤ 1000).
        // lastCallTime stays at 5000, so a call at t=6001 goes through.
        if (System.currentTimeMillis() - lastCallTime <= 1000) return
        lastCallTime = System.currentTimeMillis()
        checkAnswer(activity) {
            if (it) startChatActivityWithPermissionCheck(
                toUid,
                callModel,
                createdFrom,
                createDotFrom,
                activity,
                callback
            )
            else callback(false, false,"")
        }
    }

    private fun checkAnswer(
        activity: Context,
        callback: (Boolean) -> Unit
    ) {
        // A null bridge listener gives a null subject and falls to the else branch. State 1
        // refuses with a toast, while states 2 and 3 ask the user whether to leave the room first.
        when (RefactorLibrary.iBridgeListener?.getInRoomState()) {
            1 -> {
                ToastUtils.showToast(activity.resources.getString(R.string.out_room_ann))
                callback(false)
            }

            2, 3 -> {
                showSelectDialog(activity, callback)
            }

            else -> {
                if (isChatting()) {
                    // The toast names an audio chat when the current type is voice; any other type
                    // shows the speed-dating message.
                    ToastUtils.showToast(if (isAudioChat()) R.string.toast_has_in_audio_chat else R.string.toast_has_in_speed_dating)
                    callback(false)
                } else callback(true)
            }
        }
    }

    /**
     * Set while a coin/chat-to request is in flight, so overlapping checks are refused with a
     * toast until the response callback clears it.
     */
    private var checkingCall = false
    internal fun checkCall(
        toUid: Int,
        callModel: String?,
        createdFrom: String,
        createDotFrom: String = "",
        callback: (Boolean, Long, Int, Boolean,String) -> Unit
    ) {
        // Each early exit reports (success, retryTime, chatRoomId, isSpeedDating, errorCode) as a
        // failure with zeros and an empty code.
        if (toUid <= 0) {
            ToastUtils.showToast(R.string.parameter_error)
            callback(false, 0, 0, false,"")
            return
        }
        if (toUid == PreferenceManager.instance.userId) {
            ToastUtils.showToast(R.string.can_not_call_myself)
            callback(false, 0, 0, false,"")
            return
        }
        if (checkingCall) {
            ToastUtils.showToast(R.string.call_err_hint3)
            callback(false, 0, 0, false,"")
            return
        }
        checkingCall = true
        Requester.post("coin/chat-to", "checkCall")
            .addParam("type", callModel)
            .addParam("to_uid", toUid)
            .addParam("created_from", createdFrom)
            .addParam("chat_to_id", OtherUtil.getPsuedoUniqueID())
            .addParam("dot_create_from", createDotFrom)  //打点的来源参数
            .addParam("new", 1)
            .start {
                // remoteCover and coinChatId are stored before the callback runs. This way, the
                // activity it starts and a later hangupDirectly already see this call's coin chat
                // id. Missing retry_mtime or chat_room_id fields become 0.
                if (it.requestErrorCode == ErrorCode.NO_ERROR) {
                    val responseJson = JSONObject(it.responseData)
                    remoteCover = responseJson.optString("room_background", "")
                    coinChatId = responseJson.optString("coin_chat_id", "")
                    callback(
                        true,
                        responseJson.optLong("retry_mtime", 0),
                        responseJson.optInt("chat_room_id"), false,""
                    )
                } else {
                    // A body that is not JSON falls back to an empty object, so optString yields
                    // an empty error code instead of throwing.
                    val responseJson = runCatching { JSONObject(it.responseData) }.getOrNull() ?: JSONObject()
                    val isSpeedDating = responseJson.optString("err_code") ?: ""
                    if (it.requestErrorCode == ErrorCode.CUSTOM_ERROR) {
                        // Only a CUSTOM_ERROR with err_code "dating_voice_chat" sets the
                        // speed-dating flag, and it then passes an empty code. Every other failure
                        // forwards err_code unchanged.
                        if (isSpeedDating == "dating_voice_chat") {
                            callback(false, 0, 0, true,"")
                        } else {
                            callback(false, 0, 0, false,isSpeedDating)
                        }
                    } else {
                        callback(false, 0, 0, false,isSpeedDating)
                    }
                }
                // Cleared only after the callback has run, so a new checkCall started from inside
                // that callback is still refused.
                checkingCall = false
            }
    }

    private fun showSelectDialog(
        activity: Context,
        callback: (Boolean) -> Unit
    ) {
        // A which value of 0 is taken as the exit button: the room is closed and the call
        // proceeds. Any other value refuses the call.
        SelectDialog.Builder(activity)
            .setTitle(activity.getString(R.string.prompt))
            .setMessage(activity.getString(R.string.text_prompt_end_room))
            .setCancelable(true)
            .setNegativeButtonText(activity.getString(R.string.cancel))
            .setPositiveButtonText(activity.getString(R.string.btn_exit))
            .setListener { which, _ ->
                if (which == 0) {
                    RefactorLibrary.iBridgeListener?.closeRoom()
                    callback(true)
                } else {
                    callback(false)
                }
            }
            .build().show()
    }

    internal fun startChatActivityWithPermissionCheck(
        toUid: Int,
        callModel: String?,
        createdFrom: String,
        createDotFrom: String = "",
        activity: Context,
        callback: (Boolean, Boolean,String) -> Unit
    ) {
        // Only callModel equal to "video" asks for the video permission set; null or "voice" asks
        // for the audio permission.
        PermissionUtil.requestPermissions(
            if (callModel == AV_CHAT_VIDEO) R.string.start_speed_dating_permission_denied_hint else R.string.permission_audio,
            if (callModel == AV_CHAT_VIDEO) ActivityPermissionRequest.START_VIDEO else ActivityPermissionRequest.SEND_VOICE
        ) {
            if (it) {
                // The end-dating request is sent without waiting for or reading its response, and
                // checkCall starts right after it.
                if (datingStatusLiveData.value == SpeedDatingStatus.SPEED_DATING)
                    Requester.post("room/end-dating", "endDating").start()
                checkCall(toUid, callModel, createdFrom, createDotFrom) { success, retryTime, chatRoomId, isSpeedDating, errorCode ->
                    if (success) {
                        // action 2 together with toUid, roomId and retryTime hands the server's
                        // answer to the activity that places the call.
                        activity.startActivity(
                            Intent(
                                activity,
                                AVChatNewActivity::class.java
                            )
                                .putExtra("action", 2)
                                .putExtra("toUid", toUid)
                                .putExtra("roomId", chatRoomId)
                                .putExtra("retryTime", retryTime)
                                .putExtra("callModel", callModel)
                                .putExtra("createdFrom", createdFrom)
                        )
                        // On success errorCode is always empty, as checkCall passes "" on that
                        // path.
                        callback(true, false,errorCode)
                    } else {
                        callback(false, isSpeedDating,errorCode)
                    }
                }
            } else callback(false, false,"")
        }
    }

    // 不走挂断流程，直接通知服务端结束本次通话
    fun hangupDirectly(callback: (Response<BaseParsedData>) -> Unit) {
        // Reads the current avChatType, remoteUid and coinChatId, so it must run before reset
        // clears the last two.
        Requester.post("coin/chat-end", "hangupDirectly").addParam("type", avChatType).addParam("to_uid", remoteUid)
            .addParam("coin_chat_id", coinChatId).start(callback)
    }

    /**
     * Each is* query is true only for its one Status value, so at most one of them holds at a
     * time.
     */
    fun isIdle(): Boolean {
        return avChatStatusLiveData.value == Status.IDLE
    }
    @get:JvmName("isIdleP") val isIdle get() = isIdle()

    fun isSpeedDating(): Boolean {
        return avChatStatusLiveData.value == Status.SPEED_DATING
    }
    @get:JvmName("isSpeedDatingP") val isSpeedDating get() = isSpeedDating()

    fun isCalling(): Boolean {
        return avChatStatusLiveData.value == Status.CALLING
    }
    @get:JvmName("isCallingP") val isCalling get() = isCalling()

    fun isChatting(): Boolean {
        return avChatStatusLiveData.value == Status.CHATTING
    }
    @get:JvmName("isChattingP") val isChatting get() = isChatting()

}
