/*
 * Draws a vertical list whose top and bottom halves fade to transparent toward their outer edges,
 * with each fade dropped once the list can no longer scroll that way. The view is first drawn into
 * an offscreen layer, then each half is painted over with a gradient paint that keeps the layer's
 * pixels only as far as the gradient is opaque. Sizes and shaders come from onSizeChanged, and
 * draw reads them. The two scroll flags are written only in onScrolled, so both fades show until
 * the first scroll event.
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

class FadingRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : RecyclerView(context, attrs, defStyle) {
    private val paintTop = Paint()
    private val paintBottom = Paint()
    private var scrolledToTop = false
    private var scrolledToBottom = false
    /**
     * Length of each fade in pixels, which onSizeChanged turns into a fraction of half the height.
     */
    private var spanPixel = 100
    private var mWidth = 0
    private var mHeight = 0

    init {
        paintTop.apply {
            isAntiAlias = true
            // DST_IN keeps the view's pixels where this paint is opaque and clears them where it
            // is transparent, so the gradient acts as an alpha mask.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        }
        paintBottom.apply {
            isAntiAlias = true
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        }
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mHeight = h
        mWidth = w
        // Where the gradient becomes fully opaque, as a fraction of half the height; at h = 800
        // this is 100 / 400 = 0.25, so the fade covers the 100 pixels nearest the edge.
        val ratio = (spanPixel / (h / 2.0f)).toFloat()
        val shaderTop = LinearGradient(
            0f, 0f, 0f, (mHeight / 2).toFloat(), intArrayOf(0, -0x1000000, -0x1000000), floatArrayOf(0f, ratio, 1f), Shader.TileMode.CLAMP // 颜色数组对应的位置
        )

        paintTop.shader = shaderTop

        // Runs from the bottom edge up to the middle, so the same colour stops make the bottom
        // mirror the top.
        val shaderBottom = LinearGradient(
            0f, mHeight.toFloat(), 0f, (mHeight / 2).toFloat(), intArrayOf(0, -0x1000000, -0x1000000), floatArrayOf(0f, ratio, 1f), Shader.TileMode.CLAMP // 颜色数组对应的位置
        )

        paintBottom.shader = shaderBottom
    }

    override fun draw(c: Canvas) {
        // The offscreen layer confines the DST_IN masking to this view's own pixels; restore then
        // composites the masked result onto the real canvas.
        c.saveLayer(0f, 0f, mWidth.toFloat(), mHeight.toFloat(), null)
        // draw the view
        super.draw(c)

        // draw the fading edges
        if (!scrolledToTop) {
            c.drawRect(0f, 0f, mWidth.toFloat(), (mHeight / 2).toFloat(), paintTop)
        }
        if (!scrolledToBottom) {
            c.drawRect(0f, (mHeight / 2).toFloat(), mWidth.toFloat(), mHeight.toFloat(), paintBottom)
        }
        c.restore()
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        // Both flags are reset on every scroll. Each is then set on its own, so a list that cannot
        // scroll either way counts as scrolled to both ends.
        scrolledToTop = false
        scrolledToBottom = false
        if (!canScrollVertically(-1)) {
            onScrolledToTop()
        }
        if (!canScrollVertically(1)) {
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
