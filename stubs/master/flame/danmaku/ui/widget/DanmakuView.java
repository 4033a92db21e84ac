// Stand-in for the unserved DanmakuFlameMaster library: a view scrolling comment lines from right to left.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 弹幕按行排布，每条约 6 秒划过整个宽度。
 */
public class DanmakuView extends View {
    private static final long DURATION = 6000;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Object[]> items = new ArrayList<>();
    private int nextLine;

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(2, 1, 1, Color.BLACK);
    }

    public void addDanmaku(CharSequence text) {
        int lines = Math.max(1, (int) (getHeight() / (paint.getTextSize() * 1.5f)));
        items.add(new Object[]{text.toString(), System.currentTimeMillis(), nextLine++ % lines});
        postInvalidateOnAnimation();
    }

    public void clear() {
        items.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = System.currentTimeMillis();
        for (Iterator<Object[]> it = items.iterator(); it.hasNext(); ) {
            Object[] item = it.next();
            String text = (String) item[0];
            float width = paint.measureText(text);
            float progress = (now - (long) item[1]) / (float) DURATION;
            if (progress >= 1) {
                it.remove();
                continue;
            }
            float x = getWidth() - progress * (getWidth() + width);
            canvas.drawText(text, x, ((int) item[2] + 1) * paint.getTextSize() * 1.5f, paint);
        }
        if (!items.isEmpty()) postInvalidateOnAnimation();
    }
}
