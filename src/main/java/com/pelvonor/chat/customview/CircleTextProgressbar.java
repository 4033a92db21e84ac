package com.pelvonor.chat.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.pelvonor.chat.utils.OtherUtils;

/**
 * 圆形倒计时：外圈进度从 100 走到 0，中间文字显示剩余秒数，进度每变化一次回调一次。
 */
public class CircleTextProgressbar extends AppCompatTextView {

    public interface OnCountdownProgressListener {
        void onProgress(int what, int progress);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int strokeWidth = OtherUtils.dpToPx(2);
    private long timeMillis = 3000;
    private int progress = 100;
    private int what;
    private OnCountdownProgressListener listener;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            progress--;
            setText(String.valueOf((int) Math.ceil(timeMillis * progress / 100 / 1000.0)));
            invalidate();
            if (listener != null) listener.onProgress(what, progress);
            if (progress > 0) postDelayed(this, timeMillis / 100);
        }
    };

    public CircleTextProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public void setCountdownProgressListener(int what, OnCountdownProgressListener listener) {
        this.what = what;
        this.listener = listener;
    }

    /**
     * 从满进度重新开始倒计时
     */
    public void reStart() {
        stop();
        resetProgress();
        postDelayed(ticker, timeMillis / 100);
    }

    public void stop() {
        removeCallbacks(ticker);
    }

    public void resetProgress() {
        progress = 100;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x66000000);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFFFFFFF);
        float half = strokeWidth / 2f;
        rect.set(cx - r + half, cy - r + half, cx + r - half, cy + r - half);
        canvas.drawArc(rect, -90, 360 * progress / 100f, false, paint);
        super.onDraw(canvas);
    }
}
