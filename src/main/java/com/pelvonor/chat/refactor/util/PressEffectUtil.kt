/*
 * Shrinks a view while it is touched and scales it back on release, and performs click and long
 * click itself from the raw touch events. addPressEffect installs one shared touch listener, and
 * only while the view is attached, through an attach-state listener. That touch listener calls
 * handViewPressed on down and handleViewUnpressed on up or cancel, then passes the event to any
 * listener added with setOnTouchListener. Per-view animation state lives in a PressEffect in
 * pressEffects, created on press and removed when the restore animation ends. The playing and
 * pressed flags hand off between the two animations, so a quick release still finishes the shrink
 * before the view grows back.
 */
package com.pelvonor.chat.refactor.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.LinearInterpolator
import com.pelvonor.chat.refactor.base.launchWithMainDispatcher
import kotlinx.coroutines.delay
import kotlin.math.max

/**
 *  按下时的缩小效果
 */
object PressEffectUtil {

    private const val ANIMATION_DURATION = 64L
    private const val DEFAULT_PRESSED_SCALE = 0.8f
    private val interpolator = LinearInterpolator()
    /**
     * An entry lives from a press until its restore animation ends.
     */
    internal val pressEffects = HashMap<View, PressEffect>()
    /**
     * The view's own touch listener slot holds the shared listener, so extra listeners are kept
     * here and called after it. Their return value is ignored.
     */
    internal val onTouchListeners = HashMap<View, View.OnTouchListener>()

    private val onTouchListener = object : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            // Compares the raw action rather than actionMasked, so a second finger's pointer down
            // or up matches no branch.
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    handViewPressed(v)
                }

                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    // A click happens only when the finger lifts inside the view's bounds (edges
                    // included) and no long click took the press. A cancel never clicks.
                    if (event.action == MotionEvent.ACTION_UP &&
                        !(event.x < 0 || event.x > v.width
                                || event.y < 0 || event.y > v.height)
                    ) {
                        val pressEffect = pressEffects.get(v)
                        if (pressEffect == null || !pressEffect.onLongClick) {
                            v.performClick()
                        }
                    }
                    handleViewUnpressed(v);
                }
            }
            onTouchListeners.get(v)?.onTouch(v, event)
            // Returning true claims the whole gesture, so the view keeps getting the move and up
            // events that end the effect.
            return true
        }
    }

    /**
     * Views up to 64dp use the fixed 0.8 scale. Larger views shrink by at most 12.8dp, which is
     * 20% of 64dp.
     */
    private val minScaleThresholdPx = ScreenUtil.dp2px(64)// 开始缩放的尺寸阈值
    private val maxScalePx = ScreenUtil.dp2px(12.8f)// 最大缩放

    /**
     *  为某个view添加按下时的缩小效果
     */
    fun addPressEffect(view: View) {
        // The touch listener is held only while attached; re-attaching restores it.
        view.removeOnAttachStateChangeListener(onAttachStateChangeListener)
        // Removing first keeps a single attach listener when addPressEffect is called more than
        // once.
        view.addOnAttachStateChangeListener(onAttachStateChangeListener)
        // A detached view gets the touch listener later, in onViewAttachedToWindow.
        if (view.isAttachedToWindow) {
            view.setOnTouchListener(onTouchListener)
        }
    }

    fun addPressEffect(vararg views: View) {
        views.forEach {
            addPressEffect(it)
        }
    }

    fun removePressEffect(view: View) {
        view.removeOnAttachStateChangeListener(onAttachStateChangeListener)
        // Clears whatever touch listener the view has. A listener stored through
        // setOnTouchListener stays in onTouchListeners.
        view.setOnTouchListener(null)
    }

    fun removePressEffect(vararg views: View) {
        views.forEach {
            removePressEffect(it)
        }
    }

    fun setOnTouchListener(view: View, listener: View.OnTouchListener) {
        // Only stored here. It is called only while the press effect listener is installed on the
        // view.
        onTouchListeners[view] = listener
    }

    fun removeOnTouchListener(view: View): View.OnTouchListener? {
        return onTouchListeners.remove(view)
    }

    private val onAttachStateChangeListener = object : View.OnAttachStateChangeListener {
        override fun onViewDetachedFromWindow(v: View) {
            v.setOnTouchListener(null)
        }

        override fun onViewAttachedToWindow(v: View) {
            v.setOnTouchListener(onTouchListener)
        }
    }

    /**
     * The system long-press delay in milliseconds, used as the wait before performLongClick.
     */
    internal val longPressTimeout = ViewConfiguration.getLongPressTimeout().toLong()

    /**
     * 处理view未被按下时的效果
     */
    internal fun handleViewUnpressed(v: View) {
        // Without press state there is nothing to scale back.
        val pressEffect: PressEffect = pressEffects[v] ?: return
        pressEffect.pressed = false

        // While the shrink is still playing, this only clears pressed. The shrink's end handler
        // then sees it and calls back here. A restore already in progress also returns here.
        if (pressEffect.playing) {
            return
        }
        pressEffect.playing = true
        // Starts from the stored pressedScale, not from the view's current scale.
        val valueAnimator =
            ValueAnimator.ofFloat(
                pressEffect.pressedScale,
                1.0f
            )
        valueAnimator.duration = ANIMATION_DURATION
        valueAnimator.interpolator = interpolator
        valueAnimator.addUpdateListener {
            val animatedValue = it.animatedValue as Float
            pressEffect.v.scaleX = animatedValue
            pressEffect.v.scaleY = animatedValue
        }
        valueAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                pressEffect.playing = false
                pressEffects.remove(v)
            }
        })
        pressEffect.animator = valueAnimator
        valueAnimator.start()
    }

    /**
     * 处理view按下时的效果
     */
    internal fun handViewPressed(v: View) {
        // Taking the entry out before cancel means the cancelled animator's end handler finds no
        // entry in handleViewUnpressed and starts no restore. The entry is put back further down.
        val pressEffect: PressEffect = pressEffects.remove(v) ?: PressEffect(v)
        // For example, a 200px view at density 2.5 (maxScalePx 32) gets (200 - 32) / 200 = 0.84.
        // Just past the 160px threshold the scale is about 0.8.
        val scaleSize = max(v.width, v.height)
        // 尺寸不超过阈值 使用默认缩放比例
        if (scaleSize <= minScaleThresholdPx) {
            pressEffect.pressedScale = DEFAULT_PRESSED_SCALE
        } else {
            // 尺寸越大 缩放比例越接近1.0f 最小为0.8
            pressEffect.pressedScale = (scaleSize - maxScalePx).toFloat() / scaleSize
        }
        // Cancelling fires the old animator's onAnimationEnd, which clears playing, so the flags
        // are set again below.
        pressEffect.animator?.cancel()
        pressEffect.playing = true
        pressEffect.pressed = true// 按下
        pressEffect.onLongClick = false
        // Each press gets a new id. A delayed check left from an earlier press on the same object
        // sees a different id and does nothing.
        val pressId = ++pressEffect.pressId
        v.launchWithMainDispatcher {
            delay(longPressTimeout)
            // Long click fires only if the finger is still down on the same press after
            // longPressTimeout.
            if (pressEffect.pressed && pressEffect.v == v && pressEffect.pressId == pressId) {
                try {
                    // The return value records whether a listener took the long click. If so,
                    // ACTION_UP skips performClick.
                    pressEffect.onLongClick = v.performLongClick()
                } catch (e: Throwable) {
                    // A thrown exception is treated as a taken long click, so no click follows.
                    pressEffect.onLongClick = true
                    Log.e("PressEffectUtil", "performLongClick failed", e)
                }
            }
        }
        // Always starts from 1.0f, even when it cuts into a restore that was still running.
        val valueAnimator = ValueAnimator.ofFloat(1.0f, pressEffect.pressedScale)
        valueAnimator.duration = ANIMATION_DURATION
        valueAnimator.interpolator = interpolator
        valueAnimator.addUpdateListener {
            val animatedValue = it.animatedValue as Float
            pressEffect.v.scaleX = animatedValue
            pressEffect.v.scaleY = animatedValue
        }
        valueAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                pressEffect.playing = false
                // 手指已抬起 播放恢复动画
                if (!pressEffect.pressed) {
                    // Reached when the finger lifted during the shrink. The earlier
                    // handleViewUnpressed call returned early because playing was still true.
                    handleViewUnpressed(pressEffect.v)
                }
            }
        })
        pressEffect.animator = valueAnimator
        pressEffects[v] = pressEffect
        valueAnimator.start()
    }

    /**
     * Mutable state for one view's current press, shared by the touch handler, both animators and
     * the long-press coroutine.
     */
    class PressEffect(
        val v: View,
    ) {
        var playing = false// 为true表示动画正在播放中
        var pressed = false// 手指是否在按压中 如果为false 且playing也属实 则播放动画恢复到1.0f
        var pressedScale = DEFAULT_PRESSED_SCALE
        /**
         * The running shrink or restore animator, kept so a new press can cancel it.
         */
        var animator: Animator? = null
        var onLongClick = false
        var pressId = 0
    }
}
