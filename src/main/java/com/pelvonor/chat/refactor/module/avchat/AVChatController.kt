package com.pelvonor.chat.refactor.module.avchat

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.Observer
import com.jiandanlangman.requester.BaseParsedData
import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.Response
import com.pelvonor.chat.refactor.R
import com.pelvonor.chat.refactor.model.MqttChatToModel
import com.pelvonor.chat.refactor.net.uploadlog.AVChatStatusLogHelper
import com.pelvonor.chat.refactor.util.ImageLoader
import com.pelvonor.chat.refactor.util.Log
import com.pelvonor.chat.refactor.util.ToastUtils
import com.pelvonor.chat.refactor.widget.AlertDialog
import com.solrorel.vshow.beautylibrary.IImageLoader
import com.solrorel.vshow.beautylibrary.WTBeautyBean
import com.solrorel.vshow.beautylibrary.WTBeautySDKManager
import android.widget.ImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

internal class AVChatController {

    private var wtBeautySDKManager: WTBeautySDKManager? = null
    private var answer: String? = null

    private var playDatingCallIn = false

    // 201: 重试呼叫对方
    private val handler = Handler(Handler.Callback { msg ->
        if (msg.what == 201) {
            // A retry only fires while no chat is active, so a call that connected in the meantime
            // is not dialed again.
            if (!AVChatManager.isChatting()) {
                // The uid was boxed into msg.obj by obtainMessage(201, toUid) in chatTo.
                val uid = msg.obj as Int
                chatTo(uid)
            }
            true
        } else {
            false
        }
    })

    private var callback: Callback? = null

    val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            this@AVChatController.onServiceConnected(service)
        }

        override fun onServiceDisconnected(name: ComponentName) {
            AVChatStatusLogHelper.writerLog("视频聊天服务异常关闭")
            Log.e("AVChatController", "ServiceConnection onServiceDisconnected")
            // The dialog cannot be cancelled; its first button closes the activity.
            AlertDialog.Builder(activity).setMessage(R.string.avchat_service_error_tips)
                .setButtonText(R.string.ok).setCancelable(false)
                .setListener { which, _ ->
                    if (which == 0) {
                        activity.actionCloseClick()
                    }
                }.build().show()
        }
    }

    val datingStatusObserver = Observer<AVChatManager.SpeedDatingStatus> { status ->
        AVChatStatusLogHelper.writerLog("主播速配状态切换为: ${status.name}")
    }


    fun hasFocusCell() {
        callback!!.hasFocusCell()
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }


    fun stopRing() {
        // The ring keeps playing only before speed dating, unless answerMode started the dating
        // call-in ring with mode 1.
        if (!AVChatManager.isBeforeSpeedData() || playDatingCallIn) {
            AVChatSoundPlayer.instance().stop()
        }
    }

    fun handleMsg(chatRoomId: Int, uid: Int) {
        // Runs on the main dispatcher so the room entry and chat start happen on the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            datingIn(chatRoomId) { chatStart(uid) { } }
        }
    }

    fun release(activity: ChatActivity) {
        // Drops pending retries and delayed IDLE resets, so none of them fire after release.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * 关闭美颜设置对话框
     */
    fun dismissBeautySettingPanel() {
        val dialog = AVChatManager.getBeautySettingsDialog()
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel()
        }
    }

    interface Callback {
        fun showBeautySettingPanel()
        fun hasFocusCell(): Boolean
        fun hideScreen()
        fun switchSameScreen()
    }

    fun chatTo(toUid: Int) {
        sdkChatTo(toUid, null, null) {
            val json = JSONObject(it.responseData)
            if (it.requestErrorCode === ErrorCode.NO_ERROR) {
                val coinChatId = json.optString("coin_chat_id", "")
                val chatRoomId = json.optInt("chat_room_id", 0)
                Log.d("AVChatController", "coinChatId: $coinChatId")
                // An empty id leaves any earlier coin chat id in place.
                if (coinChatId.isNotEmpty()) {
                    AVChatManager.setCoinChatId(coinChatId)
                }
                val status = json.optInt("video_chat_status", -1)
                val retryTime = json.optLong("retry_mtime", 0)
                val displayTime = json.optLong("display_mtime", 0)
                // Status 5 on an idle line enters the room and starts the chat; clearing 201 first
                // stops a queued retry from dialing again.
                if (status == 5 && !AVChatManager.isChatting()) {
                    handler.removeMessages(201)
                    datingIn(chatRoomId) { chatStart(toUid) { } }
                } else if (status == 7) {
                    handler.removeMessages(201)
                    handler.postDelayed({
                        AVChatManager.getAvChatStatusLiveData().value = AVChatManager.Status.IDLE
                        ToastUtils.showToast(R.string.chat_remote_is_no_action)
                    }, displayTime)
                } else if (retryTime > 0) {
                    // Removing first keeps at most one retry queued; it fires after retry_mtime
                    // milliseconds.
                    handler.removeMessages(201)
                    handler.sendMessageDelayed(handler.obtainMessage(201, toUid), retryTime)
                }
            } else {
                handler.removeMessages(201)
                AVChatManager.getAvChatStatusLiveData().value = AVChatManager.Status.IDLE
                // Custom errors show no generic toast here.
                if (it.requestErrorCode !== ErrorCode.CUSTOM_ERROR) {
                    ToastUtils.showToast(R.string.call_err_hint4)
                }
            }
        }
    }

    fun answerMode(mqttChatTo: MqttChatToModel, mode: Int) {
        val answerAction = {
            answer = "1"
            AVChatManager.setRemoteUid(mqttChatTo.uid)
            if (mqttChatTo.data.coinChatId.isNotEmpty()) {
                AVChatManager.setCoinChatId(mqttChatTo.data.coinChatId)
            }
            val answerProcess = {
                datingIn(mqttChatTo.data.chatRoomId) { chatStart(mqttChatTo.uid) { } }
            }
            if (mode == 1) {
                // Marks the dating ring as started so stopRing will stop it even before speed
                // dating.
                playDatingCallIn = true
                AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.DATING_CALL_IN)
            }
            when (mode) {
                1, 2 -> {
                    if (AVChatManager.getDatingStatusLiveData().value != AVChatManager.SpeedDatingStatus.BEFORE_SPEED_DATING) {
                        resetPreViewCover()
                    }
                    // 已在该房间内则直接接听，否则先进入房间
                    if (AVChatManager.getRoomId() > 0 && AVChatManager.inRoom(mqttChatTo.data.chatRoomId)) {
                        answerProcess()
                    } else {
                        sdkRoomIn(mqttChatTo.data.chatRoomId) { answerProcess() }
                    }
                }
            }
        }
        answerAction()
    }


    //discardTime==0表示不扣费
    fun disAgreeAnswerInvite(mode: Int, mqttChatTo: MqttChatToModel, discardTime: Int) {
        // The delay is 0 before speed dating or when discardTime is above 1, otherwise discardTime
        // seconds: discardTime 1 gives 1000 ms, 0 or 3 gives 0.
        handler.postDelayed({
            AVChatManager.getAvChatStatusLiveData().value = AVChatManager.Status.IDLE
            AVChatSoundPlayer.instance().stop()
        }, (if (AVChatManager.isBeforeSpeedData() || 1000 * discardTime > 1000) 0 else 1000 * discardTime).toLong())

        when (mode) {
            0//自己主动退出
            -> {
                val datingOut = object : (Response<BaseParsedData>) -> Unit {
                    override fun invoke(it: Response<BaseParsedData>) {
                    }
                }
                // With no charge and before speed dating, the time field is not sent.
                if (discardTime == 0 && AVChatManager.isBeforeSpeedData()) {
                    datingOut(mqttChatTo.data.chatRoomId, mqttChatTo.uid, datingOut)
                } else {
                    datingOut(mqttChatTo.data.chatRoomId, mqttChatTo.uid, mqttChatTo.time, datingOut)
                }
            }
            1, 2//本地已连接
            -> {
                val datingOut = object : (Response<BaseParsedData>) -> Unit {
                    override fun invoke(it: Response<BaseParsedData>) {
                    }
                }
                if (discardTime == 0 && AVChatManager.isBeforeSpeedData()) {
                    // Without a stored coin chat id, nothing is sent to end the dating.
                    AVChatManager.getCoinChatId()?.let {
                        Log.d(AVChatActivity.TAG, "coinChatId: "+it)
                        if (discardTime == 0 && AVChatManager.getDatingStatusLiveData().getValue() == AVChatManager.SpeedDatingStatus.BEFORE_SPEED_DATING) {
                            AVChatManager.hangupDirectly(datingOut)

                        }
                        AVChatManager.getCoinChatId()?.let {
                            datingOut(mqttChatTo.data.chatRoomId, mqttChatTo.uid, it, datingOut)
                        }
                    }
                } else {
                    datingOut(mqttChatTo.data.chatRoomId, mqttChatTo.uid, mqttChatTo.time, datingOut)
                    // The chat is only ended when discardTime is not 0, matching the rule that 0
                    // means no charge.
                    if (discardTime != 0) {
                        chatEnd(mqttChatTo.uid, discardTime, mqttChatTo.time)
                    }
                }
            }
            else -> {
            }
        }
    }

    //切换到同屏聊天
    fun changeSameScreen() {

        AVChatManager.setSameScreen(false)
        // Requires setCallback to have been called first.
        callback!!.switchSameScreen()
    }

    fun remoteUserRefuse() {
        // Posted so the status is set on the handler's looper thread rather than the caller's.
        handler.post {
            AVChatManager.getAvChatStatusLiveData().value = AVChatManager.Status.IDLE
        }
    }

    fun initWTBeautyDialog(extraModules: List<WTBeautyBean.Beauty>, extraModulesPath: String) {
        // Requires wtBeautySDKManager to be set; the created dialog must be an AppCompatDialog.
        AVChatManager.setBeautySettingsDialog(wtBeautySDKManager!!.createConfigDialog(activity, object : IImageLoader {
            override fun displayImage(path: String, target: ImageView) {
                //显示美颜设置面板中的图标
                ImageLoader.displayImage(activity, path, target)
            }
        }, extraModulesPath, extraModules) as AppCompatDialog)
    }
}
