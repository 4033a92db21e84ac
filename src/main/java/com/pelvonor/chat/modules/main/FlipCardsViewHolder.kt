package com.pelvonor.chat.modules.main

import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.databinding.ItemFlipCardsBinding

class FlipCardsViewHolder(val binding: ItemFlipCardsBinding) : RecyclerView.ViewHolder(binding.root)
