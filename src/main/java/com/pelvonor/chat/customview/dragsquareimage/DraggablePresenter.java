package com.pelvonor.chat.customview.dragsquareimage;

import android.util.SparseArray;

import com.pelvonor.chat.model.Photo;

import java.util.ArrayList;

/**
 * 可拖拽照片墙的操作入口：填入照片、按格子顺序取出照片。
 */
public interface DraggablePresenter {
    void setImages(ArrayList<Photo> photos);

    SparseArray<Photo> getPhotos();
}
