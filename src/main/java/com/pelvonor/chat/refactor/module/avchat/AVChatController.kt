/*
 * Runs the audio/video chat screen: it starts and binds the chat service, reuses cached preview
 * views across controller instances, and turns server messages, HTTP replies and delayed handler
 * messages into changes of the shared AVChatManager state. The init block binds the service,
 * builds the views, then registers LiveData observers and the MsgCenter receiver. Calls that need
 * the service go through postAfterServiceConnected and wait for onServiceConnected. Changes to
 * avChatStatusLiveData reach handleStatusChanged, which moves between calling, chatting and
 * speed-dating and, through handleSpeedStatus, tears everything down when the dating status is
 * NONE. Preview layout, zoom and elevation state is shared by onChatStarted, onChatEnded,
 * switchBigPreviewLayout and the click and touch handlers.
 */
package com.pelvonor.chat.refactor.module.avchat

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.jiandanlangman.requester.BaseParsedData
import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.Request
import com.jiandanlangman.requester.Response
import com.pelvonor.chat.refactor.R
import com.pelvonor.chat.refactor.base.ActivityList
import com.pelvonor.chat.refactor.base.launchWithMainDispatcher
import com.pelvonor.chat.refactor.base.onClick
import com.pelvonor.chat.refactor.constants.CreateInType
import com.pelvonor.chat.refactor.intface.IAVChatService
import com.pelvonor.chat.refactor.manager.PreferenceManager
import com.pelvonor.chat.refactor.manager.getSpValue
import com.pelvonor.chat.refactor.manager.putSpValue
import com.pelvonor.chat.refactor.model.ChatStartModel
import com.pelvonor.chat.refactor.model.MqttChatToModel
import com.pelvonor.chat.refactor.model.RoomDatingIn
import com.pelvonor.chat.refactor.model.TRTCSDKConfig
import com.pelvonor.chat.refactor.net.msgservice.IncomingTelegramHandler
import com.pelvonor.chat.refactor.net.msgservice.MsgCenter
import com.pelvonor.chat.refactor.net.uploadlog.AVChatStatusLogHelper
import com.pelvonor.chat.refactor.util.ImageLoader
import com.pelvonor.chat.refactor.util.JSONUtil
import com.pelvonor.chat.refactor.util.Log
import com.pelvonor.chat.refactor.util.OtherUtil
import com.pelvonor.chat.refactor.util.ScreenUtil
import com.pelvonor.chat.refactor.util.ToastUtils
import com.pelvonor.chat.refactor.util.UploadActionUtils
import com.pelvonor.chat.refactor.widget.AlertDialog
import com.solrorel.vshow.beautylibrary.IImageLoader
import com.solrorel.vshow.beautylibrary.WTBeautyBean
import com.solrorel.vshow.beautylibrary.WTBeautySDKManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Takes the hosting activity and the ConstraintLayout that will hold the preview cards and the
 * mask. The init block must run in its declared order, because the non-null preview fields are
 * copied from the companion caches that the init helpers fill.
 */
class AVChatController(internal val activity: AVChatNewActivity, container: ConstraintLayout) {

    /**
     * Static state shared by every controller instance. The cached views outlive a controller and
     * are rebuilt only when missing or when AVChatManager.storeView is false.
     */
    companion object {
        private const val TAG = "AVChatController"
        /**
         * Handler message code whose obj is the boxed callee uid; handling it calls chatTo again.
         * The literal 201 used inside chatTo is this same code.
         */
        private const val MSG_WHAT_WAITING_CALL = 201
        /**
         * Handler message code whose obj is the uid passed to startChatInCheck.
         */
        private const val MSG_WHAT_CHAT_IN = 203
        /**
         * Equal to the literal mode 1 tested in answerMode, which also plays the dating call-in
         * ringer.
         */
        const val ANSWER_SPEED_DATING_MODE = 1
        /**
         * Equal to mode 2 in answerMode, which answers without the extra ringer.
         */
        const val ANSWER_MODE = 2
        private const val ANIMATION_DURATION = 200L
        internal val animationInterpolator = AccelerateInterpolator()
        /**
         * These fields are reassigned only inside initCachePreviewLayout and
         * initCacheGlobalMaskView. Callers must fill them before reading them with !! in init.
         */
        private var cacheLocalPreviewLayout: CardView? = null
        private var cacheRemotePreviewLayout: CardView? = null
        private var cacheLocalPreview: FrameLayout? = null
        private var cacheLocalPreviewPlaceholder: ImageView? = null
        private var cacheRemotePreview: FrameLayout? = null
        private var cacheRemotePreviewPlaceholder: View? = null
        private var cacheRemoteCover: View? = null
        /**
         * This view is never copied into an instance field, so setLocalPlaceholder reaches it
         * through a null-safe call.
         */
        private var transparentMaskView: View? = null
        private var cacheGlobalMaskView: View? = null

        /**
         * Horizontal inset passed to PreviewLayoutMover when the small preview card is dragged.
         */
        internal val smallPreviewLayoutTranslateMarginX = ScreenUtil.dp2px(16).toFloat()
        /**
         * The vertical inset adds the status bar height to 40dp, so a dragged small card stays
         * below the status bar.
         */
        internal val smallPreviewLayoutTranslateMarginY =
            ScreenUtil.dp2px(40).toFloat() + ScreenUtil.statusBarHeight
    }

    /**
     * Every type here is registered with MsgCenter in init. Only chat_start, chat_end and
     * chat_refuse are acted on in handleMsg; the rest fall through to its final return false.
     */
    private val msgType = arrayOf(
        "chat_start", "chat_end", "chat_refuse", "info", "text", "chat_data"
    )

    /**
     * Kept as a field so the same lambda instance can later be passed to unRegisterMsgReceiver.
     * The middle argument is ignored.
     */
    private val msgReceiver = { type: String, _: String, msg: JSONObject ->
        handleMsg(type, msg)
    }

    /**
     * Created once per controller in initWTBeauty. It is handed to the service only for video
     * chats, and initWTBeautyDialog dereferences it with !!.
     */
    internal var wtBeautySDKManager: WTBeautySDKManager? = null

    /**
     * Runs on the main looper, so chatTo and startChatInCheck run on the UI thread. The obj of
     * both message codes must be a boxed Int, or the cast throws. Returning true marks every
     * message as consumed.
     */
    internal val handler = Handler(Looper.getMainLooper(), Handler.Callback { msg ->
        when (msg.what) {
            MSG_WHAT_WAITING_CALL -> {
                chatTo(msg.obj as Int)
            }

            MSG_WHAT_CHAT_IN -> {
                startChatInCheck(msg.obj as Int)
            }
        }
        return@Callback true
    })

    /**
     * Set through setCallback. hasFocusCell and changeSameScreen use it with !!, so it must be set
     * before either is called.
     */
    private var callback: Callback? = null

    /**
     * This same instance must be passed to both bindService and unbindService.
     */
    val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            this@AVChatController.onServiceConnected(service)
        }

        override fun onServiceDisconnected(name: ComponentName) {
            // When the service disconnects, the controller logs the event and shows a dialog that
            // cannot be cancelled. Only the button reported as index 0 closes the chat screen.
            AVChatStatusLogHelper.writerLog("视频聊天服务异常关闭")
            Log.e("AVChatController", "ServiceConnection onServiceDisconnected")
            AlertDialog.Builder(activity).setMessage(R.string.avchat_service_error_tips)
                .setButtonText(R.string.ok).setCancelable(false)
                .setListener { which, _ ->
                    if (which == 0) {
                        activity.actionCloseClick()
                    }
                }.build().show()
        }
    }
    /**
     * Null until onServiceConnected runs, and set back to null by unbindService. Code that may run
     * before the connection null-checks it or goes through postAfterServiceConnected.
     */
    internal var avChatService: IAVChatService? = null
    /**
     * Holds the pending delayed connecting-ringer task, so handleStatusChanged can remove it when
     * the status leaves calling.
     */
    internal var connectingRunnable: Runnable? = null
    /**
     * The room id from the last call(). It is used when call() has to enter that room first.
     */
    internal var callRoomId = 0
    /**
     * Sent as the answer parameter of coin/chat-start. call() sets it to "0" and
     * answerMode(mqttChatTo, mode) sets it to "1".
     */
    internal var answer = "0"
    /**
     * Delay in milliseconds before the first chatTo poll after call(). The default is 3000, and
     * call() overwrites it.
     */
    private var retryTime = 3000L
    /**
     * The previous job is cancelled before a new one starts, so at most one chat-in check is
     * active. onChatEnded also cancels it.
     */
    private var checkChatInJob: Job? = null
    /**
     * Set when mode 1 plays the dating ringer. The next non-calling status change then skips
     * stopping the sound once and clears the flag.
     */
    internal var playDatingCallIn = false
    /**
     * Actions waiting for the service. onServiceConnected runs them in insertion order and clears
     * the list. unbindService drops them without running them.
     */
    private val afterServiceConnectedRunnableList = ArrayList<() -> Unit>()
    /**
     * While true, clicks and drags on both preview cards are ignored.
     */
    internal var zoomingAnimation = false
    /**
     * The chat topics currently subscribed through MsgCenter. They are replaced as a whole in
     * datingIn and unsubscribed on chat end and when dating returns to NONE.
     */
    internal val datingTopics = HashSet<String>()

    /**
     * Each of these observers forwards the LiveData value to the service. A value that arrives
     * before the service connects is not applied.
     */
    private val micObserver = Observer<Boolean> {
        avChatService?.micOff(it)
    }

    /**
     * Drives the same micOff call as micObserver, but from the audio-chat LiveData.
     */
    private val audioMicObserver = Observer<Boolean> {
        avChatService?.micOff(it)
    }

    private val muteObserver = Observer<Boolean> {
        avChatService?.mute(it)
    }

    private val speakerObserver = Observer<Boolean> {
        avChatService?.handsFree(it)
    }

    /**
     * Every status change, including the value LiveData delivers when observation starts, goes
     * through handleStatusChanged.
     */
    private val avChatStatusObserver = Observer<AVChatManager.Status> { status ->
        handleStatusChanged(status)
    }

    /**
     * Only logs the new speed-dating status. It is public, but removeObserver detaches it only
     * through this field.
     */
    val datingStatusObserver = Observer<AVChatManager.SpeedDatingStatus> { status ->
        AVChatStatusLogHelper.writerLog("主播速配状态切换为: ${status.name}")
    }

    /**
     * Filled from the companion caches in init, so the instance always holds the views that init
     * attached to its container.
     */
    private val localPreview: FrameLayout
    private val remotePreview: FrameLayout
    private val localPreviewPlaceholder: ImageView
    private val remotePreviewPlaceholder: View
    private val remoteCover: View
    private val globalMaskView: View
    private val localPreviewLayout: CardView
    private val remotePreviewLayout: CardView

    init {
        // Binding connects asynchronously, so everything below runs before avChatService exists.
        bindService()
        initWTBeauty()
        initCacheGlobalMaskView()
        initCachePreviewLayout(container)
        localPreview = cacheLocalPreview!!
        remotePreview = cacheRemotePreview!!
        localPreviewPlaceholder = cacheLocalPreviewPlaceholder!!
        remotePreviewPlaceholder = cacheRemotePreviewPlaceholder!!
        remoteCover = cacheRemoteCover!!
        globalMaskView = cacheGlobalMaskView!!
        localPreviewLayout = cacheLocalPreviewLayout!!
        remotePreviewLayout = cacheRemotePreviewLayout!!
        (globalMaskView.parent as? ViewGroup)?.removeView(globalMaskView)
        (localPreviewLayout.parent as? ViewGroup)?.removeView(localPreviewLayout)
        (remotePreviewLayout.parent as? ViewGroup)?.removeView(remotePreviewLayout)
        // Each view is inserted at index 0, so the final child order is remote card, local card,
        // mask, then the container's existing children. The mask's 8dp elevation still draws it
        // above both cards.
        container.addView(globalMaskView, 0)
        container.addView(localPreviewLayout, 0)
        container.addView(remotePreviewLayout, 0)
        // The local placeholder stays opaque until onLocalPreviewSuccess fades it out.
        setLocalPlaceholder(true)
        observeLiveData()
        // The receiver is registered last, after the views it touches exist.
        MsgCenter.registerMsgReceiver(msgReceiver, *msgType)
    }

    /**
     * Builds a request bound to the activity. Every endpoint in this controller goes through it.
     */
    internal fun post(url: String): Request = com.jiandanlangman.requester.post(activity, url)

    private fun initWTBeauty() {
        // Creates the beauty manager only once per controller.
        if (wtBeautySDKManager == null) {
            wtBeautySDKManager = WTBeautySDKManager.create(activity, "avChat")
        }

        // Clears any dialog left from an earlier screen before the extra modules are fetched.
        // initWTBeautyDialog stores the new one.
        AVChatManager.beautySettingsDialog = null

        wtBeautySDKManager?.let { WTBeautyExtraModulesManager.getExtraModules(InitWtBeautyCallback(this)) }
    }

    /**
     * Builds a full-size mask that is focusable and clickable, so it swallows touches on the
     * previews while it is visible. At 8dp it sits above the cards, whose elevation is only ever 0
     * or 4dp.
     */
    private fun initCacheGlobalMaskView() {
        if (cacheGlobalMaskView == null || !AVChatManager.storeView) {
            cacheGlobalMaskView = View(activity).apply {
                isFocusable = true
                isClickable = true
                onClick(this, CacheGlobalMaskViewClick)
                layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT
                )
                elevation = ScreenUtil.dp2px(8).toFloat()
            }
        }
    }


    /**
     * Inflates each preview card without attaching it (attachToRoot false), so init can attach it
     * itself. A card is rebuilt when its cache is empty or when storeView is false.
     */
    private fun initCachePreviewLayout(container: ConstraintLayout) {
        if (cacheLocalPreviewLayout == null || !AVChatManager.storeView) {
            cacheLocalPreviewLayout =
                LayoutInflater.from(activity)
                    .inflate(R.layout.avchat_local_preview_layout, container, false) as CardView
            val view = cacheLocalPreviewLayout!!
            cacheLocalPreview = view.findViewById(R.id.localPreview)
            cacheLocalPreviewPlaceholder = view.findViewById(R.id.localPreviewPlaceholder)
            transparentMaskView = view.findViewById(R.id.transparentMaskView)
            onClick(view) {
                // A click on the local card swaps the layout only while the local card is the
                // small one, that is when the remote card's elevation is 0.
                if (!zoomingAnimation && !isBigPreviewLocal()) {
                    switchBigPreviewLayout(it)
                }
            }
        }

        if (cacheRemotePreviewLayout == null || !AVChatManager.storeView) {
            cacheRemotePreviewLayout =
                LayoutInflater.from(activity)
                    .inflate(R.layout.avchat_remote_preview_layout, container, false) as CardView
            val view = cacheRemotePreviewLayout!!
            cacheRemotePreview = view.findViewById(R.id.remotePreview)
            cacheRemotePreviewPlaceholder = view.findViewById(R.id.remotePreviewPlaceholder)
            cacheRemoteCover = view.findViewById(R.id.remoteCover)
            onClick(view) {
                // A click on the remote card swaps only while the remote card is small, that is
                // when its elevation is not 0.
                if (!zoomingAnimation && isBigPreviewLocal()) {
                    switchBigPreviewLayout(it)
                }
            }
        }
    }


    /**
     * Ties the service and the AVChatManager LiveData to the activity lifecycle. Every resume
     * forwards onResume to the service.
     */
    private fun observeLiveData() {
        activity.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    avChatService?.onResume()
                } else if (event == Lifecycle.Event.ON_PAUSE && activity.isFinishing) {
                    activity.lifecycle.removeObserver(this)
                    finishActivity()
                }
            }

        })
        // These observe with the activity as owner, so LiveData stops delivering when the activity
        // is destroyed. removeObserver detaches them earlier.
        AVChatManager.avChatMicLiveData.observe(activity, micObserver)
        AVChatManager.avChatMuteLiveData.observe(activity, muteObserver)
        AVChatManager.avChatAudioMicLiveData.observe(activity, audioMicObserver)
        AVChatManager.avChatSpeakerLiveData.observe(activity, speakerObserver)
        AVChatManager.avChatStatusLiveData.observe(activity, avChatStatusObserver)
        AVChatManager.datingStatusLiveData.observe(activity, datingStatusObserver)
    }


    /**
     * Starts the service before binding, so it keeps running after the activity unbinds.
     */
    private fun bindService() {
        Log.d(TAG, "bindService")
        val intent = Intent(activity, TRTCAVChatService::class.java)
        val isBackground = ActivityList.appIsBackground()
        intent.putExtra("isBackground", isBackground)
        // On Android O and later, a start from the background must use startForegroundService. The
        // isBackground extra tells the service which path was used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isBackground) {
            ContextCompat.startForegroundService(activity, intent)
        } else activity.startService(intent)
        activity.bindService(intent, connection, Context.BIND_AUTO_CREATE)
    }

    /**
     * Unbinding a connection that is not bound throws, so any throwable is logged instead of
     * propagating.
     */
    private fun unbindService() {
        Log.d(TAG, "unbindService")
        try {
            activity.unbindService(connection)
        } catch (e: Throwable) {
            Log.printStackTrace(e)
        }
        // Drops the queued actions, because after this no connection will run them.
        afterServiceConnectedRunnableList.clear()
        avChatService = null
    }

    internal fun onServiceConnected(service: IBinder) {
        // If the activity is already finishing, the binder is ignored and the queued actions are
        // left unrun.
        if (activity.isFinishing) return
        // The binder must be TRTCAVChatService.LocalBinder, or the cast throws.
        avChatService = (service as TRTCAVChatService.LocalBinder).service as IAVChatService
        // The beauty manager and preview views are handed over only for video chats, before the
        // service is set up.
        if (AVChatManager.isVideoChat) {
            (avChatService as? TRTCAVChatService)?.setWTBeautySDKManager(wtBeautySDKManager)
            avChatService!!.setPreviewLayouts(localPreview, remotePreview)
        }

        // The listener is installed before AVChatManager.init and before the queued actions, so
        // any callbacks those trigger reach it.
        initAVChatService()
        AVChatManager.init(avChatService!!)

        // Queued actions run in the order they were added, for example a call() queued before an
        // answerMode().
        val iterator = afterServiceConnectedRunnableList.iterator()
        while (iterator.hasNext()) {
            iterator.next()()
        }
        afterServiceConnectedRunnableList.clear()
    }

    /**
     * Runs the action now if the service is bound; otherwise queues it for onServiceConnected.
     */
    private fun postAfterServiceConnected(runnable: () -> Unit) {
        if (avChatService != null) {
            runnable()
        } else {
            afterServiceConnectedRunnableList.add(runnable)
        }
    }

    private fun initAVChatService() {
        // Translates service events into view changes. The mask is hidden on call success only for
        // audio; video waits for the local preview to start.
        avChatService!!.setListener(object : IAVChatService.Listener {
            override fun onCallSuccess() {
                if (AVChatManager.isAudioChat) {
                    setLocalPlaceholder(true)
                    globalMaskView.visibility = View.GONE
                }
            }

            override fun onCallFailed() {
                AVChatStatusLogHelper.writerLog("进房失败，onCallFailed")
                enterRoomFail()
            }

            override fun onLocalPreviewSuccess() {
                setLocalPlaceholder(false)
                globalMaskView.visibility = View.GONE
            }

            override fun onRemotePreviewSuccess() {
                Log.d("AAAA", "远端预览成功")
                // Any running fade is cancelled first so it cannot fight the new one.
                // resetPreViewCover later restores alpha 1.
                remotePreviewPlaceholder.animate().cancel()
                remotePreviewPlaceholder.animate().alpha(0f).setDuration(ANIMATION_DURATION)
                    .setInterpolator(animationInterpolator).start()
                remoteCover.animate().cancel()
                remoteCover.animate().alpha(0f).setDuration(ANIMATION_DURATION)
                    .setInterpolator(animationInterpolator).start()
            }
        })
    }

    /**
     * Detaches observers and the message receiver, stops card animations and shows the mask. A
     * chat still in CHATTING is ended through the activity.
     */
    private fun finishActivity() {
        removeObserver()
        MsgCenter.unRegisterMsgReceiver(msgReceiver)
        localPreviewLayout.animate().cancel()
        remotePreviewLayout.animate().cancel()
        globalMaskView.visibility = View.VISIBLE
        if (AVChatManager.avChatStatusLiveData.value == AVChatManager.Status.CHATTING) {
            activity.chatEnd(AVChatManager.remoteUid, AVChatManager.coinChatId, "", null)
        }
    }

    /**
     * Picks how to leave based on the current state: idle leaves the screen, speed dating exits
     * dating, an outgoing call is cancelled and an active chat is ended.
     */
    fun actionClose() {
        if (AVChatManager.isIdle) {
            // Turns a pending BEFORE_SPEED_DATING into NONE first, so handleSpeedStatus takes its
            // full teardown path instead of starting dating.
            if (AVChatManager.datingStatusLiveData.value == AVChatManager.SpeedDatingStatus.BEFORE_SPEED_DATING) {
                AVChatManager.datingStatusLiveData.value = AVChatManager.SpeedDatingStatus.NONE
            }
            handleSpeedStatus()
            activity.finishAVChatNewActivity()
        } else if (AVChatManager.isSpeedDating) {
            closeSpeed()
        } else if (AVChatManager.isCalling) {
            activity.chatCancel()
        } else if (AVChatManager.isChatting) {
            activity.chatEnd(AVChatManager.remoteUid, AVChatManager.coinChatId, "", null)
        }
    }

    /**
     * Waits for the service, then answers through AnswerModeRunnable with the given model and
     * mode.
     */
    fun answerMode(mode: Int, mqttChatTo: MqttChatToModel) {
        postAfterServiceConnected(AnswerModeRunnable(this, mqttChatTo, mode))
    }


    /**
     * Stores the callee and timing at once, but the calling work waits for the service.
     */
    fun call(toUid: Int, retryTime: Long, roomId: Int) {
        AVChatManager.beCalledId = toUid
        this.retryTime = retryTime
        this.callRoomId = roomId
        postAfterServiceConnected {
            // Removes any earlier poll so only one WAITING_CALL message is ever queued.
            handler.removeMessages(MSG_WHAT_WAITING_CALL)
            // Nothing is sent if the status has already left calling by the time the service
            // connects.
            if (AVChatManager.isCalling) {
                answer = "0"
                if (AVChatManager.datingStatusLiveData.value == AVChatManager.SpeedDatingStatus.NONE) {
                    resetPreViewCover()
                }
                AVChatManager.remoteUid = toUid
                val self = PreferenceManager.getInstance().userId
                AVChatManager.updateCallersId(self, toUid)
                // A room is entered only for a positive room id that is not already joined. Any
                // other id skips straight to scheduling the poll.
                if (roomId > 0) {
                    if (!AVChatManager.inRoom(roomId)) {
                        sdkRoomIn(callRoomId, CallRoomInDone)
                    }
                }
                // Schedules the first chatTo poll. For example, call(42, 3000, 7) runs chatTo(42)
                // on the main thread 3000 ms later.
                handler.sendMessageDelayed(
                    handler.obtainMessage(MSG_WHAT_WAITING_CALL, toUid), retryTime
                )
            }

        }
    }

    // 开始速配
    fun beforeStartSpeedDating() {
        // Resets status and the remote uid before entering the user's own room, passing room id 0.
        postAfterServiceConnected {
            UploadActionUtils.addAction("dating:join", "速配-进入速配", "click")
            AVChatManager.avChatStatusLiveData.value = AVChatManager.Status.IDLE
            AVChatManager.remoteUid = 0
            resetPreViewCover()
            sdkRoomIn(0, BeforeSpeedDatingRoomInDone)
        }
    }


    /**
     * Shows a toast and closes the screen through the activity.
     */
    private fun enterRoomFail() {
        ToastUtils.showToast(R.string.enter_room_fail)
        activity.actionCloseClick()
    }

    // roomId 为 0 时进入自己的速配房间
    internal fun sdkRoomIn(roomId: Int = 0, callback: () -> Unit) {
        // Needs the SDK config first, because the user's own dating room id comes from it.
        getSDKConfig { data ->
            if (data != null) {
                AVChatManager.selfRoomId = data.datingRoomId
                // Room id 0 is swapped for the user's own room. For example, roomId 0 with
                // datingRoomId 55 joins 55, while roomId 9 joins 9.
                val realRoomId = if (roomId == 0) AVChatManager.selfRoomId else roomId
                // If the user is already in that room, nothing is sent and the callback is not
                // invoked.
                if (!AVChatManager.inRoom(realRoomId)) {
                    if (avChatService != null) {
                        avChatService!!.call(
                            realRoomId,
                            PreferenceManager.getInstance().userId,
                            data.tlsSign,
                            data.datingStreamId,
                            data.livePushPrefix,
                            data.livePushSuffix
                        )
                        // Mic and mute are both switched on after entering, and only onChatStarted
                        // clears them. They are set before callback runs.
                        AVChatManager.avChatMicLiveData.value = true
                        AVChatManager.avChatMuteLiveData.value = true
                        AVChatManager.roomId = realRoomId
                        callback()
                    } else {
                        AVChatStatusLogHelper.writerLog("进房失败，原因：avChatService == null")
                        enterRoomFail()
                    }
                }
            } else {
                AVChatStatusLogHelper.writerLog("进房失败，原因：DATING_START_INFO异常")
                enterRoomFail()
            }
        }
    }

    /**
     * Reuses the config cached in preferences under trtc_sdk_config only when it parses and
     * belongs to the current user id. Otherwise it fetches dating/start-info.
     */
    private fun getSDKConfig(callback: (TRTCSDKConfig.Data?) -> Unit) {
        val sdkConfigString = getSpValue(activity, "trtc_sdk_config", "") as String
        Log.d("dating/start-info", "cached: ${sdkConfigString.isNotEmpty()}")
        val sdkConfig: TRTCSDKConfig? =
            if (sdkConfigString.isNotEmpty()) {
                JSONUtil.fromJSON(sdkConfigString, TRTCSDKConfig::class.java)
            } else null
        if (sdkConfig == null || sdkConfig.data.uid != PreferenceManager.getInstance().userId) {
            post("dating/start-info").start(TRTCSDKConfig::class.java) { response ->
                if (response.requestErrorCode == ErrorCode.NO_ERROR) {
                    // Stamps the current user id into the response before caching it, so a later
                    // login as another user fetches a fresh config.
                    response.parsedData.data.uid = PreferenceManager.getInstance().userId
                    putSpValue(activity, "trtc_sdk_config", JSONUtil.toJSON(response.parsedData))
                    callback(response.parsedData.data)
                } else {
                    callback(null)
                }
            }
        } else {
            callback(sdkConfig.data)
        }
    }


    /**
     * On success it publishes the room data and replaces the subscribed topics with the ones
     * returned. On failure it sets IDLE and broadcasts answerCallFailed, and the callback is not
     * invoked.
     */
    internal fun datingIn(chatRoomId: Int, callback: (RoomDatingIn) -> Unit) {
        post("room/dating-in").addParam("chat_room_id", chatRoomId)
            .start(RoomDatingIn::class.java) { response ->
                when (response.requestErrorCode) {
                    ErrorCode.NO_ERROR -> {
                        AVChatManager.roomDatingInLiveData.value = response.parsedData
                        // The old topics are unsubscribed before the set is cleared, so no
                        // subscription is left without an entry in datingTopics.
                        MsgCenter.unSubscribe(*datingTopics.toTypedArray())
                        datingTopics.clear()
                        datingTopics.addAll(response.parsedData.datingChatTopic)
                        MsgCenter.subscribe(*datingTopics.toTypedArray())
                        callback(response.parsedData)
                    }
                    else -> {
                        AVChatManager.avChatStatusLiveData.value = AVChatManager.Status.IDLE
                        val intent = Intent("answerCallFailed").putExtra("uid", AVChatManager.remoteUid)
                        MsgCenter.sendIntent(intent)
                    }
                }
            }
    }

    /**
     * If the user's own room id is known but not joined, it re-enters that room and runs the
     * RestartSpeedDating task afterwards. Otherwise it turns the local preview back on and runs
     * the task at once.
     */
    private fun restartSpeedDating() {
        val runnable = RestartSpeedDating(this)
        if (avChatService == null) {
            Log.d("AAAA", "avChatService为null")
            return
        }
        if (AVChatManager.selfRoomId != 0 && !AVChatManager.inRoom(AVChatManager.selfRoomId)) {
            sdkRoomIn(0, RestartSpeedDatingRoomIn(runnable))
        } else {
            (avChatService as? TRTCAVChatService)?.switchLocalPreview(true)
            runnable.run()
        }
    }

    /**
     * Leaves speed dating: sets the dating status to NONE and chat status to IDLE, tells the
     * server, and broadcasts room id 0.
     */
    private fun closeSpeed() {
        UploadActionUtils.addAction("dating:exit", "速配-退出", "click")
        AVChatManager.datingStatusLiveData.value = AVChatManager.SpeedDatingStatus.NONE
        AVChatManager.avChatStatusLiveData.value = AVChatManager.Status.IDLE
        post("room/end-dating").start()
        val intent = Intent("speedDatingChanged")
            .putExtra("datingRoomId", 0)
        MsgCenter.sendIntent(intent)
    }

    /**
     * Asks the server to start the paid chat. dot_create_from is picked by chat type: video uses
     * CALL_POP_CHAT, audio uses CALL_POP_VOICE_CHAT.
     */
    internal fun chatStart(toUid: Int, callback: (Response<ChatStartModel>) -> Unit) {
        post("coin/chat-start")
            .addParam("answer", answer)
            .addParam("chat_room_id", AVChatManager.roomId)
            .addParam("coin_chat_id", AVChatManager.coinChatId)
            .addParam("type", AVChatManager.avChatType)
            .addParam(
                "dot_create_from", if (AVChatManager.isVideoChat) {
                    CreateInType.CALL_POP_CHAT.value
                } else {
                    CreateInType.CALL_POP_VOICE_CHAT.value
                }
            )
            .addParam("to_uid", toUid)
            .start(ChatStartModel::class.java) { response ->
                // 下发推流地址
                if (response.requestErrorCode == ErrorCode.NO_ERROR) {
                    Log.d("AVChatController", "coinChatId: ${response.parsedData.coinChatId}")
                    // Keeps the previous coinChatId when the response carries none.
                    response.parsedData.coinChatId?.run {
                        AVChatManager.coinChatId = this
                    }
                    val streamUrlNoSpeedDating = response.parsedData.livePushPrefix + response.parsedData.streamId + response.parsedData.livePushSuffix
                    onChatStarted(toUid, streamUrlNoSpeedDating)
                    val intent = Intent("answerIncomingTelegram").putExtra("uid", AVChatManager.remoteUid)
                    MsgCenter.sendIntent(intent)
                } else {
                    val intent = Intent("answerCallFailed").putExtra("uid", AVChatManager.remoteUid)
                    MsgCenter.sendIntent(intent)
                    AVChatManager.avChatStatusLiveData.value = AVChatManager.Status.IDLE
                    // A failure toast is shown for every error except CUSTOM_ERROR.
                    if (response.requestErrorCode != ErrorCode.CUSTOM_ERROR) {
                        ToastUtils.showToast(R.string.chat_start_fail_tips)
                    }
                }
                // Called on both success and failure, after the state changes above.
                callback(response)
            }
    }

    /**
     * Polls coin/chat-to for the callee's status, and re-arms itself through the WAITING_CALL
     * message while the server keeps returning a retry delay.
     */
    fun chatTo(toUid: Int) {
        sdkChatTo(toUid, null, null) {
            if (it.requestErrorCode === ErrorCode.NO_ERROR) {
                val json = JSONObject(it.responseData)
                val coinChatId = json.optString("coin_chat_id", "")
                val chatRoomId = json.optInt("chat_room_id", 0)
                Log.d("AVChatController", "coinChatId: $coinChatId")
                // An empty coin_chat_id keeps the stored one.
                if (coinChatId.isNotEmpty()) {
                    AVChatManager.setCoinChatId(coinChatId)
                }
                val status = json.optInt("video_chat_status", -1)
                val retryTime = json.optLong("retry_mtime", 0)
                val displayTime = json.optLong("display_mtime", 0)
                // Status 5 while not chatting stops polling and goes through datingIn and then
                // chatStart.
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
                    handler.removeMessages(201)
                    handler.sendMessageDelayed(handler.obtainMessage(201, toUid), retryTime)
                }
            } else {
                // A failed request stops polling and sets IDLE. A toast is skipped only for
                // CUSTOM_ERROR.
                handler.removeMessages(201)
                AVChatManager.getAvChatStatusLiveData().value = AVChatManager.Status.IDLE
                if (it.requestErrorCode !== ErrorCode.CUSTOM_ERROR) {
                    ToastUtils.showToast(R.string.call_err_hint4)
                }
            }
        }
    }

    /**
     * Null createdFrom falls back to AVChatManager.createdFrom, and null chatToId falls back to
     * OtherUtil.getPsuedoUniqueID(). The new parameter is always 0.
     */
    private fun sdkChatTo(toUid: Int, createdFrom: String?, chatToId: String?, callback: (Response<BaseParsedData>) -> Unit) {
        post("coin/chat-to").addParam("type", AVChatManager.avChatType)
            .addParam("to_uid", toUid).addParam("created_from", createdFrom ?: AVChatManager.createdFrom)
            .addParam("chat_to_id", chatToId ?: OtherUtil.getPsuedoUniqueID()).addParam("coin_chat_id", AVChatManager.coinChatId)
            .addParam("new", 0).start(callback)
    }

    fun remoteUserRefuse() {
        // Posted to the handler, so the status change runs on the main thread after the current
        // message.
        handler.post {
            AVChatManager.getAvChatStatusLiveData().value = AVChatManager.Status.IDLE
        }
    }

    /**
     * Cancels the previous check and starts a StartChatInCheck coroutine tied to the activity.
     */
    private fun startChatInCheck(toUid: Int) {
        checkChatInJob?.cancel()
        checkChatInJob = activity.launchWithMainDispatcher(StartChatInCheck(this, toUid))
    }

    /**
     * Switches to CHATTING, starts the chat-in check and CDN publishing, and lays out the two
     * cards. It does nothing if the service is not bound.
     */
    private fun onChatStarted(toUid: Int, publishCDNUrl: String) {
        if (avChatService == null) {
            Log.d("AAAA", "avChatService为null")
            return
        }
        AVChatManager.avChatStatusLiveData.value = AVChatManager.Status.CHATTING
        startChatInCheck(toUid)
        avChatService!!.startPublishCDNStream(publishCDNUrl)
        if (AVChatManager.isVideoChat) {
            avChatService!!.startRemotePreview(toUid)
        }
        AVChatManager.avChatMuteLiveData.value = false
        AVChatManager.avChatMicLiveData.value = false
        // Audio mode preference 1 selects VOICE_CHAT; every other value selects MUSIC.
        AVChatManager.aVChatService?.setAudioMode(if (PreferenceManager.getInstance().audioMode == 1) IAVChatService.AudioMode.VOICE_CHAT else IAVChatService.AudioMode.MUSIC)


        // For a video chat whose user gender value is not 2, the remote card becomes the full-size
        // preview1 and the local card the small preview2. Every other case, including all audio
        // chats, swaps them.
        val setVisibleImmediately = !AVChatManager.isAudioChat && PreferenceManager.getInstance().userGender.toInt() != 2
        val preview1 = if (setVisibleImmediately) remotePreviewLayout else localPreviewLayout
        val preview2 = if (setVisibleImmediately) localPreviewLayout else remotePreviewLayout
        // Elevation marks which card is small, and isBigPreviewLocal reads it. Here preview1 is
        // big at 0 and preview2 is small at 4dp.
        preview1.elevation = 0f
        preview2.elevation = ScreenUtil.dp2px(4).toFloat()
        if (preview1.visibility == View.GONE) {
            preview1.visibility = View.VISIBLE
        }
        zoomPreviewLayout(preview1, false, false)
        // In audio chats the second card is hidden, not shrunk.
        if (AVChatManager.isAudioChat) {
            preview2.visibility = View.GONE
        } else {
            if (preview2.visibility == View.GONE) {
                preview2.visibility = View.VISIBLE
            }
            zoomPreviewLayout(preview2, true, true)
        }
        AVChatStatusLogHelper.writerLog(
            "onChatStarted已接通, uid: ${PreferenceManager.getInstance().userId}, remoteUid: ${AVChatManager.remoteUid}, roomId: ${AVChatManager.roomId}"
        )
    }

    /**
     * Hangs up the local side: broadcasts the hang-up and room id 0, drops the dating topics,
     * stops the check job and the remote preview, and mutes again.
     */
    fun onChatEnded(toUid: Int) {
        if (avChatService == null) {
            Log.d("AAAA", "avChatService为null")
            return
        }
        val intent = Intent("chatHangUp").putExtra("uid", AVChatManager.remoteUid)
        MsgCenter.sendIntent(intent)
        val intent2 = Intent("speedDatingChanged").putExtra("datingRoomId", 0)
        MsgCenter.sendIntent(intent2)
        MsgCenter.unSubscribe(*datingTopics.toTypedArray())
        datingTopics.clear()
        checkChatInJob?.cancel()
        avChatService!!.stopRemotePreview(toUid)
        AVChatManager.avChatMuteLiveData.value = true
        AVChatManager.avChatMicLiveData.value = true
        AVChatManager.avChatStatusLiveData.value = AVChatManager.Status.IDLE

        // Both cards return to full size with elevation 0, so isBigPreviewLocal is false until the
        // next chat starts.
        zoomPreviewLayout(remotePreviewLayout, false, false)
        remotePreviewLayout.elevation = 0f
        zoomPreviewLayout(localPreviewLayout, false, true)
        localPreviewLayout.elevation = 0f
        AVChatStatusLogHelper.writerLog("onChatEnded已挂断")
    }

    /**
     * Posts the zoom task to the view's message queue, so it runs after the view has been laid
     * out. The result is View.post's Boolean.
     */
    private fun zoomPreviewLayout(
        preViewLayout: View, zoomOut: Boolean, animate: Boolean, callback: () -> Unit = ZoomPreviewLayoutDone
    ): Boolean {
        return preViewLayout.post(ZoomPreviewLayoutTask(this, zoomOut, preViewLayout, animate, callback))
    }

    /**
     * A non-zero remote elevation means the remote card is the small one on top, which leaves the
     * local card as the big one.
     */
    private fun isBigPreviewLocal() = remotePreviewLayout.elevation != 0f

    /**
     * Only works while chatting, and only for one of the two cards. The clicked small card grows
     * with animation; in its completion the other card shrinks without animation, then fades in
     * from alpha 0 on top at 4dp.
     */
    private fun switchBigPreviewLayout(zoomInPreviewLayout: View) {
        if (!AVChatManager.isChatting) {
            return
        }
        val zoomOutPreviewLayout: View
        if (zoomInPreviewLayout == localPreviewLayout) {
            zoomOutPreviewLayout = remotePreviewLayout
        } else if (zoomInPreviewLayout == remotePreviewLayout) {
            zoomOutPreviewLayout = localPreviewLayout
        } else {
            return
        }
        zoomPreviewLayout(zoomInPreviewLayout, false, true) {
            zoomInPreviewLayout.elevation = 0f
            zoomPreviewLayout(zoomOutPreviewLayout, true, false)
            zoomOutPreviewLayout.alpha = 0f
            zoomOutPreviewLayout.elevation = ScreenUtil.dp2px(4).toFloat()
            zoomOutPreviewLayout.animate().cancel()
            zoomOutPreviewLayout.animate().alpha(1f).setDuration(ANIMATION_DURATION).start()
        }
    }

    /**
     * Publishes whether a card is now full size (the negation of zoomOut) to the matching
     * LiveData. Any other view is ignored.
     */
    internal fun setSwitchZoomIn(preViewLayout: View, zoomOut: Boolean) {
        if (preViewLayout == localPreviewLayout) {
            AVChatManager.localLayoutZoomInLiveData.value = !zoomOut
        } else if (preViewLayout == remotePreviewLayout) {
            AVChatManager.remoteLayoutZoomInLiveData.value = !zoomOut
        }
    }

    /**
     * Makes the remote cover and placeholder fully opaque again, cancelling any fade from an
     * earlier onRemotePreviewSuccess.
     */
    internal fun resetPreViewCover() {
        remoteCover.animate().cancel()
        remoteCover.alpha = 1f
        remotePreviewPlaceholder.animate().cancel()
        remotePreviewPlaceholder.alpha = 1f
    }

    /**
     * Audio chats show the remote user's cover in the local placeholder over a black60 mask. Video
     * chats show a default cover over a black03 mask.
     */
    private fun setLocalPlaceholder(show: Boolean) {
        if (AVChatManager.isAudioChat) {
            // The image loads asynchronously, and a null bitmap leaves the placeholder unchanged.
            ImageLoader.loadImage(activity, AVChatManager.remoteCover) { bitmap ->
                if (bitmap != null) {
                    localPreviewPlaceholder.setImageBitmap(bitmap)
                }
            }
            transparentMaskView?.setBackgroundColor(
                ResourcesCompat.getColor(activity.resources, R.color.black60, null)
            )
        } else {
            localPreviewPlaceholder.setImageResource(R.drawable.default_slide_cover)
            transparentMaskView?.setBackgroundColor(
                ResourcesCompat.getColor(activity.resources, R.color.black03, null)
            )
        }
        // Showing is immediate; hiding fades over ANIMATION_DURATION.
        if (show) {
            localPreviewPlaceholder.animate().cancel()
            localPreviewPlaceholder.alpha = 1f
        } else {
            localPreviewPlaceholder.animate().cancel()
            localPreviewPlaceholder.animate().alpha(0f).setDuration(ANIMATION_DURATION)
                .setInterpolator(animationInterpolator).start()
        }
    }


    /**
     * Acts on three message types and always returns false.
     */
    private fun handleMsg(type: String, msg: JSONObject): Boolean {
        when (type) {
            "chat_start" -> {
                // Any pending call poll is cancelled even when the message is then ignored because
                // a chat is already running.
                handler.removeMessages(MSG_WHAT_WAITING_CALL)
                if (AVChatManager.isChatting) {
                    return false
                }
                val uid = msg.optInt("uid", 0)
                // A missing uid or chat_room_id becomes 0.
                val roomId = msg.optJSONObject("data")?.optInt("chat_room_id", 0) ?: 0
                activity.launchWithMainDispatcher(HandleMsgChatStart(this, roomId, uid))
            }

            "chat_end" -> {
                // The peer ended the chat. Optional server text is shown before the local hang-up,
                // which uses the stored remote uid.
                val text = msg.optJSONObject("data")?.optString("text") ?: ""
                activity.launchWithMainDispatcher {
                    if (text.isNotEmpty()) {
                        ToastUtils.showToast(text)
                    }
                    AVChatStatusLogHelper.writerLog("视频聊天对方挂断")
                    onChatEnded(AVChatManager.remoteUid)
                }
            }

            "chat_refuse" -> {
                // Cancels polling, then shows optional text and moves to IDLE.
                handler.removeMessages(MSG_WHAT_WAITING_CALL)
                val text = msg.optJSONObject("data")?.optString("text") ?: ""
                activity.launchWithMainDispatcher {
                    if (text.isNotEmpty()) {
                        ToastUtils.showToast(text)
                    }
                    remoteUserRefuse()
                }
            }
        }
        return false
    }

    /**
     * Drives the ringer, the touch handlers and the speed-dating follow-up from the chat status.
     */
    private fun handleStatusChanged(status: AVChatManager.Status) {
        if (AVChatManager.isCalling) {
            // The connecting ringer starts 800 ms after entering calling, and only if the status
            // is still calling then.
            val runnable = Runnable {
                connectingRunnable = null
                if (AVChatManager.isCalling) {
                    AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.CONNECTING)
                }
            }
            connectingRunnable = runnable
            handler.postDelayed(runnable, 800)
        } else {
            connectingRunnable?.let {
                handler.removeCallbacks(it)
                connectingRunnable = null
            }
            // A dating ringer started by answerMode survives one status change. The flag is then
            // cleared.
            if (!playDatingCallIn) {
                AVChatSoundPlayer.instance().stop()
            }
            playDatingCallIn = false
        }
        if (activity.isFinishing) return
        // Drag handlers are cleared on every change and set again only for CHATTING.
        localPreviewLayout.setOnTouchListener(null)
        remotePreviewLayout.setOnTouchListener(null)
        when (status) {
            AVChatManager.Status.IDLE -> {
                handler.removeMessages(MSG_WHAT_WAITING_CALL)
                handler.removeMessages(MSG_WHAT_CHAT_IN)
                // Going idle resets the chat type to video and then runs the speed-dating
                // follow-up.
                AVChatManager.avChatType = "video"
                handleSpeedStatus()
            }

            AVChatManager.Status.CHATTING -> {
                handler.removeMessages(MSG_WHAT_WAITING_CALL)
                AVChatManager.closeRechargeTime = 0
                // In an audio chat inside speed dating, the local video stream is turned off on
                // connect. The local placeholder and an open view stand in for it.
                if (AVChatManager.isAudioChat && AVChatManager.datingStatusLiveData.value != AVChatManager.SpeedDatingStatus.NONE) { // 接通后，关闭视频流
                    (avChatService!! as? TRTCAVChatService)?.switchLocalPreview(false)
                    setLocalPlaceholder(true)
                    globalMaskView.visibility = View.GONE
                }
                IncomingTelegramHandler.cancelAvChatToPopupWindow()
                val intent2 = Intent("speedDatingChanged").putExtra("datingRoomId", AVChatManager.roomId)
                MsgCenter.sendIntent(intent2)
                // Only the small card can be dragged, and not during a zoom animation. Touches on
                // the big card return false, so they pass on to click handling.
                localPreviewLayout.setOnTouchListener { view, event ->
                    if (!zoomingAnimation && !isBigPreviewLocal()) {
                        PreviewLayoutMover.onTouchEvent(
                            view, event, smallPreviewLayoutTranslateMarginX, smallPreviewLayoutTranslateMarginY
                        )
                    } else false
                }
                remotePreviewLayout.setOnTouchListener { view, event ->
                    if (!zoomingAnimation && isBigPreviewLocal()) {
                        PreviewLayoutMover.onTouchEvent(
                            view, event, smallPreviewLayoutTranslateMarginX, smallPreviewLayoutTranslateMarginY
                        )
                    } else false
                }
            }

            AVChatManager.Status.INCOMING -> {
                IncomingTelegramHandler.cancelAvChatToPopupWindow()
                // 接收到音视频请求，速配中则退出速配
                if (AVChatManager.datingStatusLiveData.value == AVChatManager.SpeedDatingStatus.SPEED_DATING) {
                    post("room/end-dating").start()
                }
            }

            else -> {}
        }
        AVChatStatusLogHelper.writerLog("视频聊状态切换为: ${status.name}")
    }

    /**
     * A null dating status does nothing. SPEED_DATING restarts dating, BEFORE_SPEED_DATING starts
     * it, and NONE tears everything down.
     */
    private fun handleSpeedStatus() {
        when (AVChatManager.datingStatusLiveData.value ?: return) {
            AVChatManager.SpeedDatingStatus.SPEED_DATING -> restartSpeedDating()
            AVChatManager.SpeedDatingStatus.BEFORE_SPEED_DATING -> beforeStartSpeedDating()
            AVChatManager.SpeedDatingStatus.NONE -> {
                val intent = Intent("speedDatingChanged").putExtra("datingRoomId", 0)
                MsgCenter.sendIntent(intent)
                MsgCenter.unSubscribe(*datingTopics.toTypedArray())
                datingTopics.clear()
                MsgCenter.unRegisterMsgReceiver(msgReceiver)
                // The service is hung up before unbinding, because unbindService nulls
                // avChatService.
                avChatService?.run {
                    hangUp()
                }
                unbindService()
                AVChatManager.reset()
                finishActivity()
                activity.finishAVChatNewActivity()

            }
            else -> {}
        }
    }

    private fun removeObserver() {
        AVChatManager.avChatMicLiveData.removeObserver(micObserver)
        AVChatManager.avChatMuteLiveData.removeObserver(muteObserver)
        AVChatManager.avChatSpeakerLiveData.removeObserver(speakerObserver)
        AVChatManager.avChatStatusLiveData.removeObserver(avChatStatusObserver)
        AVChatManager.datingStatusLiveData.removeObserver(datingStatusObserver)
    }

    fun hasFocusCell() {
        callback!!.hasFocusCell()
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    /**
     * The ringer is stopped unless the user is before speed dating without a dating call-in ringer
     * playing.
     */
    fun stopRing() {
        if (!AVChatManager.isBeforeSpeedData() || playDatingCallIn) {
            AVChatSoundPlayer.instance().stop()
        }
    }

    /**
     * Enters the dating room and then starts the chat on a new main-thread coroutine scope not
     * tied to the activity.
     */
    fun handleMsg(chatRoomId: Int, uid: Int) {
        CoroutineScope(Dispatchers.Main).launch {
            datingIn(chatRoomId) { chatStart(uid) { } }
        }
    }

    /**
     * Only clears the handler's pending messages and callbacks, which ends call polling and the
     * delayed ringer.
     */
    fun release(activity: AVChatNewActivity) {
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * 关闭美颜设置对话框
     */
    fun dismissBeautySettingPanel() {
        // Cancels the stored beauty dialog only when it exists and is showing.
        val dialog = AVChatManager.getBeautySettingsDialog()
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel()
        }
    }

    /**
     * Host hooks. hasFocusCell and changeSameScreen reach them through the callback field.
     */
    interface Callback {
        fun showBeautySettingPanel()
        fun hasFocusCell(): Boolean
        fun hideScreen()
        fun switchSameScreen()
    }

    /**
     * Answers an incoming request: marks the request as answered, stores the caller and the chat
     * id, then enters the dating room and starts the chat. Modes other than 1 and 2 only update
     * that state.
     */
    fun answerMode(mqttChatTo: MqttChatToModel, mode: Int) {
        val answerAction = {
            answer = "1"
            AVChatManager.setRemoteUid(mqttChatTo.uid)
            if (mqttChatTo.data.coinChatId.isNotEmpty()) {
                // An empty chat id from the message keeps the stored one.
                AVChatManager.setCoinChatId(mqttChatTo.data.coinChatId)
            }
            val answerProcess = {
                datingIn(mqttChatTo.data.chatRoomId) { chatStart(mqttChatTo.uid) { } }
            }
            if (mode == 1) {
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
        // Sets IDLE and stops the ringer after a delay worked out from discardTime and whether the
        // user is before speed dating.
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
                // The time parameter is left out only for a free discard (discardTime 0) before
                // speed dating. Every other case sends the message's time.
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
                // In a free discard before speed dating, the controller hangs up directly when the
                // dating status is BEFORE_SPEED_DATING. It then sends dating-out only if a coin
                // chat id is stored.
                if (discardTime == 0 && AVChatManager.isBeforeSpeedData()) {
                    AVChatManager.getCoinChatId()?.let {
                        Log.d(AVChatNewActivity.TAG, "coinChatId: "+it)
                        if (discardTime == 0 && AVChatManager.getDatingStatusLiveData().getValue() == AVChatManager.SpeedDatingStatus.BEFORE_SPEED_DATING) {
                            AVChatManager.hangupDirectly(datingOut)

                        }
                        AVChatManager.getCoinChatId()?.let {
                            datingOut(mqttChatTo.data.chatRoomId, mqttChatTo.uid, it, datingOut)
                        }
                    }
                } else {
                    // Otherwise dating-out carries the message time, and a non-zero discard time
                    // also reports coin/chat-end.
                    datingOut(mqttChatTo.data.chatRoomId, mqttChatTo.uid, mqttChatTo.time, datingOut)
                    if (discardTime != 0) {
                        chatEnd(mqttChatTo.uid, discardTime, mqttChatTo.time)
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Sends dating-out with a null time.
     */
    private fun datingOut(chatRoomId: Int, toUid: Int, callback: (Response<BaseParsedData>) -> Unit) =
        datingOut(chatRoomId, toUid, null, callback)

    // time 为 null 时不发送
    private fun datingOut(chatRoomId: Int, toUid: Int, time: String?, callback: (Response<BaseParsedData>) -> Unit) {
        // Tells the server the user is leaving the dating room with the given peer.
        post("room/dating-out").addParam("chat_room_id", chatRoomId).addParam("to_uid", toUid)
            .addParam("time", time).start(callback)
    }

    /**
     * Reports the chat end with the stored chat type and coin chat id, and ignores the response.
     */
    private fun chatEnd(toUid: Int, discardTime: Int, time: String) {
        post("coin/chat-end").addParam("type", AVChatManager.avChatType).addParam("to_uid", toUid)
            .addParam("coin_chat_id", AVChatManager.coinChatId).addParam("discard_time", discardTime)
            .addParam("time", time).start()
    }

    //切换到同屏聊天
    fun changeSameScreen() {

        // The flag is cleared before the host switches layout, and callback must be set.
        AVChatManager.setSameScreen(false)
        callback!!.switchSameScreen()
    }

    /**
     * Builds the beauty settings dialog from the manager, which must exist, and stores it in
     * AVChatManager for dismissBeautySettingPanel. The result must be an AppCompatDialog, or the
     * cast throws.
     */
    fun initWTBeautyDialog(extraModules: List<WTBeautyBean.Beauty>, extraModulesPath: String) {
        AVChatManager.setBeautySettingsDialog(wtBeautySDKManager!!.createConfigDialog(activity, object : IImageLoader {
            override fun displayImage(path: String, target: ImageView) {
                //显示美颜设置面板中的图标
                ImageLoader.displayImage(activity, path, target)
            }
        }, extraModulesPath, extraModules) as AppCompatDialog)
    }
}
