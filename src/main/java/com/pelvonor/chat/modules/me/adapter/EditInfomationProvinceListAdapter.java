/*
 * Feeds a RecyclerView of province names from a list set by the caller. Each bound row shows the
 * province's name and a divider line, and the divider is hidden on the last row only.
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
import com.pelvonor.chat.model.Province;

import java.util.ArrayList;
import java.util.List;

public class EditInfomationProvinceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context activity;
    public List<Province> data = new ArrayList<>();

    public EditInfomationProvinceListAdapter(Context activity) {
        this.activity = activity;
    }

    public void setData(List<Province> data) {
        // Only the reference is swapped; the list is not redrawn until the caller triggers a
        // notify on this adapter.
        this.data = data;
    }

    public Province getItem(int position) {
        if (data.get(position) != null)
            return data.get(position);
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.me_editinformation_locationlist_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.province_city.setText(getItem(position).getName());
        // Visibility is set on both branches because holders are recycled: a row that was last
        // would otherwise keep its divider hidden after it moves up.
        if (position == getItemCount() - 1) {
            viewHolder.line.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        if (data != null && data.size() > 0)
            return data.size();
        return 0;
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        private TextView province_city;
        private View line;

        public ViewHolder(View view) {
            super(view);
            province_city = view.findViewById(R.id.province_city);
            line = view.findViewById(R.id.line);
        }
    }
}
