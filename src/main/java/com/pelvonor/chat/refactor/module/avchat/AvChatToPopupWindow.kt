/*
 * Shows the incoming-chat popup over the current activity for one of two sources: a pushed
 * MqttChatToModel through show(), or a system pop described by a PopVideoChat through
 * showAsSystem(). Each entry point clears the other source's field, and both lead into initView.
 * initView hooks app background changes, the activity's back dispatcher and its lifecycle, then
 * builds one of two layouts: a centred first-time layout with a countdown button, or a
 * top-anchored layout with accept, camera-off accept and refuse actions. A main-looper Handler
 * drives the countdown and the automatic close, and a muted, looping ExoPlayer plays the caller's
 * show video when a filename is given. Every exit (accept, refuse, back press, timeout or remote
 * end) goes through dismiss(), which undoes the registrations and stops the ring and player.
 */
package com.pelvonor.chat.refactor.module.avchat

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.util.EventLogger
import com.jiandanlangman.requester.Requester
import com.pelvonor.chat.refactor.R
import com.pelvonor.chat.refactor.base.ActivityList
import com.pelvonor.chat.refactor.base.onClick
import com.pelvonor.chat.refactor.databinding.PopupAvChatFirstToBinding
import com.pelvonor.chat.refactor.databinding.PopupAvChatPushBinding
import com.pelvonor.chat.refactor.databinding.PopupAvChatToBinding
import com.pelvonor.chat.refactor.manager.PreferenceManager
import com.pelvonor.chat.refactor.model.MqttChatToModel
import com.pelvonor.chat.refactor.model.PopVideoChat
import com.pelvonor.chat.refactor.net.msgservice.MsgCenter
import com.pelvonor.chat.refactor.util.ExoPlayerUtil
import com.pelvonor.chat.refactor.util.ImageLoader
import com.pelvonor.chat.refactor.util.Log
import com.pelvonor.chat.refactor.util.ToastUtils
import com.pelvonor.chat.refactor.util.resToString
import org.json.JSONObject

/**
 * The listeners are read at the moment of each action, so they may be set any time before the user
 * or a timer acts.
 */
class AvChatToPopupWindow {
    companion object {
        /**
         * Message codes for handle. FINISH_CHAT_POP closes the system popup as ended by the other
         * side or by its display time. FINISH_COUNTDOWN is the once-per-second tick of the first
         * layout's button countdown.
         */
        const val FINISH_CHAT_POP = 1101
        const val FINISH_COUNTDOWN = 1102
    }

    /**
     * Receives true when the user accepts with camera, and false from the camera-off accept.
     */
    var onAcceptListener: ((isVideo: Boolean) -> Unit)? = null
    /**
     * Receives true when closed by FINISH_CHAT_POP, and otherwise the isClick argument of
     * chatRefuse, which the shown callers pass as false.
     */
    var onRefuseListener: ((isBack: Boolean) -> Unit)? = null
    /**
     * Runs on the main looper, so its close and label updates touch views on the UI thread.
     * Returning true marks each message as handled.
     */
    private val handle = Handler(Looper.getMainLooper()) {
        when (it.what) {
            FINISH_CHAT_POP -> {
                popCancel("1")
                ToastUtils.showToast(R.string.chat_remote_is_cancel)
                dismiss()
                onRefuseListener?.invoke(true)
            }

            FINISH_COUNTDOWN -> {
                // Worked example: with displayTime 3, the ticks leave 2 and then 1 and relabel the
                // button; the third tick reaches 0 and closes with cancel type "1". Unlike
                // FINISH_CHAT_POP, this path shows no toast and calls no refuse listener.
                // Whichever of the two messages runs first calls dismiss, which removes the other,
                // so the cancel is reported once.
                countDownTime--
                if (countDownTime > 0) {
                    showBtnConnect()
                    sendBtnDisplayMessage()
                } else {
                    popCancel("1")
                    dismiss()
                }
            }
        }
        true
    }
    /**
     * Registered only for "end_dating" messages, by showAsSystem. Any delivery counts as the other
     * side ending; the pending timeout is removed first, so only one FINISH_CHAT_POP runs.
     */
    private val msgReceiver: (msgType: String, fromId: String, msg: JSONObject) -> Boolean =
        { msgType, fromId, msg ->
            handle.removeMessages(FINISH_CHAT_POP)
            handle.sendEmptyMessage(FINISH_CHAT_POP)
            true
        }
    /**
     * On a false value it waits 400 ms, then rings only if the top activity's window holds focus
     * and the popup is still up. playRing adds its own check that the app counts as background.
     */
    private val appChangeListener: (Boolean) -> Unit = {
        if (!it) {
            handle.postDelayed({
                if (ActivityList.topActivity?.window?.decorView?.hasWindowFocus() == true && isShowing) {
                    playRing()
                }
            }, 400)
        }
    }
    /**
     * Each show sets the binding of the layout it builds; initExo, showBtnConnect and dotRun reach
     * views only through these fields.
     */
    private var bindingAfter: PopupAvChatToBinding? = null
    private var bindingFirst: PopupAvChatFirstToBinding? = null
    private var bindingPush: PopupAvChatPushBinding? = null
    /**
     * Assigned only when a layout is built, so dismiss() throws if it is called before any show
     * has reached initView.
     */
    private lateinit var popupWindow: PopupWindow
    /**
     * After a show call exactly one of mqttChatTo and popData is non-null, because each entry
     * point clears the other.
     */
    private var mqttChatTo: MqttChatToModel? = null
    private var popData: PopVideoChat? = null
    /**
     * Position in dots for the animated ellipsis; dotRun wraps it back to 0 once it reaches 3.
     */
    private var index: Int = 0

    private val dots = arrayOf(".", "..", "...")
    /**
     * Set true at the end of initView and false first thing in dismiss; appChangeListener reads it
     * after its delay.
     */
    var isShowing = false
    fun show(mqttChatTo: MqttChatToModel) {
        // Needs a top activity to anchor the popup; without one the call does nothing and the
        // previous source fields stay.
        ActivityList.topActivity ?: return
        popData = null
        this.mqttChatTo = mqttChatTo
        initView(ActivityList.topActivity!!)
    }

    fun showAsSystem(popChat: PopVideoChat) {
        ActivityList.topActivity ?: return
        mqttChatTo = null
        popData = popChat
        // Without a user id, nothing is registered or shown.
        popChat.userData?.id?.let {
            MsgCenter.registerMsgReceiver(msgReceiver, "end_dating")
            initView(ActivityList.topActivity!!)
        }
    }

    /**
     * Teardown order: listeners and ring first. Then pending Handler messages, so no later timeout
     * re-enters popCancel or dismiss. Then the activity hooks, so later back presses and
     * ON_START/ON_STOP events no longer refuse or ring. Then the player, and the window last.
     */
    fun dismiss() {
        isShowing = false
        MsgCenter.unRegisterMsgReceiver(msgReceiver)
        ActivityList.unRegisterAppBackgroundStatusChangedCallback(appChangeListener)
        AVChatSoundPlayer.instance().stop()
        handle.removeMessages(FINISH_COUNTDOWN)
        handle.removeMessages(FINISH_CHAT_POP)
        backCallback?.remove()
        backCallback = null
        lifecycleObserver?.let { observedLifecycle?.removeObserver(it) }
        lifecycleObserver = null
        observedLifecycle = null
        // Nulling the released player makes starPlay a no-op until initExo builds a new one.
        exoPlayer?.release()
        exoPlayer = null
        popupWindow.dismiss()
    }

    private var countDownTime = 0//倒计时剩余秒数
    private var exoPlayer: SimpleExoPlayer? = null
    /**
     * These hooks are kept so dismiss can remove exactly the instances initView added.
     */
    private var backCallback: OnBackPressedCallback? = null
    private var lifecycleObserver: LifecycleObserver? = null
    private var observedLifecycle: Lifecycle? = null
    /**
     * Callers pass the top activity. The back and lifecycle hooks are added only when that
     * activity is an AppCompatActivity; the layout and timers are set up for any context.
     */
    private fun initView(context: Context) {
        ActivityList.registerAppBackgroundStatusChangedCallback(appChangeListener)
        if (context is AppCompatActivity) {
            // The popup is not focusable, so back presses reach the activity's dispatcher. This
            // callback turns a back press into a refusal and then removes itself.
            context.onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    chatRefuse(false)
                    remove()
                }
            }.also { backCallback = it })
            observedLifecycle = context.lifecycle
            // ON_STOP rings if the app is reported background and otherwise stops the ring.
            // ON_START stops the ring when the app is background and otherwise leaves the decision
            // to playRing.
            context.lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_START)
                fun foo() {
                    if (ActivityList.appIsBackground()) {
                        AVChatSoundPlayer.instance().stop()
                    } else {
                        playRing()
                    }
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
                fun bar() {
                    if (ActivityList.appIsBackground()) {
                        AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.RING)
                    } else {
                        AVChatSoundPlayer.instance().stop()
                    }
                }
            }.also { lifecycleObserver = it })
        }
        // Worked example: popCount 1 picks the centred first layout. popCount 2, a missing
        // popParam, or any mqtt request (where popData is null) gives some other value and the top
        // layout.
        val index: Int = popData?.popParam?.popCount ?: 0
        if (index == 1) {
            showFirstPopShow(context)
        } else {
            showAfterFirstPopShow(context)
        }
        if (popData != null && popData!!.popParam != null) {
            handle.removeMessages(FINISH_CHAT_POP)
            // parseInt throws NumberFormatException on a non-numeric displayTime. A missing one
            // counts as "0", which arms no timer.
            val displayTime = Integer.parseInt(popData?.popParam?.displayTime ?: "0")
            if (displayTime > 0) {
                countDownTime = displayTime
                sendBtnDisplayMessage()
                // Multiplying by 1000L makes the delay a Long, so a large second count cannot
                // overflow Int; for example, 15 gives 15000 ms.
                handle.sendEmptyMessageDelayed(FINISH_CHAT_POP, displayTime * 1000L)
            }
        }
        isShowing = true
    }

    /**
     * Removing first keeps at most one tick pending, so the calls from showFirstPopShow and
     * initView in the same show do not double the countdown speed.
     */
    private fun sendBtnDisplayMessage() {
        handle.removeMessages(FINISH_COUNTDOWN)
        handle.sendEmptyMessageDelayed(FINISH_COUNTDOWN, 1000)
    }

    /**
     * Relabels only the first layout's button: the base label followed by, for example, " 12s".
     */
    private fun showBtnConnect() {
        bindingFirst?.tvBtnConnect?.text =
            (resToString(R.string.pop_chat_first_btn_text) + " " + countDownTime + "s")
    }

    /**
     * Builds the centred layout. Tapping the card or the button accepts with camera, and the
     * cancel icon refuses. popData or mqttChatTo fills in the name, avatar, cover, video and tips.
     */
    private fun showFirstPopShow(context: Context) {
        val binding = PopupAvChatFirstToBinding.inflate(LayoutInflater.from(context)).apply {
            bindingFirst = this
        }
        binding.clLayout.onClick {
            dismiss()
            handle.removeMessages(FINISH_CHAT_POP)
            onAcceptListener?.invoke(true)
        }
        binding.tvBtnConnect.onClick {
            dismiss()
            handle.removeMessages(FINISH_CHAT_POP)
            onAcceptListener?.invoke(true)
        }
        binding.ivCancel.onClick {
            chatRefuse(false)
        }
        if (popData?.userData?.id != null) {
            // beCalledId is the user id that popCancel later sends, after which popCancel resets
            // it to 0.
            AVChatManager.beCalledId = popData!!.userData!!.id!!.toInt()
            val mAvatar = popData!!.userData!!.avatar
            binding.gender.setGenderAge("2", popData!!.userData!!.age.toString(), 1)
            binding.tvName.text = popData!!.userData!!.nickname
            ImageLoader.displayImage(context, mAvatar, binding.ivAvatar, 168, 168)
            if (popData!!.userData!!.showFilename.isNotEmpty()) {
                initExo(context)
                starPlay(popData!!.userData!!.showFilename)
            }
            // The cover falls back from datingCover to roomCover, and to the avatar when both are
            // empty.
            val bgImg =
                popData!!.userData!!.datingCover.ifEmpty {
                    popData!!.userData!!.roomCover
                }
            if (bgImg.isNotEmpty()) {
                ImageLoader.displayImage(context, bgImg, binding.ivAvatar, false)
            } else {
                ImageLoader.displayImage(context, mAvatar, binding.ivAvatar, false)
            }

            // The free-count line shows only when canFreeChat is 1 and free times remain: 3 shows
            // the string with 3, while 0 hides it.
            if (popData?.userData?.canFreeChat == 1) {
                if (popData!!.userData!!.videoChatFreeTimes > 0) {
                    binding.tvFreeCount.visibility = View.VISIBLE
                    binding.tvFreeCount.text = context.getString(
                        R.string.surplus_free_count_chance,
                        popData!!.userData!!.videoChatFreeTimes
                    )
                } else {
                    binding.tvFreeCount.visibility = View.GONE
                }
            } else {
                binding.tvFreeCount.visibility = View.GONE
            }
            binding.tvBtnConnect.text =
                (resToString(R.string.pop_chat_first_btn_text) + " " + countDownTime + "s")
            binding.tvTips.text = popData!!.userData!!.chatToTips
        }
        // Same displayTime parse as in initView; this one sets countDownTime and the button label
        // before the popup appears.
        if (popData != null && popData!!.popParam != null) {
            val displayTime = Integer.parseInt(popData?.popParam?.displayTime ?: "0")
            if (displayTime > 0) {
                countDownTime = displayTime
                showBtnConnect()
                sendBtnDisplayMessage()
            }
        }
        mqttChatTo?.apply {
            binding.tvName.text = nickname
            binding.gender.setGenderAge("2", "18", 1)
            ImageLoader.displayImage(context, avatar, binding.ivAvatar, 168, 168)
            if (data.showFilename.isNotEmpty()) {
                initExo(context)
                starPlay(data.showFilename)
            }
            // roomCover falls back to the avatar, so the isNotEmpty test below fails only when
            // both are empty.
            val bgImg =
                data.roomCover.ifEmpty {
                    avatar
                }
            if (bgImg.isNotEmpty()) {
                ImageLoader.displayImage(context, bgImg, binding.ivAvatar, false)
            } else {
                ImageLoader.displayImage(context, avatar, binding.ivAvatar, false)
            }
            // Tips are hidden when the local user's userGender is 2.
            if (PreferenceManager.getInstance().userGender == 2) {
                binding.tvTips.visibility = View.GONE
            } else {
                binding.tvTips.text = data.chatToTips
            }
        }
        popupWindow = PopupWindow(
            binding.root,
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT,
        )
        popupWindow.animationStyle = R.style.UniversalDialogAnimationStyle
        // Non-focusable, so the activity beneath keeps key input; unclipped, so the full-size
        // window may extend beyond the screen bounds.
        popupWindow.isFocusable = false
        popupWindow.setClippingEnabled(false)
        // When the app is background the popup anchors to topActivity, otherwise to
        // currentShowingActivity. With no activity, the popup is not shown and no ring starts.
        val topActivity: Activity? =
            if (ActivityList.appIsBackground()) ActivityList.topActivity else ActivityList.currentShowingActivity
        Log.e(
            "CurrentShowing ",
            "" + topActivity?.localClassName + " top " + ActivityList.topActivity?.localClassName
        )
        topActivity?.let {
            playRing()
            popupWindow.showAtLocation(it.window.decorView, Gravity.CENTER, 0, 0)
        }
    }

    /**
     * Builds the top layout with a blurred cover, price or earnings text, an animated ellipsis and
     * three actions. It is always anchored to topActivity.
     */
    private fun showAfterFirstPopShow(context: Context) {
        val binding = PopupAvChatToBinding.inflate(LayoutInflater.from(context)).apply {
            bindingAfter = this
        }
        binding.sdvBg.visibility = View.VISIBLE
        // Camera-off accept is hidden for a "voice" mqtt request or when userGender is 2. On the
        // popData path mqttChatTo is null, so only the gender rule applies.
        binding.connectCloseCameraLayout.visibility =
            if (mqttChatTo?.data?.type != "voice" && PreferenceManager.getInstance().userGender != 2) View.VISIBLE else View.GONE
        binding.connectLayout.onClick {
            dismiss()
            handle.removeMessages(FINISH_CHAT_POP)
            onAcceptListener?.invoke(true)
        }
        binding.connectCloseCameraLayout.onClick {
            dismiss()
            handle.removeMessages(FINISH_CHAT_POP)
            // Posts the closeCamera request with 1 before telling the listener the call was
            // accepted without video.
            closeCamera(1)
            onAcceptListener?.invoke(false)
        }
        binding.refuseLayout.onClick {
            chatRefuse(false)
        }
        if (popData?.userData?.id != null) {
            AVChatManager.beCalledId = popData!!.userData!!.id!!.toInt()
            val mAvatar = popData!!.userData!!.avatar
            binding.tvName.text = popData!!.userData!!.nickname
            ImageLoader.displayImage(context, mAvatar, binding.sdvAvatar, 168, 168)
            if (popData!!.userData!!.showFilename.isNotEmpty()) {
                initExo(context)
                starPlay(popData!!.userData!!.showFilename)
            }
            // Same cover fallback as the first layout: datingCover, then roomCover, then the
            // avatar.
            val bgImg =
                popData!!.userData!!.datingCover.ifEmpty { popData!!.userData!!.roomCover }
            if (bgImg.isNotEmpty()) {
                ImageLoader.displayImage(context, bgImg, binding.sdvBg, false)
            } else {
                ImageLoader.displayImage(context, mAvatar, binding.sdvBg, false)
            }

            val videoChatJiaText = popData?.userData?.videoChatJiaText
            val videoChatJiText = popData?.userData!!.videoChatJiText
            // When userGender is 2 the user sees the earn label plus videoChatJiText; others see
            // videoChatJiaText in parentheses. A non-empty videoChatJiJiaText then replaces
            // either, parsed as HTML.
            if (PreferenceManager.getInstance().userGender == 2) {//显示收益
                binding.tvTips.visibility = View.GONE
                binding.tvVideoChatPrice.visibility = View.VISIBLE
                binding.tvVideoChatPrice.text = "(${context.getString(R.string.text_earn)+videoChatJiText})"
            } else {
                binding.tvVideoChatPrice.text = "($videoChatJiaText)"
            }
            if (!TextUtils.isEmpty(popData!!.userData!!.videoChatJiJiaText)) {
                binding.tvVideoChatPrice.text = Html.fromHtml(popData!!.userData!!.videoChatJiJiaText)
            }
            if(popData!!.userData!!.chatToTips.isNotEmpty()){
                binding.tvTips.text = popData!!.userData!!.chatToTips
                // The tips become visible 1 s after their text is set.
                binding.tvTips.postDelayed({
                    binding.tvTips.visibility = View.VISIBLE
                }, 1000)
            }else{
                binding.tvTips.visibility = View.GONE
            }
            if(popData?.userData?.canFreeChat == 1){
                if(popData!!.userData!!.videoChatFreeTimes>0){
                    binding.tvConnectFreeCount.visibility = View.VISIBLE
                    binding.tvConnectFreeCount.text = context.getString(
                        R.string.surplus_free_count_chance,
                        popData!!.userData!!.videoChatFreeTimes
                    )
                }else{
                    binding.tvConnectFreeCount.visibility = View.GONE
                }
            }else{
                binding.tvConnectFreeCount.visibility = View.GONE
            }
        }
        if(mqttChatTo != null) {
            binding.tvName.text = mqttChatTo!!.nickname
            val avatar = mqttChatTo!!.avatar
            ImageLoader.displayImage(context, avatar, binding.sdvAvatar, 168, 168)
            if (mqttChatTo!!.data.showFilename.isNotEmpty()) {
                initExo(context)
                starPlay(mqttChatTo!!.data.showFilename)
            }
            if (mqttChatTo!!.data.roomCover.isNotEmpty()) {
                ImageLoader.displayImage(context, mqttChatTo!!.data.roomCover, binding.sdvBg, false)
            } else {
                ImageLoader.displayImage(context, avatar, binding.sdvBg, false)
            }
            val videoChatJiaText = mqttChatTo!!.data.videoChatJiaText
            val videoChatJiText = mqttChatTo!!.data.videoChatJiText
            if (PreferenceManager.getInstance().userGender == 2) {//显示收益
                binding.tvTips.visibility = View.GONE
                binding.tvVideoChatPrice.visibility = View.VISIBLE
                binding.tvVideoChatPrice.text = "(${context.getString(R.string.text_earn)+videoChatJiText})"
            } else {
                if (mqttChatTo!!.data.chatToTips.isNotEmpty()) {
                    binding.tvTips.text = mqttChatTo!!.data.chatToTips
                    binding.tvTips.postDelayed({
                        // The delayed reveal checks that the text still matches the current
                        // request's tips, so a label changed within that second stays hidden.
                        if (binding.tvTips.text == mqttChatTo?.data?.chatToTips) {
                            binding.tvTips.visibility = View.VISIBLE
                        }

                    }, 1000)
                } else {
                    binding.tvTips.visibility = View.GONE
                }

                // Here canFreeChat is compared with the string "1", unlike the integer test on
                // popData; free chats hide the price.
                binding.tvVideoChatPrice.visibility = if(mqttChatTo!!.data.canFreeChat == "1") View.GONE else View.VISIBLE
                binding.tvVideoChatPrice.text = "($videoChatJiaText)"

                if (!TextUtils.isEmpty(mqttChatTo!!.data.videoChatJiJiaText)) {
                    binding.tvVideoChatPrice.text = Html.fromHtml(mqttChatTo!!.data.videoChatJiJiaText)
                }
                if(mqttChatTo!!.data.canFreeChat == "1"){
                    if(mqttChatTo!!.data.videoChatFreeTimes>0){
                        binding.tvConnectFreeCount.visibility = View.VISIBLE
                        binding.tvConnectFreeCount.text = context.getString(
                            R.string.surplus_free_count_chance,
                            mqttChatTo!!.data.videoChatFreeTimes
                        )
                    }else{
                        binding.tvConnectFreeCount.visibility = View.GONE
                    }
                }else{
                    binding.tvConnectFreeCount.visibility = View.GONE
                }
            }
            // Any type other than "video" gets the audio labels and icon.
            if (mqttChatTo!!.data.type == "video") {
                binding.tvContent.text = resToString(R.string.chat_to_video_chat)
                binding.tvConnect.text = resToString(R.string.chat_answer)
                binding.connectIcon.setImageResource(R.drawable.icon_jietong_shengyue)
            } else {
                binding.tvContent.text = resToString(R.string.chat_to_audio_chat)
                binding.tvConnect.text = resToString(R.string.voice)
                binding.connectIcon.setImageResource(R.drawable.icon_jietong_yy_shengyue)
            }
        }
        // Starts the dot animation, which reposts itself every 200 ms through foo.
        binding.tvDot.post(dotRun)
        popupWindow = PopupWindow(
            binding.root,
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT,
        )
        // Slides in from the top, anchored at Gravity.TOP of the top activity's decor view.
        popupWindow.animationStyle = R.style.TopInAnim
        popupWindow.isFocusable = false
        popupWindow.setClippingEnabled(false)
        ActivityList.topActivity?.let {
            playRing()
            popupWindow.showAtLocation(it.window.decorView, Gravity.TOP, 0, 0)
        }
    }

    /**
     * Builds a fresh player for each show that has a video filename. Only the top layout's
     * playView is bound to it.
     */
    private fun initExo(context: Context) {
        val rendersFactory = DefaultRenderersFactory(context)
        val trackSelector = DefaultTrackSelector(context)
        exoPlayer =
            SimpleExoPlayer.Builder(context, rendersFactory).setTrackSelector(trackSelector)
                .build()
        bindingAfter?.playView?.setPlayer(exoPlayer)
        bindingAfter?.playView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        // Autoplays muted and loops the single item, so the video works as a silent moving
        // background.
        exoPlayer!!.playWhenReady = true
        exoPlayer!!.volume = 0F
        exoPlayer!!.repeatMode = Player.REPEAT_MODE_ONE
        // EventLogger logs analytics events using its own track selector.
        exoPlayer!!.addAnalyticsListener(EventLogger(DefaultTrackSelector(context)))
        exoPlayer!!.addListener(object : Player.EventListener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                val absent = when (playbackState) {
                    Player.STATE_IDLE -> "初始状态"
                    Player.STATE_BUFFERING -> "数据加载状态"
                    Player.STATE_READY -> "开始播放状态"
                    Player.STATE_ENDED -> "播放完成状态"
                    else -> "未知状态"
                }
                // On READY the static background gives way to the video, so the cover image stays
                // visible while the clip buffers.
                if (playbackState == Player.STATE_READY) {
                    bindingAfter?.sdvBg?.visibility = View.GONE
                    bindingAfter?.playView?.visibility = View.VISIBLE
                }
                Log.d("AvChatToPopupWindow", "onPlaybackStateChanged $absent $playbackState")
            }
        })
    }

    /**
     * Rings only when ActivityList reports the app in the background; while in the foreground the
     * popup is silent.
     */
    private fun playRing() {
        if (ActivityList.appIsBackground()) {
            AVChatSoundPlayer.instance()
                .play(AVChatSoundPlayer.RingerTypeEnum.RING)
        }
    }

    /**
     * Does nothing when no player exists or ExoPlayerUtil returns no media source; otherwise
     * playback starts 10 ms into the clip.
     */
    private fun starPlay(path: String) {
        if (exoPlayer != null) {
            ExoPlayerUtil.getMediaItem(path)?.let {
                exoPlayer?.setMediaSource(it)
                exoPlayer?.seekTo(10)
                exoPlayer?.prepare()
                exoPlayer?.play()
            }
        }
    }

    /**
     * The response is ignored by the empty callback; close is the value sent as open_magisk.
     */
    private fun closeCamera(close: Int) {
        Requester.post("user/info", "closeCamera").addParam("infos", "magisk_change").addParam("open_magisk", close)
            .start { }
    }

    /**
     * Worked example: index 2 shows "..." and becomes 3, and the next run resets it to 0 and shows
     * "."; each run schedules the next.
     */
    private val dotRun = object : Runnable {
        override fun run() {
            if (index >= dots.size) {
                index = 0
            }
            bindingAfter?.tvDot?.text = dots[index]
            index++
            foo()
        }
    }

    /**
     * Posting through tvDot ties the delay to that view. Without a top binding nothing is
     * scheduled and the animation stops.
     */
    private fun foo() {
        bindingAfter?.tvDot?.postDelayed(dotRun, 200)
    }

    /**
     * Shared refuse path for the back press, the cancel icon and the refuse button.
     */
    private fun chatRefuse(isClick: Boolean) {
        // Only mqtt requests send chat-refuse, with the request's type, the sender's uid and
        // AVChatManager.coinChatId.
        mqttChatTo?.let {
            Requester.post("coin/chat-refuse", "chat-refuse")
                .addParam("type", it.data.type)
                .addParam("to_uid", it.uid)
                .addParam("coin_chat_id", AVChatManager.coinChatId)
                .addParam("action", "default").start()
        }
        // System popups with a popParam drop the timeout and report cancel type "2"; type "1" is
        // used for timeouts and remote ends.
        if (popData != null && popData!!.popParam != null) {
            handle.removeMessages(FINISH_CHAT_POP)
            popCancel("2")
        }
        // dismiss runs before the listener, so the listener sees the popup already closed and
        // isShowing false.
        dismiss()
        onRefuseListener?.invoke(isClick)
    }

    private fun popCancel(popType: String) {
        // Worked example: with beCalledId 42, the request goes out with to_uid 42 and the field
        // becomes 0, so a second call would send 0.
        val beCalledId = AVChatManager.beCalledId
        AVChatManager.beCalledId = 0
        Requester.post("coin/pop-chat-cancel", "pop_cancel").addParam("type", popType)
            .addParam("to_uid", beCalledId).start()
    }
}
