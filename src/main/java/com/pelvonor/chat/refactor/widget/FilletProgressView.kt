package com.pelvonor.chat.refactor.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PointF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import com.pelvonor.chat.refactor.util.ScreenUtil

class FilletProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * Fraction of the countdown elapsed, from 0 to 1; onDraw draws only the remaining 1 -
     * mProgress of the outline.
     */
    private var mProgress = 0f
    private val paint = Paint().apply {
        isAntiAlias = true
        color = Color.RED
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = ScreenUtil.dp2px(5).toFloat()
    }
    var color: Int = Color.RED
        set(value) {
            field = value
            paint.color = value
        }

    private var duration = 0L
    private var totalDuration = 0L
    var animationView: View? = null
    private var callback: ((Long) -> Unit)? = null
    /**
     * Ticks on the main looper using message code 1, so the callback and invalidate calls run on
     * the UI thread.
     */
    private val handler1 = Handler(Looper.getMainLooper(), Handler.Callback {
        if (it.what == 1) {
            handleMessage()
        }
        return@Callback true
    })


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The outline is sized from animationView, not from this view, but is drawn on this view's
        // canvas; with no view set, nothing is drawn.
        animationView?.let {
            val width = it.width.toFloat()
            val height = it.height.toFloat()
            // Inset by half the stroke width so the stroke stays inside the bounds; the path goes
            // clockwise from top centre round a pill shape with semicircular ends.
            val point = PointF(width / 2, 0 + paint.strokeWidth / 2)
            val path = Path()
            path.moveTo(point.x, point.y) // 顶部中心点
            path.lineTo(width - height / 2, 0 + paint.strokeWidth / 2) // 上边
            path.arcTo(width - height, 0 + paint.strokeWidth / 2, width - paint.strokeWidth / 2, height - paint.strokeWidth / 2, 270f, 180f, false) // 右侧半圆弧
            path.lineTo(height / 2, height - paint.strokeWidth / 2) // 底部
            path.arcTo(0 + paint.strokeWidth / 2, 0 + paint.strokeWidth / 2, height, height - paint.strokeWidth / 2, 90f, 180f, false) // 左侧半圆弧
            path.lineTo(point.x, point.y) // 顶部左侧线条
            val newPath = Path()
            val pathMeasure = android.graphics.PathMeasure(path, false)
            // Keeps the path from its start, so the outline shrinks back toward top centre; at
            // full progress the length is 0, getSegment returns false and nothing is drawn.
            if (pathMeasure.getSegment(0f, (pathMeasure.length * (1 - mProgress)) + 0, newPath, true)) {
                canvas.drawPath(newPath, paint)
            }

        }
    }

    /**
     * Each tick cancels pending ticks, schedules the next one and adds 60 ms. It reports the
     * remaining time when a whole second is crossed. With a total of 3000, the count goes 10, 70
     * and so on; at 970 to 1030 it reports 1970. A step past 3000 is clamped and reports 0. The
     * tick after that finds duration equal to total and stops.
     */
    private fun handleMessage() {
        handler1.removeMessages(1)
        if (duration < totalDuration) {
            handler1.sendEmptyMessageDelayed(1, 60)
            val previous = duration
            duration += 60
            if (previous / 1000 != duration / 1000 && duration <= totalDuration) {
                callback?.invoke(totalDuration - duration)
            }
            if (duration > totalDuration) {
                duration = totalDuration
                callback?.invoke(0)
            }
            mProgress = duration.toFloat() / totalDuration
            invalidate()
        }
    }

    fun start(view: View, duration: Long, callback: ((Long) -> Unit)? = null) {
        this.animationView = view
        this.totalDuration = duration
        this.callback = callback
        // Starts the count at 10 rather than 0, which puts second boundaries between ticks.
        this.duration = 10L
        this.callback?.invoke(duration)
        handler1.removeMessages(1)
        handler1.sendEmptyMessage(1)
    }

    fun stop() {
        handler1.removeMessages(1)
        this.animationView = null
        // A zeroed total makes any tick already in the queue a no-op.
        totalDuration = 0L
    }
}
