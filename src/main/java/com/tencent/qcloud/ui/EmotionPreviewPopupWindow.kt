/*
 * Shows a small non-focusable popup above a target view that previews an emotion image, animating
 * it in and out. show centers the popup over the target, keeps it inside the screen padding, and
 * displays a loading image before swapping in the loaded image or a failure image. move shifts it
 * relative to the last show position, and hide shrinks it before dismissing.
 */
package com.tencent.qcloud.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.PopupWindow
import com.torvalia.shengyue.R
import com.pelvonor.chat.model.EmotionList
import com.pelvonor.chat.refactor.util.ImageLoader
import com.pelvonor.chat.refactor.util.ScreenUtil.dp2px
import com.pelvonor.chat.refactor.util.ScreenUtil.screenWidth

/**
 * 表情预览窗口
 */
class EmotionPreviewPopupWindow(private val context: Context) :
    PopupWindow(context, null) {

    private val size = dp2px(128)
    private val bottomMargin = dp2px(8)
    private val screenPadding = dp2px(16)
    private val interpolator = LinearInterpolator()
    private var showX = 0
    private var showY = 0
    internal val contentView = ImageView(context)

    init {
        width = size
        height = size
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isFocusable = false
        contentView.layoutParams = WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        contentView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        dp2px(12).let { contentView.setPadding(it, it, it, it) }
        contentView.background = GradientDrawable().apply {
            setColor(Color.argb(241, 255, 255, 255))
            cornerRadius = dp2px(8).toFloat()
            setStroke(dp2px(1), Color.argb(241, 241, 241, 241))
        }
        // Pivoting at the bottom center makes the scale animation grow upward from the edge
        // nearest the target; starting at scale and alpha 0 keeps it hidden until it animates in.
        contentView.pivotX = size / 2f
        contentView.pivotY = size.toFloat()
        contentView.scaleX = 0f
        contentView.scaleY = 0f
        contentView.alpha = 0f

        setContentView(contentView)

    }

    override fun dismiss() {
        super.dismiss()
        // Clearing the drawable lets the previewed image be released while the popup is hidden.
        contentView.setImageDrawable(null)
    }

    fun show(targetView: View, emotion: EmotionList.Data.DataList) {
        ImageLoader.displayAnimatedWebp(context,R.drawable.gif_loading_circle,contentView)

        // Posted so the loading image is set first; the callback then starts the loaded animated
        // drawable, or shows the failure image when it gets null.
        contentView.post {
            ImageLoader.loadAnimatedWebp(context,emotion.file) {
                if(it != null){
                    contentView.setImageDrawable(it)
                    it.start()
                }else{
                    contentView.setImageResource(R.drawable.img_loading_fail)
                }
            }
        }
        val location = IntArray(2)
        targetView.getLocationOnScreen(location)
        // Places the popup bottomMargin above the target and centers it horizontally, minus 5 dp,
        // then clamps x. For example, with size 384, screenPadding 48 and a 1080-wide screen, x
        // stays within 48..648.
        showY = location[1] - size - bottomMargin
        showX = location[0] + (targetView.width - size) / 2 - dp2px(5)
        if (showX < screenPadding) {
            showX = screenPadding
        } else if (showX + size > screenWidth - screenPadding) {
            showX = screenWidth - screenPadding - size
        }
        // A visible popup is moved in place rather than shown again; -1 keeps its current width
        // and height.
        if (isShowing) {
            update(showX, showY, -1, -1)
        } else {
            showAtLocation(targetView.rootView, Gravity.NO_GRAVITY, showX, showY)
        }
        contentView.animate().cancel()
        contentView.animate()
            .scaleX(1f)
            .scaleY(1f)
            .alpha(1f)
            .setInterpolator(interpolator)
            .setDuration(128)
            .withEndAction {
            }.start()
    }

    fun move(xOffset: Int, yOffset: Int): Int {
        var nowShowX = showX + xOffset
        if (nowShowX < screenPadding) {
            nowShowX = screenPadding
        } else if (nowShowX + size > screenWidth - screenPadding) {
            nowShowX = screenWidth - screenPadding - size
        }
        update(nowShowX, showY + yOffset, -1, -1)
        // Only x is clamped here, and showX and showY stay unchanged, so offsets are always
        // relative to the last show; the return value is the popup's bottom edge y.
        return showY + yOffset + size
    }

    fun hide() {
        contentView.animate().cancel()
        contentView.animate()
            .scaleX(0f)
            .scaleY(0f)
            .alpha(0f)
            .setInterpolator(interpolator)
            .setDuration(128)
            .withEndAction { dismiss() }.start()
    }
}
