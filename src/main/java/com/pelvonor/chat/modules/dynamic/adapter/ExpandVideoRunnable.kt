/*
 * Grows the video view to fill its FrameLayout parent and animates the change with ChangeBounds on
 * the decor view. When the animation ends, the holder is unmuted and marked as big and no longer
 * changing.
 */
package com.pelvonor.chat.modules.dynamic.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import kotlin.jvm.internal.Ref

class ExpandVideoRunnable(private val holder: DynamicViewHolder, private val videoView: Ref.ObjectRef<View?>, private val decorView: ViewGroup) : Runnable {
    override fun run() {
        // This throws if the referenced view is null or if its parent is not a FrameLayout.
        val params = videoView.element!!.layoutParams as FrameLayout.LayoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        params.leftMargin = 0
        params.topMargin = 0

        videoView.element!!.layoutParams = params

        val transition = ChangeBounds().apply {
            addListener(object : TransitionListenerAdapter() {
                override fun onTransitionEnd(transition: Transition) {
                    super.onTransitionEnd(transition)
                    holder.mute(false)
                    holder.changing = false
                    holder.isBig = true
                }
            })
        }

        // The new params take effect in the next layout pass, and the transition captures that
        // pass as its end state.
        TransitionManager.beginDelayedTransition(decorView, transition)
    }
}
