package com.pelvonor.chat.modules.dynamic.adapter

import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.databinding.ItemChooseFriendBinding

class BaseViewHolder(val viewBinding: ItemChooseFriendBinding) : RecyclerView.ViewHolder(viewBinding.root)
