/*
 * Draws a horizontal bar split at x = width * rate, with the left part in leftColor and the right
 * in rightColor. A separator strip of twice separatorWidth is centred on x. Vote shares are
 * animated over 400 ms, and each step reports the new x in pixels to the OnUpdateListener. Until
 * the view has a size, baseRate stays negative and a requested share is only stored in tempRate;
 * onSizeChanged replays it.
 */
package com.pelvonor.chat.modules.chatroom.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.pelvonor.chat.R;
import com.pelvonor.chat.common.util.ScreenUtil;

/**
 * 宣布视图
 */
public class DuelVoteView extends View {
    public static final String TAG = "DuelVoteView";
    // 得票比率
    private float rate = 0.5f;
    // 两边的最小占比，尺寸确定前为负值
    private float baseRate = -1;
    private float width;
    private float height;
    private float radius;    // 圆角半径

    /**
     * Share requested before the view had a size; 0 means none is pending, so a deferred share of
     * exactly 0 is not replayed.
     */
    private float tempRate;  //  临时值

    private ValueAnimator animator;
    private Paint paint;
    private Path path;

    private int leftColor = 0x00000000;
    private int rightColor = 0x00000000;
    private int separatorColor = 0xFFFFFFFF;
    private float separatorWidth = ScreenUtil.dip2px(0.5f);

    private Bitmap leftBitmap;
    private Bitmap rightBitmap;

    public DuelVoteView(Context context) {
        this(context, null);
    }

    public DuelVoteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DuelVoteView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint();
        path = new Path();
        TypedArray tArray = context.obtainStyledAttributes(attrs, R.styleable.DuelVoteView);
        leftColor = tArray.getColor(R.styleable.DuelVoteView_left_color, leftColor);
        rightColor = tArray.getColor(R.styleable.DuelVoteView_right_color, rightColor);
        separatorColor = tArray.getColor(R.styleable.DuelVoteView_separator_color, separatorColor);
        tArray.recycle();
    }

    public static Bitmap getBitmap(Context context, int resid) {
        return BitmapFactory.decodeResource(context.getResources(), resid);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        // The radius is 0, so once sized baseRate becomes 0: corners are square and setVoteRate
        // uses the share as given.
        radius = 0 / 2;
        baseRate = radius / width;
        // Reports the separator position for the new width; for example, width 300 and rate 0.5
        // give 150.
        if (listener != null) listener.onUpdate(width * rate);
        // The stored share is applied on a later turn of the message loop, after this size change
        // has returned.
        if (tempRate != 0) post(() -> {
            setVoteRate(tempRate);
            tempRate = 0;
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.reset();
        paint.setAntiAlias(true);
        float x = width * rate;
        // 画路径，带圆角
        path.reset();
        // 左边部分
        RectF rect = new RectF(0, 0, x, height);
        // Eight values as x,y radius pairs for the top-left, top-right, bottom-right and
        // bottom-left corners; only the outer ends of the bar are rounded.
        float[] radii = new float[]{radius, radius, 0, 0, 0, 0, radius, radius};
        path.addRoundRect(rect, radii, Path.Direction.CW);
        paint.setColor(leftColor);
        canvas.drawPath(path, paint);

        // 右边部分
        path.reset();
        rect = new RectF(x, 0, width, height);
        radii = new float[]{0, 0, radius, radius, radius, radius, 0, 0};
        path.addRoundRect(rect, radii, Path.Direction.CW);
        paint.setColor(rightColor);

        canvas.drawPath(path, paint);
        // 画分隔路径
        paint.setColor(separatorColor);
        paint.setShader(null);
        // Drawn after both parts so it covers their shared edge.
        rect = new RectF(x - separatorWidth, 0, x + separatorWidth, height);
        canvas.drawRect(rect, paint);
    }

    public void setColors(int left, int right) {
        this.leftColor = left;
        this.rightColor = right;
        postInvalidate();
    }

    public void setVoteNumber(long left, long right) {
        if (left == 0 && right == 0) return;
        // Example: 2 votes to 6 gives 0.25. Both zero is ignored.
        setVoteRate((float) left / (float) (left + right));
    }

    public void setVoteRate(float rate) {
        if (baseRate < 0) {
            // Stored before the range check, so an out-of-range share is only rejected when it is
            // replayed.
            tempRate = rate;
            return;
        }
        if (rate < 0.0f || rate > 1) return;
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(this.rate, rate * (1 - 2 * baseRate) + baseRate);
        animator.setDuration(400);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            this.rate = (float) animation.getAnimatedValue();
            if (listener != null) listener.onUpdate(width * this.rate);
            invalidate();
        });
        animator.start();
    }

    public void setSeparatorColor(int separatorColor) {
        this.separatorColor = separatorColor;
        postInvalidate();
    }

    public void setOnUpdateLister(OnUpdateListener listener) {
        this.listener = listener;
    }

    private OnUpdateListener listener;

    public interface OnUpdateListener {
        void onUpdate(float x);
    }
}
