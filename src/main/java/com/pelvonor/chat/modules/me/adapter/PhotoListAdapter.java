/*
 * Shows photos in a three-column RecyclerView grid, sizing each square cell from the screen width.
 * Data is appended with addAll, emptied with clear and trimmed with removePhoto, and each is
 * followed by a full redraw. Each bind shows a background overlay on photos with no positive
 * publish time. The showLayer flag chooses between the cover image, with a lock icon when pay is
 * 0, and the plain file image with no lock.
 */
package com.pelvonor.chat.modules.me.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.common.util.ScreenUtil;
import com.pelvonor.chat.model.Photo;
import com.pelvonor.chat.utils.OtherUtils;

import java.util.ArrayList;

public class PhotoListAdapter extends RecyclerView.Adapter<PhotoListAdapter.PhotoViewHolder> {
    public ArrayList<Photo> data = new ArrayList<>();
    private Context context;
    private boolean showLayer = true;

    class PhotoViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView img;
        View check_bg;
        ImageView check_lock_image;
        /**
         * Square side in pixels: the screen width less two 2dp gaps, split in three with integer
         * division. If dip2px(2) is 6 px, a 1080 px screen gives (1080 - 12) / 3 = 356.
         */
        int imgSize = (OtherUtils.getScreenWidth(context) - ScreenUtil.dip2px(2) * 2) / 3;

        PhotoViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) img.getLayoutParams();
            lp.width = imgSize;
            lp.height = imgSize;
            img.setLayoutParams(lp);
            check_bg = itemView.findViewById(R.id.check_bg);
            check_lock_image = itemView.findViewById(R.id.check_lock_image);
            itemView.setTag(this);
        }
    }

    public void showLayer(boolean showLayer) {
        // Only the flag changes; rows already drawn keep their old look until they are rebound.
        this.showLayer = showLayer;
    }

    public PhotoListAdapter(Context context) {
        this.context = context;
    }


    public void clear() {
        if (data != null) {
            data.clear();
        }
        notifyDataSetChanged();
    }

    public void addAll(ArrayList<Photo> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    // 从列表中删除位置为position的图片,返回值为该图片的photo_id
    public long removePhoto(int position) {
        // Returns 0 with no change when the list is null or the position is past its end, so 0
        // also means nothing was removed.
        if (data == null)
            return 0;
        if (data.size() <= position)
            return 0;

        long photoId = data.get(position).getId();

        data.remove(position);
        notifyDataSetChanged();
        return photoId;
    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PhotoViewHolder(View.inflate(context, R.layout.me_photos_list_item, null));
    }

    @Override
    public long getItemId(int position) {
        // Defers to RecyclerView's default, which is NO_ID unless stable ids are set up.
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public Photo getItem(int position) {
        if (data == null)
            return null;
        return data.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoViewHolder holder, int position) {
        final Photo photo = getItem(position);
        // Visibility is set on every bind, since recycled holders keep whatever the last photo
        // set.
        holder.check_bg.setVisibility(photo.getPublic_at() > 0 ? View.GONE : View.VISIBLE);

        if (showLayer) {
            holder.img.setImageURI(OtherUtils.getFileUrl(photo.getCover()));
            holder.check_lock_image.setVisibility(photo.getPay() != 0 ? View.GONE : View.VISIBLE);
        } else {
            holder.img.setImageURI(OtherUtils.getFileUrl(photo.getFilename()));
            holder.check_lock_image.setVisibility(View.GONE);
        }
    }
}
