/*
 * Shows each tab as a checkbox chip. The chip's text, background and text colour all come from the
 * tab's style label, and the selected tab is tracked by name in currentType. On a click, the
 * chip's row position is read from the view tag set at bind time. The tab's name is then recorded,
 * the tab is passed to the callback, and every row is rebound so only the matching name shows
 * checked and bold. The first tab starts selected; with an empty list nothing is selected.
 */
package com.pelvonor.chat.modules.index.adapter

import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.common.util.ScreenUtil
import com.pelvonor.chat.model.SystemSkinModel
import com.pelvonor.chat.utils.TagUtils

/**
 * 顶部标签内容 适配器
 *
 */
class NearByTabAdapter(
    val tabs: List<SystemSkinModel.Menu.Children>,
    private val tabChange: (category: SystemSkinModel.Menu.Children) -> Unit
) :
    RecyclerView.Adapter<TabViewHolder>() {

    private val leftRightPadding = ScreenUtil.dip2px(10f)
    private val topBottomPadding = ScreenUtil.dip2px(4f)
    var currentType: String = ""

    init {
        if (tabs.isNotEmpty()) {
            currentType = tabs[0].name
        }
    }

    override fun getItemCount(): Int {
        return tabs.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder {
        val checkBox = CheckBox(parent.context)
        // Bottom padding is a quarter larger than the top: a top of 8 px gives 8 / 4 * 5 = 10 px.
        checkBox.setPadding(
            leftRightPadding,
            topBottomPadding,
            leftRightPadding,
            (topBottomPadding.toFloat() / 4f * 5f).toInt()
        )
        checkBox.minHeight = 0
        checkBox.minWidth = 0
        checkBox.gravity = Gravity.CENTER
        checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        checkBox.isFocusable = true
        checkBox.isClickable = true

        checkBox.setOnClickListener {
            // The tag is written in onBindViewHolder, so it holds the position this view was last
            // bound to.
            val position = (it.tag) as Int
            val model = tabs[position]
            currentType = model.name
            tabChange.invoke(model)
            notifyDataSetChanged()
        }
        return TabViewHolder(checkBox)
    }

    override fun onBindViewHolder(viewHolder: TabViewHolder, position: Int) {
        val model = tabs[position]
        viewHolder.contentView.text = model.style.label
        viewHolder.contentView.background =
            TagUtils.getTagBackgroundDrawable(model.style.label)
        viewHolder.contentView.setTextColor(
            TagUtils.getTagColors(
                model.style.label
            )
        )
        viewHolder.contentView.tag = position
        // Selection is compared by name, so several tabs sharing one name would all show checked.
        if (model.name == currentType) {
            viewHolder.contentView.isChecked = true
            viewHolder.contentView.paint.isFakeBoldText = true
        } else {
            viewHolder.contentView.isChecked = false
            viewHolder.contentView.paint.isFakeBoldText = false
        }
    }
}
