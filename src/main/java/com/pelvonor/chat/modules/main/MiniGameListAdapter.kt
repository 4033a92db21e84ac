/*
 * Shows each mini game as an icon and label, and stores the game's gid as the row's root view tag
 * so that one shared click listener can tell which game was tapped. Callers fill miniGameLists and
 * set onClickListener before any row is bound.
 */
package com.pelvonor.chat.modules.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.databinding.ItemMiniGameListBinding
import com.pelvonor.chat.utils.OtherUtils

class MiniGameListAdapter : RecyclerView.Adapter<MiniGameListAdapter.ViewHolder>() {

    /**
     * Created once from the first parent's context and reused for every later holder.
     */
    private var inflater: LayoutInflater? = null
    @JvmField
    var miniGameLists: MutableList<MiniGameList> = mutableListOf()
    /**
     * Must be assigned before the first bind, or reading it throws; the same listener instance is
     * set on every row.
     */
    lateinit var onClickListener: View.OnClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.context)
        }
        return ViewHolder(ItemMiniGameListBinding.inflate(inflater!!, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The data object is destructured by position, so its first three components must be name,
        // gid and icon in that order.
        val (name, gid, icon) = miniGameLists[position]
        holder.binding.icon.setImageURI(OtherUtils.getFileUrl(icon))
        holder.binding.text.text = name
        holder.binding.root.tag = gid
        holder.binding.root.setOnClickListener(onClickListener)
    }

    override fun getItemCount(): Int {
        return miniGameLists.size
    }

    inner class ViewHolder(var binding: ItemMiniGameListBinding) :
        RecyclerView.ViewHolder(binding.root)
}
