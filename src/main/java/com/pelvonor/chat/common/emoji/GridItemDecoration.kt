package com.pelvonor.chat.common.emoji

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.refactor.util.OtherUtil

/**
 * 表情网格每项四周留 itemPadding 的间距
 */
class GridItemDecoration(private val attr: OtherUtil.GridViewItemAttributes) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(attr.itemPadding, attr.itemPadding, attr.itemPadding, attr.itemPadding)
    }
}
