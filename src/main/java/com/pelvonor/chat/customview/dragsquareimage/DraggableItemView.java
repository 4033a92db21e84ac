package com.pelvonor.chat.customview.dragsquareimage;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.pelvonor.chat.databinding.DragItemBinding;
import com.pelvonor.chat.model.Photo;
import com.pelvonor.chat.refactor.util.ImageLoader;
import com.pelvonor.chat.utils.OtherUtils;

/**
 * 照片墙的一个格子：空格显示添加按钮，有照片时显示照片，拖动时显示遮罩。
 */
public class DraggableItemView extends FrameLayout {
    final int status;
    private final DragItemBinding binding;

    DraggableItemView(Context context, int status) {
        super(context);
        this.status = status;
        binding = DragItemBinding.inflate(LayoutInflater.from(context), this, true);
        setDragging(false);
    }

    void setPhoto(Photo photo) {
        binding.addView.setVisibility(photo == null ? VISIBLE : GONE);
        if (photo == null) {
            binding.dragItemImageview.setImageDrawable(null);
        } else {
            ImageLoader.INSTANCE.displayImage(getContext(), OtherUtils.getFileUrl(photo.getFilename()), binding.dragItemImageview, false);
        }
    }

    void setDragging(boolean dragging) {
        binding.dragItemMaskView.setVisibility(dragging ? VISIBLE : GONE);
        setScaleX(dragging ? 1.1f : 1f);
        setScaleY(dragging ? 1.1f : 1f);
    }

    /**
     * 服务器删除成功后清掉本格照片，后面的照片依次前移
     */
    public void onDeleteImage() {
        if (getParent() instanceof DraggableSquareView) ((DraggableSquareView) getParent()).removePhoto(status);
    }
}
