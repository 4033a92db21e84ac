package com.pelvonor.chat.modules.chatroom.widget

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * “更多”面板的一格：空的 ConstraintLayout，绑定时把对应的按钮移进来。
 */
class RoomBottomMoreActionViewHolder(parent: ViewGroup, cell: ConstraintLayout) : RecyclerView.ViewHolder(cell) {
    init {
        cell.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
