/*
 * Plays queued gift effect videos one at a time through the inner effect view, choosing a 1080p or
 * 540p source for each item. Each queued pair is resolved to a file in the gift effects directory,
 * downloaded first when missing, played loopCount times, and then the next pair is taken. When the
 * queue is empty, playEnd is posted. HD playback is read from preferences at creation, turned off
 * for screens under 1080 px wide or when a video is reported oversized, and that choice is written
 * back.
 */
package com.pelvonor.chat.modules.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvonor.chat.databinding.LayoutEffectViewBinding
import com.pelvonor.chat.refactor.constants.FileDirs
import com.pelvonor.chat.refactor.manager.PreferenceManager
import com.pelvonor.chat.refactor.net.Apis
import com.pelvonor.chat.refactor.util.DownloadManager
import com.pelvonor.chat.refactor.util.OtherUtil
import java.io.File

class EffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    companion object {
        const val loopCount = 1
    }

    private val binding = LayoutEffectViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val effectFileDir = FileDirs.giftEffectsDir.absolutePath
    /**
     * Pairs of (1080p path, 540p path), consumed from the head in insertion order.
     */
    private val effectQueue = ArrayList<Pair<String, String>>()
    private var canPlayHDEffect = true
    /**
     * True while an item is downloading or playing; addEffect starts the chain only when this is
     * false, so effects added during playback wait in the queue.
     */
    private var playingEffect = false
    private var mute = true
    var playEnd: (() -> Unit)? = null

    init {
        canPlayHDEffect = PreferenceManager.getInstance().canPlayHdEffect
        if (canPlayHDEffect) {
            if (resources.displayMetrics.widthPixels < 1080) {
                // This also persists the setting, so later instances start with HD off.
                disablePlayHDEffect()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAll()
    }

    fun addEffect(effect1080p: String, effect540p: String) {
        effectQueue.add(Pair(effect1080p, effect540p))
        if (!playingEffect) {
            playNextEffect()
        }
    }

    fun mute(mute: Boolean) {
        this.mute = mute
        binding.effectView.setMute(mute)
    }

    fun cancelAll() {
        effectQueue.clear()
        binding.effectView.stop()
    }

    private fun playNextEffect() {
        if (effectQueue.isNotEmpty()) {
            playingEffect = true
            val pair = effectQueue.removeAt(0)
            var effectPath = if (canPlayHDEffect) pair.first else pair.second
            if (effectPath.isEmpty() && canPlayHDEffect) {
                // Falls back to the low-resolution path when the HD path is empty; for example,
                // ("", "a.mp4") with HD enabled plays a.mp4.
                effectPath = pair.second
            }
            if (effectPath.isEmpty()) {
                // Items with no usable path are skipped without playing.
                return playNextEffect()
            }

            val effectFile = File(effectFileDir, OtherUtil.getFileName(effectPath))
            // A file already cached under this name is played without downloading.
            if (effectFile.exists()) {
                showGiftEffect(pair, effectFile, loopCount)
            } else {
                val fullEffectPath = Apis.getAssetsFullUrl(effectPath)
                // Results are posted to the view's queue. Statuses other than SUCCESS, FAILED and
                // CANCELLED are ignored, and FAILED or CANCELLED skip to the next item.
                DownloadManager.download(fullEffectPath, effectFileDir) { status, loaded, total, downloadFile ->
                    if (status == DownloadManager.DownloadStatus.SUCCESS) {
                        post {
                            showGiftEffect(pair, effectFile, loopCount)
                        }
                    } else if (status == DownloadManager.DownloadStatus.FAILED || status == DownloadManager.DownloadStatus.CANCELLED) {
                        post {
                            playNextEffect()
                        }
                    }
                }
            }
        } else {
            playingEffect = false
            // Empty queue: the chain stops and the next addEffect restarts it.
            post {
                playEnd?.invoke()
            }
        }
    }

    private fun showGiftEffect(p: Pair<String, String>, effectFile: File, loopCount: Int) {
        if (loopCount <= 0) {
            // The loop count falls by one per finished play; with loopCount = 1, each effect plays
            // once before the next item starts.
            return playNextEffect()
        }
        binding.effectView.playVideoEffect(effectFile.absolutePath, false) {
            when (it) {
                VideoEffectView.PlayState.PLAYING -> {
                    binding.effectView.alpha = 1f
                }

                VideoEffectView.PlayState.PLAY_COMPLETION,
                VideoEffectView.PlayState.PLAY_ERROR_UNKNOWN,
                VideoEffectView.PlayState.STOP_PLAY
                -> {
                    binding.effectView.alpha = 0f
                    // Completion, an unknown error and a stop all use up one loop.
                    showGiftEffect(p, effectFile, loopCount - 1)
                }

                VideoEffectView.PlayState.PLAY_ERROR_OVER_SIZED -> {
                    // Fall back to the low-resolution effect and replay this one
                    if (canPlayHDEffect) {
                        disablePlayHDEffect()
                        // Re-inserting this item at the head with HD now off makes playNextEffect
                        // pick its 540p path. Passing 0 then ends the current item at once. If HD
                        // was already off, the item is dropped.
                        effectQueue.add(0, p)
                    }
                    showGiftEffect(p, effectFile, 0)
                }

                else -> {}
            }
        }
    }

    private fun disablePlayHDEffect() {
        canPlayHDEffect = false
        PreferenceManager.getInstance().canPlayHdEffect = canPlayHDEffect
    }
}
