/*
 * Floats assist views from the bottom centre of this frame up to its top edge along a random cubic
 * Bézier curve, fading them out over 3000 ms and removing each one when its animation ends.
 * addPKAssistView adds a view at the size the view reports and hands it to start. start builds the
 * path from this layout's current width and height, so both should already be measured. The view's
 * offset pulls the control points away from the right edge (1) or the left edge (-1). On API 21
 * and up the animator moves the view's X and Y along the path directly; below that, a PathMeasure
 * turns the animated fraction into a point on the path.
 */
package com.pelvonor.chat.modules.chatroom.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Path
import android.graphics.PathMeasure
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import kotlin.random.Random

class PKAssistLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * When false, the pop-in scale is still computed but not applied; movement and fading still
     * run.
     */
    var scaleAnim = true

    fun addPKAssistView(pkAssistView: PKAssistView) {
        addView(pkAssistView, pkAssistView.getViewWidth(), pkAssistView.getViewHeight())
        start(pkAssistView, pkAssistView.getViewWidth(), pkAssistView.getViewHeight(), pkAssistView.getOffset())
    }

    fun start(view: View, viewWidth: Int, viewHeight: Int, offset: Int) {
        val path = Path()
        // Each bound is half the width, and nextInt throws for a bound of zero, so a width below 2
        // (for example before layout) gives a random value of 0.
        val startRandom = if (width / 2 <= 0) 0 else Random.nextInt(width / 2)
        val endRandom = if (width / 2 <= 0) 0 else Random.nextInt(width / 2)
        //起始点
        val startX: Float = (width - viewWidth) / 2f
        val startY: Float = (height - viewHeight).toFloat()
        // The parity of the random value picks the side: with width 1000 and viewWidth 100, startX
        // is 450, an even 320 gives 770 and an odd 321 gives 129.
        var controlX1: Float =
            startX + startRandom * (if (startRandom % 2 == 0) 1 else -1) //贝塞尔曲线第一个控制点X轴坐标
        val controlY1: Float = startY / 3f * 2f //贝塞尔曲线第一个控制点Y轴坐标
        var controlX2: Float =
            startX + endRandom * (if (endRandom % 2 == 0) 1 else -1) //贝塞尔曲线第二个控制点X轴坐标
        val controlY2: Float = startY / 3f //贝塞尔曲线第二个控制点Y轴坐标
        // With the same numbers, offset 1 and a random 460 give 910, which is past width -
        // viewWidth = 900, so the point moves to 450 - 460 = -10. Offset -1 only corrects negative
        // values, and any other offset leaves both points as they are.
        if (offset == 1) {
            if (controlX1 > 0 && controlX1 > width - viewWidth) {
                controlX1 = startX - startRandom
            }
            if (controlX2 > 0 && controlX2 > width - viewWidth) {
                controlX2 = startX - endRandom
            }
        } else if (offset == -1) {
            if (controlX1 < 0) {
                controlX1 = startX + startRandom
            }
            if (controlX2 < 0) {
                controlX2 = startX + endRandom
            }
        }
        path.moveTo(startX, startY)
        //结束点X轴坐标与第二个控制点相同
        path.cubicTo(controlX1, controlY1, controlX2, controlY2, controlX2, 0f)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // View.X and View.Y place the view's top-left corner on the path, so the view travels
            // from its centred start to y 0.
            val animator = ObjectAnimator.ofFloat(view, View.X, View.Y, path)
            animator.duration = 3000
            animator.interpolator = LinearInterpolator()
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    // Removal is posted as a later main-thread message instead of being done
                    // inside the animator's end callback.
                    post {
                        removeView(view)
                    }
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }

            })
            animator.addUpdateListener {
                // 3000 * fraction is the elapsed time in ms. Below 200 ms the scale rises from 0.2
                // to 1.1 (fraction 0.06666667 is 200 / 3000), from 200 to 300 ms it eases back to
                // 1.0, and after that it stays at 1.
                val scale: Float = if (3000 * animator.animatedFraction < 200) {
                    scale(
                        animator.animatedFraction.toDouble(), 0.0,
                        0.06666667f.toDouble(), 0.2f.toDouble(), 1.1f.toDouble()
                    )
                } else if (3000 * animator.animatedFraction < 300) {
                    scale(
                        animator.animatedFraction.toDouble(),
                        0.06666667f.toDouble(), 0.1f.toDouble(), 1.1f.toDouble(), 1.0
                    )
                } else {
                    1f
                }
                if (scaleAnim) {
                    view.scaleX = scale
                    view.scaleY = scale
                }
                // Opacity falls linearly from 1 to 0 over the whole run.
                view.alpha = (1 - animator.animatedFraction)
            }
            animator.start()
        } else {
            // The animated float is never read; only its fraction drives the position and effects
            // below.
            val animator = ObjectAnimator.ofFloat(1f)
            animator.duration = 3000
            animator.interpolator = LinearInterpolator()
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    post {
                        removeView(view)
                    }
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }

            })
            val pathMeasure = PathMeasure(path, false)
            val pos = floatArrayOf(0.0f, 0.0f)
            animator.addUpdateListener {
                // The distance along the path is that fraction of its total length; halfway
                // through a 900 px curve reads the point 450 px in. The same pos array is reused
                // on every frame.
                pathMeasure.getPosTan(pathMeasure.length * animator.animatedFraction, pos, null)
                view.x = pos[0]
                view.y = pos[1]
                val scale: Float = if (3000 * animator.animatedFraction < 200) {
                    scale(
                        animator.animatedFraction.toDouble(), 0.0,
                        0.06666667f.toDouble(), 0.2f.toDouble(), 1.1f.toDouble()
                    )
                } else if (3000 * animator.animatedFraction < 300) {
                    scale(
                        animator.animatedFraction.toDouble(),
                        0.06666667f.toDouble(), 0.1f.toDouble(), 1.1f.toDouble(), 1.0
                    )
                } else {
                    1f
                }
                if (scaleAnim) {
                    view.scaleX = scale
                    view.scaleY = scale
                }
                view.alpha = (1 - animator.animatedFraction)
            }
            animator.start()
        }
    }

    /**
     * Maps value linearly from the startTime..endTime range onto startScale..endScale. At 100 ms
     * in the first phase, (1/30) / (1/15) * 0.9 + 0.2 = 0.65. Values outside the range
     * extrapolate.
     */
    fun scale(
        value: Double,
        startTime: Double,
        endTime: Double,
        startScale: Double,
        endScale: Double
    ): Float {
        val result = (value - startTime) / (endTime - startTime) * (endScale - startScale) + startScale
        return result.toFloat()
    }
}
