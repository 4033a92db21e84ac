package com.pelvonor.chat.customview.dragsquareimage;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.pelvonor.chat.model.Photo;
import com.pelvonor.chat.utils.OtherUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 可拖拽排序的照片墙：3x3 网格，左上角一个大格（占 2x2）加 5 个小格，共 6 张。
 * 照片总是从第 0 格起连续存放；点空格选图，点已有照片弹出删除/重传，长按拖到别的照片格上调整顺序。
 */
public class DraggableSquareView extends ViewGroup {

    public interface Listener {
        void pickImage(int imageStatus, boolean isModify, DraggableItemView draggableItemView);

        void takePhoto(int imageStatus, boolean isModify, DraggableItemView draggableItemView);

        void onDragRelease();
    }

    // 每格的位置和边长，单位为宽度的 1/3：{x, y, size}
    private static final int[][] SLOTS = {{0, 0, 2}, {2, 0, 1}, {2, 1, 1}, {2, 2, 1}, {1, 2, 1}, {0, 2, 1}};

    private final List<Photo> photos = new ArrayList<>();
    private final DraggableItemView[] items = new DraggableItemView[SLOTS.length];
    private final int gap = OtherUtils.dpToPx(3);
    private Listener listener;
    private DraggableItemView dragging;
    private float downX, downY;

    public DraggableSquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < SLOTS.length; i++) {
            DraggableItemView item = new DraggableItemView(context, i);
            item.setOnClickListener(v -> onItemClick(item));
            item.setOnLongClickListener(v -> {
                if (item.status >= photos.size()) return false;
                dragging = item;
                item.bringToFront();
                item.setDragging(true);
                return true;
            });
            items[i] = item;
            addView(item);
        }
        refresh();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public int getImageSetSize() {
        return SLOTS.length;
    }

    public void clearAllImage() {
        photos.clear();
        refresh();
    }

    /**
     * isModify 为 true 时替换第 imageStatus 格，否则放到第一个空格
     */
    public void fillItemImage(int imageStatus, Photo photo, boolean isModify) {
        if (isModify && imageStatus < photos.size()) {
            photos.set(imageStatus, photo);
        } else if (photos.size() < SLOTS.length) {
            photos.add(photo);
        }
        refresh();
    }

    /**
     * 按格子顺序的照片，键为 0 起的连续序号
     */
    public SparseArray<Photo> getPhotos() {
        SparseArray<Photo> array = new SparseArray<>();
        for (int i = 0; i < photos.size(); i++) array.put(i, photos.get(i));
        return array;
    }

    void removePhoto(int index) {
        if (index < photos.size()) {
            photos.remove(index);
            refresh();
        }
    }

    private void refresh() {
        for (int i = 0; i < items.length; i++) items[i].setPhoto(i < photos.size() ? photos.get(i) : null);
    }

    private void onItemClick(DraggableItemView item) {
        if (listener == null) return;
        if (item.status < photos.size()) listener.takePhoto(item.status, true, item);
        else listener.pickImage(photos.size(), false, item);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (dragging != null && (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL)) {
            // 长按后未移动就松手（或被取消）时，这一事件不会再交给 onTouchEvent，在此放下
            onTouchEvent(ev);
            return true;
        }
        return dragging != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragging == null) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                dragging.setTranslationX(ev.getX() - downX);
                dragging.setTranslationY(ev.getY() - downY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int from = dragging.status;
                int to = ev.getActionMasked() == MotionEvent.ACTION_UP ? slotAt(ev.getX(), ev.getY()) : -1;
                dragging.setTranslationX(0);
                dragging.setTranslationY(0);
                dragging.setDragging(false);
                dragging = null;
                if (to >= 0 && to != from && to < photos.size()) {
                    photos.add(to, photos.remove(from));
                    refresh();
                    if (listener != null) listener.onDragRelease();
                }
                break;
        }
        return true;
    }

    private int slotAt(float x, float y) {
        int unit = getWidth() / 3;
        if (unit == 0) return -1;
        for (int i = 0; i < SLOTS.length; i++) {
            int[] s = SLOTS[i];
            if (x >= s[0] * unit && x < (s[0] + s[2]) * unit && y >= s[1] * unit && y < (s[1] + s[2]) * unit) return i;
        }
        return -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int unit = width / 3;
        for (int i = 0; i < items.length; i++) {
            int size = MeasureSpec.makeMeasureSpec(Math.max(0, SLOTS[i][2] * unit - 2 * gap), MeasureSpec.EXACTLY);
            items[i].measure(size, size);
        }
        setMeasuredDimension(width, width);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int unit = (r - l) / 3;
        for (int i = 0; i < items.length; i++) {
            int[] s = SLOTS[i];
            int left = s[0] * unit + gap, top = s[1] * unit + gap;
            items[i].layout(left, top, left + items[i].getMeasuredWidth(), top + items[i].getMeasuredHeight());
        }
    }
}
