/*
 * Shows the gifts received in a RecyclerView grid. Each item gets its icon, name text and a
 * gravity chosen from the list size and its position. The data list is replaced as a whole by
 * callers, who must then notify the adapter.
 */
package com.pelvonor.chat.modules.main

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.databinding.ItemFirstRechargeResultBinding
import com.pelvonor.chat.refactor.model.NewUserGift
import com.pelvonor.chat.refactor.util.ImageLoader

class FirstRechargeResultAdapter : RecyclerView.Adapter<FirstRechargeResultViewHolder>() {

    /**
     * Starts empty, so the item count is zero until a list is assigned.
     */
    var data: List<NewUserGift> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FirstRechargeResultViewHolder {
        // attachToRoot is false since RecyclerView adds the view itself.
        val binding = ItemFirstRechargeResultBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FirstRechargeResultViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FirstRechargeResultViewHolder, position: Int) {
        data[position].let { gift ->
            ImageLoader.displayImage(
                holder.binding.root.context,
                gift.icon,
                holder.binding.ivGift,
                false
            )
            // No background is set on the name here.
            holder.binding.tvGiftName.text = gift.text
            // Pairs items towards the centre of the grid; with five items the last row holds two
            holder.binding.root.gravity = when (data.size) {
                in listOf(2, 4) -> if (position % 2 == 0) Gravity.END or Gravity.CENTER_VERTICAL else Gravity.START or Gravity.CENTER_VERTICAL
                // For size 5, positions 3 and 4 lean together and 0 to 2 stay centred. For size 2,
                // position 0 gets END and 1 gets START.
                5 -> when (position) {
                    3 -> Gravity.END or Gravity.CENTER_VERTICAL
                    4 -> Gravity.START or Gravity.CENTER_VERTICAL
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
