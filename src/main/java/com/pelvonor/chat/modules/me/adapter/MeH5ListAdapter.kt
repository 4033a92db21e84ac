/*
 * Binds each SystemSkinModel.TopBar to a row: is_show decides visibility, style supplies the icon
 * and label, and action becomes an H5ActionClick handler on the whole row.
 */
package com.pelvonor.chat.modules.me.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.databinding.ItemMeH5listBinding
import com.pelvonor.chat.model.SystemSkinModel
import com.pelvonor.chat.refactor.base.onClick
import com.pelvonor.chat.refactor.util.ImageLoader

class MeH5ListAdapter(private val listData: List<SystemSkinModel.TopBar>) : RecyclerView.Adapter<H5ListViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): H5ListViewHolder {
        return H5ListViewHolder(ItemMeH5listBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: H5ListViewHolder, position: Int) {
        val topBar = listData[position]
        holder.binding.root.visibility = if (topBar.is_show == 1) View.VISIBLE else View.GONE
        topBar.style?.run {
            ImageLoader.displayImage(holder.binding.root.context, icon, holder.binding.iv, false)
            holder.binding.tv.text = label
        }
        // Rows are recycled, so a row bound to an entry without an action must drop any listener
        // left from an earlier entry, or a tap would fire that entry's action.
        if (topBar.action == null) holder.binding.root.setOnClickListener(null)
        topBar.action?.run { holder.binding.root.onClick(H5ActionClick(this)) }
    }

    override fun getItemCount(): Int {
        // Hidden entries are still counted; each occupies a row whose root is GONE.
        return listData.size
    }
}
