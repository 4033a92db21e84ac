/*
 * Shows a ball whose fill level follows a 0–100 progress value. A wave image slides vertically
 * inside a circular clipping layout, a dragon image covers the whole view, and a flash image
 * appears only at full progress. Sizes are given in fixed design units and scaled to the measured
 * size in onSizeChanged, which also recomputes the margin range and reapplies the current
 * progress. setProgress posts a call to progress, which clamps the value, toggles the flash and
 * animates the wave's top margin. setImage loads the three images, skipping any whose path matches
 * the one held in that view's tag.
 */
package com.pelvonor.chat.modules.chatroom.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.pelvonor.chat.R
import com.pelvonor.chat.utils.OtherUtils

class DragonBall2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Design size of the whole view; the measured width and height are divided by these to get the
     * scale factors for every other dimension below.
     */
    private val dw = 196f
    private val dh = 238f


    private val ww = 140f   // 水波图宽度
    private val wh = 170f   // 水波图高度

    private val wt = 38f    // 进度背景顶部距离

    private val rd = 132f   // 区域直径
    private val rt = 44f    // 区域距离顶部距离

    private val wd = 217f   // 炸龙珠图大小


    private val clipCircle: ClipCircleLayout
    private val waterWaveView: SimpleDraweeView
    private val dragonView: SimpleDraweeView
    private val flashView: SimpleDraweeView

    /**
     * -1 means no progress has been applied yet, so the setProgress(0) call in init still differs
     * and gets posted.
     */
    private var progress = -1
    private var progressAnimator: ValueAnimator? = null

    /**
     * Wave top margin at progress 0; the margin at 100 is startMargin minus totalMargin. The
     * initial values use screen density until onSizeChanged replaces them with the measured scale.
     */
    private var startMargin: Int
    private var totalMargin: Int


    init {
        LayoutInflater.from(context).inflate(R.layout.dragon_ball2, this, true)
        // Before API 18, path clipping on a hardware-accelerated canvas is not supported, so
        // drawing falls back to software.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
        // Lets the flash image, wider in design units than the view itself, draw past this view's
        // bounds.
        clipChildren = false
        clipCircle = findViewById(R.id.clipCircle)
        waterWaveView = findViewById(R.id.waterWave)
        dragonView = findViewById(R.id.dragon)
        flashView = findViewById(R.id.flash)
        flashView.visibility = View.GONE

        val d = resources.displayMetrics.density
        startMargin = ((rd - wt) * d).toInt()
        totalMargin = (rd * d).toInt()

        setProgress(0)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Before layout the measured size can be zero, which would give a zero scale and collapse
        // every child.
        if (measuredWidth == 0 || measuredHeight == 0) {
            return
        }

        dragonView.layoutParams.width = measuredWidth
        dragonView.layoutParams.height = measuredHeight

        val dx = measuredWidth / dw
        val dy = measuredHeight / dh

        waterWaveView.layoutParams.width = (ww * dx).toInt()
        waterWaveView.layoutParams.height = (wh * dy).toInt()

        clipCircle.layoutParams.width = (rd * dx).toInt()
        clipCircle.layoutParams.height = (rd * dy).toInt()
        (clipCircle.layoutParams as LayoutParams).topMargin = (rt * dy).toInt()

        flashView.layoutParams.width = (wd * dx).toInt()
        flashView.layoutParams.height = (wd * dy).toInt()

        // Example with dy = 1: startMargin is 94 and totalMargin is 132, so progress 0 puts the
        // wave at 94, 50 puts it at 28, and 100 puts it at -38.
        startMargin = ((rd * dy - wt * dy)).toInt()
        totalMargin = (rd * dy).toInt()

        // Reapplies the stored progress so the wave moves to the new scale; a stored -1 clamps to
        // 0.
        progress(progress)
    }

    fun setImage(dragon: String, waterWave: String) {
        setImage(dragon, waterWave, "")
    }

    fun setImage(dragon: String, waterWave: String, flash: String) {
        // The tag holds the last path loaded, so repeated calls with the same path do not restart
        // loading.
        if (dragon != dragonView.tag) {
            dragonView.setImageURI(OtherUtils.getFileUrl(dragon))
            dragonView.tag = dragon
        }
        if (waterWave != waterWaveView.tag) {
            val controller = Fresco.newDraweeControllerBuilder()
                .setUri(OtherUtils.getFileUrl(waterWave)).setAutoPlayAnimations(true)
                .setOldController(waterWaveView.controller).build()
            waterWaveView.controller = controller
            waterWaveView.tag = waterWave
        }

        // An empty flash path leaves the flash view unchanged, which the two-argument overload
        // relies on.
        if (flash != "" && flash != flashView.tag) {
            val controller = Fresco.newDraweeControllerBuilder()
                .setUri(OtherUtils.getFileUrl(flash)).setAutoPlayAnimations(true)
                .setOldController(flashView.controller).build()
            flashView.controller = controller
            flashView.tag = flash
        }
    }

    fun setProgress(newProgress: Int) {
        // Compared with the last applied value; the update goes to the view's message queue rather
        // than running immediately.
        if (progress != newProgress) {
            post {
                progress(newProgress)
            }
        }
    }

    fun progress(progress: Int) {
        // Cancelling first stops an earlier animation from writing margins over this one.
        progressAnimator?.cancel()

        val top = if (progress >= 100) {
            this.progress = 100
            flashView.visibility = View.VISIBLE
            startMargin - totalMargin
        } else if (progress <= 0) {
            this.progress = 0
            flashView.visibility = View.GONE
            startMargin
        } else {
            this.progress = progress
            flashView.visibility = View.GONE
            startMargin - (totalMargin * progress / 100f).toInt()
        }

        // Starts from the current margin, so an interrupted animation continues from where it
        // stopped.
        val from = (waterWaveView.layoutParams as FrameLayout.LayoutParams).topMargin
        val to = top
        progressAnimator = ValueAnimator.ofInt(from, to).apply {
            interpolator = DecelerateInterpolator()
            duration = 200L
            addUpdateListener {
                val params = waterWaveView.layoutParams as FrameLayout.LayoutParams
                params.topMargin = it.animatedValue as Int
                waterWaveView.layoutParams = params
            }
        }
        progressAnimator?.start()
    }

    class ClipCircleLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
    ) : ConstraintLayout(context, attrs, defStyleAttr) {

        private lateinit var clipPath: Path

        init {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            }
        }

        override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
            super.onSizeChanged(w, h, oldw, oldh)
            // The circle's diameter is the larger side, centred at (d, d); for a non-square view
            // it reaches past the shorter side.
            val z = maxOf(w, h)
            val d = z / 2f
            clipPath = Path().apply {
                addCircle(d, d, d, Path.Direction.CCW)
                close()
            }
        }

        override fun dispatchDraw(canvas: Canvas) {
            // Clipping before the children draw makes them visible only inside the circle.
            canvas.clipPath(clipPath)
            super.dispatchDraw(canvas)
        }
    }
}
