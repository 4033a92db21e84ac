/*
 * A texture view that plays a video through a swappable player onto a surface that its renderer
 * supplies, where each video frame holds two halves side by side and the picture shown is one half
 * wide. playVideoEffect stops any current play, gives the path to the player, and reads the frame
 * size with a MediaMetadataRetriever. Play starts at once if a surface exists, or later from the
 * renderer's surface callback. The prepared callback attaches the surface and starts playback.
 * Completion, errors, a size mismatch or stop() reset the player and send a final PlayState to a
 * one-shot listener, which is then replaced by a no-op.
 */
package com.pelvonor.chat.refactor.widget

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.Surface
import com.pelvonor.chat.refactor.R
import java.io.IOException

/**
 * 使用[MediaPlayer]实现，需要[Build.VERSION_CODES.LOLLIPOP]及以上API Level
 */
class VideoEffectView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SimpleGLTextureView(context, attrs) {

    /**
     * PREPARING is sent before prepare and PLAYING on the first rendered frame; each other value
     * is a final state, after which the listener is swapped out.
     */
    enum class PlayState {
        PREPARING, PLAYING, PLAY_COMPLETION, PLAY_ERROR_UNKNOWN, PLAY_ERROR_OVER_SIZED, STOP_PLAY
    }

    /**
     * Lets setMediaPlayer swap in another player; the view's callbacks never see the underlying
     * player or its error codes.
     */
    interface IMediaPlayer {
        fun setLegacyStreamType(streamType: Int)
        fun setOnCompletionListener(listener: () -> Unit)
        fun setOnErrorListener(listener: () -> Unit)
        fun setOnFirstFrameRenderingListener(listener: () -> Unit)
        fun setOnPreparedListener(listener: () -> Unit)
        fun setOnVideoSizeChangedListener(listener: (width: Int, height: Int) -> Unit)
        fun isPlaying(): Boolean

        @Throws(IOException::class)
        fun setDataSource(path: String)
        fun setVolume(left: Float, right: Float)
        /**
         * The view calls start only from the prepared callback, so this may return before the
         * player is ready.
         */
        fun prepare()
        fun start()
        fun pause()
        fun stop()
        fun reset()
        fun release()
        fun setSurface(surface: Surface?)
    }

    class DefaultMediaPlayer : IMediaPlayer {
        private val mediaPlayer = MediaPlayer()

        override fun setLegacyStreamType(streamType: Int) {
            // Any stream type other than the two companion constants falls back to
            // STREAM_TYPE_VOICE_CALL, so 5 becomes 0.
            mediaPlayer.setAudioAttributes(
                AudioAttributes.Builder()
                    .setLegacyStreamType(
                        when (streamType) {
                            STREAM_TYPE_MUSIC -> STREAM_TYPE_MUSIC
                            STREAM_TYPE_VOICE_CALL -> STREAM_TYPE_VOICE_CALL
                            else -> STREAM_TYPE_VOICE_CALL
                        }
                    )
                    .build()
            )
        }

        override fun setOnCompletionListener(listener: () -> Unit) {
            mediaPlayer.setOnCompletionListener { listener() }
        }

        override fun setOnErrorListener(listener: () -> Unit) {
            mediaPlayer.setOnErrorListener { mp, what, extra ->
                listener()
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                true
            }
        }

        override fun setOnFirstFrameRenderingListener(listener: () -> Unit) {
            mediaPlayer.setOnInfoListener { mp, what, extra ->
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    listener()
                }
                // Returning false leaves the info unhandled; only the rendering-start event
                // reaches the listener.
                false
            }
        }

        override fun setOnPreparedListener(listener: () -> Unit) {
            mediaPlayer.setOnPreparedListener { listener() }
        }

        override fun setOnVideoSizeChangedListener(listener: (width: Int, height: Int) -> Unit) {
            mediaPlayer.setOnVideoSizeChangedListener { mp, width, height ->
                listener(width, height)
            }
        }

        override fun isPlaying() = mediaPlayer.isPlaying

        @Throws(IOException::class)
        override fun setDataSource(path: String) {
            mediaPlayer.setDataSource(path)
        }

        override fun setVolume(left: Float, right: Float) {
            mediaPlayer.setVolume(left, right)
        }

        override fun prepare() {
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
     * FIX_XY has no branch in onMeasure, so its measure specs pass through unchanged.
     */
    companion object {
        /** 适应高宽比更小的一方，一定有黑边（如果存在） */
        const val CENTER_INSIDE = 0
        /** 中心裁剪，会将较长的一边裁掉并拉伸较短边（如果存在黑边，则裁掉视频内容中的画面） */
        const val CENTER_CROP = 1
        /** 宽高分别拉伸至目标尺寸 */
        const val FIX_XY = 2

        const val STREAM_TYPE_VOICE_CALL = 0
        const val STREAM_TYPE_MUSIC = 3

        /**
         * Used until video metadata supplies a real ratio.
         */
        private const val VIEW_ASPECT_RATIO = 4f / 3
    }

    private val renderer = VideoEffectRenderer()
    /**
     * After a final state the active listener is replaced by this one, so each listener gets at
     * most one final state.
     */
    private val defaultPlayStateChangedListener: (PlayState) -> Unit = {}
    private var mediaPlayer: IMediaPlayer = DefaultMediaPlayer()
    private var surface: Surface? = null // 提供给MediaPlayer用于绘制视频
    private var scaleType: Int = CENTER_INSIDE
    private var videoAspectRatio: Float = VIEW_ASPECT_RATIO /* 仅用作默认值 */
    private var videoWidth: Int = 0
    private var videoHeight: Int = 0
    /**
     * True from onDataSourceSet until the next reset; the surface and prepared callbacks only
     * start playback while it is set.
     */
    private var dataSourceAlreadySet: Boolean = false
    private var looping: Boolean = false
    private var mute: Boolean = false /* 此处仅作为配置用 */
    private var playStateChangedListener: (PlayState) -> Unit = defaultPlayStateChangedListener
    /**
     * Set only when suspend paused a playing player; cleared by resume and by every reset.
     */
    private var canResumeMediaPlayer = false

    /**
     * The scale type attribute defaults to CENTER_INSIDE when missing.
     */
    init {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.VideoEffectView
            )
            setScaleType(
                typedArray.getInt(R.styleable.VideoEffectView_videoEffectScaleType, CENTER_INSIDE)
            )
            typedArray.recycle()
        }
        setUpMediaPlayer()
        // If the view is detached when the surface arrives, the surface is not kept and the player
        // is reset.
        renderer.setOnSurfacePreparedListener {
            if (isAttachedToWindow) {
                surface = it
                if (dataSourceAlreadySet) {
                    startPlay()
                }
            } else {
                resetMediaPlayer()
            }
        }
        setRenderer(renderer)
        setOpaque(false)
    }

    /**
     * Runs at construction and after each setMediaPlayer. The callbacks use the view's mediaPlayer
     * field at call time and reapply the stored mute.
     */
    private fun setUpMediaPlayer() {
        with(mediaPlayer) {
            setLegacyStreamType(STREAM_TYPE_MUSIC)
            setMute(mute)
            setOnCompletionListener {
                // Calling start after completion plays the video again from the beginning.
                if (looping) mediaPlayer.start() else {
                    resetMediaPlayer()
                    // apply returns the old listener after the field is set to the no-op, so a
                    // listener that begins a new play while handling this state keeps its own
                    // listener.
                    playStateChangedListener.apply {
                        playStateChangedListener = defaultPlayStateChangedListener
                    }.invoke(PlayState.PLAY_COMPLETION)
                }
            }
            setOnErrorListener {
                resetMediaPlayer()
                playStateChangedListener.apply {
                    playStateChangedListener = defaultPlayStateChangedListener
                }.invoke(PlayState.PLAY_ERROR_UNKNOWN)
            }
            setOnFirstFrameRenderingListener {
                playStateChangedListener.invoke(PlayState.PLAYING)
            }
            setOnPreparedListener {
                // A reset between prepare and this callback clears the flag, so the player is
                // reset again instead of started.
                if (dataSourceAlreadySet) {
                    mediaPlayer.setSurface(surface)
                    mediaPlayer.start()
                } else {
                    resetMediaPlayer()
                }
            }
            // Size reports that arrive before playback has started are ignored.
            setOnVideoSizeChangedListener { width, height ->
                if (!mediaPlayer.isPlaying()) {
                    return@setOnVideoSizeChangedListener
                }
                // 视频左右两半拼接，实际画面宽度为一半
                if (videoWidth != width / 2 || videoHeight != height) {
                    resetMediaPlayer()
                    playStateChangedListener.apply {
                        playStateChangedListener = defaultPlayStateChangedListener
                    }.invoke(PlayState.PLAY_ERROR_OVER_SIZED)
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        resetMediaPlayer()
        // Dropping the surface makes a later play wait for the renderer to supply a new one.
        surface = null
    }

    /**
     * Measure modes are kept, so an EXACTLY spec is re-made with the adjusted size.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val modeWidth = MeasureSpec.getMode(widthMeasureSpec)
        val modeHeight = MeasureSpec.getMode(heightMeasureSpec)
        var width = MeasureSpec.getSize(widthMeasureSpec)
        var height = MeasureSpec.getSize(heightMeasureSpec)
        val viewAspectRatio = width.toDouble() / height.toDouble()
        when {
            // Shrinks one side to the video ratio; with a 1000x600 spec and ratio 4/3, 1.67 > 1.33
            // gives width 800.
            scaleType == CENTER_INSIDE -> {
                when {
                    viewAspectRatio > videoAspectRatio -> {
                        width = (height * videoAspectRatio).toInt()
                    }
                    viewAspectRatio < videoAspectRatio -> {
                        height = (width / videoAspectRatio).toInt()
                    }
                }
            }
            // Once the video size is known, the specs pass through unchanged and the sizes go to
            // the renderer instead.
            scaleType == CENTER_CROP -> {
                if (videoWidth > 0 && videoHeight > 0) {
                    renderer.updateRadio(videoWidth, videoHeight, width, height)
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                    return
                }
                when {
                    viewAspectRatio > videoAspectRatio -> {
                        height = (width / videoAspectRatio).toInt()
                    }
                    viewAspectRatio < videoAspectRatio -> {
                        width = (height * videoAspectRatio).toInt()
                    }
                }
            }
        }
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(width, modeWidth),
            MeasureSpec.makeMeasureSpec(height, modeHeight)
        )
    }

    /**
     * Player state errors are swallowed, and the flag is set only if playback was really paused.
     */
    override fun suspend() {
        kotlin.runCatching {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause()
                canResumeMediaPlayer = true
            }
        }
        super.suspend()
    }

    /**
     * The flag is cleared even when starting fails.
     */
    override fun resume() {
        super.resume()
        kotlin.runCatching {
            if (canResumeMediaPlayer) {
                mediaPlayer.start()
            }
        }
        canResumeMediaPlayer = false
    }

    /**
     * The old player is reset and released before the new one gets callbacks and the current mute;
     * any pending source is dropped.
     */
    fun setMediaPlayer(mediaPlayer: IMediaPlayer) {
        resetMediaPlayer()
        this.mediaPlayer.release()
        this.mediaPlayer = mediaPlayer
        setUpMediaPlayer()
    }

    /**
     * 设置缩放模式
     *
     * @param scaleType
     *
     * @see [CENTER_INSIDE], [CENTER_CROP], [FIX_XY]
     */
    fun setScaleType(scaleType: Int) {
        this.scaleType = scaleType
    }

    fun playVideoEffect(
        path: String,
        looping: Boolean,
        playStateChangedListener: (PlayState) -> Unit
    ) {
        // Sends STOP_PLAY to the previous listener before the new one is installed.
        stop()
        this.playStateChangedListener = playStateChangedListener
        this.looping = looping
        try {
            mediaPlayer.setDataSource(path)
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(path)
                onDataSourceSet(retriever)
            } finally {
                kotlin.runCatching { retriever.release() }
            }
        } catch (e: Throwable) {
            resetMediaPlayer()
            this.playStateChangedListener = defaultPlayStateChangedListener
            playStateChangedListener.invoke(PlayState.PLAY_ERROR_UNKNOWN)
            return
        }
        // Without a surface, play starts from the renderer's surface callback.
        if (surface != null) {
            startPlay()
        }
    }

    /**
     * Notifies the current listener even when idle, which is often the no-op.
     */
    fun stop() {
        resetMediaPlayer()
        playStateChangedListener.apply {
            playStateChangedListener = defaultPlayStateChangedListener
        }.invoke(PlayState.STOP_PLAY)
    }

    fun setMute(mute: Boolean) {
        this.mute = mute
        // Unmuted volume is 0.5 on both channels.
        val volume = if (mute) 0f else 0.5f
        mediaPlayer.setVolume(volume, volume)
    }

    private fun onDataSourceSet(retriever: MediaMetadataRetriever) {
        val width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)!!.toInt()
        val height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)!!.toInt()
        // Non-positive sizes keep the previous ratio, yet the sizes and the flag are still stored;
        // 1440x960 gives ratio 720/960 = 0.75.
        if (width > 0 && height > 0) {
            videoAspectRatio = width.toFloat() / 2 / height
        }
        videoWidth = width / 2
        videoHeight = height
        dataSourceAlreadySet = true
        // 这里需要重新measure，否则当前屏幕已经测量过了，就没机会使用新的视频高宽比
        requestLayout()
    }

    /**
     * Playback itself begins in the prepared callback.
     */
    private fun startPlay() {
        playStateChangedListener.invoke(PlayState.PREPARING)
        mediaPlayer.prepare()
    }

    /**
     * Flags are cleared first, and each player call is guarded separately so that a call failing
     * in a bad player state does not skip the rest; the listener and surface field are left as
     * they are.
     */
    private fun resetMediaPlayer() {
        dataSourceAlreadySet = false
        canResumeMediaPlayer = false
        looping = false
        kotlin.runCatching {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop()
            }
        }
        kotlin.runCatching {
            mediaPlayer.setSurface(null)
        }
        kotlin.runCatching {
            mediaPlayer.reset()
        }
    }

}
