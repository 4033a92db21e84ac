/*
 * Handles the recommend list response. On success it replaces the fragment's tag data, refreshes
 * the adapter and grows the tag cloud in from nothing. Any other error code leaves data and view
 * unchanged.
 */
package com.pelvonor.chat.modules.index.dating

import android.view.animation.DecelerateInterpolator

import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.Response

class RecommendListCallback(private val fragment: IndexMatchFragment) : (Response<RecommendList>) -> Unit {

    override fun invoke(response: Response<RecommendList>) {
        when (response.requestErrorCode) {
            ErrorCode.NO_ERROR -> {
                // Collapsing first keeps the new tags from showing at full size before the
                // animation.
                fragment.binding.tagCloudView.apply { alpha = 0F;scaleX = 0F;scaleY = 0F }
                fragment.datas.clear()
                fragment.datas.addAll(response.parsedData.list)
                fragment.tagsAdapter.notifyDataSetChanged()
                // Posting runs the animation after the refresh. A zero start delay clears the 200
                // ms delay left on the view's shared animator when the cloud was hidden.
                fragment.binding.tagCloudView.post {
                    fragment.binding.tagCloudView.animate()
                        .alpha(1F)
                        .scaleX(1F)
                        .scaleY(1F)
                        .setStartDelay(0L)
                        .setDuration(800L)
                        .setInterpolator(DecelerateInterpolator())
                        .start()
                }
            }
        }
    }
}
