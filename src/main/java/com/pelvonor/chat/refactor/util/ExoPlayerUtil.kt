/*
 * Builds ExoPlayer players and progressive media sources; getMediaItem turns a URL into a source
 * read through a header-aware HTTP data source factory, or returns null when no URI is produced.
 */
package com.pelvonor.chat.refactor.util

import android.content.Context
import android.net.Uri

import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.pelvonor.chat.refactor.net.DefaultHttpDataSourceWithHeadersFactory

import java.util.HashMap

object ExoPlayerUtil {
    fun getExoPlayer(context: Context): SimpleExoPlayer {
        return SimpleExoPlayer.Builder(context, DefaultRenderersFactory(context))
            .setTrackSelector(DefaultTrackSelector(context)).build()
    }

    @JvmOverloads
    fun getMediaItem(url: String, isLiveStream: Boolean = false): ProgressiveMediaSource? {
        // The same map goes to setDataSource on the non-live path and then to the factory, so any
        // entries added there reach the factory; live streams keep it empty.
        val map = HashMap<String, String>()
        // Live streams use the raw URL, while other URLs are first passed through
        // getFileDomainUrl.
        val build = if (isLiveStream) {
            Uri.parse(url)
        } else {
            OtherUtil.setDataSource(OtherUtil.getFileDomainUrl(url), map)
        }
        var factory = DefaultHttpDataSourceWithHeadersFactory(map)
        // A null from setDataSource yields null instead of a media source.
        if (build != null) {
            return ProgressiveMediaSource.Factory(factory)
                .createMediaSource(MediaItem.fromUri(build))
        }
        return null
    }
}
