package com.pelvonor.chat.customview

import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.databinding.ItemPayTypeBinding

class PayTypeViewHolder(val binding: ItemPayTypeBinding) : RecyclerView.ViewHolder(binding.root)
