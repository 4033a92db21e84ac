package com.pelvonor.chatlibrary.widget.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.pelvonor.chatlibrary.widget.imagepicker.bean.ImageItem;
import com.pelvonor.chatlibrary.widget.imagepicker.bean.Photo;
import com.pelvonor.chatlibrary.widget.imagepicker.ui.ImagesGridActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片 / 视频选择器：多选、单选视频、选图后按比例居中裁剪，可拍照。结果在主线程回调。
 */
public class AndroidImagePicker {

    public interface OnImagePickCompleteListener {
        void onImagePickComplete(List<ImageItem> items, List<Photo> photos);
    }

    public interface OnImageCropCompleteListener {
        /**
         * @param ratio 裁剪结果的宽高比
         */
        void onImageCropComplete(Bitmap bitmap, float ratio);
    }

    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;
    public static final int REQUEST_TAKE_PICTURE = 1431;
    /** 不限尺寸时裁剪结果的最长边 */
    private static final int MAX_SIZE = 1080;

    private static final AndroidImagePicker instance = new AndroidImagePicker();

    /**
     * 裁剪结果的边长上限，大于它的会缩小到它；0 表示不限
     */
    public int cropSize;
    private int selectLimit = 9;
    private int selectMode = MODE_MULTI;
    private boolean shouldShowCamera;
    private boolean shouldShowPrivatePhoto;
    private boolean video;
    private int aspectX;
    private int aspectY;
    private String cameraPath;
    /** 已选中的项，key 为列表里的位置 */
    private final Map<Integer, ImageItem> selected = new LinkedHashMap<>();
    private OnImagePickCompleteListener pickListener;
    private OnImageCropCompleteListener cropListener;
    private Runnable onSelectChanged;

    public static AndroidImagePicker getInstance() {
        return instance;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public int getSelectMode() {
        return selectMode;
    }

    public boolean isShouldShowCamera() {
        return shouldShowCamera;
    }

    public boolean isShouldShowPrivatePhoto() {
        return shouldShowPrivatePhoto;
    }

    public boolean isVideo() {
        return video;
    }

    public int getSelectImageCount() {
        return selected.size();
    }

    public boolean isSelect(int position, ImageItem item) {
        ImageItem selectedItem = selected.get(position);
        return selectedItem != null && selectedItem.path.equals(item.path);
    }

    public void addSelectedImageItem(int position, ImageItem item) {
        selected.put(position, item);
        notifySelectChanged();
    }

    public void deleteSelectedImageItem(int position, ImageItem item) {
        selected.remove(position);
        notifySelectChanged();
    }

    public void setOnSelectChanged(Runnable onSelectChanged) {
        this.onSelectChanged = onSelectChanged;
    }

    private void notifySelectChanged() {
        if (onSelectChanged != null) onSelectChanged.run();
    }

    /**
     * 多选图片，最多 selectLimit 张
     *
     * @param showPrivatePhoto 是否显示私密照片入口
     */
    public void pickMulti(Context context, boolean showCamera, boolean showPrivatePhoto, OnImagePickCompleteListener listener) {
        start(context, MODE_MULTI, false, showCamera, showPrivatePhoto);
        pickListener = listener;
    }

    public void pickSingleVideo(Activity activity, OnImagePickCompleteListener listener) {
        start(activity, MODE_SINGLE, true, false, false);
        pickListener = listener;
    }

    /**
     * 选一张图片，裁成正方形
     */
    public void pickAndCrop(Activity activity, boolean showCamera, int cropSize, OnImageCropCompleteListener listener) {
        pickAndCrop(activity, showCamera, cropSize, 1, 1, listener);
    }

    /**
     * @param square false 时保持原图比例，只按尺寸缩小
     */
    public void pickAndCrop(Activity activity, boolean showCamera, int cropSize, OnImageCropCompleteListener listener, boolean square) {
        pickAndCrop(activity, showCamera, cropSize, square ? 1 : 0, square ? 1 : 0, listener);
    }

    /**
     * 选一张图片，按 aspectX:aspectY 居中裁剪
     */
    public void pickAndCrop(Activity activity, boolean showCamera, int cropSize, int aspectX, int aspectY, OnImageCropCompleteListener listener) {
        if (activity == null) {
            return;
        }
        start(activity, MODE_SINGLE, false, showCamera, false);
        this.cropSize = cropSize;
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        cropListener = listener;
    }

    private void start(Context context, int mode, boolean video, boolean showCamera, boolean showPrivatePhoto) {
        selected.clear();
        selectMode = mode;
        this.video = video;
        shouldShowCamera = showCamera;
        shouldShowPrivatePhoto = showPrivatePhoto;
        pickListener = null;
        cropListener = null;
        Intent intent = new Intent(context, ImagesGridActivity.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 拍照，照片存到应用的图片目录，结果在 activity 的 onActivityResult 里交给 onCameraResult
     */
    public void takePicture(Activity activity, int requestCode) throws IOException {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File file = File.createTempFile("IMG_", ".jpg", dir != null ? dir : activity.getCacheDir());
        cameraPath = file.getAbsolutePath();
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    public void onCameraResult(Activity activity) {
        if (cameraPath != null) {
            deliver(activity, new ImageItem(cameraPath));
        }
    }

    /**
     * 点击列表里的一项：单选时直接完成，多选时切换选中
     */
    public void onItemClick(Activity activity, int position, ImageItem item) {
        if (selectMode == MODE_SINGLE) {
            deliver(activity, item);
        } else if (isSelect(position, item)) {
            deleteSelectedImageItem(position, item);
        } else if (selected.size() < selectLimit) {
            addSelectedImageItem(position, item);
        }
    }

    /**
     * 多选完成
     */
    public void completePick(Activity activity) {
        List<ImageItem> items = new ArrayList<>(selected.values());
        if (items.isEmpty()) {
            return;
        }
        selected.clear();
        OnImagePickCompleteListener listener = pickListener;
        pickListener = null;
        activity.finish();
        if (listener != null) listener.onImagePickComplete(items, new ArrayList<>());
    }

    private void deliver(Activity activity, ImageItem item) {
        if (selectMode == MODE_MULTI) {
            selected.clear();
            selected.put(-1, item);
            completePick(activity);
            return;
        }
        OnImageCropCompleteListener crop = cropListener;
        OnImagePickCompleteListener pick = pickListener;
        cropListener = null;
        pickListener = null;
        activity.finish();
        if (pick != null) {
            List<ImageItem> items = new ArrayList<>();
            items.add(item);
            pick.onImagePickComplete(items, new ArrayList<>());
        } else if (crop != null) {
            new Thread(() -> {
                Bitmap bitmap = crop(item.path);
                if (bitmap != null) {
                    activity.runOnUiThread(() -> crop.onImageCropComplete(bitmap, bitmap.getWidth() / (float) bitmap.getHeight()));
                }
            }).start();
        }
    }

    /**
     * 读入图片（按 EXIF 转正），按比例居中裁剪，再缩到 cropSize（或 MAX_SIZE）以内
     */
    private Bitmap crop(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int limit = cropSize > 0 ? cropSize : MAX_SIZE;
        options.inSampleSize = 1;
        while (Math.min(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= limit) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap source = BitmapFactory.decodeFile(path, options);
        if (source == null) {
            return null;
        }
        int degrees = 0;
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (degrees != 0) {
            Matrix rotate = new Matrix();
            rotate.postRotate(degrees);
            source = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), rotate, true);
        }
        int width = source.getWidth();
        int height = source.getHeight();
        int x = 0;
        int y = 0;
        if (aspectX > 0 && aspectY > 0) {
            if (width * aspectY > height * aspectX) {
                int w = height * aspectX / aspectY;
                x = (width - w) / 2;
                width = w;
            } else {
                int h = width * aspectY / aspectX;
                y = (height - h) / 2;
                height = h;
            }
        }
        float scale = Math.min(1f, limit / (float) Math.max(width, height));
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(source, x, y, width, height, matrix, true);
    }
}
