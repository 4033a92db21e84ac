package com.pelvonor.chat.modules.main

import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.databinding.ItemNewUserGiftProgressBinding

class NewUserGiftProgressHolder(val binding: ItemNewUserGiftProgressBinding) : RecyclerView.ViewHolder(binding.root)
