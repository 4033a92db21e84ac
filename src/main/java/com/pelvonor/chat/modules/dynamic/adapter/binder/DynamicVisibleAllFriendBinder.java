/*
 * Binds the "all friends" row of the visibility settings list. Tapping the row body hands the item
 * to the OnAllFriendClick callback, while tapping the check area toggles the item's check flag and
 * the checkbox together. The item's red flag picks both the description colour and the checkbox
 * drawable. The description and checkbox appear only when the item has selected users and a
 * non-empty display name.
 */
package com.pelvonor.chat.modules.dynamic.adapter.binder;

import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.common.util.string.StringUtil;
import com.pelvonor.chat.modules.dynamic.adapter.item.DynamicVisibleAllFriendItem;
import com.pelvonor.common.view.adapter.BaseItemBinder;
import com.pelvonor.common.view.adapter.BaseViewHolderMulti;

public class DynamicVisibleAllFriendBinder extends BaseItemBinder<DynamicVisibleAllFriendItem> {

    /**
     * May be null, in which case taps on the row body do nothing.
     */
    private OnAllFriendClick onAllFriendClick;

    public DynamicVisibleAllFriendBinder(OnAllFriendClick onAllFriendClick) {
        super(R.layout.item_dynamic_visible_all_friend);
        this.onAllFriendClick = onAllFriendClick;
    }

    @Override
    protected void bindView(BaseViewHolderMulti holder, final DynamicVisibleAllFriendItem item) {
        holder.getView(R.id.cl_visible_set_all_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onAllFriendClick != null) {
                    onAllFriendClick.onAllFriendClick(item);
                }
            }
        });
        TextView tv_describe = holder.getView(R.id.tv_describe);
        CheckBox cb = holder.getView(R.id.cb_select);
        // Red items get the red text colour and the red checkbox selector; all others get the
        // green pair.
        if (item.isRed()) {
            tv_describe.setTextColor(Color.parseColor("#FF3D4D"));
            cb.setButtonDrawable(R.drawable.selector_cb_bg_red);
        } else {
            tv_describe.setTextColor(Color.parseColor("#03C2A6"));
            cb.setButtonDrawable(R.drawable.selector_cb_bg_green);
        }
        // All three conditions must hold: for example, two selected users with an empty display
        // name still hides the description and the checkbox.
        if (item.getSelectUsers() != null && item.getSelectUsers().size() > 0 && !StringUtil.isEmpty(item.getDisplayName())) {
            tv_describe.setVisibility(View.VISIBLE);
            tv_describe.setText(item.getDisplayName());
            holder.getView(R.id.cb_select).setVisibility(View.VISIBLE);
        } else {
            tv_describe.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the checkbox's space in the layout, so the row does
            // not shift when it appears.
            holder.getView(R.id.cb_select).setVisibility(View.INVISIBLE);
        }
        // The checked state is read from the item on each bind, so a recycled view always shows
        // this item's state.
        cb.setChecked(item.isCheck());
        // The item's flag is flipped before the checkbox, so a later rebind reads the same state
        // the user just set; no callback is told of the change.
        holder.getView(R.id.ll_check).setOnClickListener(view -> {
            if (item.isCheck()) {
                item.setCheck(false);
                cb.setChecked(false);
            } else {
                item.setCheck(true);
                cb.setChecked(true);
            }
        });
    }

    /**
     * Implemented by the screen hosting the list to react to a tap on the all-friends row.
     */
    public interface OnAllFriendClick {

        void onAllFriendClick(final DynamicVisibleAllFriendItem item);
    }
}
