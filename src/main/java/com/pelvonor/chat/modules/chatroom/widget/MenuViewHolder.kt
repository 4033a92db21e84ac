package com.pelvonor.chat.modules.chatroom.widget

import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.databinding.ItemRoomBottomGameBinding

internal class MenuViewHolder(val binding: ItemRoomBottomGameBinding) : RecyclerView.ViewHolder(binding.root)
