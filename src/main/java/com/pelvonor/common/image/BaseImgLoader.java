package com.pelvonor.common.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.File;

/**
 * 图片加载器的统一接口，实现见 GlideImageLoader
 */
public interface BaseImgLoader {
    void init(Context context);

    boolean isInited();

    void loadImage(Context ctx, ImageLoader img);

    Bitmap loadImageSync(Context ctx, ImageLoader img);

    File LoadImageFile(Context ctx, ImageLoader img);

    void clear(ImageView iv);
}
