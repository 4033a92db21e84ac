/*
 * Lists tag categories, each row showing the category title above its own grid of tags. Every row
 * holder creates one EditInfomationLabelAdapter for its grid when it is built. Each bind then
 * hands that adapter the category's tags together with the selected list from setData, so all
 * grids read the same selection.
 */
package com.pelvonor.chat.modules.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.NoScrollGridView;
import com.pelvonor.chat.model.Tag;
import com.pelvonor.chat.model.Tag_system_data;

import java.util.ArrayList;
import java.util.List;

public class EditInfomationLabelCategoryAdapter extends RecyclerView.Adapter<EditInfomationLabelCategoryAdapter.ViewHolder> {

    private final Context mContext;
    private List<Tag_system_data.TagSystemDataBean> allTagList = new ArrayList<>();
    private ArrayList<Tag> mSelectedDataList = new ArrayList<>();

    public EditInfomationLabelCategoryAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.me_edit_information_label_type_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tag_category.setText(allTagList.get(position).getCategory());
        // The grid adapter was attached in the ViewHolder constructor, so a recycled row just gets
        // new data instead of a new adapter.
        EditInfomationLabelAdapter adapter = (EditInfomationLabelAdapter) holder.tag_list.getAdapter();
        adapter.setData(allTagList.get(position).getList(), mSelectedDataList);
    }

    @Override
    public int getItemCount() {
        return allTagList.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tag_category;
        NoScrollGridView tag_list;

        public ViewHolder(View itemView) {
            super(itemView);
            tag_category = itemView.findViewById(R.id.tag_category);
            tag_list = itemView.findViewById(R.id.tag_list);
            // Building the label adapter registers a delete listener on the selected-tag adapter,
            // so each created holder adds one listener there.
            EditInfomationLabelAdapter adapter = new EditInfomationLabelAdapter(mContext);
            tag_list.setAdapter(adapter);
        }
    }

    public void setData(List<Tag_system_data.TagSystemDataBean> allTags, ArrayList<Tag> mSelectedDataList) {
        // The same list object is passed on to every row's grid, so they all see one selection.
        this.mSelectedDataList = mSelectedDataList;
        allTagList = allTags;
        notifyDataSetChanged();
    }
}
