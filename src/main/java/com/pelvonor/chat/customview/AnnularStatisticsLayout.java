package com.pelvonor.chat.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 环形统计图：按各项权重把圆环分段着色，子 View（如数值文字）居中放在环内。
 */
public class AnnularStatisticsLayout extends FrameLayout {

    public static class Item {
        final int color;
        final int value;

        public Item(int color, int value) {
            this.color = color;
            this.value = value;
        }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private List<Item> items = new ArrayList<>();

    public AnnularStatisticsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setItems(List<Item> items) {
        this.items = items == null ? new ArrayList<>() : items;
        invalidate();
    }

    public void setStrokeWidth(float strokeWidth) {
        paint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int total = 0;
        for (Item item : items) total += Math.max(0, item.value);
        if (total == 0) return;
        float half = paint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2, top = (getHeight() - size) / 2;
        rect.set(left + half, top + half, left + size - half, top + size - half);
        float start = -90;
        for (Item item : items) {
            float sweep = 360f * Math.max(0, item.value) / total;
            paint.setColor(item.color);
            canvas.drawArc(rect, start, sweep, false, paint);
            start += sweep;
        }
    }
}
