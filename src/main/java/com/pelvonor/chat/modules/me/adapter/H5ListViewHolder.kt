package com.pelvonor.chat.modules.me.adapter

import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.databinding.ItemMeH5listBinding

class H5ListViewHolder(val binding: ItemMeH5listBinding) : RecyclerView.ViewHolder(binding.root)
