/*
 * Shows one speed-dating candidate at a time in a card. It posts room/join-dating and fills the
 * card with the returned cover, name, tags and price. It plays the candidate's short video muted
 * and looped, and runs a progress-bar countdown that fetches the next candidate when it reaches
 * zero. switchDating is the single path to the next candidate: the countdown, a call result, the
 * change button, an end_dating message and onResume all go through it, and it leaves the old
 * candidate's message topics before requesting. The host must forward onResume and onPause, which
 * set the flag that decides whether a newly loaded candidate keeps playing, and the ExoPlayer is
 * released on detach and rebuilt on the next attach.
 */
package com.pelvonor.chat.modules.index.dating

import android.content.Context
import android.graphics.Paint
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.util.EventLogger
import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.Requester
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.R
import com.pelvonor.chat.databinding.ViewChooseDatingBinding
import com.pelvonor.chat.im.util.AppExecutors
import com.pelvonor.chat.refactor.base.onClick
import com.pelvonor.chat.refactor.constants.CreateInType
import com.pelvonor.chat.refactor.model.SpeedDatingInfo
import com.pelvonor.chat.refactor.module.avchat.AVChatManager
import com.pelvonor.chat.refactor.net.DefaultHttpDataSourceWithHeadersFactory
import com.pelvonor.chat.refactor.net.msgservice.MsgCenter
import com.pelvonor.chat.refactor.util.ImageLoader
import com.pelvonor.chat.refactor.util.Log
import com.pelvonor.chat.refactor.util.OtherUtil
import com.pelvonor.chat.refactor.util.ScreenUtil
import com.pelvonor.chat.refactor.util.UploadActionUtils
import com.pelvonor.chat.utils.resToString
import org.json.JSONObject

class PickDatingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private var binding: ViewChooseDatingBinding = ViewChooseDatingBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Set by stopCount and cleared by startCountDown; the countdown handler checks it only before
     * re-posting, so a tick already queued still runs once.
     */
    private var isStop = false
    /**
     * True while a room/join-dating request is in flight; switchDating ignores calls until the
     * response callback clears it, so a burst of triggers yields one request.
     */
    private var requestingData = false
    /**
     * Null before the first response, after a failed one, or when the server returns uid 0;
     * clickCall and call do nothing while it is null.
     */
    private var speedDatingInfo: SpeedDatingInfo? = null
    /**
     * Invoked 300 ms after a call fails with to_busy and the view has already moved on to another
     * candidate.
     */
    var reCallCallback: (() -> Unit)? = null
    /**
     * Mirrors the host's onResume/onPause; when false, a newly loaded candidate's video is paused
     * and its countdown stopped right after they start.
     */
    private var resume = false

    init {
        binding.vCallBg.onClick {
            clickCall()
        }
        binding.vCallFocus.onClick {
            clickCall()
        }
        binding.ivChange.onClick {
            // An empty showFileName marks a cover-only candidate, which selects the analytics key
            // logged before switching.
            if (speedDatingInfo?.showFileName.isNullOrEmpty()) {
                UploadActionUtils.addAction("home:dating_girl_change#${speedDatingInfo?.uid}", "首页 — 速配封面主播 — 更换", "click")
            } else {
                UploadActionUtils.addAction("home:video_girl_change#${speedDatingInfo?.uid}", "首页 — 小视频主播 — 更换", "click")
            }
            switchDating()
        }
        ImageLoader.displayAnimatedWebp(context, R.drawable.gif_loading_circle, binding.ivVideoLoading)
        initExo()

        // Card width is a third of the screen minus 24 dp, and height keeps a 112:200 ratio; e.g.
        // a 1080 px screen at 3x density gives (1080 - 72) / 3 = 336 px wide and 336 / 112 * 200 =
        // 600 px tall.
        val lp = binding.cardVideo.layoutParams as ConstraintLayout.LayoutParams
        lp.width = (ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(24)) / 3
        val height = lp.width / 112f * 200
        lp.height = height.toInt()
        // The bottom background starts 4 dp above the card's bottom edge, so with the numbers
        // above its top margin is 600 - 12 = 588 px and it overlaps the card.
        val lp1 = binding.bottomBg.layoutParams as ConstraintLayout.LayoutParams
        lp1.topMargin = (height - ScreenUtil.dp2px(4)).toInt()
        binding.bottomBg.layoutParams = lp1
        binding.cardVideo.layoutParams = lp
    }

    /**
     * Fires on an end_dating message and always returns true; the switch is posted to the main
     * thread because it touches views and the countdown handler.
     */
    private val msgReceiver = { _: String, _: String, _: JSONObject ->
        AppExecutors.mainThread().execute {
            switchDating()
        }
        true
    }

    /**
     * Created in initExo, released on detach and rebuilt on the next attach; playerReleased
     * records which of these states it is in.
     */
    private lateinit var exoPlayer: SimpleExoPlayer
    private var playerReleased = false

    /**
     * Tag passed with each request, built from this view instance's toString.
     */
    private val requestTag = this.toString()

    private var countNum = 10
    /**
     * Runs on the main looper. Each message lowers countNum by one and shows it as progress, so
     * after startCountDown sets progress 0 the first tick jumps the bar to max - 1 and it then
     * drains to 0. At zero it logs and switches candidate; otherwise it posts the next tick unless
     * stopCount was called.
     */
    private val pdHandle = Handler(Looper.getMainLooper(), Handler.Callback {
        countNum--
        binding.pbCountDown.progress = countNum
        if (countNum == 0) {
            UploadActionUtils.addAction("home:timeend_change", "首页 — 系统倒计时结束更换主播", "browse")
            switchDating()
        } else {
            if (!isStop) {
                postCountDown()
            }
        }
        true
    })

    /**
     * Taps are ignored until a candidate is loaded.
     */
    private fun clickCall() {
        speedDatingInfo?.let {
            call()
        }
    }

    /**
     * The player is muted, loops its single item and starts as soon as it is prepared. The cover
     * image stays in front until the first STATE_READY, when the listener swaps it for the player
     * view; the state names are only logged.
     */
    private fun initExo() {
        val renderFactory = DefaultRenderersFactory(context)
        val trackSelector = DefaultTrackSelector(context)
        exoPlayer = SimpleExoPlayer.Builder(context, renderFactory).setTrackSelector(trackSelector).build()
        binding.playerView.player = exoPlayer
        binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
        exoPlayer.playWhenReady = true
        exoPlayer.volume = 0f
        exoPlayer.repeatMode = Player.REPEAT_MODE_ONE
        exoPlayer.addAnalyticsListener(EventLogger(DefaultTrackSelector(context)))
        exoPlayer.addListener(object : Player.EventListener {
            override fun onPlaybackStateChanged(state: Int) {
                super.onPlaybackStateChanged(state)
                var s = "未知状态"
                when (state) {
                    Player.STATE_IDLE -> {
                        s = "初始状态"
                    }
                    Player.STATE_BUFFERING -> {
                        s = "数据加载状态"
                    }
                    Player.STATE_READY -> {
                        s = "开始播放状态"
                    }
                    Player.STATE_ENDED -> {
                        s = "播放完成状态"
                    }
                }
                if (state == Player.STATE_READY) {
                    binding.cover.visibility = View.GONE
                    binding.playerView.visibility = View.VISIBLE
                }
                Log.d("meetcard", "onPlaybackStateChanged $s $state")
            }

        })
    }

    /**
     * Runs once per loaded candidate. It registers for end_dating and joins the candidate's
     * topics, which switchDating and onDetachedFromWindow later undo; a uid of 0 skips topics,
     * video and countdown.
     */
    private fun playVideoAndShowButtons() {
        MsgCenter.registerMsgReceiver(msgReceiver, "end_dating")
        speedDatingInfo?.let { dating ->
            if (dating.uid != 0) {
                MsgCenter.subscribe(*dating.datingServerTopic.toTypedArray())
                val url = dating.showFileName
                if (!url.isNullOrEmpty() && url.isNotEmpty()) {
                    binding.playerView.tag = url
                    starPlay(url, false)
                }

                // The countdown starts even without a video URL, so cover-only candidates rotate
                // too. If the host is paused, the player pauses and stopCount lets the one tick
                // already posted run without re-posting, leaving countNum one below its start.
                startCountDown(dating.datingNextTime)
                if (!resume) {
                    exoPlayer.pause()
                    stopCount()
                }
            }
        }
    }

    /**
     * With isDating true, path is played as given. Otherwise it goes through
     * OtherUtil.getFileDomainUrl and OtherUtil.setDataSource, and the same headers map passed
     * there is handed to the HTTP data source factory. A null uri leaves the player untouched, so
     * the cover stays up.
     */
    private fun starPlay(path: String, isDating: Boolean) {
        val headers = HashMap<String, String>()
        val uri = if (isDating) Uri.parse(path) else OtherUtil.setDataSource(OtherUtil.getFileDomainUrl(path), headers)
        if (uri != null) {
            Log.d("meetcard", "${uri} $headers")
            val factory = DefaultHttpDataSourceWithHeadersFactory(headers)
            val videoSource: MediaSource = ProgressiveMediaSource.Factory(factory).createMediaSource(MediaItem.fromUri(uri))
            exoPlayer.setMediaSource(videoSource)
            exoPlayer.seekTo(10)
            exoPlayer.prepare()
            exoPlayer.play()
        }
    }

    /**
     * Shows the loading skeleton first. The response callback then clears the candidate and hides
     * cover and video before filling in; is_dating is 1 only when AVChatManager reports idle.
     */
    private fun getDatingInfo() {
        showLoading()
        requestingData = true
        Requester.post("room/join-dating", requestTag)
            .addParam("is_dating", if (AVChatManager.isIdle()) 1 else 0)
            .start(SpeedDatingInfo::class.java) {
                hiddenLoading()
                speedDatingInfo = null
                binding.cover.visibility = View.GONE
                binding.playerView.visibility = View.GONE
                // On a failed request hiddenLoading has already shown the bottom group and change
                // button, while speedDatingInfo stays null so the call buttons do nothing.
                if (it.requestErrorCode == ErrorCode.NO_ERROR) {
                    if (it.parsedData.uid != 0) {
                        speedDatingInfo = it.parsedData
                        binding.cover.visibility = View.VISIBLE
                        binding.playerView.visibility = View.GONE
                        ImageLoader.displayImage(context, it.parsedData.datingCover, binding.cover, false)
                        binding.gender.setGenderAge("2", "${it.parsedData.age}", 1)
                        binding.tvPrice.text = Html.fromHtml(it.parsedData.videoChatJiaText)
                        binding.tvNickname.text = it.parsedData.nickname
                        binding.tvSeries.text = it.parsedData.personalTag
                        binding.tvTag.text = it.parsedData.careerTag
                        binding.vCallBg.setBackgroundResource(R.drawable.selector_btn_red_pick_call_r100)
                        binding.tvCall.text = R.string.immediately_on.resToString()
                        // Free chat needs both canFreeChat == 1 and a positive freeCount; then the
                        // remaining count shows and the price is struck through. Otherwise the
                        // flags are reset to anti-alias only, clearing a strike-through left by an
                        // earlier candidate.
                        if (it.parsedData.canFreeChat == 1 && it.parsedData.freeCount > 0) {
                            binding.tvFreeCount.visibility = View.VISIBLE
                            binding.tvFreeCount.text = context.getString(R.string.surplus_free_count, it.parsedData.freeCount)
                            binding.tvPrice.paint.flags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
                            if (it.parsedData.showFileName.isNullOrEmpty()) {
                                UploadActionUtils.addAction("home:dating_girl_free_browse#${it.parsedData.uid}", "首页-挑一挑-播放小视频主播-免费展示", "browse")
                            } else {
                                UploadActionUtils.addAction("home:dating_girl_video_free_browse#${it.parsedData.uid}", "首页-挑一挑-速配封面主播-免费展示", "browse")
                            }
                        } else {
                            binding.tvFreeCount.visibility = View.GONE
                            binding.tvPrice.paint.flags = Paint.ANTI_ALIAS_FLAG
                            if (it.parsedData.showFileName.isNullOrEmpty()) {
                                UploadActionUtils.addAction("home:dating_girl_charge_browse#${it.parsedData.uid}", "首页-挑一挑-速配封面主播-付费展示", "browse")
                            } else {
                                UploadActionUtils.addAction("home:charge_video_girl_browse#${it.parsedData.uid}", "首页-挑一挑-播放小视频主播-付费展示", "browse")
                            }
                        }
                        playVideoAndShowButtons()
                    } else {
                        // A uid of 0 leaves no candidate to show, so only the change button stays
                        // visible to fetch again.
                        binding.bottomGroup.visibility = View.GONE
                        binding.tvFreeCount.visibility = View.GONE
                        binding.ivChange.visibility = View.VISIBLE
                    }
                }
                // Cleared after every response, success or not, which lets switchDating run again.
                requestingData = false
            }
    }

    /**
     * Does nothing while detached or while a request is pending. Otherwise it stops the countdown
     * and leaves the current candidate's end_dating receiver and topics before fetching a new one,
     * so events for the old candidate no longer trigger switches.
     */
    fun switchDating() {
        if (isAttachedToWindow && !requestingData) {
            removeCount()
            MsgCenter.unRegisterMsgReceiver(msgReceiver)
            speedDatingInfo?.let { dating ->
                if (dating.uid != 0) {
                    MsgCenter.unSubscribe(*dating.datingServerTopic.toTypedArray())
                }
            }
            getDatingInfo()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The player was released on the last detach, so it is rebuilt and the current video
        // reloaded, paused unless the host is resumed. The countdown is not restarted here.
        if (playerReleased) {
            playerReleased = false
            initExo()
            speedDatingInfo?.showFileName?.takeIf { it.isNotEmpty() }?.let { starPlay(it, false) }
            if (!resume) exoPlayer.pause()
        }
        // Rejoins the same receiver and topics that onDetachedFromWindow left.
        speedDatingInfo?.let { dating ->
            if (dating.uid != 0) {
                MsgCenter.registerMsgReceiver(msgReceiver, "end_dating")
                MsgCenter.subscribe(*dating.datingServerTopic.toTypedArray())
            }
        }
    }

    override fun onDetachedFromWindow() {
        MsgCenter.unRegisterMsgReceiver(msgReceiver)
        speedDatingInfo?.let { dating ->
            if (dating.uid != 0) {
                MsgCenter.unSubscribe(*dating.datingServerTopic.toTypedArray())
            }
        }
        // The player is detached from the view before release, and playerReleased tells the next
        // attach to rebuild it.
        binding.playerView.player = null
        exoPlayer.release()
        playerReleased = true
        super.onDetachedFromWindow()
    }

    /**
     * Coming back always fetches a fresh candidate rather than continuing with the old one.
     */
    fun onResume() {
        resume = true
        binding.playerView.onResume()
        switchDating()
    }

    /**
     * Drops pending countdown ticks and pauses playback; the candidate and countNum are kept,
     * though onResume replaces them anyway.
     */
    fun onPause() {
        resume = false
        binding.playerView.onPause()
        exoPlayer.pause()
        removeCount()
    }

    private fun showLoading() {
        binding.videoSkeleton.visibility = View.VISIBLE
        binding.ivVideoLoading.visibility = View.VISIBLE
        binding.bottomGroup.visibility = View.GONE
        binding.tvFreeCount.visibility = View.GONE
        binding.ivChange.visibility = View.GONE
    }

    private fun hiddenLoading() {
        binding.videoSkeleton.visibility = View.GONE
        binding.ivVideoLoading.visibility = View.GONE
        binding.bottomGroup.visibility = View.VISIBLE
        binding.ivChange.visibility = View.VISIBLE
    }

    /**
     * createDotFrom defaults to the pick source and is forwarded to AVChatManager.call along with
     * the DATING origin. On success the view moves on; on to_busy it moves on and then runs
     * reCallCallback after 300 ms; other failures leave the candidate in place.
     */
    fun call(createDotFrom: String = CreateInType.PICK_PICK.value) {
        speedDatingInfo?.let { dating ->
            if (dating.canFreeChat == 1 && dating.freeCount > 0) {
                if (dating.showFileName.isNullOrEmpty()) {
                    UploadActionUtils.addAction("home:dating_girl_free_in#${dating.uid}", "首页-挑一挑-速配封面主播-免费接通", "click")
                } else {
                    UploadActionUtils.addAction("home:dating_girl_video_free_in#${dating.uid}", "首页-挑一挑-播放小视频主播-免费接通", "click")
                }
            } else {
                if (dating.showFileName.isNullOrEmpty()) {
                    UploadActionUtils.addAction("home:dating_girl_charge_in#${dating.uid}", "首页-挑一挑-速配封面主播-付费接通", "click")
                } else {
                    UploadActionUtils.addAction("home:charge_video_girl_in#${dating.uid}", "首页-挑一挑-播放小视频主播-付费接通", "click")
                }
            }
            AVChatManager.call(context, dating.uid, createdFrom = CreateInType.DATING.value, createDotFrom = createDotFrom) { success, _, errorCode ->
                if (success) {
                    switchDating()
                } else if (errorCode == "to_busy") {
                    switchDating()
                    handler.postDelayed({
                        reCallCallback?.invoke()
                    }, 300)
                }
            }
        }
    }

    // countNum counts ticks of 10 ms, so one second is 100 ticks
    private fun startCountDown(time: Int) {
        // Earlier ticks are removed first so only one chain runs. time is also saved as
        // datingNextTime in preferences; e.g. time 5 gives countNum 500, about five seconds if the
        // main thread delivers each 10 ms tick on time.
        removeCount()
        binding.pbCountDown.visibility = VISIBLE
        PreferenceManager.getInstance().datingNextTime = time
        countNum = time * 100
        binding.pbCountDown.max = countNum
        binding.pbCountDown.progress = 0
        isStop = false
        postCountDown()
    }

    /**
     * Resets the bar and drops queued ticks; countNum and isStop keep their values.
     */
    private fun removeCount() {
        binding.pbCountDown.progress = 0
        pdHandle.removeMessages(PD_CODE)
    }

    private fun stopCount() {
        isStop = true
    }

    /**
     * Queues one tick 10 ms from now; each tick posts the next one itself.
     */
    private fun postCountDown() {
        pdHandle.sendEmptyMessageDelayed(PD_CODE, 10)
    }

    companion object {
        private const val PD_CODE = 101
    }
}
