package com.pelvonor.chat.refactor.intface

import android.view.ViewGroup
import com.pelvonor.chat.refactor.base.BaseRecyclerViewHolder

fun interface OnCreateViewHolder<T> {
    fun createViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<T>
}
