/*
 * Places a guide overlay view in window coordinates over or below a target view once the target
 * has been laid out. Both methods hide the overlay, post a task on the target view with a 100 ms
 * delay, then read the target's window position. They turn that position into margins on the
 * overlay's ConstraintLayout or FrameLayout params, subtracting the status bar height, and show
 * the overlay again.
 */
package com.pelvonor.chat.utils.guide

import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.utils.OtherUtils

object GuideUtils {
    /**
     * 功能描述：底部居中定位
     * 物体与目标view底部居中对齐
     * @param [localView] 定位目标View
     * @param [topView] 底部view
     * @param [marginTop] 间隔顶部的距离
     */
    fun bottomCenter(localView: View, topView: View, marginTop: Int) {
        // INVISIBLE rather than GONE keeps the view measured, so topView.width below is its real
        // width, while the view is not seen at its old spot.
        topView.visibility = View.INVISIBLE
        //延迟执行，等待UI绘制完成
        localView.postDelayed({
            val location = IntArray(2)
            // Window coordinates include the status bar, which is why its height is subtracted
            // from the top margin below.
            localView.getLocationInWindow(location)
            // Params of any other type make the FrameLayout cast throw ClassCastException.
            val layoutParams = if (topView.layoutParams is ConstraintLayout.LayoutParams) {
                topView.layoutParams as ConstraintLayout.LayoutParams
            } else {
                topView.layoutParams as FrameLayout.LayoutParams
            }
            layoutParams.apply {
                // Centres horizontally: a target at x=100 with width 200 and an overlay of width
                // 80 gives a left margin of 100 + (200 - 80) / 2 = 160.
                leftMargin = location[0] + (localView.width - topView.width) / 2
                // The overlay's top sits marginTop pixels below the target's bottom edge.
                topMargin = location[1] + localView.height - OtherUtils.getStatusBarHeight(
                    MyApplication.getInstance()
                ) + marginTop
            }
            topView.layoutParams = layoutParams
            topView.visibility = View.VISIBLE
        }, 100L)
    }

    /**
     * 功能：覆盖定位，即在目标坐标位置加个新的view，覆盖在其上
     * 必须位于根布局最后一个，可通过bringToFront()处理
     * @param [localView] 定位目标View
     * @param [coverView] 覆盖圈
     * @param [clickCallBack] 点击覆盖圈时的回调，为空时点击不做处理
     * @param [extraWidth] 额外的宽，该值为2 * 外部宽度
     * @param [extraHeight] 额外的高，该值为2 * 外部高度
     */
    @JvmOverloads
    fun coverGuide(
        localView: View,
        coverView: View,
        clickCallBack: (() -> Unit)? = null,
        extraWidth: Int = 0,
        extraHeight: Int = 0
    ) {
        coverView.visibility = View.INVISIBLE
        //延迟执行，等待UI绘制完成
        localView.postDelayed({
            val location = IntArray(2)
            localView.getLocationInWindow(location)
            val layoutParams = if (coverView.layoutParams is ConstraintLayout.LayoutParams) {
                coverView.layoutParams as ConstraintLayout.LayoutParams
            } else {
                coverView.layoutParams as FrameLayout.LayoutParams
            }
            layoutParams.apply {
                // Half of each extra size goes on each side: extraWidth 40 moves the left edge 20
                // px left and, with width + 40, leaves 20 px spare on the right too.
                leftMargin = location[0] - extraWidth/2
                topMargin = location[1] - OtherUtils.getStatusBarHeight(
                    MyApplication.getInstance()
                ) - extraHeight/2
                width = localView.width + extraWidth
                height = localView.height +  extraHeight
            }
            // With a null callback the overlay still takes the click but does nothing; otherwise
            // the target's own click runs first, then the callback.
            coverView.setOnClickListener {
                clickCallBack?.let {
                    localView.performClick()
                    it.invoke()
                }
            }
            coverView.layoutParams = layoutParams
            coverView.visibility = View.VISIBLE
        }, 100L)
    }
}
