/*
 * Fills a grid of checkable tags for one category and keeps their checked state in step with the
 * strip of selected tags. It finds the selected-tag adapter through the hosting
 * EditInformationLabelActivity and toggles tags in it on click. A row is marked checked when a tag
 * of the same name is in the selected list given to setData. Removing a tag from the strip fires a
 * listener that redraws this grid.
 */
package com.pelvonor.chat.modules.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.pelvonor.chat.R;
import com.pelvonor.chat.config.preference.ImageRes;
import com.pelvonor.chat.model.Tag;
import com.pelvonor.chat.modules.me.EditInformationLabelActivity;
import com.pelvonor.chat.utils.ToastUtils;

import java.util.ArrayList;

public class EditInfomationLabelAdapter extends BaseAdapter {

    private ArrayList<Tag> mUserSeleted = new ArrayList<>();
    private ArrayList<Tag> mAllTagList = new ArrayList<>();
    private final Context mContext;
    private final EditInfomationLabelSelectedAdapter selectedAdapter;

    public EditInfomationLabelAdapter(Context mContext) {
        this.mContext = mContext;
        // The context must be an EditInformationLabelActivity whose selected-tag view already has
        // an EditInfomationLabelSelectedAdapter, or these casts throw.
        EditInformationLabelActivity editInformationLabelActivity = (EditInformationLabelActivity) mContext;
        selectedAdapter = (EditInfomationLabelSelectedAdapter) editInformationLabelActivity.getSelectedTagView().getAdapter();
        selectedAdapter.addDelListener(new EditInfomationLabelSelectedAdapter.DelListener() {

            @Override
            public void delTag() {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getCount() {
        return mAllTagList.size();
    }

    @Override
    public Object getItem(int position) {
        return mAllTagList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Tag ids are strings; one that is not a decimal number makes Long.parseLong throw
        // NumberFormatException.
        return Long.parseLong(mAllTagList.get(position).getId());
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.me_edit_information_label_item, null);
            convertView.setTag(viewHolder = new ViewHolder(convertView));
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.label.setText(mAllTagList.get(position).getName());
        viewHolder.label.setBackgroundResource(ImageRes.getTagEditBgColor(mAllTagList.get(position).getCategory()));
        viewHolder.label.setChecked(false);
        viewHolder.label.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // By the time onClick runs, the CheckBox has already flipped itself, so isChecked
                // is the new state. With 9 tags selected, a fresh check is undone and a toast
                // shows the count, while unchecking still goes through.
                if (selectedAdapter.getCount() >= 9 && viewHolder.label.isChecked()) {
                    viewHolder.label.setChecked(false);
                    ToastUtils.getInstance().showToast(mContext, mContext.getString(R.string.me_edit_label_select1, selectedAdapter.getCount()));
                } else {
                    // addTag toggles the tag by name and returns true only when it was added, so
                    // the box ends up matching membership in the selected list.
                    viewHolder.label.setChecked(selectedAdapter.addTag(mAllTagList.get(position)));
                }
            }
        });

        boolean isSeleted = false;
        // Matching is by name, not by object or id, so tags with equal names in different
        // categories show the same state.
        for(Tag tag : mUserSeleted) {
            if (tag.getName().equals(mAllTagList.get(position).getName())) {
                isSeleted = true;
                break;
            }
        }
        viewHolder.label.setChecked(isSeleted);
        return convertView;
    }

    static class ViewHolder {
        final CheckBox label;

        public ViewHolder(View convertView) {
            label = convertView.findViewById(R.id.label);
        }
    }

    public void setData(ArrayList<Tag> all,ArrayList<Tag> selected ) {
        mAllTagList = all;
        mUserSeleted = selected;
        notifyDataSetChanged();
    }
}
