/*
 * Supplies a RecyclerView grid of picker images, optionally led by a camera tile and a
 * private-photo tile. Whether each tile is shown is read from the AndroidImagePicker singleton on
 * every call. getItemCount and getItemViewType reserve those leading slots, and onBindViewHolder
 * subtracts the same offset to map an adapter position back into the image list. Selection state
 * lives in the picker singleton: binding reads it to set the checkbox, and checkbox listeners
 * write adds and deletes back, keyed by adapter position. Thumbnail loading and image clicks are
 * handed to the owning fragment.
 */
package com.pelvonor.chatlibrary.widget.imagepicker.ui;

import android.Manifest;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.example.chatlibrary.R;
import com.pelvonor.chatlibrary.widget.imagepicker.AndroidImagePicker;
import com.pelvonor.chatlibrary.widget.imagepicker.PermissionHelper;
import com.pelvonor.chatlibrary.widget.imagepicker.bean.ImageItem;
import com.pelvonor.chatlibrary.widget.imagepicker.customview.SuperCheckBox;

import java.io.IOException;
import java.util.List;

class ImageRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater inflater;
    private final Context mContext;
    private final ImagesGridFragment fragment;
    private final AndroidImagePicker androidImagePicker;
    /**
     * Not final because refreshData swaps in a new list; positions in it exclude the leading
     * camera and private-photo slots.
     */
    private List<ImageItem> images;

    public ImageRecyclerAdapter(ImagesGridFragment fragment, List<ImageItem> images) {
        this.images = images;
        this.fragment = fragment;
        // The context and inflater are taken once here, so the fragment must already be attached
        // when the adapter is built.
        mContext = fragment.getContext();
        androidImagePicker = AndroidImagePicker.getInstance();
        inflater = LayoutInflater.from(mContext);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types follow getItemViewType: 0 is the camera tile, 1 the private-photo tile, and
        // anything else an ordinary image.
        if (viewType == 0) {
            View imageItem = inflater.inflate(R.layout.grid_item_camera, parent, false);
            return new ViewHolderCamera(imageItem);
        } else if (viewType == 1) {
            View imageItem = inflater.inflate(R.layout.grid_item_private_photo, parent, false);
            return new ViewHolderPhoto(imageItem);
        } else {
            View imageItem = inflater.inflate(R.layout.image_grid_item, null);
            return new ViewHolderOther(imageItem);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageItem imageItem;
        // Only ordinary image tiles are bound; the camera and private-photo tiles have no
        // per-position data.
        if (!(holder instanceof ViewHolderCamera) && !(holder instanceof ViewHolderPhoto)) {
            final ViewHolderOther viewHolderOther = (ViewHolderOther) holder;
            // The offset equals the number of leading tiles shown; with both shown, adapter
            // position 2 maps to images[0], and with only one shown, position 1 maps to images[0].
            if (shouldShowCamera()) {
                if (shouldShowPrivatePhoto()) {
                    imageItem = images.get(position - 2);
                } else {
                    imageItem = images.get(position - 1);
                }
            } else {
                if (shouldShowPrivatePhoto()) {
                    imageItem = images.get(position - 1);
                } else {
                    imageItem = images.get(position);
                }
            }
            // When the picker already holds more than the limit and this box is checked, the box
            // is toggled back off and a toast names the limit; that toggle fires the
            // checked-change listener set below, which deletes the item again.
            viewHolderOther.cbSelected.setOnClickListener(v -> {
                //判断是否满足图片选择最大数量限制
                if (androidImagePicker.getSelectImageCount() > androidImagePicker.getSelectLimit()) {
                    if (viewHolderOther.cbSelected.isChecked()) {
                        viewHolderOther.cbSelected.toggle();
                        String limitStr = mContext.getResources().getString(R.string.you_have_a_select_limit, androidImagePicker.getSelectLimit());
                        Toast.makeText(mContext, limitStr, Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // The old listener is removed first so that restoring the checked state of a recycled
            // holder does not add or delete items for the previous binding.
            viewHolderOther.cbSelected.setOnCheckedChangeListener(null);
            //根据是否已选中，设置选中状态
            if (androidImagePicker.isSelect(position, imageItem)) {
                viewHolderOther.cbSelected.setChecked(true);
                viewHolderOther.ivPic.setSelected(true);
            } else {
                viewHolderOther.cbSelected.setChecked(false);
                viewHolderOther.ivPic.setSelected(false);
            }
            // The click reports the adapter position, leading tiles included, as both position and
            // id, matching getItemId.
            viewHolderOther.ivPic.setOnClickListener(v -> {
                //这里是对图片的点击事件
                fragment.getOnItemClickListener().onItemClick(null, viewHolderOther.ivPic, position, position);
            });
            // Effectively final copy so the lambda below can capture the image bound to this
            // position.
            ImageItem finalImageItem = imageItem;
            viewHolderOther.cbSelected.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    // Adds and deletes use the adapter position, the same key isSelect is queried
                    // with above.
                    androidImagePicker.addSelectedImageItem(position, finalImageItem);
                } else {
                    androidImagePicker.deleteSelectedImageItem(position, finalImageItem);
                }
            });
            // The thumbnail is tagged with its path before the fragment's loader is asked to draw
            // it.
            viewHolderOther.ivPic.setTag(R.id.image_id, imageItem.path);
            fragment.getImgLoader().onPresentImage(viewHolderOther.ivPic, imageItem.path, 0);
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot per shown tile; for example, 10 images with both tiles shown gives a
        // count of 12.
        if (!shouldShowCamera() && !shouldShowPrivatePhoto()) {
            return images.size();
        } else if (shouldShowCamera() && shouldShowPrivatePhoto()) {
            return images.size() + 2;
        } else {
            return images.size() + 1;
        }
    }

    /**
     * 0：拍照，1：私密照片，2：普通图片
     */
    @Override
    public int getItemViewType(int position) {
        // Defaults to an ordinary image; the camera tile takes position 0 whenever it is shown,
        // and the private-photo tile takes position 0 on its own or position 1 after the camera.
        int result = 2;
        if (!shouldShowCamera() && !shouldShowPrivatePhoto()) {
            return result;
        } else {
            if (shouldShowCamera() && !shouldShowPrivatePhoto()) {
            if (position == 0) {
                    result = 0;
                }
            }
            if (!shouldShowCamera() && shouldShowPrivatePhoto()) {
                if (position == 0) {
                    result = 1;
                }
            }
            if (shouldShowCamera() && shouldShowPrivatePhoto()) {
                if (position == 0) {
                    result = 0;
                    return result;
                }
                if (position == 1) {
                    result = 1;
                    return result;
                }
            }
        }
        return result;
    }

    @Override
    public long getItemId(int position) {
        // Item ids are simply adapter positions.
        return position;
    }

    /**
     * 视图标签绑定的类
     */
    class ViewHolderOther extends RecyclerView.ViewHolder {

        public ImageView ivPic;
        public SuperCheckBox cbSelected;
        public View cbPanel;

        public ViewHolderOther(View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_thumb);
            cbSelected = itemView.findViewById(R.id.iv_thumb_check);
            cbPanel = itemView.findViewById(R.id.thumb_check_panel);
            // The holder is tagged on the root view, while the bind step uses the same key on the
            // thumbnail view for the image path.
            itemView.setTag(R.id.image_id, this);
            //根据是否多选，显示或隐藏checkbox
            if (shouldSelectMulti()) {
                cbSelected.setVisibility(View.VISIBLE);
            } else {
                cbSelected.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 视图标签绑定的类
     */
    class ViewHolderCamera extends RecyclerView.ViewHolder {

        public ImageView ivPic;
        public SuperCheckBox cbSelected;
        public View cbPanel;

        public ViewHolderCamera(View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_thumb);
            cbSelected = itemView.findViewById(R.id.iv_thumb_check);
            cbPanel = itemView.findViewById(R.id.thumb_check_panel);
            itemView.setTag(R.id.image_id, null);
            // Tapping the camera tile asks for the camera permission, with a hint string shown to
            // the user.
            itemView.setOnClickListener(v -> {
                String[] permission = new String[]{Manifest.permission.CAMERA};
                // The picture is taken only after the camera permission is granted. An IOException
                // is printed and reported in a toast, and no picture is taken.
                PermissionHelper.INSTANCE.requestPermissions(fragment.requireActivity().getString(R.string.use_camera_permission_hint), permission, success -> {
                    // A denied request does nothing; on success, the picture is taken from the
                    // fragment's activity with the picker's request code.
                    if (success)
                        try {
                            androidImagePicker.takePicture(fragment.requireActivity(), AndroidImagePicker.REQUEST_TAKE_PICTURE);
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(mContext, R.string.start_camera_to_record_failed, Toast.LENGTH_SHORT).show();
                        }
                    return null;
                });
            });
        }
    }

    /**
     * 视图标签绑定的类
     */
    class ViewHolderPhoto extends RecyclerView.ViewHolder {

        public ImageView ivPic;
        public SuperCheckBox cbSelected;
        public View cbPanel;

        public ViewHolderPhoto(View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_thumb);
            cbSelected = itemView.findViewById(R.id.iv_thumb_check);
            cbPanel = itemView.findViewById(R.id.thumb_check_panel);
            itemView.setTag(R.id.image_id, null);
            itemView.setOnClickListener(v -> {
            });
        }
    }

    private boolean shouldSelectMulti() {
        // Checkboxes are only shown in multi-select mode.
        return androidImagePicker.getSelectMode() == AndroidImagePicker.MODE_MULTI;
    }

    private boolean shouldShowCamera() {
        return androidImagePicker.isShouldShowCamera();
    }

    private boolean shouldShowPrivatePhoto() {
        return androidImagePicker.isShouldShowPrivatePhoto();
    }

    public void refreshData(List<ImageItem> data) {
        // A null or empty list keeps the current images, but the grid is still redrawn.
        if (data != null && data.size() > 0)
            images = data;
        notifyDataSetChanged();
    }

}
