package com.pelvonor.chat.customview

import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.databinding.ItemQuicklyPayTypeBinding

class QuicklyPayTypeViewHolder(val binding: ItemQuicklyPayTypeBinding) : RecyclerView.ViewHolder(binding.root)
