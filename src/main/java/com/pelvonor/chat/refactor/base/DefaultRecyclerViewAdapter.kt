package com.pelvonor.chat.refactor.base

import android.view.ViewGroup
import com.pelvonor.chat.refactor.intface.OnCreateViewHolder

/**
 * ViewHolder由外部传入的OnCreateViewHolder创建
 */
class DefaultRecyclerViewAdapter<T>(private val createViewHolder: OnCreateViewHolder<T>) : BaseRecyclerViewAdapter<T>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        createViewHolder.createViewHolder(parent, viewType)
}
