/*
 * Wraps a tab's checkbox and clears its check mark drawable, leaving only text and background.
 */
package com.pelvonor.chat.modules.index.adapter

import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView

class TabViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var contentView = itemView as CheckBox

    init {
        contentView.buttonDrawable = null
    }

}
