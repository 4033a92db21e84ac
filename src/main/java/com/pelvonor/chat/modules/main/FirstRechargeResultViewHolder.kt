package com.pelvonor.chat.modules.main

import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.databinding.ItemFirstRechargeResultBinding

class FirstRechargeResultViewHolder(val binding: ItemFirstRechargeResultBinding) : RecyclerView.ViewHolder(binding.root)
