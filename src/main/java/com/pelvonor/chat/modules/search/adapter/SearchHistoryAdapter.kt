/*
 * Shows past search entries as a list and passes the text of a tapped entry back through a
 * callback. Rows are read from the list by position at bind time, so a change to that list only
 * appears once the adapter is notified of it.
 */
package com.pelvonor.chat.modules.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.databinding.ItemSearchHistoryBinding
import com.pelvonor.chat.db.models.SearchHistory
import com.pelvonor.chat.refactor.base.onClick

class SearchHistoryAdapter(val list: ArrayList<SearchHistory>, private val clickCallBack: (name: String) -> Unit) :
    RecyclerView.Adapter<SearchHistoryAdapter.ItemViewHolder>() {

    class ItemViewHolder(val binding: ItemSearchHistoryBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ItemSearchHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        /**
         * The listener is attached once per inflated row, not on each bind. It reads the text from
         * the view at click time, so it reports the current entry even after the row is reused for
         * another position.
         */
        binding.tvName.onClick {
            val textView = it as TextView
            clickCallBack(textView.text.toString())
        }
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = list[position]
        // When name is null the text is not assigned, and the view keeps whatever text it already
        // shows.
        if (item.name != null) {
            holder.binding.tvName.text = item.name
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

}
