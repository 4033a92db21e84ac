/*
 * Binds one sub-option row shown under an expanded visibility group. Tapping the row opens
 * ChooseListActivity, passing the item's name as the "title" extra and its type value as the
 * "type" extra. Tapping the check area toggles the item's check flag and the checkbox together.
 * The red flag picks the red or green checkbox drawable.
 */
package com.pelvonor.chat.modules.dynamic.adapter.binder;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.dynamic.ChooseListActivity;
import com.pelvonor.chat.modules.dynamic.adapter.item.DynamicVisibleChildItem;
import com.pelvonor.common.view.adapter.BaseItemBinder;
import com.pelvonor.common.view.adapter.BaseViewHolderMulti;

public class DynamicVisibleChildBinder extends BaseItemBinder<DynamicVisibleChildItem> {

    public DynamicVisibleChildBinder() {
        super(R.layout.item_dynamic_visible_child);
    }

    @Override
    protected void bindView(BaseViewHolderMulti holder, final DynamicVisibleChildItem item) {
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_describe, item.getDescribe());
        holder.getView(R.id.cl_visible_set_child).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mContext comes from BaseItemBinder and is used both to build the intent and to
                // start the activity.
                Intent intent = new Intent(mContext, ChooseListActivity.class);
                intent.putExtra("title", item.getName());
                intent.putExtra("type", item.getTypeValue());
                mContext.startActivity(intent);
            }
        });
        CheckBox cb = holder.getView(R.id.cb_select);
        if (item.isRed()) {
            cb.setButtonDrawable(R.drawable.selector_cb_bg_red);
        } else {
            cb.setButtonDrawable(R.drawable.selector_cb_bg_green);
        }
        // The checked state is restored from the item on each bind, so recycled views never keep
        // another row's state.
        cb.setChecked(item.isCheck());
        // The model flag is flipped first and the checkbox second, keeping the two in step;
        // nothing outside the item is notified.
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
}
