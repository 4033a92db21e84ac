/*
 * Hosts the audio or video call screen and keeps the shared call state in AVChatManager in step
 * with it. The companion entry points check the room state through the bridge listener and may ask
 * the user to confirm in a dialog. They then request the permission that fits the call model and
 * start the activity with extras. onCreate resets the shared status, builds or reuses the content
 * view, adds the action and effects fragments, and then hands the intent's action to parseIntent,
 * which posts work to AVChatController. handleFinish undoes that registration and runs from
 * onPause when the activity is finishing, or directly from finishAVChatNewActivity.
 */
package com.pelvonor.chat.refactor.module.avchat

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.PowerManager
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import com.jiandanlangman.requester.Requester
import com.jiandanlangman.requester.post
import com.pelvonor.chat.refactor.R
import com.pelvonor.chat.refactor.RefactorLibrary
import com.pelvonor.chat.refactor.base.ActivityList
import com.pelvonor.chat.refactor.base.BaseFragment
import com.pelvonor.chat.refactor.base.RootActivity
import com.pelvonor.chat.refactor.constants.ActivityPermissionRequest
import com.pelvonor.chat.refactor.databinding.ActivityAvchatNewBinding
import com.pelvonor.chat.refactor.model.MqttChatToModel
import com.pelvonor.chat.refactor.net.msgservice.MsgCenter
import com.pelvonor.chat.refactor.net.uploadlog.AVChatStatusLogHelper
import com.pelvonor.chat.refactor.util.JSONUtil
import com.pelvonor.chat.refactor.util.Log
import com.pelvonor.chat.refactor.util.PermissionUtil
import com.pelvonor.chat.refactor.widget.SelectDialog

class AVChatNewActivity : RootActivity() {

    companion object {

        const val TAG = "AVChatNewActivity"

        /**
         * Intent extra key whose values are the three ACTION_ constants below. parseIntent reads
         * it with a default of -1, so an intent without it does nothing.
         */
        const val PARAM_ACTION_INT = "action"

        /*
         * 开启语音分配界面
         * */
        const val ACTION_START_SPEED_DATING = 1

        /*
         * 发起呼叫
         * */
        const val ACTION_CALL = 2

        /*
         * 接听呼叫（接收别人发来的呼叫）
         * */
        const val ACTION_INCOMING_TELEGRAM = 3

        fun start(context: Context) {
            connect(context, ACTION_START_SPEED_DATING)
        }

        @JvmOverloads
        fun connect(context: Context, action: Int, callerId: Int = 0, data: String = "", startFromService: Boolean = false, callModel: String = "video") {
            val roomListener = RefactorLibrary.iBridgeListener
            if (roomListener != null && roomListener.getInRoomState() == 0) {
                startWithPermissionCheck(context, startFromService, action, callerId, data, callModel)
            } else {
                SelectDialog.Builder(ActivityList.getTopActivity()!!)
                    .setTitle(context.getString(R.string.prompt))
                    .setMessage(context.getString(R.string.text_prompt_end_room))
                    .setCancelable(true)
                    .setNegativeButtonText(context.getString(R.string.cancel))
                    .setPositiveButtonText(context.getString(R.string.text_start_av_chat))
                    .setListener { _, confirmed ->
                        if (confirmed) {
                            startWithPermissionCheck(context, startFromService, action, callerId, data, callModel)
                            roomListener?.closeRoom()
                        }
                    }
                    .build().show()
            }
        }

        /**
         * An empty model becomes "video". Any other value that is not "video", for example
         * "audio", takes the audio permission hint and request code. The activity starts only when
         * the callback reports true, so a denial starts nothing.
         */
        private fun startWithPermissionCheck(context: Context, startFromService: Boolean, action: Int, callerId: Int, data: String, _callModel: String) {
            var callModel = _callModel
            if (callModel.isEmpty()) callModel = "video"
            PermissionUtil.requestPermissions(
                if (callModel == "video") R.string.start_speed_dating_permission_denied_hint else R.string.permission_audio,
                if (callModel == "video") ActivityPermissionRequest.START_VIDEO else ActivityPermissionRequest.SEND_VOICE) {
                if (it) {
                    //打开通话界面
                    val intent = Intent(context, AVChatNewActivity::class.java)
                    intent.putExtra("callModel", callModel)
                    // Starting an activity from a non-activity context such as a service requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    if (startFromService) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // Extras are written only when they are positive or non-empty. With action 0
                    // the extra is absent, so parseIntent reads -1 and takes no branch.
                    if (action > 0) intent.putExtra(PARAM_ACTION_INT, action)
                    if (callerId > 0) intent.putExtra("uid", callerId)
                    if (data.isNotEmpty()) intent.putExtra("data", data)
                    context.startActivity(intent, ActivityOptions.makeCustomAnimation(context, R.anim.slide_in_right, R.anim.slide_out_right).toBundle())
                }
            }
        }
    }

    private lateinit var binding: ActivityAvchatNewBinding

    /**
     * The action fragments are created lazily, in initView or setActionFragment. The effects
     * fragment exists once per activity instance and is added in both branches of initView.
     */
    private var avChatVideoActionFragment: BaseFragment? = null
    private var avChatAudioActionFragment: BaseFragment? = null
    private val avChatEffectsFragment = AVChatEffectsFragment()

    private lateinit var avChatController: AVChatController

    /**
     * Proximity screen-off lock, which setWakeLock acquires only while the chat is audio.
     */
    private var wakeLock: PowerManager.WakeLock? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "onCreate AVChatNewActivity name: $this")
        // The type is set before initView, which picks the action fragment through
        // AVChatManager.isVideoChat().
        AVChatManager.avChatType = intent.getStringExtra("callModel").takeIf { !it.isNullOrEmpty() } ?: "video"
        setSwipeBackEnable(false)
        setCaptureAllowOrNot()
        binding = ActivityAvchatNewBinding.inflate(layoutInflater)
        // Must run after the inflate above, because it may replace binding with one bound to a
        // stored view.
        setContentView()
        initView()
        wakeLock = (getSystemService(POWER_SERVICE) as PowerManager).newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "AVChatNewActivity")
        AVChatManager.currentActivityInstance = this
        // The statuses are reset before observing. The observer's first delivery, once the
        // activity is started, is the latest value: IDLE, or CALLING or INCOMING if parseIntent
        // has set one by then.
        AVChatManager.datingStatusLiveData.value = AVChatManager.SpeedDatingStatus.NONE
        AVChatManager.avChatStatusLiveData.value = AVChatManager.Status.IDLE
        AVChatManager.avChatStatusLiveData.observe(this, avChatStatusObserver)
        // Built only after setContentView, so contentLayout comes from whichever view ends up on
        // screen.
        avChatController = AVChatController(this, binding.contentLayout)
        // Runs last because every branch uses avChatController.
        parseIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Log.d(TAG, "onNewIntent AVChatNewActivity name: $this")
        // setIntent makes later getIntent() calls return the newest intent and not the one the
        // activity was created with.
        setIntent(intent)
        parseIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // For audio chat this acquires the proximity lock on every resume, whatever the status.
        // For video chat it releases the lock.
        setWakeLock(true)
    }

    override fun onPause() {
        super.onPause()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setWakeLock(false)
        // handleFinish also runs inside finishAVChatNewActivity, so on that path it runs twice.
        // The second pass finds the fragment list empty and skips the transaction.
        if (isFinishing)
            handleFinish()
    }

    /**
     * 隐藏私信界面，只隐藏不移除
     */
    fun hideRoomMessageView() {
        val fragment: Fragment? = supportFragmentManager.findFragmentByTag("privateLetterFragment")

        fragment?.let {
            // Hides rather than removes, so the fragment keeps its state. If no fragment has the
            // tag, nothing happens.
            supportFragmentManager.beginTransaction().hide(it).commitAllowingStateLoss()
        }

    }


    fun finishAVChatNewActivity() {
        handleFinish()
        // Cleanup runs first, then the hang-up intent is sent with the remote uid, then the exit
        // animation starts.
        MsgCenter.sendIntent(Intent("chatHangUp").putExtra("uid", AVChatManager.remoteUid))
        finishAfterTransition()
    }

    fun actionCloseClick() {
        avChatController.actionClose()
    }

    fun chatEnd(toUid: Int, coinChatId: String, errCode: String, answer: String?) {
        post(this, "coin/chat-end")
            .addParam("answer", answer)
            .addParam("type", AVChatManager.avChatType)
            .addParam("code", errCode)
            .addParam("coin_chat_id", coinChatId)
            .addParam("to_uid", toUid)
            .start {
                AVChatStatusLogHelper.writerLog("视频聊天主动挂断errCode：$errCode")
                // Runs in the request's completion callback, so the controller hears about the end
                // only after the request returns.
                avChatController.onChatEnded(toUid)
            }
    }

    /**
     * 取消当前呼叫
     */
    fun chatCancel() {
        post(this, "coin/chat-cancel")
            .addParam("type", AVChatManager.avChatType)
            .addParam("to_uid", AVChatManager.beCalledId)
            .addParam("coin_chat_id", AVChatManager.coinChatId)
            .addParam("action", "cancel")
            .start { }
    }

     private fun setContentView() {
        // With storeView on, one container view is kept in AVChatManager across activity
        // instances. It must be detached from its old parent first, because adding a view that
        // already has a parent throws IllegalStateException. It is then rebound so binding points
        // at the reused views, and the layout inflated in onCreate is discarded.
        if (AVChatManager.storeView) {
            if (AVChatManager.avChatContainerView == null)
                AVChatManager.avChatContainerView = binding.root
            if (AVChatManager.avChatContainerView?.parent != null) {
                (AVChatManager.avChatContainerView?.parent as ViewGroup).removeView(AVChatManager.avChatContainerView)
            }
            setContentView(
                AVChatManager.avChatContainerView
            )
            binding = ActivityAvchatNewBinding.bind(AVChatManager.avChatContainerView!!)
        } else {
            setContentView(binding.root)
        }
    }

    private fun initView() {
        if (AVChatManager.isVideoChat()) {
            avChatVideoActionFragment = AVChatVideoActionFragment()
            // commitNow attaches the fragments synchronously, before the status observer or the
            // controller can act on them.
            supportFragmentManager.beginTransaction()
                .add(R.id.avChatFragmentContainer, avChatVideoActionFragment!!)
                .add(R.id.topFragmentContainer, avChatEffectsFragment)
                .commitNowAllowingStateLoss()
        } else {
            avChatAudioActionFragment = AVChatAudioActionFragment()
            supportFragmentManager.beginTransaction()
                .add(R.id.avChatFragmentContainer, avChatAudioActionFragment!!)
                .add(R.id.topFragmentContainer, avChatEffectsFragment)
                .commitNowAllowingStateLoss()
        }
    }

    private val avChatStatusObserver = Observer<AVChatManager.Status?> {
        // The lock is held only in CHATTING, and only for audio (see setWakeLock). For an audio
        // chat, CALLING or CHATTING shows the audio fragment, while any other status, including
        // null, falls through to the video fragment. For example, an audio chat at IDLE replaces
        // the audio fragment that initView added.
        setWakeLock(it == AVChatManager.Status.CHATTING)
        setActionFragment(it == AVChatManager.Status.CHATTING || it == AVChatManager.Status.CALLING)
    }

    private fun setActionFragment(inCall: Boolean) {
        if (inCall && AVChatManager.isAudioChat()) {
            // The isAdded guard stops a repeated status from replacing the same fragment again.
            if (avChatAudioActionFragment?.isAdded == true) return
            if (avChatAudioActionFragment == null)
                avChatAudioActionFragment = AVChatAudioActionFragment()
            supportFragmentManager.beginTransaction().replace(R.id.avChatFragmentContainer, avChatAudioActionFragment!!).commitAllowingStateLoss()
        } else {
            if (avChatVideoActionFragment?.isAdded == true) return
            if (avChatVideoActionFragment == null)
                avChatVideoActionFragment = AVChatVideoActionFragment()
            supportFragmentManager.beginTransaction().replace(R.id.avChatFragmentContainer, avChatVideoActionFragment!!).commitAllowingStateLoss()
        }
    }

    private fun setWakeLock(open: Boolean) {
        // The release branch covers open = false and any video chat.
        if (open && AVChatManager.isAudioChat()) {
            if (wakeLock?.isHeld == false)
                wakeLock?.acquire()
        } else {
            if (wakeLock?.isHeld == true) {
                wakeLock?.release()
            }
        }
    }

    private fun setCaptureAllowOrNot() {
        // FLAG_SECURE blocks screenshots and screen recording of this window.
        // FLAG_SHOW_WHEN_LOCKED lets the call show over the lock screen.
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_SECURE)
    }

    private fun parseIntent(intent: Intent) {
        // callModel is reread only when an action extra is present, so onNewIntent can change the
        // type for a new call.
        if ((intent.getIntExtra(PARAM_ACTION_INT, -1)) >= 0) {
            AVChatManager.avChatType = intent.getStringExtra("callModel").takeIf { !it.isNullOrEmpty() } ?: "video"
        }
        when (intent.getIntExtra(PARAM_ACTION_INT, -1)) {
            ACTION_START_SPEED_DATING -> {
                //开始语音分配界面
                AVChatManager.createdFrom = ""
                // View.post defers the call until the view is attached and the current message has
                // finished, so it runs after onCreate returns.
                window.decorView.post { avChatController.beforeStartSpeedDating() }
            }

            ACTION_CALL -> {
                val uid = intent.getIntExtra("toUid", 0)
                AVChatManager.createdFrom = intent.getStringExtra("createdFrom") ?: ""
                // A call request is dropped unless the state is idle or speed dating. CALLING is
                // set synchronously, before the posted call runs.
                if (AVChatManager.isIdle() || AVChatManager.isSpeedDating()) {
                    updateStatusLiveData(AVChatManager.Status.CALLING)
                    window.decorView.post {
                        // Missing extras fall back to retryTime 1000, roomId 0 and toUid 0.
                        avChatController.call(uid, intent.getLongExtra("retryTime", 1000), intent.getIntExtra("roomId", 0))
                    }
                }
            }

            ACTION_INCOMING_TELEGRAM -> {
                Log.d(TAG, "准备接通")
                val callInfo = JSONUtil.fromJSON(intent.getStringExtra("data") ?: "", MqttChatToModel::class.java)
                AVChatManager.createdFrom = ""
                // Caller ids are stored in every state. If the state is neither speed dating nor
                // idle, the incoming call is not answered.
                AVChatManager.updateCallersId(callInfo.uid, callInfo.toUid)
                // 应答模式：1 语音分配中接听，2 空闲时接听
                if (AVChatManager.isSpeedDating()) {
                    updateStatusLiveData(AVChatManager.Status.INCOMING)
                    window.decorView.post { avChatController.answerMode(1, callInfo) }
                } else if (AVChatManager.isIdle()) {
                    updateStatusLiveData(AVChatManager.Status.INCOMING)
                    window.decorView.post { avChatController.answerMode(2, callInfo) }
                }
            }
        }
    }

    private fun updateStatusLiveData(status: AVChatManager.Status) {
        AVChatManager.avChatStatusLiveData.value = status
    }

    private fun handleFinish() {
        (lifecycle as LifecycleRegistry).currentState = Lifecycle.State.DESTROYED
        supportFragmentManager.fragments.let {
            if (it.isNotEmpty()) {
                val transaction = supportFragmentManager.beginTransaction()

                it.forEach { frag ->
                    transaction.remove(frag)
                }

                // commitNow finishes the removal before the current instance is cleared below.
                transaction.commitNowAllowingStateLoss()
            }
        }
        AVChatManager.avChatStatusLiveData.removeObserver(avChatStatusObserver)
        // Cancels the requests tagged with this activity, such as those started by post(this, ...)
        // in chatEnd and chatCancel.
        Requester.cancelAll(this)
        AVChatSoundPlayer.instance().stop()
        AVChatManager.currentActivityInstance = null
    }

    //屏蔽返回键
    override fun onBackPressed() {

    }
}
