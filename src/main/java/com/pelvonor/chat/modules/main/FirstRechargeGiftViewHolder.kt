package com.pelvonor.chat.modules.main

import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.databinding.ItemNewUserGiftBinding

class FirstRechargeGiftViewHolder(val binding: ItemNewUserGiftBinding) : RecyclerView.ViewHolder(binding.root)
