/*
 * Lets the user drag a preview view with touch events and, on release, animates it to the nearer
 * left or right edge of its parent. Drag state is kept per view in a shared map: ACTION_DOWN
 * creates it, ACTION_MOVE reads and updates it, and ACTION_UP/CANCEL removes it, so a move or up
 * with no earlier down is ignored. Dragging starts only once the finger passes half the system
 * touch slop. A release before that is treated as a click. Window locations are compared directly
 * with the parent's width and height.
 */
package com.pelvonor.chat.refactor.module.avchat

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import kotlin.math.abs

object PreviewLayoutMover {
    /**
     * Keyed by View, so one object can serve several previews at once. An entry lives from a down
     * event until the matching up or cancel.
     */
    private val viewParams = HashMap<View, Params>()
    /**
     * Reused buffer for getLocationInWindow, shared by every call and every view, so each read
     * must be used before the next call.
     */
    private val location = IntArray(2)
    /**
     * initTx/initTy hold the view's translation at touch-down, and downX/downY hold the raw screen
     * point. moved latches to true once the slop is passed and is never cleared for that gesture.
     */
    private data class Params(val initTx: Float, val initTy: Float, val downX: Float, val downY: Float, var moved: Boolean = false)

    @SuppressLint("ClickableViewAccessibility")
    fun onTouchEvent(v: View, event: MotionEvent, marginX: Float, marginY: Float): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                viewParams[v] = Params(v.translationX, v.translationY, event.rawX, event.rawY)
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val params = viewParams[v] ?: return true
                if (!params.moved) {
                    // Integer half of the scaled slop, for example 16 px gives 8 px.
                    val touchSlop = ViewConfiguration.get(v.context).scaledTouchSlop / 2
                    params.moved = abs(event.rawX - params.downX) >= touchSlop || abs(event.rawY - params.downY) >= touchSlop
                }
                if (!params.moved) return true

                // The target translation is the start translation plus the finger's travel. For
                // example, initTx 10, downX 100 and rawX 150 give tx 60.
                var tx = params.initTx + (event.rawX - params.downX)
                var ty = params.initTy + (event.rawY - params.downY)

                val dx = tx - v.translationX
                val dy = ty - v.translationY
                v.getLocationInWindow(location)
                // Keep the view inside the parent, respecting the margins
                if (location[0] + dx < marginX) {
                    // dx is the shift still to apply. If the left edge would go below marginX, it
                    // is pinned there. With location 30, translationX 0, marginX 20 and dx -20, we
                    // get 10 < 20, so tx = 0 + 20 - 30 = -10 and the edge lands at 20.
                    tx = v.translationX + marginX - location[0]
                } else if (location[0] + v.width * v.scaleX + dx > (v.parent as ViewGroup).width - marginX) {
                    // The right bound uses the scaled width, so a scaled preview is clamped by its
                    // visible size.
                    tx = (v.parent as ViewGroup).width - marginX - (location[0] + v.width * v.scaleX) + v.translationX
                }
                if (location[1] + dy < marginY) {
                    // The same top pin as the horizontal case, using marginY.
                    ty = v.translationY + marginY - location[1]
                } else if (location[1] + v.height * v.scaleY + dy > (v.parent as ViewGroup).height - marginY) {
                    // Pins the scaled bottom edge at the parent height minus marginY.
                    ty = v.translationY + ((v.parent as ViewGroup).height - marginY - (location[1] + v.height * v.scaleY))
                }

                v.translationX = tx
                v.translationY = ty
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val params = viewParams.remove(v) ?: return true
                if (params.moved) {
                    // Stops any snap animation still running from an earlier release before a new
                    // one is started.
                    v.animate().cancel()
                } else {
                    // A gesture that never passed the slop becomes a click.
                    v.performClick()
                }
                v.getLocationInWindow(location)
                // Snap to whichever horizontal edge is closer
                val toRight = location[0] >= (v.parent as ViewGroup).width - (location[0] + v.width * v.scaleX)

                val tx: Float
                val duration: Long
                if (toRight) {
                    // Moves the scaled right edge to exactly the parent width minus marginX.
                    tx = v.translationX + ((v.parent as ViewGroup).width - (location[0] + v.width * v.scaleX) - marginX)
                    // The duration scales with the distance, relative to half the parent width
                    // minus the margin, at 200 ms for that span, then rounded. With parent 1000,
                    // margin 20 and 240 px to travel: 240 / 480 × 200 = 100 ms.
                    duration = ((((v.parent as ViewGroup).width - (location[0] + v.width * v.scaleX)) - marginX) / ((v.parent as ViewGroup).width / 2F - marginX) * 200F + 0.5F).toLong()
                } else {
                    // Moves the left edge to exactly marginX.
                    tx = v.translationX - (location[0] - marginX)
                    duration = ((location[0] - marginX) / ((v.parent as ViewGroup).width / 2F - marginX) * 200F + 0.5F).toLong()
                }
                if (0 <= duration) {
                    v.animate()
                            .setDuration(duration)
                            .translationX(tx)
                            .start()
                }
            }
        }
        // Every event is consumed, including those for a view with no stored state.
        return true
    }

}
