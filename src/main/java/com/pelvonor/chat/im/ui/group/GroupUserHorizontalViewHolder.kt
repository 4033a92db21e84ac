package com.pelvonor.chat.im.ui.group

import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.databinding.ItemGroupUserHorizontalBinding

class GroupUserHorizontalViewHolder(val binding: ItemGroupUserHorizontalBinding) : RecyclerView.ViewHolder(binding.root)
