/*
 * Reacts to the result of a city greeting sent for one nearby user: it updates that user's
 * greeting flag and row, and on success with a gift it also plays the gift overlay on the
 * fragment.
 */
package com.pelvonor.chat.modules.index

import android.view.View
import com.pelvonor.chat.common.im.other.LKMessageSend
import com.pelvonor.chat.model.GiftList
import com.pelvonor.chat.utils.OtherUtils

/**
 * Writes the send result into the sent bean and redraws its row while datas still holds it: "1"
 * on success, "0" on failure.
 */
class CityHitOnCallback(
    private val fragment: IndexNearByFragment3,
    private val nearBean: IndexNearByFragment3.NearListModel.NearBean
) : LKMessageSend.SendMessageResult {
    override fun onSuccess(item: GiftList.GiftItem?) {
        nearBean.is_accost_city = "1"
        // The bean is matched by identity, so after a list reload that holds a copy of it the
        // index is -1 and no row is redrawn.
        val index = fragment.datas.indexOfFirst { it === nearBean }
        if (index >= 0 && fragment.binding.recyclerView.adapter != null) {
            fragment.binding.recyclerView.adapter!!.notifyItemChanged(index)
        }

        if (item != null) {
            // Durations of 100 or less are raised to 3000. For example, 0 becomes 3000 and 150
            // stays 150.
            if (item.effect_length <= 100) {
                item.effect_length = 3000L
            }
            fragment.binding.accostGiftEffectView.setVisibility(View.VISIBLE)
            fragment.binding.accostGiftEffectView.setData(item)
            // When the effect starts playing, the device vibrates and the send animation runs on
            // the overlay.
            fragment.binding.accostGiftEffectView.setPlayStarListener({
                OtherUtils.vibrator(
                    fragment.getContext()
                )
                OtherUtils.startAccostSendAnimation(fragment.binding.accostGiftEffectView)

            })
            // Called after setData and the start listener are in place.
            fragment.binding.accostGiftEffectView.showGiftEffect()
        }
    }

    override fun onFailure() {
        nearBean.is_accost_city = "0"
        val index = fragment.datas.indexOfFirst { it === nearBean }
        if (index >= 0 && fragment.binding.recyclerView.adapter != null) {
            fragment.binding.recyclerView.adapter!!.notifyItemChanged(index)
        }
    }
}
