/*
 * Shows one speed-dating profile as a swipeable card: it fetches a profile from the server, fills
 * in the views, and plays the profile video muted and on loop. A countdown then moves on to the
 * next card by itself. The parent card layout drives it through onSoonActive, onActive,
 * onSoonInActive and onInactive, and the host passes on onResume and onPause. Shared flags
 * (active, sliding, resume, shouldSwitch, requestingData) decide whether switchToNextCard really
 * switches. The switch can also come from the countdown ending, a server "end_dating" message, a
 * tap on the call area, or a finished call.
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
import android.view.View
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
import com.pelvonor.chat.databinding.WidgetMeetCardOldLayoutBinding
import com.pelvonor.chat.modules.homepage.HomepageActivity
import com.pelvonor.chat.refactor.constants.CreateInType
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
import org.json.JSONObject

class MeetCardOldView : ConstraintLayout, SlideSwitchCardLayout.Card {

    /**
     * Holds the current profile, or null while loading, after a failed or empty result, and after
     * onInactive; canAction and clickCall depend on this null check.
     */
    private var speedDatingInfo: SpeedDatingInfo? = null

    private val binding = WidgetMeetCardOldLayoutBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * Tags every request from this card, so onInactive can cancel them all with
     * Requester.cancelAll.
     */
    private val requestTag = this.toString()

    private val interpolator = AccelerateInterpolator()

    /**
     * active marks the visible card, sliding means a swipe is part way through, and resume mirrors
     * the host's resume state. switchToNextCard acts only when active and resume are both true.
     */
    private var active = false
    private var sliding = false
    private var resume = false
    private var isStop = false
    private var requestingData = false
    /**
     * Records a switch that was asked for during a swipe. When the card settles back at 0 percent,
     * onSoonInActive runs the switch.
     */
    private var shouldSwitch = false

    /**
     * Ticks left in the countdown; each tick lasts 10 ms, so startCountDown sets it to seconds
     * times 100.
     */
    private var countNum = 10
    /**
     * Created in initExo, released on detach and created again on the next attach; playerReleased
     * tracks which of these happened last.
     */
    private lateinit var exoPlayer: SimpleExoPlayer
    private var playerReleased = false

    /**
     * Runs for the "end_dating" topic registered in playVideoAndShowButtons. The switch is posted
     * to the main thread because the receiver can run on another thread. It logs a system reject
     * and sets shouldSwitch, so a switch blocked by a swipe in progress still runs later.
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
     * Drives the countdown on the main looper using message 201. Each tick lowers countNum and
     * mirrors it on the progress bar, so the bar drains from full to empty.
     */
    private val pdHandle: Handler =  Handler(
        Looper.getMainLooper(),
        Handler.Callback {
            countNum--
            binding.pbCountDown.progress = countNum
            // Reaching zero forces a system reject and a switch. For example, 15 seconds gives
            // 1500 ticks, which end after about 1500 × 10 ms = 15 s.
            if (countNum == 0) {
                rejectAction()
                shouldSwitch = true
                switchToNextCard()
            } else {
                // stopCount only sets isStop, so the tick already queued still runs once and then
                // stops posting. That leaves countNum one lower.
                if (!isStop)
                    postCountDown()
            }
            true
        })

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context, attrs, defStyleAttr
    ) {
        // The cast applies to ConstraintLayout.LayoutParams, so cardView must sit directly in this
        // ConstraintLayout.
        binding.cardView.layoutParams.also {
            it as LayoutParams
            it.topMargin = ScreenUtil.dp2px(12)
        }
        // Starts the ripple behind the call button, with three circles over 1600 ms; onPause stops
        // it and onResume starts it again.
        binding.callButtonBg.setDuration(1600)
        binding.callButtonBg.setCircleCount(3)
        binding.callButtonBg.startAnimation()
        binding.callButton.clickWithTrigger {
            clickCall {
                userClickAgreeAction()
            }
        }
        binding.contentLayout.clickWithTrigger {
            clickCall {
                userClickFullAction()
            }
        }
        binding.rflVideo.clickWithTrigger {
            clickCall {
                userClickFullAction()
            }
        }
        binding.tvFan.clickWithTrigger {
            fan()
        }
        binding.vToHomepage.clickWithTrigger {
            if (canAction()) {
                context.startActivity(Intent(context, HomepageActivity::class.java).apply {
                    putExtra("uid", speedDatingInfo?.uid)
                })
            }
        }
        // The call controls stay hidden until a profile has loaded, because showCall does nothing
        // while speedDatingInfo is null.
        hiddenCall()
        ImageLoader.displayAnimatedWebp(
            context, R.drawable.webp_loading_gray, binding.ivCardLoading
        )
        ImageLoader.displayAnimatedWebp(
            context, R.drawable.gif_loading_circle, binding.ivVideoLoading
        )

        initExo()

    }

    /**
     * Runs the tap's logging callback only when a profile is loaded, then switches with
     * toLeftSlide false. This switch still needs active and resume to be true.
     */
    private fun clickCall(callBack: () -> Unit) {
        if (speedDatingInfo != null) {
            callBack.invoke()
            switchToNextCard(false)
        }
    }

    /**
     * Builds a muted player that loops a single item and starts as soon as it is ready. The
     * listener hides the video skeleton and loading spinner at STATE_READY; the Chinese strings
     * are only state labels for the debug log.
     */
    private fun initExo() {
        val factory = DefaultRenderersFactory(context)
        val selector = DefaultTrackSelector(context)
        exoPlayer = SimpleExoPlayer.Builder(context, factory).setTrackSelector(selector).build()
        binding.playerView.player = exoPlayer
        binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
        exoPlayer.playWhenReady = true
        exoPlayer.volume = 0f
        exoPlayer.repeatMode = Player.REPEAT_MODE_ONE
        exoPlayer.addAnalyticsListener(EventLogger(DefaultTrackSelector(context)))

        exoPlayer.addListener(object : Player.EventListener {

            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                val playbackStateName: String = when (playbackState) {
                    Player.STATE_IDLE -> "初始状态"
                    Player.STATE_READY -> "开始播放状态"
                    Player.STATE_BUFFERING -> "数据加载状态"
                    Player.STATE_ENDED -> "播放完成状态"
                    else -> "未知状态"
                }
                if (playbackState == Player.STATE_READY) {
                    hiddenProgress()
                }
                Log.d("meetcard","onPlaybackStateChanged $playbackStateName $playbackState")

            }
        })
    }

    /**
     * A server file name goes through OtherUtil to get a URL plus request headers, and the same
     * map feeds the HTTP data source. A dating URL is parsed as it is and gets an empty header
     * map. A null uri leaves the player untouched.
     */
    private fun starPlay(url: String, isDatingUrl: Boolean) {
        val headHashMap = HashMap<String, String>()
        val uri = if (isDatingUrl) Uri.parse(url) else OtherUtil.setDataSource(
            OtherUtil.getFileDomainUrl(url), headHashMap
        )
        uri?.let {
            Log.d("meetcard","$it $headHashMap")
            val factory = DefaultHttpDataSourceWithHeadersFactory(headHashMap)
            val videoSource =
                ProgressiveMediaSource.Factory(factory).createMediaSource(MediaItem.fromUri(it))
            exoPlayer.setMediaSource(videoSource)
            // Playback starts 10 ms into the media, before prepare and play.
            exoPlayer.seekTo(10) //从10毫秒处开始播放
            exoPlayer.prepare()
            exoPlayer.play()
        }
    }

    /**
     * Shows the skeleton again and stops the player with reset, so the next card doesn't show the
     * previous video.
     */
    private fun resetPlay() {
        binding.videoSkeleton.visibility = View.VISIBLE
        exoPlayer.stop(true)
    }

    private fun hiddenProgress() {
        binding.videoSkeleton.visibility = View.INVISIBLE
        binding.ivVideoLoading.visibility = View.INVISIBLE
    }

    /**
     * Favorites the current profile's uid; only on success is the follow button hidden and the
     * follow event logged.
     */
    private fun fan() {
        Requester.post("user-fav/create", requestTag).addParam(
            "fuid", speedDatingInfo?.uid.toString()
        ).start {
            if (it.requestErrorCode == ErrorCode.NO_ERROR) {
                ToastUtils.getInstance()
                    .showToast(context.getString(R.string.do_fav_tips_ok))
                binding.tvFan.visibility = View.GONE
                UploadActionUtils.addAction(
                    "dating:card_follow#${speedDatingInfo?.uid}", "速配-关注", "click"
                )
            }
        }
    }

    /**
     * Rebuilds the player released in onDetachedFromWindow, so a card that is detached and
     * attached again can still play.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (playerReleased) {
            initExo()
            playerReleased = false
        }
        PressEffectUtil.addPressEffect(binding.callButton)
    }

    /**
     * Releases the player on every detach; playerReleased makes the next attach create a new one.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        PressEffectUtil.removePressEffect(binding.callButton)
        exoPlayer.release()
        playerReleased = true
    }

    /**
     * Preloads the profile when the card is about to appear, unless a request is already running
     * or data is already loaded.
     */
    override fun onSoonActive() {
        if (!requestingData && speedDatingInfo == null) {
            requestDataFromServer()
        }
    }

    /**
     * Shows an already preloaded profile at once; otherwise it starts a request, and the response
     * handler calls playVideoAndShowButtons once active is true.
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
     * percent runs from 0, card fully in place, to 1, card fully swiped away. Any value in between
     * pauses video and marks sliding.
     */
    override fun onSoonInActive(percent: Float, toLeftSlide: Boolean, handScroll: Boolean) {
        hiddenCall()
        if (percent != 0f && percent != 1f) {
            if (exoPlayer.isPlaying) {
                exoPlayer.pause()
            }
            sliding = true
        } else {
            // Only a full swipe by hand counts as a user choice: a left swipe logs a reject and a
            // right swipe logs an accept.
            if (handScroll && percent == 1f) {
                if (toLeftSlide) {
                    userRejectAction()
                } else {
                    userAgreeAction()
                }
            }
            sliding = false
            // The card snapped back, so the call controls return, and either the deferred switch
            // runs or the video resumes.
            if (percent == 0f) {
                showCall()
                if (shouldSwitch) switchToNextCard()
                else exoPlayer.play()
            }
        }
    }

    /**
     * Undoes everything playVideoAndShowButtons set up and clears state, so the card can be reused
     * for a new profile.
     */
    override fun onInactive() {
        MsgCenter.unRegisterMsgReceiver(msgReceiver)
        // A uid of 0 or a null profile means no topics were subscribed for this card.
        if ((speedDatingInfo?.uid ?: 0) != 0) {
            MsgCenter.unSubscribe(*speedDatingInfo!!.datingServerTopic.toTypedArray())
        }
        Requester.cancelAll(requestTag)
        // The player is reset only when its tag still names this profile's video, meaning this
        // card started the current playback.
        if (active && ((speedDatingInfo?.datingPlayUrl
                ?: "") == binding.playerView.tag || (speedDatingInfo?.showFileName
                ?: "") == binding.playerView.tag)
        ) {
            binding.playerView.tag = null
            resetPlay()
        }
        binding.emptyDataHint.visibility = View.GONE
        binding.cover.animate().cancel()
        binding.contentLayout.animate().cancel()
        // The content is made transparent, so the fade-in in requestDataFromServer starts from 0
        // for the next profile.
        binding.contentLayout.alpha = 0f
        active = false
        sliding = false
        shouldSwitch = false
        requestingData = false
        speedDatingInfo = null
        hiddenCall()
        removeCount()
        binding.pbCountDown.visibility = View.GONE
    }

    /**
     * Each resume logs a system reject and advances to a new card when this card is active. The
     * ripple restarts whether or not the card is active.
     */
    fun onResume() {
        resume = true
        binding.playerView.onResume()
        rejectAction()
        switchToNextCard()
        binding.callButtonBg.startAnimation()
    }

    /**
     * Only the active card owns the playback and the countdown, so inactive cards ignore pause.
     */
    fun onPause() {
        resume = false
        if (active) {
            binding.playerView.onPause()
            exoPlayer.pause()
            stopCount()
            binding.callButtonBg.stopAnimation()
        }
    }


    /**
     * Needs active and resume. During a swipe, it only fades the cover in over the video and waits
     * for onSoonInActive. Otherwise it ends the countdown and playback and asks the grandparent
     * SlideSwitchCardLayout to slide, left by default.
     */
    private fun switchToNextCard(toLeftSlide: Boolean = true) {
        if (active && resume) {
            if (sliding) {
                hiddenCall()
                binding.cover.animate().cancel()
                binding.cover.animate().alpha(1f).setDuration(ANIMATION_DURATION)
                    .setInterpolator(interpolator).setListener(null).start()
            } else {
                removeCount()
                resetPlay()
                // The grandparent must be a SlideSwitchCardLayout, or the cast throws.
                shouldSwitch = false
                ((parent.parent) as SlideSwitchCardLayout).switch(toLeftSlide)
            }
        }
    }

    /**
     * Needs the view to be attached. requestingData stays true until the callback runs, which
     * stops onSoonActive and onActive from sending duplicate requests.
     */
    private fun requestDataFromServer() {
        if (!isAttachedToWindow) return
        showLoading()
        hiddenCall()
        requestingData = true
        // is_dating is 1 only when AVChatManager reports idle.
        Requester.post("room/join-dating", requestTag).addParam(
            "is_dating", if (AVChatManager.isIdle()) 1 else 0
        ).start(SpeedDatingInfo::class.java) { result ->
            if (result.requestErrorCode == ErrorCode.NO_ERROR) {
                // A successful response with uid 0 means no profile is available, and it takes the
                // empty branch below.
                if (result.parsedData.uid != 0) {
                    UploadActionUtils.addAction(
                        "dating:card_show#${result.parsedData.uid}", "速配-推荐", "browse"
                    )
                    speedDatingInfo = result.parsedData
                    ImageLoader.displayImage(
                        context, result.parsedData.datingCover, binding.cover, false
                    )
                    binding.gender.setGenderAge(
                        "2", result.parsedData.age.toString(), 1
                    )
                    // Uses the server's HTML price text if present. Otherwise it shows the numeric
                    // price plus the per-minute unit, e.g. 30 becomes "30" followed by that unit.
                    if (!TextUtils.isEmpty(result.parsedData.videoChatJiaText)) {
                        binding.tvVideoChatPrice.text = Html.fromHtml(result.parsedData.videoChatJiaText)
                    } else {
                        binding.tvVideoChatPrice.text =
                            result.parsedData.videoChatPrice.toString() + resToString(R.string.unit_money_per_min)
                    }
                    binding.nickname.text = result.parsedData.nickname
                    binding.sign.text = result.parsedData.sign
                    // City, height and job are joined with two spaces, and a height or job equal
                    // to the "secret" string becomes blank.
                    binding.country.text = "${result.parsedData.city}  ${if (result.parsedData.detail_height == context.getString(
                            R.string.secret
                        )
                    ) "" else result.parsedData.detail_height}  ${if (result.parsedData.job == context.getString(
                            R.string.secret
                        )
                    ) "" else result.parsedData.job}"
                    binding.tvId.text = "${context.getString(R.string.app_name)} ${
                        context.getString(
                            R.string.id_label
                        )
                    } ${result.parsedData.uid}"
                    // The follow button shows unless isFav is exactly "1".
                    if (result.parsedData.isFav == "1") {
                        binding.tvFan.visibility = View.GONE
                    } else {
                        binding.tvFan.visibility = View.VISIBLE
                    }
                    binding.contentLayout.animate().cancel()
                    binding.contentLayout.animate().alpha(1f).setDuration(ANIMATION_DURATION)
                        .setInterpolator(interpolator).start()
                    binding.cover.animate().cancel()
                    binding.cover.alpha = 1f
                    // The free-call label appears only when canFreeChat is 1 and at least one free
                    // call is left.
                    if (result.parsedData.canFreeChat == 1 && result.parsedData.freeCount > 0) {
                        binding.tvCall.text = context.getString(R.string.btn_dating_free_text)
                        binding.tvFreeCount.visibility = View.VISIBLE
                        binding.tvFreeCount.text = context.getString(
                            R.string.surplus_free_count, result.parsedData.freeCount
                        )
                    } else {
                        binding.tvCall.text = context.getString(R.string.btn_dating_text)
                        binding.tvFreeCount.visibility = View.GONE
                    }
                    // Preloaded cards stop here; onActive starts playback later.
                    if (active) {
                        playVideoAndShowButtons()
                    }
                } else {
                    // The no-data and failed branches clear the profile and show different hint
                    // texts; hiddenLoading makes the hint visible.
                    speedDatingInfo = null
                    binding.emptyDataHint.setText(R.string.meet_no_data_hint)
                    hiddenCall()
                    hiddenLoading()
                }
            } else {
                speedDatingInfo = null
                binding.emptyDataHint.setText(R.string.meet_load_failed_hint)
                hiddenCall()
                hiddenLoading()
            }
            // Runs in every branch, so a later onSoonActive or onActive can try again.
            requestingData = false
        }
    }

    private fun hiddenCall() {
        binding.callButton.visibility = View.GONE
        binding.callButtonBg.visibility = View.GONE
        binding.tvCall.visibility = View.GONE
        binding.ivCall.visibility = View.GONE
    }

    /**
     * Does nothing without a profile, so the controls never offer a call with no target.
     */
    private fun showCall() {
        if (speedDatingInfo != null) {
            binding.callButton.visibility = View.VISIBLE
            binding.callButtonBg.visibility = View.VISIBLE
            binding.tvCall.visibility = View.VISIBLE
            binding.ivCall.visibility = View.VISIBLE
        }
    }

    private fun showLoading() {
        binding.ivCardLoading.visibility = View.VISIBLE
        binding.ivVideoLoading.visibility = View.VISIBLE
        binding.tvLoading.visibility = View.VISIBLE
        binding.videoSkeleton.visibility = View.VISIBLE
        binding.emptyDataHint.visibility = View.GONE
    }

    /**
     * Also shows emptyDataHint, so it is called only where no profile was loaded.
     */
    private fun hiddenLoading() {
        binding.ivCardLoading.visibility = View.GONE
        binding.tvLoading.visibility = View.GONE
        binding.emptyDataHint.visibility = View.VISIBLE
    }

    /**
     * Registers for "end_dating" and subscribes this profile's topics; onInactive undoes both.
     */
    private fun playVideoAndShowButtons() {
        MsgCenter.registerMsgReceiver(msgReceiver, "end_dating")
        speedDatingInfo?.also {
            if (it.uid != 0) {
                MsgCenter.subscribe(*it.datingServerTopic.toTypedArray())
                this.animateShowCallAndSwitchButton()
                // A non-empty showFileName wins over datingPlayUrl. The chosen value is stored as
                // the player tag so that onInactive can match it.
                if (it.showFileName != null && it.showFileName!!.isNotEmpty()) {
                    binding.playerView.tag = it.showFileName
                    starPlay(it.showFileName!!, false)
                } else {
                    binding.playerView.tag = it.datingPlayUrl
                    starPlay(it.datingPlayUrl, true)
                }
                startCountDown(it.datingNextTime)
                showCall()
                // A card that becomes active while the host is paused loads its video and
                // countdown but holds them until resume.
                if (!resume) {
                    exoPlayer.pause()
                    stopCount()
                }
            }
        }
    }

    /**
     * The chosen seconds are saved in preferences, and the bar is sized to the tick count, e.g. 20
     * s gives a max of 2000.
     */
    private fun startCountDown(seconds: Int) {
        binding.pbCountDown.visibility = View.VISIBLE
        PreferenceManager.getInstance().datingNextTime = seconds
        countNum = seconds * 100
        binding.pbCountDown.max = countNum
        binding.pbCountDown.progress = 0
        isStop = false
        postCountDown()
    }

    private fun resumeCount() {
        isStop = false
        postCountDown()
    }

    /**
     * Drops queued ticks without changing isStop, so nothing keeps counting after a switch or
     * deactivation.
     */
    private fun removeCount() {
        binding.pbCountDown.progress = 0
        pdHandle.removeMessages(201)
    }

    private fun stopCount() {
        isStop = true
    }

    /**
     * Queues one tick 10 ms ahead; each tick queues the next one until isStop is set or the count
     * reaches zero.
     */
    private fun postCountDown() {
        pdHandle.sendEmptyMessageDelayed(201, 10)
    }


    private fun animateShowCallAndSwitchButton() {

    }

    /**
     * Each of these loggers records one event keyed by the current profile's uid; this one is used
     * when the countdown, a message or a resume causes the switch.
     */
    private fun rejectAction() {
        UploadActionUtils.addAction(
            "dating:card_system_switch_reject#${speedDatingInfo?.uid}",
            "速配-系统切换-拒绝",
            "click"
        )
    }

    private fun userRejectAction() {
        UploadActionUtils.addAction(
            "dating:card_switch_reject#id#${speedDatingInfo?.uid}",
            "速配-切换-拒绝",
            "click"
        )
    }

    private fun userAgreeAction() {
        UploadActionUtils.addAction(
            "dating:card_switch_agree#${speedDatingInfo?.uid}", "速配-切换-接受", "click"
        )
    }

    private fun userClickAgreeAction() {
        UploadActionUtils.addAction(
            "dating:card_button_agree#${speedDatingInfo?.uid}", "速配-按钮-接受配对", "click"
        )
    }

    private fun userClickFullAction() {
        UploadActionUtils.addAction(
            "dating:card_full_click#${speedDatingInfo?.uid}", "速配卡片--全屏接通", "click"
        )
    }

    /**
     * Starts a call to the current uid through AVChatManager and moves to the next card when its
     * callback fires; it does nothing with no profile.
     */
    override fun call() {
        speedDatingInfo?.also {
            AVChatManager.call(
                context,
                it.uid,
                null,
                CreateInType.DATING.value,
                CreateInType.CALL_DATING_CARD.value
            ) { _, _, _ ->
                switchToNextCard()
            }
        }
    }

    override val cardView: MeetCardOldView get() {
        return this
    }

    /**
     * True once a profile is loaded; the homepage tap checks it before opening the profile.
     */
    override fun canAction(): Boolean {
        return speedDatingInfo != null
    }

    private companion object {
        const val ANIMATION_DURATION: Long = 200
    }

}
