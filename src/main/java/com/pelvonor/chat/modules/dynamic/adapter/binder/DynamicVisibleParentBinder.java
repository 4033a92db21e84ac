/*
 * Binds a top-level visibility choice row that may expand to show sub-options. The arrow appears
 * only for items whose click flag is set, and it points up or down to match the expanded flag. A
 * tap on the row first flips expansion and reports it through onClick, then asks the listener
 * through choose to select the item if it is not yet checked. The checkbox is red only for the
 * option whose name matches the let_who_cant_see string.
 */
package com.pelvonor.chat.modules.dynamic.adapter.binder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.dynamic.adapter.item.DynamicVisibleParentItem;
import com.pelvonor.common.view.adapter.BaseItemBinder;
import com.pelvonor.common.view.adapter.BaseViewHolderMulti;

public class DynamicVisibleParentBinder extends BaseItemBinder<DynamicVisibleParentItem> {

    /**
     * May be null; taps still flip expansion and the arrow but report nothing.
     */
    private OnChooseClick onChooseClick;

    public DynamicVisibleParentBinder(OnChooseClick onChooseClick) {
        super(R.layout.item_dynamic_visible);
        this.onChooseClick = onChooseClick;
    }

    @Override
    protected void bindView(BaseViewHolderMulti holder, final DynamicVisibleParentItem item) {
        ImageView iv = holder.getView(R.id.iv_arrow_right);
        if (item.isClick()) {
            iv.setVisibility(View.VISIBLE);
        } else {
            iv.setVisibility(View.GONE);
        }
        CheckBox cb = holder.getView(R.id.cb_select);
        // The styling follows the displayed name compared with the localized resource string, so
        // getName must be non-null here.
        if (item.getName().equals(MyApplication.getInstance().getString(R.string.let_who_cant_see))) {
            cb.setButtonDrawable(R.drawable.selector_cb_bg_red);
        } else {
            cb.setButtonDrawable(R.drawable.selector_cb_bg_green);
        }
        // This binder never sets isCheck itself; selection changes go through the choose callback.
        cb.setChecked(item.isCheck());
        if (item.isShowChild()) {
            iv.setImageResource(R.drawable.icon_dy_arrow_top);
        } else {
            iv.setImageResource(R.drawable.icon_dy_arrow_down);
        }
        // Expansion is flipped before onClick runs, so the listener already sees the new
        // isShowChild value.
        holder.getView(R.id.cl_visible_set).setOnClickListener(view -> {
            if (item.isClick()) {
                if (item.isShowChild()) {
                    item.setShowChild(false);
                    iv.setImageResource(R.drawable.icon_dy_arrow_down);

                } else {
                    item.setShowChild(true);
                    iv.setImageResource(R.drawable.icon_dy_arrow_top);
                }
                if (onChooseClick != null) {
                    // positionStart is the first position after this row: a row at adapter
                    // position 2 reports 3.
                    onChooseClick.onClick(holder.getAdapterPosition() + 1, item);
                }
            }
            // Runs for every tap, clickable or not; rows that are already checked skip it, and
            // setRed is always passed as true here.
            if (!item.isCheck()) {
                if (onChooseClick != null) {
                    onChooseClick.choose(item, true);
                }
            }
        });
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_describe, item.getDescribe());
    }

    /**
     * Implemented by the screen hosting the list to react to expansion and selection of a parent
     * row.
     */
    public interface OnChooseClick {

        void onClick(final int positionStart, final DynamicVisibleParentItem parentItem);

        void choose(final DynamicVisibleParentItem parentItem, boolean setRed);
    }
}
