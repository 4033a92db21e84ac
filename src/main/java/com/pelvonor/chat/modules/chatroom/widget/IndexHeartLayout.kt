/*
 * Animates heart icons that rise through this layout and removes each one when its run ends.
 * addHeartView clones a template ImageView into a new child and passes it to start. start builds a
 * random cubic Bézier path from the bottom centre to the top and moves the child along it for 6000
 * ms while the heart pops in, shrinks and fades. On API 21 and above an ObjectAnimator follows the
 * path; below that a ValueAnimator samples the path with PathMeasure on each frame.
 */
package com.pelvonor.chat.modules.chatroom.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Path
import android.graphics.PathMeasure
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvonor.chat.R
import kotlin.math.abs
import kotlin.random.Random

class IndexHeartLayout: ConstraintLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Gives a fresh heart its own layout params, sized as the template's, and passes the
     * template's measured size and offset on to start.
     */
    fun addHeartView(heartView: ImageView, offset: Int) {
        // If this layout has no width yet, start returns at once and the new heart stays where it
        // was added, unanimated.
        ImageView(context).also {
            it.setImageResource(R.drawable.icon_index_heart)
            addView(it, LayoutParams(heartView.layoutParams))
            start(it, heartView.measuredWidth, heartView.measuredHeight, offset)
        }

    }

    @SuppressLint("ObjectAnimatorBinding")
    fun start(view: View, viewWidth: Int, viewHeight: Int , offset: Int) {
        // The layout's width bounds the random offsets, so nothing is animated until it is
        // positive.
        if (width > 0) {
            val path = Path()
            val randomX = Random.nextInt(width / 2)
            val randomX2 = Random.nextInt(width / 2)
            // Worked numbers, reused below: a width of 400 and a viewWidth of 40 give a centerX of
            // 180. A layout height of 800 and a viewHeight of 40 give a local height of 760, the y
            // at which the view's top-left corner sits on the bottom edge.
            val centerX = (width - viewWidth) / 2.toFloat()
            val height = height - viewHeight.toFloat()
            // The control point moves randomX away from the centre, to the right when the number
            // is even and to the left when it is odd. A randomX of 150 gives a c1x of 330, and a
            // randomX2 of 191 gives a c2x of -11.
            var c1x: Float = centerX + randomX * (if (randomX % 2 == 0) 1 else -1)
            val c1y = height / 3 * 2
            var c2x = centerX + randomX2 * (if(randomX2 % 2 == 0) 1 else -1)
            val c2y = height / 3
            // The end point shares its x with the second control point, so the path arrives moving
            // straight up.
            val c3y = 0f
            // An offset of -1 moves a control point that is left of 0 to the right of centre, so
            // the example's c2x of -11 becomes 371. An offset of 1 moves a point past width -
            // viewWidth to the left. Any other offset keeps the points as drawn.
            when (offset) {
                -1 -> {
                if (c1x < 0) {
                    c1x = centerX + abs(randomX)
                }
                if (c2x < 0) {
                    c2x = centerX + abs(randomX2)
                }
                 }

                1 -> {
                    if (c1x > 0 && c1x > width - viewWidth) c1x = centerX - abs(randomX)
                    if (c2x > 0&& c2x > width - viewWidth) c2x = centerX - abs(randomX2)
                }
            }
            // 起点
            path.moveTo(centerX, height)
            // 控制点 两个   终点
            path.cubicTo(c1x,c1y,c2x,c2y,c2x,c3y)
            // Both branches run for 6000 ms with a linear interpolator, so animatedFraction is the
            // elapsed time divided by 6000.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val animation =
                    ObjectAnimator.ofFloat(view, View.X, View.Y, path)
                        .also {
                            it.duration = 6000
                            it.interpolator = LinearInterpolator()
                            it.addListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) {}
                                override fun onAnimationEnd(animation: Animator) {
                                    // The removal is posted to the UI message queue instead of
                                    // running inside the listener callback.
                                    post {
                                        removeView(view)
                                    }
                                }
                                override fun onAnimationCancel(animation: Animator) {}
                                override fun onAnimationRepeat(animation: Animator) {}
                            })
                        }
                animation.addUpdateListener {
                    //0.2-1.1倍变大，在回到1倍
                    var scaleValue = 1f;
                    // Comparing fraction * 3000 with 200 and 300 splits the run at fractions 1/15
                    // and 1/10, which is 400 ms and 600 ms. In the first part the heart grows from
                    // 0.2 to 1.1, reaching 0.875 at a fraction of 0.05. It then settles from 1.1
                    // to 1.0, and after that its scale is 1 - fraction, which is 0.5 at a fraction
                    // of 0.5.
                    if (animation.animatedFraction * 3000 < 200) {
                        scaleValue = scale(animation.animatedFraction.toDouble(), 0.0, (200f / 3000).toDouble(), 0.2f.toDouble(), 1.1f.toDouble())
                    } else if (animation.animatedFraction * 3000 < 300) {
                        scaleValue = scale(animation.animatedFraction.toDouble(), (200f / 3000).toDouble(), (300f / 3000).toDouble(), 1.1f.toDouble(), 1.0)
                    } else {
                        scaleValue =  1 - animation.animatedFraction
                    }

                    view.scaleX = scaleValue
                    view.scaleY = scaleValue
                    view.alpha = 1 - animation.animatedFraction
                }
                animation.start()

            } else {
                // With a single value, animatedFraction still runs from 0 to 1; the animated value
                // itself is never read.
                val animation =
                    ValueAnimator.ofFloat(1f)
                        .also {

                            it.duration = 6000
                            it.interpolator = LinearInterpolator()
                            it.addListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) {}
                                override fun onAnimationEnd(animation: Animator) {
                                    post {
                                        removeView(view)
                                    }
                                }
                                override fun onAnimationCancel(animation: Animator) {}
                                override fun onAnimationRepeat(animation: Animator) {}
                            })
                        }

                // 获取PathMeasure对象
                val pathMeasure = PathMeasure(path, false)
                // The path length times the fraction gives the distance covered so far. getPosTan
                // writes the x and y at that distance into the reused currentPosition array.
                val distance = pathMeasure.length
                val currentPosition = floatArrayOf(0f, 0f)

                animation.addUpdateListener {
                    pathMeasure.getPosTan(distance * it.animatedFraction, currentPosition, null)
                    view.x = currentPosition[0]
                    view.y = currentPosition[1]
                    //0.2-1.1倍变大，在回到1倍
                    var scaleValue = 1f;
                    if (animation.animatedFraction * 3000 < 200) {
                        scaleValue = scale(animation.animatedFraction.toDouble(), 0.0, (200f / 3000).toDouble(), 0.2f.toDouble(), 1.1f.toDouble())
                    } else if (animation.animatedFraction * 3000 < 300) {
                        scaleValue = scale(animation.animatedFraction.toDouble(), (200f / 3000).toDouble(), (300f / 3000).toDouble(), 1.1f.toDouble(), 1.0)
                    } else {
                        scaleValue =  1 - animation.animatedFraction
                    }

                    view.scaleX = scaleValue
                    view.scaleY = scaleValue
                    view.setAlpha(1 - animation.animatedFraction)
                }
                animation.start()
            }
        }
    }

    /**
     * 区间缩放
     *
     * @param value 待缩放的值
     * @param inMin 最小值
     * @param inMax 最大值
     * @param outMin 缩放后的最小值
     * @param outMax 缩放后的最大值
     * @return 缩放后的值
     */



        private fun scale(value: Double, inMin: Double, inMax: Double, outMin: Double, outMax: Double): Float {
        // Maps value linearly from [inMin, inMax] onto [outMin, outMax] without clamping, so inMin
        // must differ from inMax. For example, 0.08 within [1/15, 1/10] has a ratio of 0.4, which
        // maps onto 1.1 to 1.0 as 1.06.
        return (((value - inMin) / (inMax - inMin) * (outMax - outMin)) + outMin).toFloat()
    }

}
