/*
 * Shows a fixed list of Avatar entries in a RecyclerView, one inflated ItemBottleAvatarBinding row
 * per entry. Binding loads only the avatar field, passed through OtherUtils.getFileUrl, into
 * sdvAvatar; nickname and uid are not shown.
 */
package com.pelvonor.chat.modules.main

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.databinding.ItemBottleAvatarBinding
import com.pelvonor.chat.utils.OtherUtils

class AvatarAdapter(private val avatars: List<Avatar>) :
    RecyclerView.Adapter<AvatarViewHolder>() {

    private lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvatarViewHolder {
        val binding = ItemBottleAvatarBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
        )
        context = parent.context
        return AvatarViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return this.avatars.size
    }

    override fun onBindViewHolder(holder: AvatarViewHolder, position: Int) {
        // position comes from RecyclerView and stays below getItemCount, which is the list size.
        val avatar: Avatar = this.avatars.get(position)
        holder.binding.sdvAvatar.setImageURI(
                OtherUtils.getFileUrl(
                        avatar.avatar
                )
        )
    }
}
