/*
 * Gives views a shrink-on-press effect by taking over their touch handling. One shared touch
 * listener is set on each view while it is attached to a window; it scales the view down on press,
 * scales it back on release, and dispatches click and long click itself. Each view's state lives
 * in a PressEffect kept in pressEffects from the press until the release animation ends, and the
 * two animations hand off through its playing and pressed flags. A listener registered through
 * setOnTouchListener receives each event after this handling.
 */
package com.pelvonor.chat.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.LinearInterpolator
import com.pelvonor.chat.common.util.ScreenUtil
import kotlin.math.max

object PressEffectUtil {

    /** 按下状态默认缩放尺度  */
    private const val DEFAULT_PRESSED_SCALE = 0.8f

    /** 按下状态缩放比率阈值（尺寸不超过该值时使用默认缩放尺度）  */ // dp
    private val minScaleThresholdPx = ScreenUtil.dp2px(64)

    /** 按下状态缩放阈值最大缩放距离  */ // dp
    private val maxScalePx = ScreenUtil.dp2px(12.8f)

    /** 动画默认执行时间  */
    private const val ANIMATION_DURATION = 64L

    /** 插值器  */
    private val interpolator = LinearInterpolator()

    /** 按效果View，缩放动画、手势监听、动画状态等  */
    private val pressEffects: MutableMap<View, PressEffect> = HashMap<View, PressEffect>()

    /** 用于替换按下状态监听  */
    private val onTouchListeners: MutableMap<View, View.OnTouchListener> = HashMap<View, View.OnTouchListener>()

    /** 控制 按监听触摸 动画  */
    private val onTouchListener = object : View.OnTouchListener {

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> handViewPressed(v)
                MotionEvent.ACTION_UP -> {
                    // A release outside the view's bounds still plays the release animation but
                    // does not click, and a long click that already fired also suppresses the
                    // click.
                    if (event.x >= 0 && event.x <= v.width && event.y >= 0 && event.y <= v.height) {
                        val pressEffect = pressEffects[v]
                        if (pressEffect == null || !pressEffect.onLongClick) {
                            v.performClick()
                        }
                    }
                    handleViewUnpressed(v)
                }

                MotionEvent.ACTION_CANCEL -> handleViewUnpressed(v)
            }

            // 代替监听
            onTouchListeners[v]?.onTouch(v, event)
            // Consuming every event keeps the view's own click and long-click handling from
            // running, which is why clicks are dispatched here; the forwarded listener's return
            // value is ignored.
            return true
        }
    }

    /** 长按触发时间  */
    private val longPressTimeout = ViewConfiguration.getLongPressTimeout().toLong()

    /**
     * 添加按下效果
     * @param view
     */
    fun addPressEffect(view: View) {

        // 防止用户未使用removePressEffect，手动移除监听，同时解绑View，忽略之后的未移除OnTouchListener造成的潜在泄漏问题
        view.removeOnAttachStateChangeListener(onAttachStateChangeListener)
        // The removal just before keeps repeated calls from registering the attach listener twice;
        // a view that is not yet attached gets its touch listener when it attaches.
        view.addOnAttachStateChangeListener(onAttachStateChangeListener)
        if (view.isAttachedToWindow) {
            view.setOnTouchListener(onTouchListener)
        }
    }

    /**
     * 添加按下效果
     * @param views
     */
    fun addPressEffect(vararg views: View) {
        views.forEach { addPressEffect(it) }
    }

    private val onAttachStateChangeListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            v.setOnTouchListener(onTouchListener)
        }

        override fun onViewDetachedFromWindow(v: View) {
            // Only the touch listener is dropped; the attach listener stays, so re-attaching
            // restores the effect.
            v.setOnTouchListener(null)
        }
    }

    /**
     * 解除按下效果
     * @param view
     */
    fun removePressEffect(view: View) {
        view.removeOnAttachStateChangeListener(onAttachStateChangeListener)
        view.setOnTouchListener(null)
    }

    /**
     * 解除按下效果
     * @param views
     */
    fun removePressEffect(vararg views: View) {
        views.forEach { removePressEffect(it) }
    }

    /**
     * 替换按下效果，添加外部按下监听
     * @param view
     * @param listener
     */
    fun setOnTouchListener(view: View, listener: View.OnTouchListener) {
        // Replaces any earlier listener for the same view; it is called for every event after the
        // press handling, but only while the effect is installed.
        onTouchListeners[view] = listener
    }

    /**
     * 移除替换的按下效果
     * @param view
     * @return
     */
    fun removeOnTouchListener(view: View): View.OnTouchListener? {
        return onTouchListeners.remove(view)
    }

    /**
     * 抬起按下效果
     * @param v
     */
    private fun handleViewUnpressed(v: View) {
        val pressEffect = pressEffects[v]
        if (pressEffect != null) {
            pressEffect.pressed = false
            // While the press-down animation is still running the release is deferred: that
            // animation's end listener sees pressed false and calls back here.
            if (pressEffect.playing) {
                return
            }
            pressEffect.playing = true
            val animator: ValueAnimator? = ValueAnimator.ofFloat(pressEffect.pressedScale, 1.0f)
            animator?.run {
                duration = ANIMATION_DURATION
                interpolator = PressEffectUtil.interpolator
                addUpdateListener {
                    val animatedValue = it.animatedValue as Float
                    pressEffect.v.scaleX = animatedValue
                    pressEffect.v.scaleY = animatedValue
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        pressEffect.playing = false
                        // Dropping the state here means the next press builds a fresh PressEffect.
                        pressEffects.remove(v)
                    }
                })
                pressEffect.animator = this
                start()
            }
        }
    }

    /**
     * 按下效果
     * @param v
     */
    private fun handViewPressed(v: View) {

        // 复用已有的按下效果
        val pressEffect = pressEffects.remove(v) ?: PressEffect(v)
        val max = max(v.width, v.height)
        // Views whose larger side is at most 64 dp use 0.8, and larger ones shrink by a fixed 12.8
        // dp, e.g. a larger side of 400 px with maxScalePx 40 gives (400 − 40) / 400 = 0.9; at
        // exactly 64 dp both formulas give 0.8.
        if (max <= minScaleThresholdPx) {
            pressEffect.pressedScale = DEFAULT_PRESSED_SCALE
        } else {
            // 根据阈值计算缩放比率
            pressEffect.pressedScale = (max - maxScalePx).toFloat() / max
        }
        // 正在执行动画，停止动画
        pressEffect.animator?.cancel()
        // ValueAnimator.cancel also runs the end listener, which sets playing to false and may
        // remove the view from pressEffects, so playing is set after the cancel and the map entry
        // is put back further down.
        pressEffect.playing = true
        // 按下状态
        pressEffect.pressed = true
        // 记录开始LongClick检查的状态，用于取消后续的onClick的调用
        pressEffect.onLongClick = false
        // Each press gets a new id, so a long-press runnable left pending by an earlier press,
        // after a quick release and re-press, finds a different id and does nothing.
        val pressId = ++pressEffect.pressId
        // 发送LongClickListener
        v.postDelayed(object : Runnable {
            override fun run() {
                // 是否处于按下状态、是否为同一个View
                if (pressEffect.pressed && pressEffect.v == v && pressEffect.pressId == pressId) {
                    try {
                        // The result is kept so ACTION_UP skips performClick when a listener
                        // handled the long press; a listener that throws is treated as handled
                        // too.
                        pressEffect.onLongClick = v.performLongClick()
                    } catch (throwable: Throwable) {
                        pressEffect.onLongClick = true
                        Log.e("PressEffectUtil", "performLongClick failed", throwable)
                    }
                }
            }
        }, longPressTimeout)

        // 缩放动画
        val animator: ValueAnimator? = ValueAnimator.ofFloat(1.0f, pressEffect.pressedScale)
        animator?.run {
            duration = ANIMATION_DURATION
            interpolator = PressEffectUtil.interpolator
            addUpdateListener {
                val animatedValue = it.animatedValue as Float
                pressEffect.v.scaleX = animatedValue
                pressEffect.v.scaleY = animatedValue
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    pressEffect.playing = false
                    // 动画期间已抬起，补执行抬起效果
                    if (!pressEffect.pressed) {
                        handleViewUnpressed(pressEffect.v)
                    }
                }
            })
            pressEffect.animator = this
            // Stored before start so the release path finds this state even if ACTION_UP arrives
            // while the animation is running.
            pressEffects[v] = pressEffect

            // 缩放
            start()
        }
    }

    /**
     * Holds one view's press state; pressId counts presses so stale long-press runnables can be
     * told apart.
     */
    class PressEffect(val v: View) {
        var pressedScale = DEFAULT_PRESSED_SCALE
        var animator: Animator? = null
        var playing = false
        var pressed = false
        var onLongClick = false
        var pressId = 0
    }
}
