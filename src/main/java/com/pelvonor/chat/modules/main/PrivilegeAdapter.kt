/*
 * Binds the given list of privilege entries to RecyclerView rows, one row per element, each
 * showing the entry's text and icon.
 */
package com.pelvonor.chat.modules.main

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.databinding.ItemPrivilegeBinding
import com.pelvonor.chat.refactor.model.PopListData2
import com.pelvonor.chat.refactor.util.ImageLoader

/**
 * Describe: 尊贵特权
 */
class PrivilegeAdapter(val data: List<PopListData2.Data.ListData>) :
    RecyclerView.Adapter<PrivilegeViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrivilegeViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val binding = ItemPrivilegeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PrivilegeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PrivilegeViewHolder, position: Int) {
        val item = data[position]
        holder.binding.tvName.text = item.text
        ImageLoader.displayImage(holder.binding.root.context, item.icon, holder.binding.ivImg, false)
    }

    /**
     * The adapter keeps the caller's list as given. Later changes to it appear only after the
     * adapter is notified.
     */
    override fun getItemCount() = data.size

}
