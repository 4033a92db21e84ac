/*
 * Queues incoming gifts and plays them one at a time. Each gift first shows a fading banner with
 * two-colour hint text, then plays a video effect file from local storage, downloading the file
 * first if it is missing. Gifts arrive through addGiftLog or through a message-centre receiver
 * that is registered only while the view is attached; the receiver parses "gift_log" messages and
 * posts them to the main looper. playingEffect keeps addGiftLog from starting a second
 * playNextEffect chain. The chain moves on when the effect view reports completion, stop or error,
 * or when a download fails or is cancelled.
 */
package com.pelvonor.chat.refactor.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvonor.chat.refactor.R
import com.pelvonor.chat.refactor.constants.FileDirs
import com.pelvonor.chat.refactor.databinding.WidgetsGiftEffectViewBinding
import com.pelvonor.chat.refactor.manager.PreferenceManager
import com.pelvonor.chat.refactor.manager.getSpValue
import com.pelvonor.chat.refactor.manager.putSpValue
import com.pelvonor.chat.refactor.model.GiftLog
import com.pelvonor.chat.refactor.net.Apis
import com.pelvonor.chat.refactor.net.msgservice.MsgCenter
import com.pelvonor.chat.refactor.util.DownloadManager
import com.pelvonor.chat.refactor.util.ImageLoader
import com.pelvonor.chat.refactor.util.JSONUtil
import com.pelvonor.chat.refactor.util.OtherUtil
import com.pelvonor.chat.refactor.util.ScreenUtil
import com.pelvonor.chat.refactor.widget.VideoEffectView.PlayState
import org.json.JSONObject
import java.io.File

class GiftEffectView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):
    ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Passing this as the parent attaches the inflated children directly into this
     * ConstraintLayout.
     */
    private val binding = WidgetsGiftEffectViewBinding.inflate(LayoutInflater.from(context), this)
    private val giftEffectFileDir = FileDirs.giftEffectsDir.absolutePath
    /**
     * Used first-in, first-out: gifts are appended at the end and taken from index 0, except the
     * oversized-error retry, which puts the gift back at index 0.
     */
    private val giftEffectQueue = ArrayList<GiftLog>()
    /**
     * The !! throws during construction if no Activity is returned for this context.
     */
    private val activity: Activity = OtherUtil.findContextTargetActivity(context)!!
    private var mute = true
    /**
     * Overwritten in init from preferences, so this default applies only when nothing has been
     * stored.
     */
    private var canPlayHDEffect = true
    /**
     * While this is 0, showGiftEffect drops the whole queue instead of playing.
     */
    private var remoteUid = 0
    /**
     * Set to true when playNextEffect takes a gift and back to false only when it finds the queue
     * empty.
     */
    private var playingEffect = false
    /**
     * When false, both showGiftHintBanner and hideGiftHintBanner return at once.
     */
    private var showBanner = true
    /**
     * Gifts parsed from messages are posted through this handler, so the queue is changed on the
     * main thread.
     */
    private var mHandler = Handler(Looper.getMainLooper())

    private companion object {
        const val BANNER_HALO_ANIMATION_DURATION = 1000L
        const val BANNER_ANIMATION_DURATION = 200L
    }

    /**
     * Every message is passed to handleCustomMsg, which filters by type; the lambda always returns
     * false.
     */
    private val msgReceiver: (String, String, JSONObject) -> Boolean = { _, _, message ->
        handleCustomMsg(message)
        false
    }

    /**
     * Each cycle fades alpha 0 to 1 to 0 while sliding from 0 to 64% of the screen width; on a
     * 1080px-wide screen the halo ends each 1s sweep at 691.2px.
     */
    private val haloAnimator: ValueAnimator =
        ValueAnimator.ofPropertyValuesHolder(
            PropertyValuesHolder.ofFloat("alpha", 0f, 1f, 0f),
            PropertyValuesHolder.ofFloat("tx", 0f, resources.displayMetrics.widthPixels * .64f)
        ).apply {
            // The animation never ends on its own; it is stopped only by the cancel in the
            // banner's end listener.
            repeatCount = ValueAnimator.INFINITE
            duration = BANNER_HALO_ANIMATION_DURATION
            interpolator = AccelerateDecelerateInterpolator()
        }

    init {
        ImageLoader.displayAnimatedWebp(activity, R.drawable.gift_wing, binding.giftBannerWingView)
        ImageLoader.displayAnimatedWebp(activity, R.drawable.blingbling_1s, binding.giftBlingBlingView)
        // Values are read back by the property names given to the holders above.
        haloAnimator.addUpdateListener {
            binding.haloView.alpha = it.getAnimatedValue("alpha") as Float
            binding.haloView.translationX = it.getAnimatedValue("tx") as Float
        }
        (binding.giftBanner.layoutParams as LayoutParams).topMargin =
            ScreenUtil.statusBarHeight + ScreenUtil.dp2px(48)
        // View.animate() returns the same animator object for this view each time, so this
        // listener also serves every later show and hide animation of the banner.
        binding.giftBanner.animate().setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Show and hide share this listener, so the final alpha tells which one ended;
                // only a finished fade-out stops the halo.
                if (binding.giftBanner.alpha == 0f) {
                    haloAnimator.cancel()
                    // Reverses the isSelected = true set by showGiftHintBanner.
                    binding.giftBannerHintView.isSelected = false
                }
            }
        })
        // The banner starts invisible until the first gift is shown.
        binding.giftBanner.alpha = 0f
        // Because disablePlayHDEffect stores false, once HD is disabled it stays disabled for
        // later instances of this view.
        canPlayHDEffect = context.getSpValue("can_play_hd_effect", true)
        if (canPlayHDEffect) {
            // hd effect will not play if the width of the device's screen is less than 1080px
            if (resources.displayMetrics.widthPixels < 1080) {
                disablePlayHDEffect()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registering here and unregistering on detach means gift messages are received only while
        // the view is in a window.
        MsgCenter.registerMsgReceiver(msgReceiver, "gift_log")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        MsgCenter.unRegisterMsgReceiver(msgReceiver)
    }

    /**
     * Starts a chain only when none is running; otherwise the running chain reaches this gift in
     * its turn.
     */
    fun addGiftLog(giftLog: GiftLog) {
        giftEffectQueue.add(giftLog)
        if (!playingEffect) {
            playNextEffect()
        }
    }

    fun mute(mute: Boolean) {
        this.mute = mute
        binding.effectView.setMute(mute)
    }

    /**
     * The queue is cleared before the stop, so any completion callback that follows finds it empty
     * and resets playingEffect.
     */
    fun cancelAll() {
        giftEffectQueue.clear()
        binding.effectView.stop()
        hideGiftHintBanner(false)
    }

    fun setRemoteUid(uid: Int) {
        this.remoteUid = uid
    }

    /**
     * Hiding sets alpha directly, because hideGiftHintBanner returns early once showBanner is
     * false.
     */
    fun setShowBanner(show: Boolean) {
        this.showBanner = show
        if (!show) {
            binding.giftBanner.animate().cancel()
            binding.giftBanner.alpha = 0f
        }
    }

    /**
     * Takes the head of the queue, shows its thumbnail and hint text, then plays its effect from a
     * cached or downloaded file. Each path ends by calling this method again, directly or through
     * a callback.
     */
    private fun playNextEffect() {
        if (giftEffectQueue.isNotEmpty()) {
            playingEffect = true
            val giftLog = giftEffectQueue.removeAt(0)
            ImageLoader.displayImage(activity, giftLog.filename, binding.giftThumbView)
            // The receiver wording is used when the gift's toUid, as a string, equals the current
            // user's id as a string.
            if (giftLog.toUid == PreferenceManager.instance.userId.toString()) {
                activity
                    .getString(R.string._send_gift_receiver_hint,
                        giftLog.userNickname, giftLog.name, OtherUtil.format3Num(giftLog.price)
                    ).apply {
                        // The text is split at the first occurrence of the gift name. For example,
                        // with a 20-character text and the name at index 8, characters 0–7 get the
                        // first colour span and 8–19 the second.
                        val i = indexOf(giftLog.name)
                        if (i != -1) {
                            SpannableString(this).apply {
                                setSpan(
                                    ForegroundColorSpan(0xFFFFFEDE.toInt()),
                                    0,
                                    i,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                setSpan(
                                    ForegroundColorSpan(0xFFFFFB6E.toInt()),
                                    i,
                                    length,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }.run { showGiftHintBanner(this) }
                        } else {
                            // If the name is not in the text, it is shown without colour spans.
                            showGiftHintBanner(this)
                        }
                    }
            } else {
                // The sender wording names the recipient through toNickname.
                activity
                    .getString(
                        R.string._send_gift_sender_hint,
                        giftLog.toNickname, giftLog.name, OtherUtil.format3Num(giftLog.price)
                    ).apply {
                        val i = indexOf(giftLog.name)
                        if (i != -1) {
                            SpannableString(this).apply {
                                setSpan(
                                    ForegroundColorSpan(0xFFFFFEDE.toInt()),
                                    0,
                                    i,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                setSpan(
                                    ForegroundColorSpan(0xFFFFFB6E.toInt()),
                                    i,
                                    length,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }.run { showGiftHintBanner(this) }
                        } else {
                            showGiftHintBanner(this)
                        }
                    }
            }
            val effect= if (canPlayHDEffect) giftLog.effect else giftLog.effect
            // An empty effect skips to the next gift by a recursive call.
            if (effect.isEmpty()) {
                playNextEffect()
                return
            }
            // The local name comes from the effect path, so an effect already downloaded is
            // reused.
            val file = File(giftEffectFileDir, OtherUtil.getFileName(effect))
            if (file.exists()) {
                showGiftEffect(giftLog, file)
            } else {
                // The download callback posts its results to the view's message queue, so the
                // queue and views are changed on the main thread.
                DownloadManager.download(
                    Apis.getAssetsFullUrl(effect),
                    giftEffectFileDir
                ) { downloadStatus, _, _, _ ->
                    when (downloadStatus) {
                        DownloadManager.DownloadStatus.SUCCESS -> {
                            // The file object built above is reused, so it must match the name the
                            // download saves under.
                            post { showGiftEffect(giftLog, file) }
                        }
                        // On failure or cancel the banner is hidden and the chain moves on; other
                        // statuses are ignored.
                        DownloadManager.DownloadStatus.FAILED,
                        DownloadManager.DownloadStatus.CANCELLED -> {
                            post {
                                hideGiftHintBanner()
                                playNextEffect()
                            }
                        }
                        else -> Unit
                    }
                }
            }
        } else {
            // Ends the chain, so the next addGiftLog starts a new one.
            playingEffect = false
        }
    }

    private fun showGiftEffect(giftLog: GiftLog, effectFile: File) {
        // With no remote uid, every waiting gift is dropped and the chain ends.
        if (remoteUid == 0) {
            giftEffectQueue.clear()
            playingEffect = false
            hideGiftHintBanner()
            return
        }
        binding.effectView.playVideoEffect(effectFile.absolutePath, false) {
            when (it) {
                PlayState.PLAYING -> binding.effectView.alpha = 1f
                PlayState.PLAY_COMPLETION, PlayState.STOP_PLAY, PlayState.PLAY_ERROR_UNKNOWN -> {
                    binding.effectView.alpha = 0f
                    // The banner is hidden only when nothing is waiting, so back-to-back gifts
                    // keep it visible while the next text replaces the old.
                    if (giftEffectQueue.isEmpty()) hideGiftHintBanner()
                    playNextEffect()
                }
                // Disabling HD is saved to preferences, and the same gift goes back to the front
                // of the queue once, so it is retried at once, ahead of later gifts.
                PlayState.PLAY_ERROR_OVER_SIZED -> {
                    if (canPlayHDEffect) {
                        disablePlayHDEffect()
                        // put the gift back so it is played again without HD effects
                        giftEffectQueue.add(0, giftLog)
                    }
                    // After the retry is put back the queue is not empty, so the banner stays up
                    // for it.
                    if (giftEffectQueue.isEmpty()) hideGiftHintBanner()
                    playNextEffect()
                }
                else -> Unit
            }
        }
    }

    /**
     * Cancels any fade-out still running so it cannot finish at alpha 0 after this fade-in;
     * calling start on the running halo restarts its cycle.
     */
    private fun showGiftHintBanner(str: CharSequence) {
        if (!showBanner) return
        binding.giftBannerHintView.text = str
        binding.giftBannerHintView.isSelected = true
        binding.giftBanner.animate().cancel()
        binding.giftBanner.animate()
            .alpha(1f)
            .setDuration(BANNER_ANIMATION_DURATION)
            .start()
        haloAnimator.start()
    }

    /**
     * With hasAnim false the banner is hidden at once, without a fade.
     */
    private fun hideGiftHintBanner(hasAnim: Boolean = true) {
        if (!showBanner) return
        binding.giftBanner.animate().cancel()
        if (hasAnim) {
            binding.giftBanner.animate()
                .alpha(0f)
                .setDuration(BANNER_ANIMATION_DURATION)
                .start()
        } else {
            binding.giftBanner.alpha = 0f
        }
    }

    /**
     * optString returns an empty string when "type" is missing, which matches no branch; a missing
     * "data" array throws from getJSONArray.
     */
    private fun handleCustomMsg(msg: JSONObject) {
        when (msg.optString("type")) {
            "gift_log" -> {
                val giftLogStr = (msg.getJSONArray("data").get(0) as JSONObject).optString("gift_log")
                val giftLog = JSONUtil.fromJSON(giftLogStr, GiftLog::class.java)
                mHandler.post {
                    // Only gifts whose combo is "0" are queued; all others are dropped.
                    if (giftLog.combo == "0") {
                        addGiftLog(giftLog)
                    }
                }
            }
            else -> Unit
        }
    }

    /**
     * Clears both the in-memory flag and the stored preference.
     */
    private fun disablePlayHDEffect() {
        canPlayHDEffect = false
        context.putSpValue("can_play_hd_effect", false)
    }
}
