/*
 * Draws a dragon-ball image over an animated water-wave image and raises the wave as a 0–100 level
 * grows. setImage loads both pictures through Fresco and skips any whose key matches the one kept
 * in that view's tag. setProgress clamps the level, maps it to a top margin for the wave view and
 * animates that margin over 200 ms. The nested ClipCircleLayout clips its children to a circle, so
 * the rising wave stays inside the ball.
 */
package com.pelvonor.chat.modules.chatroom.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.pelvonor.chat.R
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.common.log.Log
import kotlin.math.max

/**
 * 打赏龙珠控件
 * @property progress Int
 * @property dragonView SimpleDraweeView
 * @property waterWaveView SimpleDraweeView
 * @property progressAnimator ValueAnimator?
 * @property startMargin Int
 * @property totalMargin Int
 */
class DragonBall @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Starts at -1 so the setProgress(0) call in init is not skipped by the equality check.
     */
    private var progress = -1
    private val waterWaveView: SimpleDraweeView
    private val dragonView: SimpleDraweeView
    private var progressAnimator: ValueAnimator? = null
    private val startMargin: Int    //初始marginTop
    private val totalMargin: Int   //总共能上升的距离

    init {
        LayoutInflater.from(context).inflate(R.layout.dragon_ball, this, true)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(LAYER_TYPE_SOFTWARE, null)
        }
        waterWaveView = findViewById(R.id.waterWave)
        dragonView = findViewById(R.id.dragon)
        // Converts 41dp and 47dp to pixels with rounding; at density 2 this gives 82 and 94.
        startMargin = (resources.displayMetrics.density * 41 + 0.5f).toInt()
        totalMargin = (resources.displayMetrics.density * 47 + 0.5f).toInt()
        setProgress(0)
    }

    /**
     * 加载龙珠图片
     * @param dragon String
     * @param waterWave String
     */
    fun setImage(dragon: String, waterWave: String) {
        Log.d(javaClass.simpleName, "dragon:" + OtherUtils.getFileUrl(dragon))
        // The raw key goes into the tag, so passing the same key again skips reloading.
        if (dragon != dragonView.tag) {
            dragonView.setImageURI(OtherUtils.getFileUrl(dragon))
            dragonView.tag = dragon
        }
        if (waterWave != waterWaveView.tag) {
            val controller = Fresco.newDraweeControllerBuilder()
                    .setUri(OtherUtils.getFileUrl(waterWave))
                    .setAutoPlayAnimations(true)
                    .setOldController(waterWaveView.controller)
                    .build()
            waterWaveView.controller = controller
            waterWaveView.tag = waterWave
        }
    }

    /**
     * 设置水位
     * @param progress Int
     */
    fun setProgress(progress: Int) {
        if (this.progress == progress) return
        // Stops any running animation; the new one starts from the margin already reached, so
        // rapid updates glide instead of jumping.
        progressAnimator?.cancel()
        val endMargin: Int
        when {
            progress >= 100 -> {
                this.progress = 100
                endMargin = startMargin - totalMargin
            }
            progress <= 0 -> {
                this.progress = 0
                endMargin = startMargin
            }
            else -> {
                this.progress = progress
                // At density 2, progress 50 gives 82 - 47 = 35 and full progress gives 82 - 94 =
                // -12, which lifts the wave above its parent's top edge.
                endMargin = startMargin - (totalMargin * progress / 100f).toInt()
            }
        }
        // This cast requires the wave view's parent to be a FrameLayout.
        val layoutParams = waterWaveView.layoutParams as FrameLayout.LayoutParams
        val animator = ValueAnimator.ofInt(layoutParams.topMargin, endMargin)
        this.progressAnimator = animator
        animator.interpolator = DecelerateInterpolator()
        animator.duration = 200
        animator.addUpdateListener {
            val params = waterWaveView.layoutParams as FrameLayout.LayoutParams
            params.topMargin = it.animatedValue as Int
            waterWaveView.layoutParams = params
        }
        animator.start()
    }

    class ClipCircleLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
    ) : ConstraintLayout(context, attrs, defStyleAttr) {

        private lateinit var clipPath: Path

        init {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                setLayerType(LAYER_TYPE_SOFTWARE, null)
            }
        }

        override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
            super.onSizeChanged(w, h, oldw, oldh)
            // Uses the larger side, so a 100x60 view gets a circle of radius 50 centred at (50,
            // 50).
            val radius = max(w, h) / 2f
            clipPath = Path()
            clipPath.addCircle(radius, radius, radius, Path.Direction.CCW)
            clipPath.close()
        }

        override fun dispatchDraw(canvas: Canvas) {
            // clipPath is only set in onSizeChanged, so drawing relies on a size having been
            // assigned first.
            canvas.clipPath(clipPath)
            super.dispatchDraw(canvas)
        }
    }
}
