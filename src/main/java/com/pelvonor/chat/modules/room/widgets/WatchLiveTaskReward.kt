/*
 * A one-shot reward popup view: setData fills an icon and two labels, then startAnim scales the
 * view up from zero over 600 ms. When that ends, it flies along a quadratic Bézier curve from its
 * current window position to endPoint, which the caller should set beforehand. During the 1000 ms
 * flight the view is its own update listener: it shrinks to nothing while its x and y follow the
 * curve. When the flight ends, the view removes itself from its parent.
 */
package com.pelvonor.chat.modules.room.widgets

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator

import androidx.constraintlayout.widget.ConstraintLayout

import com.pelvonor.chat.databinding.WatchLiveTaskRewardBinding
import com.pelvonor.chat.refactor.util.ImageLoader

class WatchLiveTaskReward @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ValueAnimator.AnimatorUpdateListener {
    val binding: WatchLiveTaskRewardBinding =
        WatchLiveTaskRewardBinding.inflate(LayoutInflater.from(context), this, true)

    var startPoint: Point = Point()
    /**
     * Target of the flight; it stays at (0,0) unless the caller assigns it before the move starts.
     */
    var endPoint: Point = Point()

    fun setData(icon: String, text: String) {
        ImageLoader.displayImage(binding.iconView, icon, binding.iconView)
        binding.textView.text = text
        binding.textView2.text = text
    }

    fun startAnim(){
        scaleX = 0f
        scaleY = 0f
        animate().apply {
            duration = 600
            // A factor of 5 puts most of the growth into the start of the 600 ms.
            interpolator = DecelerateInterpolator(5f)
            scaleX(1f).scaleY(1f).withEndAction {
                startMoveAnim()
            }.start()
        }
    }

    private fun startMoveAnim(){
        val location = IntArray(2)
        // This fills the array with the view's top-left corner in window coordinates, which
        // becomes the start of the curve.
        binding.root.getLocationInWindow(location)
        startPoint = Point(location[0], location[1])
        startBeizerAnimation()
    }

    private fun startBeizerAnimation() {
        if (startPoint != null && endPoint != null) {
            // The control point is midway in x and 150dp above the start in y, which bends the
            // path upward. Example: start (100,800), end (500,200), density scale 2 gives control
            // (300,500).
            val controllPoint = Point(
                (startPoint.x + endPoint.x) / 2,
                (startPoint.y - convertDpToPixel(
                    150f,
                    context
                )).toInt()
            )

            val valueAnimator = ValueAnimator.ofObject(
                BezierEvaluator(controllPoint), startPoint,
                endPoint
            )
            valueAnimator.addUpdateListener(this)
            valueAnimator.duration = 1000
            valueAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    (parent as ViewGroup).removeView(this@WatchLiveTaskReward)
                }
            })

            valueAnimator.interpolator = AccelerateDecelerateInterpolator()
            valueAnimator.start()
        }
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Scale drops from 1 to 0 with the interpolated fraction, so the view vanishes as it
        // arrives.
        scaleY = 1 - animation.animatedFraction
        scaleX = 1 - animation.animatedFraction
        val curValue =
            animation.animatedValue as Point
        x = curValue.x.toFloat()
        y = curValue.y.toFloat()
        invalidate()
    }


    private fun convertDpToPixel(dp: Float, context: Context): Float {
        val resources: Resources = context.resources
        val metrics: DisplayMetrics = resources.displayMetrics
        // densityDpi/160 is the density scale. Example: 480 dpi gives 3, so 150dp becomes 450px.
        return dp * (metrics.densityDpi / 160f)
    }

    class BezierEvaluator(private val controllPoint: Point) :
        TypeEvaluator<Point> {
        /**
         * This is the quadratic Bézier (1-t)²P0 + 2t(1-t)P1 + t²P2, truncated to int. With the
         * example above at t=0.5: x = 25+150+125 = 300 and y = 200+250+50 = 500.
         */
        override fun evaluate(t: Float, startValue: Point, endValue: Point): Point {
            val x =
                ((1 - t) * (1 - t) * startValue.x + 2 * t * (1 - t) * controllPoint.x + t * t * endValue.x).toInt()
            val y =
                ((1 - t) * (1 - t) * startValue.y + 2 * t * (1 - t) * controllPoint.y + t * t * endValue.y).toInt()

            return Point(x, y)
        }


    }

}
