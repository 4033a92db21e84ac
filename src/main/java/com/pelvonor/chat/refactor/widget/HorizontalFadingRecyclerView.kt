/*
 * Fades the left and right edges of a horizontally scrolling list, dropping a fade once the list
 * can't scroll further toward that edge. onSizeChanged builds one gradient per half of the view.
 * draw renders the children into an offscreen layer and then masks each half with its gradient.
 * onScrolled sets the two flags that draw checks to skip the fade on an edge that has been
 * reached.
 */
package com.pelvonor.chat.refactor.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

class HorizontalFadingRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    /**
     * Set only in onSizeChanged, so both stay 0 before the first layout.
     */
    private var mHeight: Int = 0
    private var mWidth: Int = 0

    /**
     * DST_IN keeps the layer's pixels scaled by this paint's shader alpha, so a gradient from
     * transparent to opaque fades the content toward the edge.
     */
    private val paintTop: Paint = Paint().apply {
        isAntiAlias = true
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }

    private val paintBottom: Paint = Paint().apply {
        isAntiAlias = true
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }

    /**
     * Both start false, so both fades are drawn until a scroll finds an end.
     */
    private var scrolledToTop = false
    private var scrolledToBottom = false

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mHeight = h
        mWidth = w
        // Runs from x=0 to half the width, with alpha 0 at the edge and opaque from 20% on; for
        // width 1000 the fade covers x 0 to 100, and CLAMP keeps it opaque from 500 onward.
        val shader1 = LinearGradient(
            0f, 0f, (mWidth / 2).toFloat(), 0f,
            intArrayOf(0, 0xFF000000.toInt(), 0xFF000000.toInt()),
            floatArrayOf(0f, 0.2f, 1f),
            Shader.TileMode.CLAMP
        )
        paintTop.shader = shader1

        // Mirrors the left gradient, from the right edge toward the middle; for width 1000 the
        // fade covers x 1000 down to 900.
        val shader2 = LinearGradient(
            mWidth.toFloat(), 0f, (mWidth / 2).toFloat(), 0f,
            intArrayOf(0, 0xFF000000.toInt(), 0xFF000000.toInt()),
            floatArrayOf(0f, 0.2f, 1f),
            Shader.TileMode.CLAMP
        )
        paintBottom.shader = shader2
    }

    override fun draw(c: Canvas) {
        // The offscreen layer makes DST_IN mask only this view's own drawing rather than whatever
        // lies beneath it, and restore() composites the result.
        c.saveLayer(0f, 0f, mWidth.toFloat(), mHeight.toFloat(), null)

        super.draw(c)

        if (!scrolledToTop) {
            c.drawRect(0f, 0f, (mWidth / 2).toFloat(), mHeight.toFloat(), paintTop)
        }
        if (!scrolledToBottom) {
            c.drawRect((mWidth / 2).toFloat(), 0f, mWidth.toFloat(), mHeight.toFloat(), paintBottom)
        }

        c.restore()
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        // Both flags are cleared on every scroll. Each is then set on its own, so both can be set,
        // and each always matches an end reached now.
        scrolledToTop = false
        scrolledToBottom = false
        
        // -1 checks leftward scrolling, so "top" here means the left end and "bottom" the right
        // end.
        if (!canScrollHorizontally(-1)) {
            onScrolledToTop()
        }
        if (!canScrollHorizontally(1)) {
            onScrolledToBottom()
        }
    }

    private fun onScrolledToTop() {
        scrolledToTop = true
        invalidate()
    }

    private fun onScrolledToBottom() {
        scrolledToBottom = true
        invalidate()
    }
}
