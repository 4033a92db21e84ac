/*
 * A pull-to-refresh header for the SmartRefreshLayout library that shows only a small centered
 * animated loading image. It does nothing on drag, release, finish or state change, so its only
 * part in the refresh is being moved along with the content as it is pulled. The image is built
 * once in the init block and is never changed afterwards.
 */
package com.pelvonor.chat.refactor.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import com.pelvonor.chat.refactor.R
import com.pelvonor.chat.refactor.util.ImageLoader
import com.pelvonor.chat.refactor.util.ScreenUtil
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

class MyRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), RefreshHeader {
    override fun getView(): MyRefreshLayout {
        return this
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // Translate makes the refresh layout shift this header together with the content while
        // pulling, instead of scaling it or keeping it fixed behind the content.
        return SpinnerStyle.Translate
    }

    override fun setPrimaryColors(vararg colors: Int) {
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // The returned value is the delay in milliseconds the refresh layout waits before closing
        // the header; 0 closes it at once when the refresh ends.
        return 0
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        // Every branch is empty, so moving between pull-down, release and refreshing changes
        // nothing on screen.
        when (newState) {
            RefreshState.PullDownCanceled -> {
            }
            RefreshState.Refreshing -> {
            }
            RefreshState.ReleaseToRefresh -> {
            }
            else -> {}
        }
    }

    override fun isSupportHorizontalDrag(): Boolean {
        // With false, the refresh layout does not treat this header as handling sideways drags,
        // which leaves onHorizontalDrag empty.
        return false
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
    }

    init {
        gravity = Gravity.CENTER
        val imageView = ImageView(context)
        addView(imageView)
        // addView without params gives the child default LinearLayout params, so layoutParams is
        // non-null here and can be resized in place to 30dp by 20dp.
        val layoutParams = imageView.layoutParams
        layoutParams.width = ScreenUtil.dp2px(30)
        layoutParams.height = ScreenUtil.dp2px(20)
        imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        // The animated WebP is loaded through ImageLoader into the sized view; CENTER_INSIDE keeps
        // the whole frame visible inside the 30x20dp box.
        ImageLoader.displayAnimatedWebp(context, R.drawable.webp_loading_gray, imageView)
    }
}
