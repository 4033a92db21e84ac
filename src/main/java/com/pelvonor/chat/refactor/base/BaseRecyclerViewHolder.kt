package com.pelvonor.chat.refactor.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表项的ViewHolder，每次绑定时由适配器调用setData
 */
abstract class BaseRecyclerViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun setData(itemData: T, position: Int)
}
