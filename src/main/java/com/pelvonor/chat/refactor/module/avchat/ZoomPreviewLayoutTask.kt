/*
 * Switches the preview between full size and a 0.28-scale corner window, either instantly or
 * through a 200 ms animation. Both paths set the radius and then run the callback before updating
 * the controller's switch state.
 */
package com.pelvonor.chat.refactor.module.avchat

import android.view.View
import androidx.cardview.widget.CardView
import com.pelvonor.chat.refactor.util.ScreenUtil

internal class ZoomPreviewLayoutTask(
    private val controller: AVChatController,
    private val zoomOut: Boolean,
    private val preViewLayout: View,
    private val animate: Boolean,
    private val callback: () -> Unit
) : Runnable {

    override fun run() {
        var scale = 1.0f
        var translateX = 0.0f
        var translateY = 0.0f
        var radius = 0.0f
        // Zooming out shrinks the preview into the small corner window
        if (zoomOut) {
            scale = 0.28f
            translateX = -AVChatController.smallPreviewLayoutTranslateMarginX
            translateY = AVChatController.smallPreviewLayoutTranslateMarginY
            // The radius is divided by the scale so the visible corner ends up 8 dp. For example,
            // 24 px becomes about 85.7 px.
            radius = ScreenUtil.dp2px(8) / 0.28f
        }
        // The pivot sits at the top-right corner, so the view shrinks toward that corner.
        preViewLayout.pivotX = preViewLayout.width.toFloat()
        preViewLayout.pivotY = 0f
        if (!zoomOut) {
            // When zooming in, the controller is updated before the transform and again afterward.
            controller.setSwitchZoomIn(preViewLayout, zoomOut)
        }
        if (animate) {
            // This flag stays true until the end action runs.
            controller.zoomingAnimation = true
            preViewLayout.animate().scaleX(scale).scaleY(scale).translationX(translateX).translationY(translateY)
                .setDuration(200).setInterpolator(AVChatController.animationInterpolator).withEndAction {
                    (preViewLayout as CardView).radius = radius
                    callback()
                    controller.setSwitchZoomIn(preViewLayout, zoomOut)
                    controller.zoomingAnimation = false
                }.start()
        } else {
            // Without animation, the same values are applied at once.
            preViewLayout.scaleX = scale
            preViewLayout.scaleY = scale
            preViewLayout.translationX = translateX
            preViewLayout.translationY = translateY
            (preViewLayout as CardView).radius = radius
            callback()
            controller.setSwitchZoomIn(preViewLayout, zoomOut)
        }
    }
}
