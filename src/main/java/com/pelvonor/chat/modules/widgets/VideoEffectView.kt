/*
 * Plays a video effect clip through a swappable player onto a surface that a GL renderer supplies,
 * and sizes the view from the clip's metadata, counting the shown frame as half the decoded width.
 * playVideoEffect stops any earlier clip, sets the data source and reads width and height with
 * MediaMetadataRetriever. It then prepares asynchronously once the renderer's surface exists, and
 * the prepared callback attaches the surface and starts. dataSourceAlreadySet is the shared gate:
 * the surface and prepared callbacks start only while it is true, and resetMediaPlayer clears it.
 * Terminal states reach the caller's listener once, after which a no-op replaces it.
 */
package com.pelvonor.chat.modules.widgets

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.Surface
import android.view.View
import com.pelvonor.chat.R
import java.io.IOException

class VideoEffectView(context: Context, attrs: AttributeSet?) : SimpleGLTextureView(context, attrs) {

    /**
     * Width-over-height ratio assumed until a clip's metadata supplies one; onMeasure lays out
     * with it.
     */
    private val VIEW_ASPECT_RATIO = 4F / 3F

    companion object {
        const val CENTER_INSIDE = 0 // 居中显示，按视频比例缩小宽度或高度
        const val CENTER_CROP = 1 // 裁剪显示，优先保证宽度和高度，裁剪多出的一边
        const val FIX_XY = 2 // 不裁剪，值设定宽高

        /**
         * Values accepted by setLegacyStreamType; DefaultMediaPlayer maps STREAM_TYPE_MUSIC to the
         * music stream and any other value to the voice-call stream.
         */
        const val STREAM_TYPE_VOICE_CALL = 0
        const val STREAM_TYPE_MUSIC = 3
    }

    private val renderer = VideoEffectRenderer()

    /**
     * PREPARING and PLAYING are reported without detaching the listener; every other state is
     * reported at most once, because the listener is swapped for a no-op as it is invoked.
     */
    enum class PlayState {
        PREPARING, PLAYING, PLAY_COMPLETION, PLAY_ERROR_UNKNOWN, PLAY_ERROR_OVER_SIZED, STOP_PLAY
    }

    /**
     * The view starts playback only from the prepared listener, so an implementation must finish
     * prepare by calling that listener.
     */
    interface IMediaPlayer {
        fun setLegacyStreamType(streamType: Int)
        fun setOnCompletionListener(listener: () -> Unit)
        fun setOnErrorListener(listener: () -> Unit)
        fun setOnFirstFrameRenderingListener(listener: () -> Unit)
        fun setOnPreparedListener(listener: () -> Unit)
        fun setOnVideoSizeChangedListener(listener: (Int, Int) -> Unit)
        fun isPlaying(): Boolean
        @Throws(IOException::class)
        fun setDataSource(path: String)
        fun setVolume(left: Float, right: Float)
        fun prepare()
        fun start()
        fun pause()
        fun stop()
        fun reset()
        fun release()
        fun setSurface(surface: Surface?)
    }

    /**
     * Adapts android.media.MediaPlayer to IMediaPlayer; the callbacks drop the player arguments
     * and pass on only what the view uses.
     */
    class DefaultMediaPlayer : IMediaPlayer {
        private val mediaPlayer = MediaPlayer()

        override fun setLegacyStreamType(streamType: Int) {
            mediaPlayer.setAudioAttributes(
                AudioAttributes.Builder()
                    .setLegacyStreamType(
                        when (streamType) {
                            STREAM_TYPE_MUSIC -> AudioManager.STREAM_MUSIC
                            else -> AudioManager.STREAM_VOICE_CALL
                        }
                    )
                    .build()
            )
        }

        override fun setOnCompletionListener(listener: () -> Unit) {
            mediaPlayer.setOnCompletionListener { listener.invoke() }
        }

        override fun setOnErrorListener(listener: () -> Unit) {
            // Runs the listener and returns true, which marks the error as handled so MediaPlayer
            // does not also call the completion listener.
            mediaPlayer.setOnErrorListener { _, _, _ -> listener.invoke().run { true } }
        }

        override fun setOnFirstFrameRenderingListener(listener: () -> Unit) {
            // Only MEDIA_INFO_VIDEO_RENDERING_START is forwarded; returning false leaves other
            // info events unhandled.
            mediaPlayer.setOnInfoListener { _, what, _ ->
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    listener.invoke()
                }

                return@setOnInfoListener false
            }
        }

        override fun setOnPreparedListener(listener: () -> Unit) {
            mediaPlayer.setOnPreparedListener { listener() }
        }

        override fun setOnVideoSizeChangedListener(listener: (Int, Int) -> Unit) {
            mediaPlayer.setOnVideoSizeChangedListener { _, width, height -> listener(width, height) }
        }

        override fun isPlaying(): Boolean {
            return mediaPlayer.isPlaying
        }

        @Throws(IOException::class)
        override fun setDataSource(path: String) {
            mediaPlayer.setDataSource(path)
        }

        override fun setVolume(left: Float, right: Float) {
            mediaPlayer.setVolume(left, right)
        }

        override fun prepare() {
            // Asynchronous, so playback cannot start here; the view starts it in the prepared
            // listener.
            mediaPlayer.prepareAsync()
        }

        override fun start() {
            mediaPlayer.start()
        }

        override fun pause() {
            mediaPlayer.pause()
        }

        override fun stop() {
            mediaPlayer.stop()
        }

        override fun reset() {
            mediaPlayer.reset()
        }

        override fun release() {
            mediaPlayer.release()
        }

        override fun setSurface(surface: Surface?) {
            mediaPlayer.setSurface(surface)
        }

    }

    /**
     * No-op put back after each terminal state so later callbacks from the same player reach no
     * caller.
     */
    private val defaultPlayStateChangedListener: ((PlayState) -> Unit) = { }
    private var mediaPlayer: IMediaPlayer = DefaultMediaPlayer()
    private var surface: Surface? = null
    /**
     * Set by onDataSourceSet and cleared by resetMediaPlayer; both the surface callback and the
     * prepared callback check it before starting.
     */
    private var dataSourceAlreadySet = false
    /**
     * True only between a suspend that paused a playing player and the next resume or reset.
     */
    private var canResumeMediaPlayer = false
    private var looping = false
    private var videoAspectRatio = VIEW_ASPECT_RATIO
    /**
     * Shown width, half the decoded width; the size-change check compares against it.
     */
    private var videoWidth = 0
    private var videoHeight = 0
    private var scaleType = CENTER_INSIDE
    private var mute = false
    private var playStateChangedListener: ((PlayState) -> Unit) = defaultPlayStateChangedListener

    constructor(context: Context) : this(context, null) {
    }

    init {
        if (attrs != null) {
            with(context.obtainStyledAttributes(attrs, R.styleable.VideoEffectView)) {
                // index 1 holds the scale type attribute
                setScaleType(getInt(1, CENTER_INSIDE))
                recycle()
            }
        }

        setUpMediaPlayer()

        // If the view is still attached and a clip is waiting, preparation starts here, which
        // covers playVideoEffect being called before the surface existed. A failure becomes a
        // stop, so the caller sees STOP_PLAY.
        renderer.setOnSurfacePreparedListener {
            if (isAttachedToWindow()) {
                surface = it
                if (dataSourceAlreadySet) {
                    try {
                        startPlay()
                    } catch (e: Exception) {
                        stop()
                        e.printStackTrace()
                    }
                }
            } else {
                // A surface that arrives after detach is not kept, and any pending clip is
                // dropped.
                resetMediaPlayer()
            }
        }

        setRenderer(renderer)
        // A non-opaque TextureView lets content behind the view show through.
        setOpaque(false)
    }

    private fun setUpMediaPlayer() {
        // Runs for the initial player and again from setMediaPlayer, so each player gets the same
        // stream type, volume and callbacks.
        mediaPlayer.setLegacyStreamType(STREAM_TYPE_MUSIC)

        setMute(mute)

        mediaPlayer.apply {
            setOnCompletionListener {
                // Looping restarts the same player without a reset; stop(true) clears looping so
                // the current pass ends here instead.
                if (looping) {
                    mediaPlayer.start()
                } else {
                    resetMediaPlayer()
                    playStateChangedListener.also { playStateChangedListener = defaultPlayStateChangedListener }.invoke(PlayState.PLAY_COMPLETION)
                }
            }

            setOnErrorListener {
                resetMediaPlayer()
                playStateChangedListener.also { playStateChangedListener = defaultPlayStateChangedListener }.invoke(PlayState.PLAY_ERROR_UNKNOWN)
            }

            setOnFirstFrameRenderingListener { playStateChangedListener(PlayState.PLAYING) }

            setOnPreparedListener {
                // If the clip was reset while preparing, the flag is false and the player is reset
                // rather than started.
                if (dataSourceAlreadySet) {
                    mediaPlayer.setSurface(surface)
                    mediaPlayer.start()
                } else {
                    resetMediaPlayer()
                }
            }

            setOnVideoSizeChangedListener { width, height ->
                if (mediaPlayer.isPlaying() && (videoWidth != width / 2 || videoHeight != height)) {
                    resetMediaPlayer()
                    playStateChangedListener.also { playStateChangedListener = defaultPlayStateChangedListener }.invoke(PlayState.PLAY_ERROR_OVER_SIZED)
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching ends playback and reports STOP_PLAY.
        stop()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = View.MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = View.MeasureSpec.getMode(heightMeasureSpec)
        var width = View.MeasureSpec.getSize(widthMeasureSpec)
        var height = View.MeasureSpec.getSize(heightMeasureSpec)

        val viewWidth = width
        val viewHeight = height

        val viewAspectRatio = viewWidth.toDouble() / viewHeight

        when (scaleType) {
            CENTER_INSIDE -> {
                // Shrinks the side that is too large: a 1080x1080 view with clip ratio 0.75 gives
                // width 1080 * 0.75 = 810, and the height stays 1080.
                if (viewAspectRatio > videoAspectRatio) {
                    width = (viewHeight * videoAspectRatio).toInt()
                } else if (viewAspectRatio < videoAspectRatio) {
                    height = (viewWidth / videoAspectRatio).toInt()
                }
            }
            CENTER_CROP -> {
                // Once the clip size is known, the offered size is kept and both sizes go to the
                // renderer; before that one side grows, so 1080x1080 with ratio 0.75 gives height
                // 1080 / 0.75 = 1440.
                if (videoWidth > 0 && videoHeight > 0) {
                    renderer.updateRadio(videoWidth, videoHeight, width, height)
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                    return
                } else if (viewAspectRatio > videoAspectRatio) {
                    height = (viewWidth / videoAspectRatio).toInt()
                } else if (viewAspectRatio < videoAspectRatio) {
                    width = (viewHeight * videoAspectRatio).toInt()
                }
            }
        }

        // FIX_XY and any unlisted value reach here with the offered size unchanged; the modes come
        // from the incoming specs.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, widthMode), View.MeasureSpec.makeMeasureSpec(height, heightMode))
    }

    fun setMediaPlayer(mediaPlayer: IMediaPlayer) {
        // The old player is reset, then released, before the new one receives the stream type, the
        // mute setting and the listeners.
        resetMediaPlayer()
        this.mediaPlayer.release()
        this.mediaPlayer = mediaPlayer
        setUpMediaPlayer()
    }

    fun setScaleType(scaleType: Int) {
        // Only stored; it takes effect at the next measure pass, which this does not request.
        this.scaleType = scaleType
    }

    fun playVideoEffect(path: String, looping: Boolean, playStateChangedListener: ((PlayState) -> Unit)) {
        // Any current clip is stopped first, so its listener gets STOP_PLAY before the new
        // listener is installed.
        stop()

        this.playStateChangedListener = playStateChangedListener

        this.looping = looping

        try {
            mediaPlayer.setDataSource(path)
            // Metadata is read synchronously to size the view; the retriever is released even when
            // reading fails.
            MediaMetadataRetriever().let {
                try {
                    it.setDataSource(path)
                    onDataSourceSet(it)
                } finally {
                    it.release()
                }
            }
        } catch (e: Throwable) {
            resetMediaPlayer()
            this.playStateChangedListener.also { this.playStateChangedListener = defaultPlayStateChangedListener }.invoke(PlayState.PLAY_ERROR_UNKNOWN)
            return
        }

        // Without a surface, the renderer's surface callback starts playback later.
        if (surface != null) {
            startPlay()
        }
    }

    /* 主动停止动画播放 */
    fun stop(waitPlayCompletion: Boolean = false) {
        // Only looping is turned off: the current pass plays out and the completion callback
        // reports PLAY_COMPLETION.
        if (waitPlayCompletion) {
            looping = false
        } else {
            resetMediaPlayer()
            playStateChangedListener.also { playStateChangedListener = defaultPlayStateChangedListener }.invoke(PlayState.STOP_PLAY)
        }
    }

    fun release() {
        // Releases only the player; the flags and the listener are left as they are.
        mediaPlayer.release()
    }

    override fun suspend() {
        try {
            // Pauses only a playing player and records it, so resume restarts only what suspend
            // paused.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause()
                canResumeMediaPlayer = true
            }
        } catch (e: Throwable) {
        }
        super.suspend()
    }

    override fun resume() {
        super.resume()
        try {
            if (canResumeMediaPlayer) {
                mediaPlayer.start()
            }
        } catch (e: Throwable) {
        }
        // Cleared either way so a second resume does not restart the player.
        canResumeMediaPlayer = false
    }

    fun setMute(mute: Boolean) {
        // Kept so setUpMediaPlayer can apply it to a replacement player; both channels are set to
        // 0 or 1.
        this.mute = mute
        mediaPlayer.setVolume(if (mute) 0f else 1f, if (mute) 0f else 1f)
    }

    private fun onDataSourceSet(mediaMetadataRetriever: MediaMetadataRetriever) {
        val videoWidth = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)!!)
        val videoHeight = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)!!)

        if (videoWidth > 0 && videoHeight > 0) {
            // The shown frame is half the decoded width: 1440x960 gives 720 / 960 = 0.75. A zero
            // dimension keeps the previous ratio.
            videoAspectRatio = videoWidth.toFloat() / 2 / videoHeight
        }

        this.videoWidth = videoWidth / 2
        this.videoHeight = videoHeight

        dataSourceAlreadySet = true

        // Relayout so onMeasure uses the new ratio and size.
        requestLayout()
    }

    private fun startPlay() {
        // The player starts later, in the prepared callback.
        playStateChangedListener(PlayState.PREPARING)
        mediaPlayer.prepare()
    }

    private fun resetMediaPlayer() {
        // Returns the player to idle and clears the flags, but leaves the listener and video size
        // alone; callers that end playback swap the listener themselves. Each player call is
        // guarded on its own so a failure in one still lets the later steps run.
        dataSourceAlreadySet = false
        canResumeMediaPlayer = false
        looping = false
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop()
            }
        } catch (e: Throwable) {
        }
        try {
            mediaPlayer.setSurface(null)
        } catch (e: Throwable) {
        }
        try {
            mediaPlayer.reset()
        } catch (e: Throwable) {
        }
    }
}
