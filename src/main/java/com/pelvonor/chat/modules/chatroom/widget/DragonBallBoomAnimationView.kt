/*
 * Shows chat messages one at a time as a timed banner over a two-layer animated image, with a
 * sound. addMessage queues each message, and when nothing is on screen, show takes the oldest one.
 * show loads two animated images through Fresco. Once the dragon layer decodes, loadingSuccess
 * plays the sound, sets the text, and slides the panel in, holds it, and slides it out. After that
 * it clears both images and either shows the next queued message or clears working. The working
 * flag and the messages list are the state shared across these callbacks.
 */
package com.pelvonor.chat.modules.chatroom.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.graphics.drawable.Animatable
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.controller.ControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.pelvonor.chat.R
import com.pelvonor.chat.utils.OtherUtils

class DragonBallBoomAnimationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val animationLayout: View
    private val messageView: TextView
    private val bgView: SimpleDraweeView
    private val dragonView: SimpleDraweeView
    private var mediaPlayer: MediaPlayer? = null
    private val initialTranslationY: Float
    /**
     * Set in show and cleared only when the queue drains after a display or an image load fails;
     * while true, addMessage only queues.
     */
    private var working = false
    /**
     * Messages waiting to be shown; removeAt(0) always takes the oldest, so display order matches
     * arrival order.
     */
    private val messages = ArrayList<CharSequence>()

    init {
        LayoutInflater.from(context).inflate(R.layout.dragon_ball_boom_animation, this, true)
        animationLayout = findViewById(R.id.animationLayout)
        messageView = findViewById(R.id.messageView)
        bgView = findViewById(R.id.bgView)
        dragonView = findViewById(R.id.dragon)
        val layoutParams = dragonView.layoutParams as ConstraintLayout.LayoutParams
        val displayMetrics = resources.displayMetrics
        layoutParams.width = displayMetrics.widthPixels
        // The dragon image spans the screen width at twice that height, e.g. a 1080 px wide
        // display gives 1080 x 2160.
        layoutParams.height = layoutParams.width * 2
        dragonView.layoutParams = layoutParams
        // The panel's inflated offset, which the hide animation returns to after each message.
        initialTranslationY = animationLayout.translationY
    }

    fun addMessage(message: CharSequence) {
        messages.add(message)
        // The new message is queued behind any older ones, and the oldest is shown.
        if (!working) {
            show(messages.removeAt(0))
        }
    }

    private fun show(message: CharSequence) {
        working = true
        val boomAnimationListener = object : BaseControllerListener<ImageInfo>() {
            override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                // Only a decoded image starts the display; a null image or a failure clears
                // working without showing this message.
                if (imageInfo != null) {
                    loadingSuccess(message)
                } else {
                    working = false
                }
            }

            override fun onFailure(id: String?, throwable: Throwable?) {
                working = false
            }
        }
        bgView.controller = Fresco.newDraweeControllerBuilder().setUri(OtherUtils.getFileUrl("assets/api/dragon/boom_anim.webp")).setAutoPlayAnimations(true).setOldController(bgView.controller).build()
        // Only this layer carries the listener, so the display waits on the dragon image alone,
        // not on bgView's.
        dragonView.controller = Fresco.newDraweeControllerBuilder().setControllerListener(boomAnimationListener as ControllerListener<ImageInfo>?).setUri(OtherUtils.getFileUrl("assets/api/dragon/boom_anim2.webp")).setAutoPlayAnimations(true).setOldController(dragonView.controller).build()
    }

    private fun loadingSuccess(message: CharSequence) {
        playSound()
        messageView.text = message
        animationLayout.animate()
            .alpha(1f)
            .translationY(0f)
            .setInterpolator(DecelerateInterpolator())
            .setDuration(200L)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The panel stays fully shown for 5000 ms, then fades and slides back over 200
                    // ms; each message is visible for about 5.4 s in all.
                    animationLayout.postDelayed({
                        animationLayout.animate()
                            .alpha(0f)
                            .translationY(initialTranslationY)
                            .setInterpolator(AccelerateInterpolator())
                            .setDuration(200L)
                            .setListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    // Clearing controllers and bitmaps stops both animations, so
                                    // the next show starts from empty views.
                                    bgView.controller = null
                                    bgView.setImageBitmap(null)
                                    dragonView.controller = null
                                    dragonView.setImageBitmap(null)
                                    // The next message is chained straight from here, so working
                                    // stays true between back-to-back messages.
                                    if (messages.isNotEmpty()) {
                                        show(messages.removeAt(0))
                                    } else {
                                        working = false
                                    }
                                }
                            })
                            .start()
                    }, 5000L)
                }
            })
            .start()
    }

    private fun playSound() {
        // Any earlier player is stopped and released, so at most one sound plays.
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = MediaPlayer()
        val descriptor: AssetFileDescriptor
        try {
            descriptor = context.assets.openFd("dragonball.mp3")
            // use closes the asset descriptor once the data source is set.
            descriptor.use { mediaPlayer!!.setDataSource(it.fileDescriptor, it.startOffset, it.length) }
        } catch (e: Exception) {
            // If the asset cannot be opened, no player is kept and the banner still runs without
            // sound.
            mediaPlayer!!.release()
            mediaPlayer = null
            return
        }
        // Playback waits until prepareAsync reports the player ready.
        mediaPlayer!!.setOnPreparedListener { mp: MediaPlayer -> mp.start() }
        mediaPlayer!!.setOnCompletionListener { mp: MediaPlayer ->
            mp.release()
            // Nulling the field after release keeps the next playSound from stopping an already
            // released player.
            mediaPlayer = null
        }
        mediaPlayer!!.setOnErrorListener { mp: MediaPlayer, _: Int, _: Int ->
            mp.release()
            mediaPlayer = null
            true
        }
        try {
            // A throw here is handled like a missing asset: release and drop the player.
            mediaPlayer!!.prepareAsync()
        } catch (e: Exception) {
            mediaPlayer!!.release()
            mediaPlayer = null
        }
    }
}
