/*
 * Shows one speed-dating profile card inside a SlideSwitchCardLayout. It fetches a profile from
 * room/join-dating, fills the card, plays a muted looping preview video with ExoPlayer, and runs a
 * countdown bar that moves on to the next card when it reaches zero. The parent layout drives it
 * through the Card callbacks: onSoonActive prefetches, onActive starts playback and the countdown,
 * onSoonInActive follows a slide in progress, and onInactive tears everything down and clears the
 * profile so the next activation fetches a new one. The host must also call onResume and onPause,
 * because switching only happens while both active and resume are true. The countdown, a server
 * end_dating message and the change button all end in switchToNextCard.
 */
package com.pelvonor.chat.modules.index.dating

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.util.EventLogger
import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.Requester
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.R
import com.pelvonor.chat.common.util.ScreenUtil
import com.pelvonor.chat.databinding.WidgetMeetCardLayoutBinding
import com.pelvonor.chat.modules.homepage.HomepageActivity
import com.pelvonor.chat.refactor.constants.CreateInType
import com.pelvonor.chat.refactor.manager.PreferenceManager2
import com.pelvonor.chat.refactor.model.SpeedDatingInfo
import com.pelvonor.chat.refactor.module.avchat.AVChatManager
import com.pelvonor.chat.refactor.net.DefaultHttpDataSourceWithHeadersFactory
import com.pelvonor.chat.refactor.net.msgservice.MsgCenter
import com.pelvonor.chat.refactor.util.ImageLoader
import com.pelvonor.chat.refactor.util.Log
import com.pelvonor.chat.refactor.util.OtherUtil
import com.pelvonor.chat.refactor.util.PressEffectUtil
import com.pelvonor.chat.refactor.util.UploadActionUtils
import com.pelvonor.chat.utils.ToastUtils
import com.pelvonor.chat.utils.resToString
import com.pelvonor.chat.im.util.AppExecutors
import com.pelvonor.common.utils.clickWithTrigger
import com.pelvonor.common.utils.dp2px
import java.io.Serializable
import org.json.JSONObject

/**
 * Receives the camera check box state after each click on it.
 */
typealias SetMagiskStateCallBack = (Boolean) -> Unit

/**
 * Each instance owns its own player, countdown handler and request tag, so cards in the same
 * layout do not cancel or drive each other's work.
 */
class MeetCardView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), SlideSwitchCardLayout.Card {

    /**
     * Inflated with attachToRoot true, so the layout's views become direct children of this
     * ConstraintLayout; the init block relies on cardView having ConstraintLayout LayoutParams.
     */
    private val binding = WidgetMeetCardLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    private var setMagiskStateCallBack: SetMagiskStateCallBack? = null


    fun getSetMagiskStateCallBack(): SetMagiskStateCallBack? {
        return setMagiskStateCallBack
    }

    fun setSetMagiskStateCallBack(setMagiskStateCallBack: SetMagiskStateCallBack?) {
        this.setMagiskStateCallBack = setMagiskStateCallBack
    }

    /**
     * Only updates the check box; unlike a user click it does not invoke the state callback.
     */
    fun setCameraState(isCheck: Boolean) {
        binding.cameraCheck.isChecked = isCheck
    }

    /**
     * Set when a countdown end or an end_dating message wants to leave the card while a switch is
     * blocked, for example mid-slide; onSoonInActive performs the switch once the slide settles
     * back at 0, and switchToNextCard and onInactive clear it.
     */
    @JvmField
    var shouldSwitch = false
    /**
     * Unique per instance; every Requester call here is tagged with it so onInactive cancels only
     * this card's requests.
     */
    private val requestTag = this.toString()
    private val interpolator = AccelerateInterpolator()
    /**
     * Prevents a second room/join-dating request while one is pending; reset when the response
     * arrives and in onInactive.
     */
    private var requestingData = false
    private var active = false
    private var speedDatingInfo: SpeedDatingInfo? = null
    /**
     * True while a drag sits between its end points; switchToNextCard then only hides the buttons
     * instead of switching.
     */
    private var sliding = false
    /**
     * Remaining countdown ticks of 10 ms each; startCountDown overwrites it with the seconds times
     * 100.
     */
    private var countNum = 100 / 10
    /**
     * Created in initExo, and created again on reattach after onDetachedFromWindow released it.
     */
    private lateinit var exoPlayer: SimpleExoPlayer
    /**
     * When true, the handler stops re-posting after its current tick, freezing the countdown
     * without resetting it.
     */
    private var isStop = false
    /**
     * Marks that onDetachedFromWindow released the player, so onAttachedToWindow knows to build a
     * new one.
     */
    private var playerReleased = false

    /**
     * Wires the click handlers, hides the call buttons until a profile is loaded, starts the
     * loading animation, and builds the player and the countdown handler; the camera check starts
     * checked when the stored mask setting is 0.
     */
    init {
        (binding.cardView.layoutParams as LayoutParams).topMargin = ScreenUtil.dp2px(12)

        binding.callButtonBg.setDuration(1600)
        binding.callButtonBg.setCircleCount(3)
        binding.callButtonBg.startAnimation()

        // The call button and the content area both go through clickCall, which does nothing until
        // a profile is loaded.
        binding.callButton.clickWithTrigger {
            clickCall {
                userClickAgreeAction()
            }
        }
        binding.changeButton.clickWithTrigger {
            switchToNextCard()
        }

        // Forwards the box's checked state to the callback; nothing is stored in this view.
        binding.cameraCheck.clickWithTrigger {
            setMagiskStateCallBack?.invoke(it.isChecked)
        }

        binding.contentLayout.clickWithTrigger {
            clickCall {
                userClickFullAction()
            }
        }
        binding.tvFan.clickWithTrigger {
            fan()
        }
        // Opens the profile page only when a profile is loaded, passing its uid as the uid extra.
        binding.vToHomepage.clickWithTrigger {
            if (canAction()) {
                val intent = Intent(context, HomepageActivity::class.java)
                intent.putExtra("uid", speedDatingInfo?.uid as Serializable?)
                context.startActivity(intent)
            }
        }

        hiddenCall()
        ImageLoader.displayAnimatedWebp(context, R.drawable.webp_loading_gray, binding.ivCardLoading)
        initExo()
        binding.cameraCheck.isChecked =  PreferenceManager2.getInstance().avChatOpenMask == 0
    }

    /**
     * Runs the given logging callback and then leaves the card with toLeftSlide false, the
     * opposite direction from the countdown and change-button switches; without a profile nothing
     * happens.
     */
    internal fun clickCall(callBack: () -> Unit) {
        speedDatingInfo?.let {
            callBack()
            switchToNextCard(false)
        }
    }

    /**
     * Main-looper handler that drives the countdown with message 201; it is created only once,
     * even though initExo runs again after each reattach.
     */
    private lateinit var pdHandle: Handler

    /**
     * Builds a muted player that repeats one item and starts as soon as it is prepared, attaches
     * it to playerView, and on the first call also creates the countdown handler.
     */
    private fun initExo() {
        val factory = DefaultRenderersFactory(context)
        val trackSelector = DefaultTrackSelector(context)

        exoPlayer = SimpleExoPlayer
                .Builder(context, factory)
                .setTrackSelector(trackSelector).build().apply {
                    binding.playerView.player = this
                    binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                    playWhenReady = true
                    volume = 0f
                    repeatMode = Player.REPEAT_MODE_ONE
                    addAnalyticsListener(EventLogger(DefaultTrackSelector(context)))
                    addListener(object : Player.EventListener {
                        override fun onPlaybackStateChanged(state: Int) {
                            super.onPlaybackStateChanged(state)
                            val playbackState = when (state) {
                                Player.STATE_IDLE -> {
                                    // 空闲状态（异常停止后更改为此状态）
                                    "初始状态"
                                }
                                Player.STATE_BUFFERING -> {
                                    // 缓冲数据状态
                                    "数据加载状态"
                                }
                                Player.STATE_READY -> {
                                    // 开始播放状态
                                    "开始播放状态"
                                }
                                Player.STATE_ENDED -> {
                                    // 播放结束
                                    "播放完成状态"
                                }
                                else -> {
                                    "未知状态"
                                }
                            }
                            // resetPlay and each new profile hide the player view, and it is shown
                            // only once a video is ready, so the cover image stays visible while
                            // buffering.
                            if (state == Player.STATE_READY) {
                                binding.playerView.visibility = VISIBLE
                            }
                            Log.d("meetcard", "onPlaybackStateChanged $playbackState $state")
                        }
                    })
                }
        // Each message is one tick: countNum drops by one and the bar shows what is left. Example:
        // startCountDown(5) gives countNum 500, so after about 500 ticks of 10 ms (roughly five
        // seconds plus handler delay) it reaches 0, logs a system reject and switches cards.
        if (!::pdHandle.isInitialized) pdHandle = Handler(Looper.getMainLooper()) {
            countNum -= 1
            binding.pbCountDown.progress = countNum.toInt()
            if (countNum == 0) {
                // 完成倒数
                rejectAction()
                // Set before switching so that, if a slide in progress blocks the switch,
                // onSoonInActive still switches when the slide ends.
                shouldSwitch = true
                switchToNextCard()
            } else {
                //发送消息更新view
                if (!isStop) {
                    postCountDown()
                }
            }
            true
        }
    }

    /**
     * Handles the end_dating messages registered in playVideoAndShowButtons; any such message,
     * whatever its arguments, logs a system reject and moves to the next card on the main thread.
     */
    private val msgReceiver: (String, String, JSONObject) -> Boolean = { _, _, _ ->
        AppExecutors.mainThread().execute {
            rejectAction()
            shouldSwitch = true
            switchToNextCard()
        }
        true
    }

    /**
     * A dating URL is used as is; otherwise the path is resolved through OtherUtil, which receives
     * the same headers map later handed to the HTTP data source factory. A null URI skips
     * playback. Playback starts 10 ms into the video.
     */
    private fun starPlay(url: String, isDatingUrl: Boolean) {
        val headers = HashMap<String, String>()
        val uri = if (isDatingUrl) Uri.parse(url) else OtherUtil.setDataSource(OtherUtil.getFileDomainUrl(url), headers)
        uri?.let {
            Log.d("meetcard", "$uri $headers")
            val dataSourceFactory = DefaultHttpDataSourceWithHeadersFactory(headers)
            val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(it))
            exoPlayer.setMediaSource(mediaSource)
            exoPlayer.seekTo(10)
            exoPlayer.prepare()
            exoPlayer.play()
        }
    }

    /**
     * stop(true) resets the player and drops its media, so starPlay must set a new source before
     * playing again; the view stays hidden until the next STATE_READY.
     */
    private fun resetPlay() {
        binding.playerView.visibility = GONE
        exoPlayer.stop(true)
    }

    /**
     * Follows the shown user; on success the follow button is hidden so it cannot be sent again
     * from this card. Failures show nothing.
     */
    private fun fan() {
        Requester.post("user-fav/create", requestTag)
                .addParam("fuid", speedDatingInfo?.uid.toString())
                .start {
                    if (it.requestErrorCode == ErrorCode.NO_ERROR) {
                        ToastUtils.getInstance().showToast(context.getString(R.string.do_fav_tips_ok))
                        binding.tvFan.visibility = GONE
                        UploadActionUtils.addAction("dating:card_follow#${speedDatingInfo?.uid}", "速配-关注", "click")
                    }
                }
    }

    override val cardView: MeetCardView get() {
        return this
    }

    /**
     * The first attach keeps the player built in init; only an attach that follows a release
     * rebuilds it.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (playerReleased) {
            playerReleased = false
            initExo()
        }
        PressEffectUtil.addPressEffect(binding.callButton)
    }

    /**
     * The view is unbound from the player before the player is released.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        PressEffectUtil.removePressEffect(binding.callButton)
        binding.playerView.player = null
        exoPlayer.release()
        playerReleased = true
    }

    /**
     * Prefetches the profile while the card slides in, unless one is already loaded or a request
     * is pending.
     */
    override fun onSoonActive() {
        if (!requestingData && speedDatingInfo == null) {
            requestDataFromServer()
        }
    }

    /**
     * If the prefetch already finished, playback starts here; otherwise the response handler
     * starts it, because active is set first.
     */
    override fun onActive() {
        active = true
        sliding = false
        if (speedDatingInfo == null) {
            if (!requestingData) {
                requestDataFromServer()
            }
        } else {
            playVideoAndShowButtons()
        }
    }

    /**
     * A percent strictly between 0 and 1 means the drag is still in progress, so the card pauses
     * and waits. A hand drag that reaches 1 stops the countdown and logs a reject for a left
     * slide, otherwise an agree. At 0 the card stays: the buttons return, and either a deferred
     * switch runs or the video resumes.
     */
    override fun onSoonInActive(percent: Float, toLeftSlide: Boolean, handScroll: Boolean) {
        hiddenCall()
        if (percent != 0f && percent != 1f) {
            if (exoPlayer.isPlaying) {
                exoPlayer.pause()
            }
            sliding = true
            return
        }
        if (handScroll && percent == 1f) {
            removeCount()
            if (toLeftSlide) {
                userRejectAction()
            } else {
                userAgreeAction()
            }
        }
        sliding = false
        if (percent == 0f) {
            showCall()
            if (shouldSwitch) {
                switchToNextCard()
            } else {
                exoPlayer.play()
            }
        }
    }

    /**
     * Undoes playVideoAndShowButtons and requestDataFromServer, then clears the profile so the
     * next activation fetches a fresh one.
     */
    override fun onInactive() {
        MsgCenter.unRegisterMsgReceiver(msgReceiver)
        if ((speedDatingInfo?.uid ?: 0) != 0) {
            MsgCenter.unSubscribe(*speedDatingInfo!!.datingServerTopic.toTypedArray())
        }
        Requester.cancelAll(requestTag)
        // The player tag holds the URL set in playVideoAndShowButtons. Only when this card was
        // active and the tag matches its dating URL or showFileName does it clear the tag at once
        // and reset the player 500 ms later.
        if (active && ((speedDatingInfo?.datingPlayUrl ?: "") == binding.playerView.tag || (speedDatingInfo?.showFileName
                        ?: "") == binding.playerView.tag)) {
            binding.playerView.tag = null
            postDelayed({
                resetPlay()
            }, 500)
        }
        binding.emptyDataHint.visibility = GONE
        binding.cover.animate().cancel()
        binding.contentLayout.animate().cancel()
        binding.contentLayout.alpha = 0f
        active = false
        sliding = false
        shouldSwitch = false
        requestingData = false
        speedDatingInfo = null
        hiddenCall()
        binding.pbCountDown.visibility = GONE
    }

    /**
     * Mirrors the host's resume state; switchToNextCard does nothing while it is false.
     */
    private var resume = false

    /**
     * Coming back always logs a system reject and moves to a new card rather than resuming the old
     * one.
     */
    fun onResume() {
        resume = true
        rejectAction()
        switchToNextCard()
        binding.callButtonBg.startAnimation()
    }

    /**
     * Only the active card stops its video, freezes its countdown and stops the button ring
     * animation.
     */
    fun onPause() {
        resume = false
        if (active) {
            resetPlay()
            stopCount()

            binding.callButtonBg.stopAnimation()
        }
    }

    /**
     * Requires both active and resume. parent.parent must be the SlideSwitchCardLayout, so the
     * card has to sit exactly one container below it. During a slide it only hides the buttons;
     * callers that need the switch later set shouldSwitch first.
     */
    private fun switchToNextCard(toLeftSlide: Boolean = true) {
        if (active && resume) {
            if (sliding) {
                hiddenCall()
            } else {
                resetPlay()
                //移除计时
                removeCount()
                shouldSwitch = false
                (parent.parent as SlideSwitchCardLayout).switch(toLeftSlide)
            }
        }
    }

    /**
     * Does nothing when detached. is_dating is 1 only when AVChatManager reports idle. A
     * successful response with uid 0 means no profile and shows the empty hint; a failed request
     * shows the error hint, the change button and a 5-second countdown that moves on.
     */
    private fun requestDataFromServer() {
        if (!isAttachedToWindow) return
        showLoading()
        hiddenCall()
        requestingData = true
        Requester.post("room/join-dating", requestTag)
                .addParam("is_dating", if (AVChatManager.isIdle()) 1 else 0)
                .start(SpeedDatingInfo::class.java) {
                    when (it.requestErrorCode) {
                        ErrorCode.NO_ERROR -> {
                            if (it.parsedData.uid != 0) {
                                UploadActionUtils.addAction("dating:card_show#${it.parsedData.uid}", "速配-推荐", "browse")

                                speedDatingInfo = it.parsedData
                                val cover = it.parsedData.datingCover
                                ImageLoader.displayImage(context, cover, binding.cover, false)
                                binding.playerView.visibility = GONE
                                binding.gender.setGenderAge("2", it.parsedData.age.toString(), 1)
                                if (!TextUtils.isEmpty(it.parsedData.videoChatJiaText)) {
                                    binding.tvVideoChatPrice.text = Html.fromHtml(it.parsedData.videoChatJiaText)
                                } else {
                                    binding.tvVideoChatPrice.text = "${it.parsedData.videoChatPrice}${resToString(R.string.unit_money_per_min)}"
                                }

                                binding.nickname.text = it.parsedData.nickname
                                binding.sign.text = it.parsedData.sign
                                // Height and job are dropped when they equal the localized secret
                                // string. Example: city X, height 170 and a secret job give "X
                                // 170cm  ".
                                binding.country.text = it.parsedData.city + "  " + (if (it.parsedData.detail_height == context.getString(R.string.secret)) "" else "${it.parsedData.detail_height}cm") + "  " + (if (it.parsedData.job == context.getString(R.string.secret)) "" else it.parsedData.job)
                                binding.tvId.text = context.getString(R.string.app_name) + " " + context.getString(R.string.id_label) + " " + it.parsedData.uid
                                if (it.parsedData.isFav == "1") {
                                    binding.tvFan.visibility = GONE
                                } else {
                                    binding.tvFan.visibility = VISIBLE
                                }

                                binding.contentLayout.animate().cancel()
                                binding.contentLayout.animate().alpha(1f).setDuration(ANIMATION_DURATION).setInterpolator(interpolator).start()
                                binding.cover.animate().cancel()
                                binding.cover.alpha = 1f
                                // The free-call layout is used only when free chat is allowed and
                                // at least one free call remains; each branch sets its own icon
                                // and text margins.
                                if (it.parsedData.canFreeChat == 1 && it.parsedData.freeCount > 0) {
                                    binding.tvCall.text = context.getString(R.string.btn_dating_free_text)
                                    binding.tvFreeCount.visibility = VISIBLE
                                    binding.tvFreeCount.text = context.getString(R.string.surplus_free_count, it.parsedData.freeCount)
                                    binding.ivCall.layoutParams = (binding.ivCall.layoutParams as LayoutParams).apply {
                                        marginStart = context.dp2px(14f)
                                    }
                                    binding.tvCall.layoutParams = (binding.tvCall.layoutParams as LayoutParams).apply {
                                        marginStart = context.dp2px(6f)
                                    }
                                } else {
                                    binding.tvCall.text = context.getString(R.string.btn_dating_text_new)
                                    binding.tvFreeCount.visibility = GONE
                                    binding.ivCall.layoutParams = (binding.ivCall.layoutParams as LayoutParams).apply {
                                        marginStart = context.dp2px(22f)
                                    }
                                    binding.tvCall.layoutParams = (binding.tvCall.layoutParams as LayoutParams).apply {
                                        marginStart = context.dp2px(14f)
                                    }
                                }

                                // When the response arrives after onActive, playback starts here;
                                // a prefetched card waits for onActive.
                                if (active) {
                                    playVideoAndShowButtons()
                                }
                            } else {
                                speedDatingInfo = null
                                binding.emptyDataHint.text = context.getString(R.string.meet_no_data_hint)
                                hiddenCall()
                                hiddenLoading()
                            }
                        }
                        else -> {
                            speedDatingInfo = null
                            binding.emptyDataHint.text = context.getString(R.string.meet_load_failed_hint)
                            hiddenCall()
                            hiddenLoading()
                            // Without a profile, the end of this countdown switches to the next
                            // card, which retries the request.
                            startCountDown(5)
                            binding.tvChange.visibility = VISIBLE
                            binding.ivChange.visibility = VISIBLE
                            binding.changeButton.visibility = VISIBLE
                        }
                    }
                    // Reset after every response, whether it succeeded or failed.
                    requestingData = false
                }
    }

    private fun hiddenCall() {
        binding.callButton.visibility = GONE
        binding.callButtonBg.visibility = GONE
        binding.tvCall.visibility = GONE
        binding.ivCall.visibility = GONE
        binding.ivChange.visibility = GONE
        binding.tvChange.visibility = GONE
        binding.changeButton.visibility = GONE
    }

    /**
     * Shows nothing without a loaded profile; the failure path shows the change button directly
     * instead.
     */
    private fun showCall() {
        if (speedDatingInfo != null) {
            binding.callButton.visibility = VISIBLE
            binding.callButtonBg.visibility = VISIBLE
            binding.tvCall.visibility = VISIBLE
            binding.ivCall.visibility = VISIBLE
            binding.ivChange.visibility = VISIBLE
            binding.tvChange.visibility = VISIBLE
            binding.changeButton.visibility = VISIBLE
        }
    }

    private fun showLoading() {
        binding.ivCardLoading.visibility = VISIBLE
        binding.tvLoading.visibility = VISIBLE
        binding.emptyDataHint.visibility = GONE
    }

    /**
     * The empty hint is always the inverse of the loading views.
     */
    private fun hiddenLoading() {
        binding.ivCardLoading.visibility = GONE
        binding.tvLoading.visibility = GONE
        binding.emptyDataHint.visibility = VISIBLE
    }

    /**
     * The end_dating receiver is registered before the uid check. The player tag is set to the
     * dating URL so onInactive can match it. If the host is paused, playback and the countdown are
     * frozen at once; stopCount lets the one tick already posted run, then stops re-posting.
     */
    private fun playVideoAndShowButtons() {
        MsgCenter.registerMsgReceiver(msgReceiver, "end_dating")
        val speedDatingInfo = speedDatingInfo
        if (speedDatingInfo != null && speedDatingInfo.uid != 0) {
            MsgCenter.subscribe(*speedDatingInfo.datingServerTopic.toTypedArray())
            animateShowCallAndSwitchButton()
            binding.playerView.tag = speedDatingInfo.datingPlayUrl
            starPlay(speedDatingInfo.datingPlayUrl, true)
            startCountDown(speedDatingInfo.datingNextTime)
            showCall()
            if (!resume) {
                exoPlayer.pause()
                stopCount()
            }
        }
    }

    private fun animateShowCallAndSwitchButton() {
    }

    /**
     * Stores the seconds in PreferenceManager and converts them to 10 ms ticks, so 3 seconds give
     * countNum 300 and max 300. Any pending tick is dropped first so two chains never run at once.
     */
    private fun startCountDown(datingNextTime: Int) {
        binding.pbCountDown.visibility = VISIBLE
        PreferenceManager.getInstance().datingNextTime = datingNextTime
        countNum = datingNextTime * 100
        binding.pbCountDown.max = countNum
        binding.pbCountDown.progress = 0
        isStop = false
        pdHandle.removeMessages(201)
        postCountDown()
    }

    private fun resumeCount() {
        isStop = false
        postCountDown()
    }

    /**
     * Cancels pending ticks and empties the bar without touching isStop.
     */
    private fun removeCount() {
        binding.pbCountDown.progress = 0
        pdHandle.removeMessages(201)
    }

    private fun stopCount() {
        isStop = true
    }

    /**
     * Message 201 is the only countdown message, and each tick is posted 10 ms ahead.
     */
    private fun postCountDown() {
        pdHandle.sendEmptyMessageDelayed(201, 10)
    }

    /**
     * Logged when the card leaves without user input: countdown end, end_dating or onResume.
     */
    internal fun rejectAction() {
        UploadActionUtils.addAction("dating:card_system_switch_reject#${speedDatingInfo?.uid}", "速配-系统切换-拒绝", "click")
    }

    private fun userRejectAction() {
        UploadActionUtils.addAction("dating:card_switch_reject#id#${speedDatingInfo?.uid}", "速配-切换-拒绝", "click")
    }

    private fun userAgreeAction() {
        UploadActionUtils.addAction("dating:card_switch_agree#${speedDatingInfo?.uid}", "速配-切换-接受", "click")
    }

    internal fun userClickAgreeAction() {
        UploadActionUtils.addAction("dating:card_button_agree#${speedDatingInfo?.uid}", "速配-按钮-接受配对", "click")
    }

    internal fun userClickFullAction() {
        UploadActionUtils.addAction("dating:card_full_click#${speedDatingInfo?.uid}", "速配卡片--全屏接通", "click")
    }

    /**
     * Starts a dating video call with the loaded uid and moves to the next card from the call's
     * callback; without a profile nothing happens.
     */
    override fun call() {
        speedDatingInfo?.let {
            AVChatManager.call(context, it.uid, null, CreateInType.DATING.value, CreateInType.CALL_DATING_CARD.value) { _, _, _ ->
                switchToNextCard()
            }
        }
    }

    /**
     * Gates the homepage shortcut; true from the moment a profile loads until onInactive clears
     * it.
     */
    override fun canAction(): Boolean {
        return speedDatingInfo != null
    }

    companion object {
        /**
         * Fade-in time in milliseconds for the content layout when a profile loads.
         */
        const val ANIMATION_DURATION: Long = 200
    }
}
