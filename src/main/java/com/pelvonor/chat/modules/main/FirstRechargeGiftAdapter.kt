/*
 * Shows gift entries in a RecyclerView grid. Each holder inflates one item binding. On bind, the
 * adapter loads the item's icon, sets its name over a fixed background and picks the cell's
 * gravity from the list size and the item's position. Callers fill the public data list and must
 * notify the adapter themselves.
 */
package com.pelvonor.chat.modules.main

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.R
import com.pelvonor.chat.databinding.ItemNewUserGiftBinding
import com.pelvonor.chat.refactor.model.PopListData2
import com.pelvonor.chat.refactor.util.ImageLoader

class FirstRechargeGiftAdapter : RecyclerView.Adapter<FirstRechargeGiftViewHolder>() {

    /**
     * Read directly by getItemCount and onBindViewHolder, so the two stay consistent only while
     * callers notify after each change.
     */
    var data = ArrayList<PopListData2.Data.ListData>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FirstRechargeGiftViewHolder {
        // attachToRoot is false because RecyclerView attaches the view itself.
        val binding = ItemNewUserGiftBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FirstRechargeGiftViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FirstRechargeGiftViewHolder, position: Int) {
        data[position].let { gift ->
            ImageLoader.displayImage(
                holder.binding.root.context,
                gift.icon,
                holder.binding.ivGift,
                false
            )
            // Every gift name gets the same background drawable whatever its position.
            holder.binding.tvGiftName.setBackgroundResource(R.drawable.bg_first_recharge_give_gift_name)
            holder.binding.tvGiftName.text = gift.text
            // Pairs items towards the centre of the grid; with five items the first row holds two
            holder.binding.root.gravity = when (data.size) {
                in listOf(2, 4) -> if (position % 2 == 0) Gravity.END or Gravity.CENTER_VERTICAL else Gravity.START or Gravity.CENTER_VERTICAL
                // For size 5, positions 0 and 1 lean together and 2 to 4 stay centred. For size 2
                // or 4, even positions lean END and odd START, so at size 4 position 3 gets START.
                5 -> when (position) {
                    0 -> Gravity.END or Gravity.CENTER_VERTICAL
                    1 -> Gravity.START or Gravity.CENTER_VERTICAL
                    else -> Gravity.CENTER
                }
                else -> Gravity.CENTER
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
