/*
 * Holds the tags the user has selected and shows them as removable chips. addTag toggles a tag by
 * name, setData replaces the whole list, and each chip's cancel button removes its entry. Each of
 * these reports the new size to the hosting EditInformationLabelActivity and redraws. Delete
 * listeners registered by the tag grids are called after a removal so they can uncheck the removed
 * tag.
 */
package com.pelvonor.chat.modules.me.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.config.preference.ImageRes;
import com.pelvonor.chat.model.Tag;
import com.pelvonor.chat.modules.me.EditInformationLabelActivity;
import com.pelvonor.chat.utils.ToastUtils;

import java.util.ArrayList;

public class EditInfomationLabelSelectedAdapter extends BaseAdapter {

    private ArrayList<Tag> mSelectedDataList = new ArrayList<>();
    private final Context mContext;

    public EditInfomationLabelSelectedAdapter(Context mContext){
        this.mContext = mContext;
    }
    /**
     * Nothing in this class removes listeners, so one is kept for each registration.
     */
    private ArrayList<DelListener> delListeners = new ArrayList<>();

    public void addDelListener(DelListener listener) {
        delListeners.add(listener);
    }

    @Override
    public int getCount() {
        return mSelectedDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mSelectedDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.me_edit_information_label_selected, null);
            viewHolder = new ViewHolder();

            viewHolder.mSelectedText = convertView.findViewById(R.id.me_edit_selected_tv);
            viewHolder.mSelectedCancel = convertView.findViewById(R.id.me_edit_selected_img);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (mSelectedDataList.get(position) != null) {
            viewHolder.mSelectedText.setText(mSelectedDataList.get(position).getName());
            viewHolder.mSelectedText.setBackgroundResource(ImageRes.getTagBgColor(mSelectedDataList.get(position).getCategory()));
        }
        viewHolder.mSelectedCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The position is captured at bind time; notifyDataSetChanged below rebinds every
                // chip so the remaining ones get their shifted positions.
                mSelectedDataList.remove(position);
                EditInformationLabelActivity editInformationLabelActivity = (EditInformationLabelActivity) mContext;
                editInformationLabelActivity.setSelectCount(mSelectedDataList.size());
                notifyDataSetChanged();
                // 刷新标签状态
                if(delListeners.size() > 0) {
                    for (DelListener listener : delListeners) {
                        if(listener != null)
                            listener.delTag();
                    }
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView mSelectedText;
        ImageView mSelectedCancel;
    }

    /**
     * Toggles by name: if a selected tag has the same name, it is removed and false is returned;
     * otherwise the tag is appended and true is returned. With [A, B], addTag(B) leaves [A] and
     * returns false; addTag(C) then gives [A, C] and returns true. No limit is checked here;
     * callers enforce the 9-tag cap.
     */
    public boolean addTag(Tag tag) {
        boolean isAdd = true;
        for (int i = 0; i < mSelectedDataList.size(); i++) {
            if (mSelectedDataList.get(i).getName().equals(tag.getName())) {
                mSelectedDataList.remove(i);
                isAdd = false;
                break;
            }
        }
        if (isAdd) {
            mSelectedDataList.add(tag);
        }
        EditInformationLabelActivity editInformationLabelActivity = (EditInformationLabelActivity) mContext;

        editInformationLabelActivity.setSelectCount(mSelectedDataList.size());
        notifyDataSetChanged();
        return isAdd;
    }

    public void setData(ArrayList<Tag> mAllTagList) {
        // The given list is kept as is, so later changes made here show up in the caller's list.
        mSelectedDataList = mAllTagList;
        EditInformationLabelActivity activity = (EditInformationLabelActivity) mContext;
        activity.setSelectCount(mAllTagList.size());
        notifyDataSetChanged();
    }

    public ArrayList<Tag> getData() {
        return mSelectedDataList;
    }

    public void addNewEditLabel(Activity activity, String s) {
        // At 9 or more tags, nothing is added and a toast reports the current count.
        if (getCount() >= 9) {
            ToastUtils.getInstance().showToast(mContext, mContext.getString(R.string.me_edit_label_select1, getCount()));
            return;
        }
        if (activity instanceof EditInformationLabelActivity) {
            Tag tag = new Tag();
            tag.setCategory("自定义");
            tag.setName(s);
            // A name that is already selected is toggled off by addTag rather than added twice.
            addTag(tag);
            notifyDataSetChanged();
        }

    }

    public interface DelListener {
        void delTag();
    }
}
