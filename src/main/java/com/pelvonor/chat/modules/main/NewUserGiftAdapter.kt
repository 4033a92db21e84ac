/*
 * Binds new-user gift items, each with an icon and a name. Each row's gravity is chosen from the
 * total item count so that paired items lean toward each other instead of sitting apart.
 */
package com.pelvonor.chat.modules.main

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.databinding.ItemNewUserGiftBinding
import com.pelvonor.chat.refactor.model.PopListData2
import com.pelvonor.chat.refactor.util.ImageLoader

class NewUserGiftAdapter : RecyclerView.Adapter<NewUserGiftViewHolder>() {
    /**
     * Callers fill or replace this list; nothing in this adapter sends change notifications.
     */
    var data = ArrayList<PopListData2.Data.ListData>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewUserGiftViewHolder {
        return NewUserGiftViewHolder(
            ItemNewUserGiftBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: NewUserGiftViewHolder, position: Int) {
        data[position].let {
            ImageLoader.displayImage(holder.binding.root.context, it.icon, holder.binding.ivGift, false)
            holder.binding.tvGiftName.text = it.text
            //Item居中左右互补问题
            holder.binding.root.gravity = when(data.size){
                // With 2 or 4 items, even positions align to the end and odd ones to the start.
                // For example, with 4 items, positions 0 and 2 use END and positions 1 and 3 use
                // START.
                2, 4 -> {
                    //左右
                    if (position%2==0) Gravity.END or Gravity.CENTER_VERTICAL else Gravity.START or Gravity.CENTER_VERTICAL
                }
                // With 5 items, only positions 0 and 1 are paired this way; positions 2 to 4 are
                // centred.
                5 -> {
                    //头尾
                    when(position){
                        0 -> Gravity.END or Gravity.CENTER_VERTICAL
                        1 -> Gravity.START or Gravity.CENTER_VERTICAL
                        else -> Gravity.CENTER
                    }
                }
                else -> Gravity.CENTER
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }


}
