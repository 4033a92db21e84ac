/*
 * A custom View that scrolls a line of text leftward: a time prefix drawn in fontColor, followed
 * by content drawn in white. Each draw moves x left by 2 pixels, and once the whole text has
 * passed the left edge, x resets to the view width. The first draw with text present starts a
 * runnable that reposts itself on handler every speed ms and invalidates, which drives the
 * animation. pause and destroy remove that runnable and resume reposts it. setText restarts the
 * scroll from the right edge, with a one-space time prefix, only when the text changes.
 */
package com.pelvonor.chat.modules.avchat.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.pelvonor.chat.utils.OtherUtils;

public class AutoScrollTextView extends View {

    private String time, content;
    public Handler handler = new Handler();
    private Runnable myRunnable;
    private long speed = 5;
    private String fontColor = "#ffff00";
    private int fontAlpha = 255;
    private float fontSize = OtherUtils.sp2px(10);
    private float x = 0;
    private String text = "";

    public AutoScrollTextView(Context context) {
        super(context);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        if (this.time == null || this.content == null) {
            return;
        }

        // The runnable is created once and run straight away, so it schedules the next frame
        // itself; clearContent does not null it, so the loop keeps posting after content is
        // cleared.
        if (this.myRunnable == null) {
            myRunnable = new Runnable() {
                @Override
                public void run() {
                    handler.postDelayed(this, speed);
                    invalidate();
                }
            };
            myRunnable.run();
        }

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTypeface(Typeface.SANS_SERIF);
        paint.setTextSize(fontSize);
        paint.setAlpha(fontAlpha);
        paint.setColor(Color.parseColor(fontColor));

        canvas.save();

        canvas.drawText(this.time, this.x, (getHeight() / 2) + 10, paint);
        // w accumulates the pixel width of time plus content, so the content starts right after
        // the prefix and the reset test uses the full text width.
        float w = 0.0f + paint.measureText(this.time);
        paint.setColor(Color.parseColor("#ffffff"));
        canvas.drawText(this.content, this.x + w, (getHeight() / 2) + 10, paint);
        w += paint.measureText(this.content, 0, this.content.length());
        canvas.restore();

        int width = getWidth();
        // The reset waits until the text's right end is past the left edge: with w = 300 and width
        // = 720, x counts down by 2 until it drops below -300, then jumps back to 720.
        if (this.x < -w) {
            this.x = width;
        } else {
            this.x -= 2;
        }
    }

    public void resume() {
        if (this.myRunnable != null) {
            this.handler.postDelayed(this.myRunnable, this.speed);
        }
    }

    public void pause() {
        if (this.myRunnable != null) {
            this.handler.removeCallbacks(this.myRunnable);
        }
    }

    public void destroy() {
        if (this.myRunnable != null) {
            this.handler.removeCallbacks(this.myRunnable);
        }
    }

    public void setContent(String time, String content) {
        // Starting at the current width places the text just off the right edge; before layout
        // getWidth() is 0, so the text would start at the left.
        this.x = getWidth();
        this.time = time + " ";
        this.content = content;
        invalidate();
    }

    public void clearContent() {
        this.time = null;
        this.content = null;
    }

    public void setText(String text) {
        if (this.text.equals(text))
            return;
        this.text = text;
        clearContent();
        setContent("", text);
    }

}
