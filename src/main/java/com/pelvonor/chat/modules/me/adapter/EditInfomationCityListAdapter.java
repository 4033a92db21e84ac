/*
 * Lists City names one per row, always hiding each row's arrow and hiding the separator under the
 * last row.
 */
package com.pelvonor.chat.modules.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.model.City;

import java.util.ArrayList;
import java.util.List;

public class EditInfomationCityListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<City> data = new ArrayList<>();
    private Context activity;

    public EditInfomationCityListAdapter(Context activity) {
        this.activity = activity;
    }

    public void setData(List<City> data) {
        // This replaces the list reference without notifying, so the caller must call a notify
        // method afterward for the change to show. A null list is accepted and counts as empty.
        this.data = data;
    }

    public City getItem(int position) {
        // data.get still throws for an index outside the list; a null element is returned as null.
        if (data.get(position) != null) {
            return data.get(position);
        }
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.me_editinformation_locationlist_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.arrow.setVisibility(View.GONE);
        viewHolder.province_city.setText(getItem(pos).getName());
        // INVISIBLE rather than GONE hides the last row's separator while keeping the row's height
        // the same.
        viewHolder.line.setVisibility(pos == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        return data == null || data.size() <= 0 ? 0 : data.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        private TextView province_city;
        private ImageView arrow;
        private View line;

        public ViewHolder(View itemView) {
            super(itemView);

            province_city = itemView.findViewById(R.id.province_city);
            arrow = itemView.findViewById(R.id.arrow);
            line = itemView.findViewById(R.id.line);
        }
    }
}
