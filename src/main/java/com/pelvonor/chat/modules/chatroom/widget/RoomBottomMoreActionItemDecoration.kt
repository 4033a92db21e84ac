package com.pelvonor.chat.modules.chatroom.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.utils.OtherUtils

/**
 * “更多”面板每格上下留白，首行额外留出顶部空隙。
 */
class RoomBottomMoreActionItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.top = if (position in 0 until 5) OtherUtils.dpToPx(20) else OtherUtils.dpToPx(10)
        outRect.bottom = OtherUtils.dpToPx(10)
    }
}
