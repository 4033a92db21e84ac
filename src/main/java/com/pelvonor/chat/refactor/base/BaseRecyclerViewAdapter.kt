package com.pelvonor.chat.refactor.base

import androidx.recyclerview.widget.RecyclerView

/**
 * 持有列表数据的适配器，增删改后自行刷新对应的项
 */
abstract class BaseRecyclerViewAdapter<T> : RecyclerView.Adapter<BaseRecyclerViewHolder<T>>() {

    val data = ArrayList<T>()

    /** 替换全部数据 */
    fun setData(list: ArrayList<T>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    /** 追加一页数据 */
    fun addData(list: ArrayList<T>) {
        val start = data.size
        data.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    fun setItemData(position: Int, item: T) {
        if (position !in data.indices) return
        data[position] = item
        notifyItemChanged(position)
    }

    fun delItemData(position: Int) {
        if (position !in data.indices) return
        data.removeAt(position)
        notifyItemRemoved(position)
        notifyItemRangeChanged(position, data.size - position)
    }

    override fun onBindViewHolder(holder: BaseRecyclerViewHolder<T>, position: Int) {
        holder.setData(data[position], position)
    }

    override fun getItemCount() = data.size
}
