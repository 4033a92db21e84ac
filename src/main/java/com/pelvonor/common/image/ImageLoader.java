package com.pelvonor.common.image;

import android.widget.ImageView;

/**
 * 一次图片加载的参数，用 Builder 构建
 */
public class ImageLoader {
    public final String url;
    public final ImageView imgView;
    /** 0 为不设置占位图，-1 为不要占位图 */
    public final int placeHolder;
    public final ImageSize imageSize;
    public final LoadImgListener loadImgListener;
    public final boolean isCenterCrop;
    public final boolean isCircular;
    public final boolean isNotAnimation;

    private ImageLoader(Builder b) {
        url = b.url;
        imgView = b.imgView;
        placeHolder = b.placeHolder;
        imageSize = b.imageSize;
        loadImgListener = b.loadImgListener;
        isCenterCrop = b.isCenterCrop;
        isCircular = b.isCircular;
        isNotAnimation = b.isNotAnimation;
    }

    public static class Builder {
        private String url;
        private ImageView imgView;
        private int placeHolder;
        private ImageSize imageSize;
        private LoadImgListener loadImgListener;
        private boolean isCenterCrop;
        private boolean isCircular;
        private boolean isNotAnimation;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder imgView(ImageView imgView) {
            this.imgView = imgView;
            return this;
        }

        public Builder placeHolder(int placeHolder) {
            this.placeHolder = placeHolder;
            return this;
        }

        public Builder imageSize(ImageSize imageSize) {
            this.imageSize = imageSize;
            return this;
        }

        public Builder loadImgListener(LoadImgListener loadImgListener) {
            this.loadImgListener = loadImgListener;
            return this;
        }

        public Builder centerCrop(boolean centerCrop) {
            this.isCenterCrop = centerCrop;
            return this;
        }

        public Builder isNotAnimation(boolean isNotAnimation) {
            this.isNotAnimation = isNotAnimation;
            return this;
        }

        public ImageLoader build() {
            return new ImageLoader(this);
        }
    }
}
