/*
 * Pulses a view's background. The first half of the animation fades from transparent to
 * highlightColor, and the second half fades back.
 */
package com.pelvonor.chat.im.ui.group

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.Color
import android.view.View

internal fun ScrollHighlightUpdateListener(
    argbEvaluator: ArgbEvaluator, highlightColor: Int, view: View
) = ValueAnimator.AnimatorUpdateListener { animation ->
    if (animation.animatedFraction < 0.5f) {
        view.setBackgroundColor(
            argbEvaluator.evaluate(
                animation.animatedFraction * 2,
                Color.TRANSPARENT,
                highlightColor
            ) as Int
        )
    } else {
        view.setBackgroundColor(
            argbEvaluator.evaluate(
                (animation.animatedFraction - 0.5f) * 2,
                highlightColor,
                Color.TRANSPARENT
            ) as Int
        )
    }
}
