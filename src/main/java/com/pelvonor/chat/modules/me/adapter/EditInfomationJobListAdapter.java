/*
 * Backs a list view of job names: setData swaps in a list of Job objects, getCount reports its
 * size (zero when the list is null or empty), and getView inflates or reuses one row per job and
 * writes the job's name into it. The Activity passed in is used only as the context for inflating
 * rows.
 */
package com.pelvonor.chat.modules.me.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.model.Job;
import com.pelvonor.chat.modules.me.EditInformationJobActivity;

import java.util.ArrayList;

public class EditInfomationJobListAdapter extends BaseAdapter {

    private EditInformationJobActivity activity;

    public ArrayList<Job> data = new ArrayList<>();

    public class ViewHolder {
        TextView job;
    }

    public EditInfomationJobListAdapter(EditInformationJobActivity activity) {
        this.activity = activity;
    }

    public void setData(ArrayList<Job> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        if (data != null && data.size() > 0)
            return data.size();
        return 0;
    }

    @Override
    public Job getItem(int position) {
        if (data.get(position) != null)
            return data.get(position);
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A fresh holder is filled only when a new row is inflated; a recycled row replaces it
        // with the holder stored in its tag.
        ViewHolder holder = new ViewHolder();
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.me_editinformation_joblist_item, null);
            holder.job = view.findViewById(R.id.job);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.job.setText(getItem(position).getName());
        return view;
    }
}
