package com.pelvonor.chat.common.imageView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.pelvonor.chat.R;

/**
 * 消息缩略图：按遮罩图形（如圆角气泡）裁剪显示
 */
public class MsgThumbImageView extends ImageView {
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable mask;
    private String loadedId;

    public MsgThumbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    private void setMask(int maskResId) {
        mask = maskResId == 0 ? null : ContextCompat.getDrawable(getContext(), maskResId);
        invalidate();
    }

    public void loadAsResource(int resId) {
        loadAsResource(resId, 0);
    }

    public void loadAsResource(int resId, int maskResId) {
        loadedId = null;
        setMask(maskResId);
        Glide.with(this).clear(this);
        setImageResource(resId);
    }

    /**
     * 加载本地路径或网址，尺寸不超过 width×height；同一条消息已加载过则不重复加载
     *
     * @param id  消息 id
     * @param ext 扩展名，Glide 按内容识别格式（含动图），可为 null
     */
    public void loadAsPath(String path, String id, int width, int height, int maskResId, String ext) {
        setMask(maskResId);
        if (!TextUtils.isEmpty(id) && id.equals(loadedId)) return;
        loadedId = id;
        Glide.with(this).load(path).override(width, height).centerCrop().placeholder(R.drawable.nim_image_default).into(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mask == null) {
            super.onDraw(canvas);
            return;
        }
        int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.onDraw(canvas);
        mask.setBounds(0, 0, getWidth(), getHeight());
        canvas.saveLayer(0, 0, getWidth(), getHeight(), maskPaint);
        mask.draw(canvas);
        canvas.restoreToCount(save);
    }
}
