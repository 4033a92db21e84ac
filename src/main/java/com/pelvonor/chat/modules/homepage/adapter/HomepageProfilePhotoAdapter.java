/*
 * Backs a list-style view with Photo items and shows each photo's cover as an image, reusing row
 * views through a ViewHolder kept in the view's tag. setData swaps in the caller's list and asks
 * the view to redraw.
 */
package com.pelvonor.chat.modules.homepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.model.Photo;
import com.pelvonor.chat.utils.OtherUtils;

import java.util.ArrayList;

public class HomepageProfilePhotoAdapter extends BaseAdapter {
    private Context mContext;
    public ArrayList<Photo> data = new ArrayList<>();

    public HomepageProfilePhotoAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps the caller's list object rather than a copy, so later changes to that list appear
     * after the next notify.
     */
    public void setData(ArrayList<Photo> data) {
        this.data = data;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view gets 0 rows.
        return data != null && data.size() > 0 ? data.size() : 0;
    }

    @Override
    public Photo getItem(int position) {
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
        // The ViewHolder constructor stores itself as the view's tag, which the recycled-view
        // branch reads back.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.me_homepage_photo_list_item, null);
            viewHolder = new ViewHolder(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.img.setImageURI(OtherUtils.getFileUrl(getItem(position).getCover()));
        return convertView;
    }

    public class ViewHolder {
        SimpleDraweeView img;

        public ViewHolder(View convertView) {
            img = convertView.findViewById(R.id.img);
            convertView.setTag(this);
        }
    }
}
