package com.pelvonor.chat.modules.room.adapter

import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.databinding.ItemStarLiveActivityBinding

class StarLiveActivityViewHolder(val binding: ItemStarLiveActivityBinding) : RecyclerView.ViewHolder(binding.root)
