/*
 * Shows a list of local images as thumbnails and marks the entry whose Image is selected with a
 * pink background. The list is held by reference from the caller, so selection lives in the Image
 * objects and the caller updates it and refreshes the adapter. A tap on a thumbnail is handed to
 * an AdapterView.OnItemClickListener.
 */
package com.pelvonor.chat.modules.me.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.model.Image;
import com.pelvonor.chat.utils.OtherUtils;

import java.util.List;

public class VideoSetCoverAdapter extends RecyclerView.Adapter<VideoSetCoverAdapter.ImgVh> {
    private android.widget.AdapterView.OnItemClickListener onItemClickListener;
    private List<Image> imgList;
    private Context context;

    public VideoSetCoverAdapter(Context context, android.widget.AdapterView.OnItemClickListener onItemClickListener, List<Image> imgList) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        this.imgList = imgList;
    }

    @Override
    public ImgVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImgVh(LayoutInflater.from(context).inflate(R.layout.item_me_video_set_cover_recyclerview, parent, false));
    }

    @Override
    public void onBindViewHolder(ImgVh holder, int position) {
        holder.setData(position);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so setData is never reached with it.
        return imgList == null ? 0 : imgList.size();
    }

    public class ImgVh extends RecyclerView.ViewHolder {
        private ImageView ivImg;
        private View vBg;

        public ImgVh(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.small_img);
            vBg = itemView.findViewById(R.id.vBg);
        }

        public void setData(final int position) {
            // Both branches set the background because holders are reused across positions.
            if (imgList.get(position).isSelected()) {
                vBg.setBackgroundColor(Color.parseColor("#FE5F99"));
            } else {
                vBg.setBackgroundColor(Color.TRANSPARENT);
            }
            OtherUtils.displayImage(context,"file://"+imgList.get(position).getFilename(),ivImg);
            ivImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // Parent and view are passed as null and the position doubles as the id,
                        // so the listener can rely only on the position.
                        onItemClickListener.onItemClick(null, null, position, position);
                    }
                }
            });
        }
    }
}
