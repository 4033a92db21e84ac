/*
 * Backs a photo grid for a new post that holds up to nine picked images plus a trailing add cell.
 * The add cell starts the image picker for however many slots remain, ending a call first if one
 * is in progress, and ignores taps while the activity is sending. Photo cells open a full-screen
 * viewer on tap and offer deletion on long press. Deletion tells the activity through
 * updateImages.
 */
package com.pelvonor.chat.modules.me.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pelvonor.chat.AppHelper;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.PopMenuView;
import com.pelvonor.chat.modules.dynamic.DynamicAddActivity;
import com.pelvonor.chat.modules.me.PhotoViewerActivity;
import com.pelvonor.chat.modules.speeddating.Helper.SpeedDatingConstants;
import com.pelvonor.chat.refactor.module.avchat.AVChatManager;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chatlibrary.widget.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class DynamicAddPhotoListAdaper extends BaseAdapter {

    private List<ImageItem> imageItems = new ArrayList<>();
    private DynamicAddActivity context;
    /**
     * The side length in pixels of each square photo cell is fixed at construction and applied by
     * every ViewHolder.
     */
    private int size;

    public DynamicAddPhotoListAdaper(DynamicAddActivity context) {
        this.context = context;
        int w = OtherUtils.getScreenWidth(context);
        //根据EditText的margin值和gridviewitem间的值确定，现在是14dp*2 = 28dp， 8dp * 3 = 24dp
        w = w - OtherUtils.dpToPx(14 * 2) - OtherUtils.dpToPx(8 * 3);
        // Four columns share the remaining width. On a 1080 px screen at density 3, 1080 - 84 - 72
        // = 924, so each cell is 231 px.
        size = w / 4;
    }

    public void addImageItems(List<ImageItem> imageItems) {
        this.imageItems.addAll(imageItems);
        notifyDataSetChanged();
    }

    public List<ImageItem> getImageItems() {
        return imageItems;
    }

    @Override
    public int getCount() {
        // Below nine images, one extra cell serves as the add button: 3 images give 4 cells, with
        // the add cell at position 3. At nine images the grid shows only the photos.
        if (imageItems.size() >= 9) {
            return 9;
        } else {
            return imageItems.size() + 1;
        }
    }

    @Override
    public Object getItem(int position) {
        // This returns null; getView finds each cell's data by position in imageItems instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gridview_item_photo, null);
            viewHolder = new ViewHolder(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The cell at index imageItems.size() is the add cell, so it exists only while fewer than
        // nine images are held.
        if (position == imageItems.size()) {
            OtherUtils.displayDrawable(context, viewHolder.imageview_photo, R.drawable.icon_addpic_unfocused);
            // This clears a long-press delete handler that a recycled photo cell may still carry.
            convertView.setOnLongClickListener(null);
            if (position == 9) {
                viewHolder.imageview_photo.setVisibility(View.GONE);
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are dropped while the activity reports a send in progress.
                    if (context.getIsSending()) {
                        return;
                    }
                    if (AVChatManager.INSTANCE.isIdle()) {
                        pickPhotos();
                    } else {
                        //通话中点击中断约会
                        SpeedDatingConstants.endDating(context, () -> {
                            pickPhotos();
                        });
                    }
                }
            });
        } else {
            // This restores visibility that a recycled add cell may have hidden.
            viewHolder.imageview_photo.setVisibility(View.VISIBLE);
            OtherUtils.displayImage(context, "file://" + imageItems.get(position).path, viewHolder.imageview_photo);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PhotoViewerActivity.class);
                    // The viewer gets the tapped index and every image path as a file URI, so it
                    // can open at that photo and page through the rest.
                    intent.putExtra("id", position);
                    intent.putExtra("uid", PreferenceManager.getInstance().getUserId());
                    intent.putExtra("flag", "dynamiclist");
                    ArrayList<String> photoList = new ArrayList<>();
                    for (int i = 0; i < imageItems.size(); i++) {
                        photoList.add("file://" + imageItems.get(i).path);
                    }
                    intent.putStringArrayListExtra("photo_list", photoList);
                    context.startActivity(intent);
                }
            });
            convertView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showDelete(position);
                    // Returning true consumes the long press, so no click fires after it.
                    return true;
                }
            });
        }
        return convertView;
    }

    private void showDelete(final int position) {
        PopMenuView.getInstance().addMenu(context.getString(R.string.delete_photo), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured when this cell was bound. The item there is
                // removed, and later items shift down by one.
                imageItems.remove(position);
                context.updateImages();
                notifyDataSetChanged();
            }
        }).show(context);
    }

    private void pickPhotos() {
        // Only the remaining slots are requested: with 6 images held, the picker allows 3 more.
        AppHelper.pickPhotos(context, 9 - imageItems.size(), true, false, context.listener);
    }

    public class ViewHolder {

        ImageView imageview_photo;

        public ViewHolder(View view) {
            imageview_photo = view.findViewById(R.id.imageView_photo);
            ViewGroup.LayoutParams image_photo_params = imageview_photo.getLayoutParams();
            image_photo_params.width = size;
            image_photo_params.height = size;
            imageview_photo.setLayoutParams(image_photo_params);
            // The holder is stored as the view's tag so that getView can fetch it when the view is
            // recycled.
            view.setTag(this);
        }
    }

}
