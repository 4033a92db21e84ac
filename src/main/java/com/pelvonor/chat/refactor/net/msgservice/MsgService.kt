/*
 * Runs one message provider and fans its traffic out to receivers registered through
 * MsgServiceBinder. Each provider message goes first to handleMsg, which posts call-related types
 * to IncomingTelegramHandler on the main thread, and then to every receiver. Connection events
 * update msgProviderConnected. Intents sent through the binder run on the main looper, and one of
 * them switches between RefactorLibrary's original heartbeat and this service's own 3-second
 * heartbeat. On Android O and later, the background status callback moves the service into and out
 * of the foreground.
 */
package com.pelvonor.chat.refactor.net.msgservice

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.SystemClock
import com.jiandanlangman.requester.Requester
import com.pelvonor.chat.refactor.R
import com.pelvonor.chat.refactor.RefactorLibrary
import com.pelvonor.chat.refactor.base.ActivityList
import com.pelvonor.chat.refactor.constants.CreateInType
import com.pelvonor.chat.refactor.manager.PreferenceManager
import com.pelvonor.chat.refactor.module.avchat.AVChatManager
import com.pelvonor.chat.refactor.net.Apis
import org.json.JSONObject

class MsgService : Service() {
    /**
     * Entries are added and removed through the binder and onUnbind, and the distribute methods
     * walk the list in registration order.
     */
    private val receivers = ArrayList<IMsgServiceMsgReceiver>()
    private lateinit var msgProvider: IMsgProvider
    private lateinit var mainLooperHandler: Handler
    /**
     * Becomes true after the provider's onConnected and false after onDisconnected or onError, and
     * the binder reads it through isMsgProviderConnected.
     */
    var msgProviderConnected = false
    /**
     * Holds the room id from the last ACTION_SPEED_DATING_CHANGED intent; a value above 0 selects
     * this service's heartbeat and is sent as created_in_id.
     */
    private var datingRoomId = 0
    /**
     * Kept in a field so that onDestroy unregisters the same lambda instance it registered.
     */
    private lateinit var appBackgroundStatusChangedCallback: (Boolean) -> Unit
    override fun onCreate() {
        super.onCreate()
        // Below Android O nothing happens. On O and later, true shows the notification and enters
        // the foreground, while false calls stopForeground(true), which also removes the
        // notification.
        appBackgroundStatusChangedCallback = {
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
                if (!it){
                    stopForeground(true)
                }else{
                    showNotify()
                }
            }
        }
        ActivityList.registerAppBackgroundStatusChangedCallback(appBackgroundStatusChangedCallback)
        IncomingTelegramHandler.init(this)
        mainLooperHandler = Handler(Looper.getMainLooper())
        msgProvider = MQTTMsgProvider(this)
        // onDisconnected only clears the flag, while onError also tells receivers, so receivers
        // get onMsgProviderDisconnected only on an error.
        msgProvider.setListener(object : IMsgProvider.Listener {
            override fun onMsgAvailable(topic: String, msg: String) {
                distributeMsg(topic,msg)
            }
            override fun onConnected() {
                msgProviderConnected = true
                distributeMsgProviderConnected()
            }

            override fun onDisconnected() {
                msgProviderConnected = false
            }

            override fun onError(tr: Throwable?) {
                msgProviderConnected = false
                distributeMsgProviderDisconnected()
            }

        })
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        return START_STICKY
    }

    /**
     * Goes foreground only when the binding intent carries IS_FOREGROUND as true on Android O or
     * later; a null intent or a missing extra counts as false.
     */
    private fun bindForegroundNotify(intent: Intent?){
        val isForeground = intent?.getBooleanExtra(IS_FOREGROUND, false)
        if (isForeground!=null&&isForeground){
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
                showNotify()
            }
        }
    }
    /**
     * NotificationChannel needs API 26, and both callers check the SDK level first. It uses
     * notification id 1 and a low-importance channel named after the app.
     */
    private fun showNotify() {
        //创建通知渠道
        val channel = NotificationChannel(
                CHANNEL_ID_STRING,
                getString(R.string.app_name),
                NotificationManager.IMPORTANCE_LOW
        )
        val manager =
            RefactorLibrary.application.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(channel)
        val notification = Notification.Builder(applicationContext, CHANNEL_ID_STRING).build()
        startForeground(1, notification)
    }
    override fun onBind(intent: Intent?): IBinder {
       bindForegroundNotify(intent)
        return MsgServiceBinder()
    }

    /**
     * Removes the receivers whose toString() equals the RECEIVER_REFERENCE extra of the unbinding
     * intent. With no extra, reference is null and nothing is removed.
     */
    override fun onUnbind(intent: Intent?): Boolean {
        synchronized(this) {
            val reference = intent?.getStringExtra(RECEIVER_REFERENCE)
            receivers.removeAll { msgReceiver -> msgReceiver.toString() == reference }
            return super.onUnbind(intent)
        }
    }


    /**
     * Posting to the main looper runs every action on the main thread, whatever thread called
     * sendIntent. A uid extra defaults to 0 when absent, and unknown actions are ignored.
     */
    private fun handleIntent(intent: Intent) {
        mainLooperHandler.post {
            when (intent.action) {
                ACTION_CHAT_HANG_UP -> {
                    IncomingTelegramHandler.onHangUp(intent.getIntExtra("uid", 0))
                }
                ACTION_ANSWER_CALL_FAILED -> {
                    IncomingTelegramHandler.answerCallFailed(intent.getIntExtra("uid", 0))
                }
                ACTION_APP_BACKGROUND_STATUS_CHANGED -> {
                    val isBackground = intent.getBooleanExtra("background", false)
                    msgProvider.onAppBackgroundStatusChanged(isBackground)
                    IncomingTelegramHandler.setAppBackgroundStatus(isBackground)
                }
                ACTION_REJECT_INCOMING_TELEGRAM -> {
                    IncomingTelegramHandler.notAnswer(intent.getIntExtra("uid", 0))
                }
                ACTION_ANSWER_INCOMING_TELEGRAM -> {
                    IncomingTelegramHandler.answer(intent.getIntExtra("uid", 0))
                }
                ACTION_SPEED_DATING_CHANGED -> {
                    datingRoomId = intent.getIntExtra("datingRoomId", 0)
                    // For example, datingRoomId 12 stops the original heartbeat, if
                    // RefactorLibrary.handleOriginalHeartBeat is set, and starts this one. A value
                    // of 0 or a missing extra stops this one and restarts the original.
                    if (datingRoomId > 0) {
                        RefactorLibrary.handleOriginalHeartBeat?.removeHeartBeat()
                        startHeartBeat()
                    } else {
                        removeHeartBeat()
                        RefactorLibrary.handleOriginalHeartBeat?.startHeartBeat()
                    }
                }
            }
        }
    }


    /**
     * handleMsg returns false in every case, so each message still reaches all receivers after any
     * call-related handling is posted.
     */
    private fun distributeMsg(topic: String, msg: String) {
        if (handleMsg(msg, topic)) return
        for (receiver in receivers) {
            receiver.onReceived(topic, msg)
        }
    }

    private fun distributeMsgProviderConnected() {
        for (receiver in receivers) {
            receiver.onMsgProviderConnected()
        }
    }

    private fun distributeMsgProviderDisconnected() {
        for (receiver in receivers) {
            receiver.onMsgProviderDisconnected()
        }
    }

    /**
     * Only the type values chat_cancel and chat_to are acted on. The JSONObject constructor throws
     * when msg is not a JSON object.
     */
    private fun handleMsg(msg: String, topic: String = ""): Boolean {
        val json = JSONObject(msg)
        when (json.optString("type", "")) {
            "chat_cancel" -> {
                mainLooperHandler.post {
                    IncomingTelegramHandler.handleIncomingTelegram("chat_cancel", msg)
                }
            }
            "chat_to" -> {
                mainLooperHandler.post {
                    IncomingTelegramHandler.handleIncomingTelegram("chat_to", msg)
                }
            }
        }
        return false
    }

    /**
     * Each 2001 message runs one tick and then reschedules itself 3000 ms later, so the loop
     * continues until removeHeartBeat clears the pending message. When userId is 0 or below, the
     * tick calls cancelAll with the same "heart_beat" name passed to Requester.post instead of
     * posting. While AVChatManager reports chatting, the tick posts nothing but still reschedules.
     */
    private val heartBeatHandler = Handler(Looper.getMainLooper(), Handler.Callback {
        if (PreferenceManager.getInstance().userId > 0) {
            if (!AVChatManager.isChatting()) {//跟聊天中断了心跳
                Requester.post("user/info", "heart_beat")
                    .addParam("infos", Apis.getApiUserInfo("heart_beat"))
                    .addParam("created_in", CreateInType.ROOM.value)
                    .addParam("created_in_action", "dating")
                    .addParam("created_in_id", datingRoomId)
                    .start {
                        // The response's s_t_ms becomes the provider's heartbeat interval, or 0 if
                        // the field is missing. The timeout is three intervals: 3 × 3000 = 9000
                        // ms.
                        val json = JSONObject(it.responseData)
                        msgProvider.updateHeartBeatMillis(json.optLong("s_t_ms"), DATING_HEART_BEAT_INTERVAL * 3L)
                    }
            }
        } else {
            Requester.cancelAll("heart_beat")
        }
        // Removing before sending keeps at most one 2001 message pending, even if startHeartBeat
        // ran during this tick.
        it.target.removeMessages(2001)
        it.target.sendEmptyMessageDelayed(2001, DATING_HEART_BEAT_INTERVAL)
        true
    })

    private fun startHeartBeat() {
        // Clears any pending tick so that repeated starts do not stack, then fires the first tick
        // after 32 ms instead of waiting a full interval.
        heartBeatHandler.removeMessages(2001)
        heartBeatHandler.sendEmptyMessageDelayed(2001, 32)
    }

    private fun removeHeartBeat() {
        heartBeatHandler.removeMessages(2001)
    }

    override fun onDestroy() {
        removeHeartBeat()
        ActivityList.unRegisterAppBackgroundStatusChangedCallback(appBackgroundStatusChangedCallback)
        // Told the user is logged out, the provider closes its connection and opens no new one.
        msgProvider.onUserLoginStatusChanged(false)
        super.onDestroy()
    }

    companion object {
        const val RECEIVER_REFERENCE = "receiverReference"
        const val IS_FOREGROUND = "is_foreground"
        const val ACTION_CHAT_HANG_UP = "chatHangUp"
        const val ACTION_ANSWER_CALL_FAILED = "answerCallFailed"
        const val ACTION_APP_BACKGROUND_STATUS_CHANGED = "appBackgroundStatusChanged"
        const val ACTION_SPEED_DATING_CHANGED = "speedDatingChanged"
        const val  ACTION_REJECT_INCOMING_TELEGRAM = "rejectIncomingTelegram"
        const val   ACTION_ANSWER_INCOMING_TELEGRAM = "answerIncomingTelegram"
        const val CHANNEL_ID_STRING = "service_msg"
        private const val DEFAULT_HEART_BEAT_INTERVAL = 10000L
        private const val DATING_HEART_BEAT_INTERVAL = 3000L
    }

    /**
     * Handed to clients in onBind. Each method forwards to the service's provider or receiver
     * list, and service exposes the MsgService instance itself.
     */
    inner class MsgServiceBinder : Binder() {
        val service: MsgService = this@MsgService
        fun subscribe(topics: Array<String>) {
            msgProvider.subscribe(*topics)
        }

        fun unSubscribe(topics: Array<out String>) {
            msgProvider.unSubscribe(*topics)
        }

        /**
         * A receiver added twice is stored twice, and unregisterMsgReceiver removes only the first
         * equal entry.
         */
        fun registerMsgReceiver(receiver: IMsgServiceMsgReceiver) {
            receivers.add(receiver)
        }

        fun unregisterMsgReceiver(receiver: IMsgServiceMsgReceiver) {
            receivers.remove(receiver)
        }

        fun sendIntent(intent: Intent) {
            handleIntent(intent)
        }

        /**
         * Returns milliseconds since boot, including deep sleep, from SystemClock.elapsedRealtime.
         */
        fun heartBeat(): Long {
            return SystemClock.elapsedRealtime()
        }

        fun isMsgProviderConnected(): Boolean {
            return msgProviderConnected
        }
        fun onUserLoginStatusChanged(isLogin:Boolean){
            msgProvider.onUserLoginStatusChanged(isLogin)
        }
        fun updateHeartBeatInfo(heartBeatMillis: Long, timeoutMillis: Long){
            msgProvider.updateHeartBeatMillis(heartBeatMillis,timeoutMillis)
        }


    }
}
