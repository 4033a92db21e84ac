/*
 * Reacts to playback state changes of the match video effect. The first PLAYING callback swaps the
 * tag cloud for the match ball, schedules a server match request and a hide of the tag cloud, and
 * plays the effect sound on the fragment's shared media player. Later PLAYING callbacks do nothing
 * because the shared looping flag is already set. Playback errors hand control back to the
 * fragment to replay the effect or show the local one.
 */
package com.pelvonor.chat.modules.index.dating

import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import com.pelvonor.chat.modules.widgets.VideoEffectView

import kotlin.jvm.internal.Ref
import kotlin.random.Random

/**
 * The two Ref holders are shared with the creator, so the looping flag survives across callbacks
 * and the audio path is read only when playback starts.
 */
class MatchVideoPlayStateListener(
    private val fragment: IndexMatchFragment,
    private val  looping :Ref.BooleanRef,
    private val effectAudioPath :Ref.ObjectRef<String>,
    private val lowResolution:Boolean) : (VideoEffectView.PlayState) -> Unit{
    override fun invoke(it: VideoEffectView.PlayState) {
        when (it) {
            VideoEffectView.PlayState.PLAYING -> if (!looping.element) {
                looping.element = true
                fragment.binding.matchBallView.animate()
                    .alpha(1F)
                    .scaleX(1F)
                    .scaleY(1F)
                    .setDuration(800L)
                    .setInterpolator(DecelerateInterpolator())
                    .start()
                fragment.binding.tagCloudView.animate()
                    .alpha(0F)
                    .scaleX(2.4F)
                    .scaleY(2.4F)
                    .setStartDelay(200L)
                    .setDuration(400L)
                    .setInterpolator(AccelerateInterpolator())
                    .start()
                // The delay is 2200 ms plus 0 to 4 whole seconds, so 2200 to 6200 ms; a draw of 3
                // gives 5200 ms. The activity check skips the request once the screen is gone.
                fragment.binding.matchBallView.postDelayed({
                    if (fragment.activity != null && !fragment.requireActivity().isDestroyed) {
                        fragment.getMatchDataFromServer(false)
                    }
                }, (2200 + Random.nextLong(5L) * 1000))
                // 800 ms matches the ball's fade-in; the tag cloud's own fade ends earlier, at 600
                // ms (200 ms delay plus 400 ms).
                fragment.binding.matchBallView.postDelayed({
                    if (fragment.activity != null && !fragment.requireActivity().isDestroyed) {
                        fragment.binding.tagCloudView.visibility = View.GONE
                    }
                }, 800)
                // The player is reused, so it is reset before a new source is set, and playback
                // starts only from the prepared callback after the asynchronous prepare.
                fragment.mediaPlayer.reset()
                fragment.mediaPlayer.setDataSource(effectAudioPath.element)
                fragment.mediaPlayer.setOnPreparedListener {
                    fragment.mediaPlayer.start()
                }
                fragment.mediaPlayer.prepareAsync()
            }
            VideoEffectView.PlayState.PLAY_ERROR_OVER_SIZED, VideoEffectView.PlayState.PLAY_ERROR_UNKNOWN -> {
                // Retry at low resolution first, then fall back to the local effect
                if (lowResolution.not()) {
                    fragment.playMatchVideoEffect(true)
                } else {
                    fragment.playMatchLocalEffect()
                }
            }
            else -> {}
        }
    }

}
