package com.pelvonor.chat.modules.main

import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.databinding.ItemPrivilegeBinding

class PrivilegeViewHolder(val binding: ItemPrivilegeBinding) : RecyclerView.ViewHolder(binding.root)
