package com.pelvonor.common.image;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

/**
 * 图片加载入口，转交给 GlideImageLoader
 */
public class ImageLoaderUtil {
    private static final ImageLoaderUtil INSTANCE = new ImageLoaderUtil();
    private final BaseImgLoader loader = new GlideImageLoader();

    public static ImageLoaderUtil getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        if (!loader.isInited()) loader.init(context);
    }

    public void loadImage(Context ctx, ImageLoader img) {
        loader.loadImage(ctx, img);
    }

    /**
     * 同步加载，须在工作线程调用
     */
    public Bitmap loadImageSync(Context ctx, ImageLoader img) {
        return loader.loadImageSync(ctx, img);
    }

    public File loadImageFile(Context ctx, ImageLoader img) {
        return loader.LoadImageFile(ctx, img);
    }
}
