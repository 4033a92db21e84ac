/*
 * Gives views a brief scale-down on touch and a scale-back on release, using one shared touch
 * listener for every view. addPressEffect installs that listener and re-installs it each time the
 * view is attached. A down event leads to handViewPressed, which animates the scale from 1 to a
 * pressed scale, and up or cancel leads to handleViewUnpressed, which animates back to 1. Per-view
 * state stays in pressEffects from press until the release animation ends, and a release that
 * arrives mid-press waits for the press animation to finish.
 */
package com.solrorel.vshow.beautylibrary

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import kotlin.math.max

object PressEffectUtil {

    private const val ANIMATION_DURATION = 64L
    private val interpolator = LinearInterpolator()
    private const val DEFAULT_PRESSED_SCALE = 0.8f

    class PressEffect(val v: View) {
        var playing = false
        var animator: Animator? = null
        var pressedScale = DEFAULT_PRESSED_SCALE
        var pressed = false
    }

    private val pressEffects = HashMap<View, PressEffect>()
    private val onTouchListeners = HashMap<View, View.OnTouchListener>()

    /**
     * Pixel sizes are computed once, from the first view's display density; -1 means they have not
     * been computed yet.
     */
    private var minScaleThresholdPx = -1
    private var maxScalePx = -1

    private val onTouchListener = object : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    handViewPressed(v)
                }
                MotionEvent.ACTION_CANCEL -> handleViewUnpressed(v)
                MotionEvent.ACTION_UP -> {
                    // A click is performed only if the finger lifts inside the view's bounds, but
                    // the view is released either way.
                    if (!(event.x < 0 || event.x > v.width
                            || event.y < 0 || event.y > v.height)) {
                        v.performClick()
                    }
                    handleViewUnpressed(v)
                }
            }
            val externalOnTouchListener = onTouchListeners[v]
            externalOnTouchListener?.onTouch(v, event)
            // Returning true consumes every event, so the later events of the gesture keep coming
            // to this listener.
            return true
        }
    }

    private val onAttachStateChangeListener = object : View.OnAttachStateChangeListener {
        override fun onViewDetachedFromWindow(v: View) {
            v.setOnTouchListener(null)
        }

        override fun onViewAttachedToWindow(v: View) {
            v.setOnTouchListener(onTouchListener)
        }
    }

    fun addPressEffect(view: View) {
        if (minScaleThresholdPx == -1) {
            val r = view.context.resources
            minScaleThresholdPx = (64 * r.displayMetrics.density + 0.5f).toInt()
            maxScalePx = (12.8f * r.displayMetrics.density + 0.5f).toInt()
        }
        // Removing before adding keeps repeated calls from registering the attach listener twice.
        view.removeOnAttachStateChangeListener(onAttachStateChangeListener)
        view.addOnAttachStateChangeListener(onAttachStateChangeListener)
        if (view.isAttachedToWindow) {
            view.setOnTouchListener(onTouchListener)
        }
    }

    fun removePressEffect(view: View) {
        view.removeOnAttachStateChangeListener(onAttachStateChangeListener)
        view.setOnTouchListener(null)
    }

    fun handleViewUnpressed(v: View) {
        val pe = pressEffects[v] ?: return
        pe.pressed = false
        // While the press animation runs, its end callback sees pressed is false and calls this
        // method again.
        if (pe.playing) {
            return
        }

        pe.playing = true
        val shrinkAnimator = ValueAnimator.ofFloat(pe.pressedScale, 1f)
        shrinkAnimator.duration = ANIMATION_DURATION
        shrinkAnimator.interpolator = interpolator
        shrinkAnimator.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            pe.v.scaleX = value
            pe.v.scaleY = value
        }
        shrinkAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                pe.playing = false
                // The entry is dropped only after the view is back at scale 1.
                pressEffects.remove(v)
            }
        })
        pe.animator = shrinkAnimator
        shrinkAnimator.start()
    }

    fun handViewPressed(v: View) {
        // An existing entry is reused so that its running animator can be cancelled.
        val pe = pressEffects.remove(v) ?: PressEffect(v)
        val size = max(v.width, v.height)
        // Large views shrink by a fixed pixel amount instead of a fixed ratio
        if (size <= minScaleThresholdPx) {
            pe.pressedScale = DEFAULT_PRESSED_SCALE
        } else {
            // Example: at density 2 the threshold is 128 px and maxScalePx is 26, so a 300 px view
            // scales to 274/300 ≈ 0.913, losing 26 px, while a 100 px view uses 0.8.
            pe.pressedScale = (size - maxScalePx).toFloat() / size.toFloat()
        }
        pe.animator?.cancel()
        pe.playing = true
        pe.pressed = true
        val zoomAnimator = ValueAnimator.ofFloat(1f, pe.pressedScale)
        zoomAnimator.duration = ANIMATION_DURATION
        zoomAnimator.interpolator = interpolator
        zoomAnimator.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            pe.v.scaleX = value
            pe.v.scaleY = value
        }
        zoomAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                pe.playing = false
                if (!pe.pressed) {
                    handleViewUnpressed(pe.v)
                }
            }
        })
        pe.animator = zoomAnimator
        // The entry is stored after the cancel, because cancelling a release animation runs its
        // end callback, which removes the entry.
        pressEffects[v] = pe
        zoomAnimator.start()
    }
}
