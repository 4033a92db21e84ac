/*
 * Binds a list of Video objects into square grid cells, each showing a duration label, a play
 * icon, a cover image and an overlay that appears while the video has no publish time. Callers
 * fill the public data list themselves, and clear() empties it and refreshes the view. The
 * showLayer flag, set before binding, picks which cover field is loaded.
 */
package com.pelvonor.chat.modules.me.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.common.util.ScreenUtil;
import com.pelvonor.chat.model.Video;
import com.pelvonor.chat.utils.OtherUtils;

import java.util.ArrayList;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.ViewHolder> {
    private Context context;
    /**
     * Public and changed directly by callers, who must notify the adapter after changing it;
     * clear() does that on its own.
     */
    public ArrayList<Video> data = new ArrayList<Video>();
    private boolean showLayer=true;

    public VideoListAdapter(Context context) {
        this.context = context;
    }

    public void showLayer(boolean flag){
        this.showLayer=flag;
    }
    public void clear() {
        if (data != null) {
            data.clear();
        }
        notifyDataSetChanged();
    }

    public Video getItem(int position) {
        if (data == null) {
            return null;
        }
        return data.get(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoListAdapter.ViewHolder(View.inflate(context, R.layout.me_video_list_item, null));
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Video object = getItem(position);
        // Length is divided by 1000 before formatting, so 65000 is passed as 65; a zero or
        // negative length shows 00:00.
        holder.length.setText(object.getLength() > 0 ? OtherUtils.getTimeStr2(object.getLength() / 1000) : "00:00");
        // The overlay is hidden once public_at is positive and shown otherwise.
        holder.check_bg.setVisibility(object.getPublic_at() > 0 ? View.GONE : View.VISIBLE);
        holder.play_icon.setVisibility(View.VISIBLE);
        if (showLayer){
            holder.img.setImageURI(OtherUtils.getFileUrl(object.getCover()));
        }else {
            holder.img.setImageURI(OtherUtils.getFileUrl(object.getCover_filename()));
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView img;
        TextView length;
        ImageView play_icon;
        View check_bg;
        /**
         * A third of the screen width after two 2dp gaps; for example a 1080px screen where 2dp is
         * 6px gives (1080 - 12) / 3 = 356px per side.
         */
        int imgSize = (OtherUtils.getScreenWidth(context) - ScreenUtil.dip2px(2.0f) * 2) / 3;

        public ViewHolder(View view) {
            super(view);
            img = view.findViewById(R.id.img);
            // The layout params are cast to ConstraintLayout's, so the img view's parent in the
            // item layout must be a ConstraintLayout.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) img.getLayoutParams();
            params.width = imgSize;
            params.height = imgSize;
            img.setLayoutParams(params);
            length = view.findViewById(R.id.length);
            play_icon = view.findViewById(R.id.play_icon);
            check_bg = view.findViewById(R.id.check_bg);
            view.setTag(this);
        }
    }

}
