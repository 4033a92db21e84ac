/*
 * Backs a list-style view with Video items, each row showing a cover image and a duration label.
 * Row views are reused through a ViewHolder kept in the view's tag. setData swaps in the caller's
 * list and asks the view to redraw.
 */
package com.pelvonor.chat.modules.homepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.model.Video;
import com.pelvonor.chat.utils.OtherUtils;

import java.util.ArrayList;

public class HomepageProfileVideoAdapter extends BaseAdapter {
    private Context mContext;
    public ArrayList<Video> data = new ArrayList<>();

    public HomepageProfileVideoAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(ArrayList<Video> data) {
        this.data = data;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view gets 0 rows.
        return data != null && data.size() > 0 ? data.size() : 0;
    }

    @Override
    public Video getItem(int position) {
        return data.get(position) != null ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.me_homepage_video_photo_list_item, null);
            viewHolder = new ViewHolder(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.img.setImageURI(OtherUtils.getFileUrl(OtherUtils.getFileUrl(getItem(position).getCover())));
        // The length is divided by 1000 before formatting, so 65000 becomes 65 for getTimeStr2; a
        // length of zero or below shows "00:00".
        viewHolder.length.setText(getItem(position).getLength() > 0 ? OtherUtils.getTimeStr2(getItem(position).getLength() / 1000) : "00:00");
        return convertView;
    }

    public class ViewHolder {
        SimpleDraweeView img;
        TextView length;

        /**
         * Stores itself as the tag so that getView's recycled-view branch can get it back from
         * convertView.
         */
        public ViewHolder(View convertView) {
            img = convertView.findViewById(R.id.img);
            length = convertView.findViewById(R.id.length);
            convertView.setTag(this);
        }
    }
}
