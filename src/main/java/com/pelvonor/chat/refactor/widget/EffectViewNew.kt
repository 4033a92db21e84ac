/*
 * Plays queued gift video effects one at a time in a layout that is shown only while effects
 * remain and hidden once the queue runs dry. Effects arrive as "gift_log" messages from MsgCenter
 * while the view is attached, and each one carries a 1080p URL and a 540p URL. playNextEffect
 * chooses a URL based on canPlayHDEffect, plays a cached file from the gift effects folder or
 * downloads it first, and then hands the file to showGiftEffect. Every finished, failed or skipped
 * effect leads back to playNextEffect. Detaching, or any call status other than IDLE, clears the
 * queue and stops the player.
 */
package com.pelvonor.chat.refactor.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.pelvonor.chat.refactor.constants.FileDirs
import com.pelvonor.chat.refactor.databinding.LayoutEffectViewNewBinding
import com.pelvonor.chat.refactor.manager.PreferenceManager
import com.pelvonor.chat.refactor.module.avchat.AVChatManager
import com.pelvonor.chat.refactor.net.Apis
import com.pelvonor.chat.refactor.net.msgservice.MsgCenter
import com.pelvonor.chat.refactor.util.AsyncTaskUtil
import com.pelvonor.chat.refactor.util.DownloadManager
import com.pelvonor.chat.refactor.util.OtherUtil
import java.io.File
import org.json.JSONObject

class EffectViewNew @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutEffectViewNewBinding.inflate(LayoutInflater.from(context), this)
    private val effectFileDir = FileDirs.giftEffectsDir.absolutePath
    /**
     * This is true from the moment playNextEffect takes an item until it finds the queue empty,
     * and addEffect starts the chain only while it is false.
     */
    private var playingEffect = false
    // 待播放的特效队列，每项为 (1080p 地址, 540p 地址)
    private val effectQueue = arrayListOf<Pair<String, String>>()

    /**
     * This starts from a saved preference, and disablePlayHDEffect writes it back, so once HD is
     * turned off, later instances also start with it off.
     */
    private var canPlayHDEffect = true

    private var mute = true

    //初始化时读取是否可播放HD特效，并判断屏幕宽度是否足够
    init {
        canPlayHDEffect = PreferenceManager.getInstance().canPlayHdEffect
        if (canPlayHDEffect) {
            // A screen narrower than 1080 pixels, for example one 720 pixels wide, turns HD off
            // permanently.
            if (resources.displayMetrics.widthPixels < 1080) {
                disablePlayHDEffect()
            }
        }
    }

    /**
     * It handles every message delivered for the registered type and always returns false.
     */
    private val msgReceiver: (String, String, JSONObject) -> Boolean = { _, _, msg ->
        handleCustomMsg(msg)
        false
    }

    internal fun addEffect(effect1080p: String, effect540p: String) {
        effectQueue.add(Pair(effect1080p, effect540p))
        if (!playingEffect) {
            playNextEffect()
        }
    }

    fun mute(mute: Boolean) {
        this.mute = mute
        binding.effectView.setMute(mute)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        OtherUtil.replaceViewContext(this, AVChatManager.currentActivityInstance)

        MsgCenter.registerMsgReceiver(msgReceiver, "gift_log")

        ((OtherUtil.findContextTargetActivity(context)) as? AppCompatActivity)?.let {
            AVChatManager.avChatStatusLiveData.observe(it, observer)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        MsgCenter.unRegisterMsgReceiver(msgReceiver)
        cancelAll()
        AVChatManager.avChatStatusLiveData.removeObserver(observer)
    }

    private val observer = Observer<AVChatManager.Status> {
        // Any non-IDLE status drops all pending effects and stops the current one.
        if (it != AVChatManager.Status.IDLE) {
            cancelAll()
        }
    }

    fun cancelAll() {
        effectQueue.clear()
        binding.effectView.stop()
    }

    internal fun playNextEffect() {
        val effect = effectQueue.isNotEmpty()

        if (effect) {
            visibility = View.VISIBLE
            playingEffect = true
        } else {
            playingEffect = false
            visibility = View.GONE
            return
        }

        val pair = effectQueue.removeAt(0)
        // For example, the pair ("", "b.mp4") with HD allowed first picks "", then falls back to
        // "b.mp4". If both entries are empty, the pair is skipped.
        var fileUrl = if (canPlayHDEffect) pair.first else pair.second

        // 没找到1080P 特效则尝试使用540p 的特效
        if (fileUrl.isEmpty() && canPlayHDEffect) {
            fileUrl = pair.second
        }
        // 没有找到特效 播放下一个啊
        if (fileUrl.isEmpty()) {
            // Each run of pairs with no usable URL adds one level of recursion.
            playNextEffect()
            return
        }

        // The cache key is the file name taken from the URL, so a file that already exists is
        // played without downloading it again.
        val file = File(effectFileDir, OtherUtil.getFileName(fileUrl))
        if (file.exists()) {
            showGiftEffect(pair, file, loopCount)
        } else {
            // Results are posted to the view's queue before anything touches the player or the
            // queue, and statuses other than these three are ignored.
            DownloadManager.download(Apis.getAssetsFullUrl(fileUrl), effectFileDir) { status, _, _, _ ->
                if (status == DownloadManager.DownloadStatus.SUCCESS) {
                    post { showGiftEffect(pair, file, loopCount) }
                } else if (status == DownloadManager.DownloadStatus.FAILED || status == DownloadManager.DownloadStatus.CANCELLED) {
                    post { playNextEffect() }
                }
            }
        }
    }

    companion object{
        /**
         * Each effect plays once.
         */
        const val loopCount  = 1
    }

    /**
     * This counts down loopCount by calling itself after each play ends. With loopCount 1, the
     * file plays once, then the call with 0 moves on to playNextEffect.
     */
    internal fun showGiftEffect(p: Pair<String, String>, effectFile: File, loopCount: Int) {
        if (loopCount <= 0) {
            playNextEffect()
            return
        }
        binding.effectView.playVideoEffect(effectFile.absolutePath, false) {
            when(it){
                VideoEffectView.PlayState.PLAY_COMPLETION,
                VideoEffectView.PlayState.PLAY_ERROR_UNKNOWN,
                VideoEffectView.PlayState.STOP_PLAY -> {
                    // The alpha is set to 0 to hide the player between plays, and PLAYING sets it
                    // back to 1.
                    binding.effectView.alpha = 0f
                    showGiftEffect(p, effectFile, loopCount - 1)
                }
                VideoEffectView.PlayState.PLAY_ERROR_OVER_SIZED -> {
                    // 尝试使用540p 的文件进行播放
                    // Requeue the same pair at the head and pass loopCount 0, so playNextEffect
                    // pops it again and, with HD now disabled, picks its 540p URL.
                    if (canPlayHDEffect) {
                        disablePlayHDEffect()
                        effectQueue.add(0, p)
                    }
                    // If HD was already off, nothing is requeued and the oversized effect is just
                    // skipped.
                    showGiftEffect(p, effectFile, 0)
                }
                VideoEffectView.PlayState.PLAYING -> {
                    binding.effectView.alpha = 1f
                }
                else -> {}
            }
        }
    }

    private fun disablePlayHDEffect() {
        canPlayHDEffect = false
        PreferenceManager.getInstance().canPlayHdEffect = false
    }

    // 接收IM消息
    private fun handleCustomMsg(msg: JSONObject) {
        if (msg.optString("type") == "gift_log") {
            val array = msg.optJSONArray("data") ?: return;
            // Only index 0 of the data array is read.
            for (i in 0 until 1) {
                val data = array.optJSONObject(i) ?: continue
                // A missing gift_log object ends the whole handler instead of skipping the entry.
                val giftLog = data.optJSONObject("gift_log") ?: return;
                // Only a combo value of "0" queues an effect, and any other or missing value is
                // ignored.
                if (giftLog.optString("combo", "") == "0") {
                    val effectUrl1080p = giftLog.optString("video_effect_1080p", "")
                    val effectUrl540p = giftLog.optString("video_effect_540p")
                    AsyncTaskUtil.executeMainIntensiveTask {
                        addEffect(effectUrl1080p, effectUrl540p)
                    }
                }
            }
        }
    }
}
