/*
 * Shows a list of HitOnBean entries in a RecyclerView, one row per bean, binding only the avatar
 * image and nickname; the isChecked flag is never read here.
 */
package com.pelvonor.chat.modules.widgets.hiton

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvonor.chat.databinding.RecyclerItemHitOnGirlBinding
import com.pelvonor.chat.utils.OtherUtils

/**
 * Holds the given list by reference, so changes to that list appear only after the caller notifies
 * the adapter.
 */
class HitOnGirlAdapter(private val dataList: List<HitOnBean>) : RecyclerView.Adapter<HitOnGirlAdapter.HitOnViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HitOnViewHolder {
        val view = RecyclerItemHitOnGirlBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return HitOnViewHolder(view)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: HitOnViewHolder, position: Int) {
        val hitOnBean = dataList[position]
        // The stored avatar value is turned into a full address by OtherUtils.getFileUrl before
        // being set as the image URI.
        holder.itemBinding.avatar.setImageURI(OtherUtils.getFileUrl(hitOnBean.avatar))
        holder.itemBinding.tvName.text = hitOnBean.nickname
    }

    class HitOnViewHolder(val itemBinding: RecyclerItemHitOnGirlBinding) : RecyclerView.ViewHolder(itemBinding.root)
}
