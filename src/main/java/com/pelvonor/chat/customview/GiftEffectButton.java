/*
 * A gift send button that switches between a small text button and a larger gift layout, reporting
 * single taps, held repeat sends and a countdown end through one listener. Touch events go to
 * onTouchEvent. With combo enabled, pressing for 300 ms starts a loop that fires every 100 ms
 * until release. Each release restarts a 4 s ring countdown in AnnulusProgressBar. When the
 * countdown ends, the small button is shown again. The state is held in mode, isActionDownRunning,
 * isContinuousRunning and isStop, and these fields are changed only on the view's message queue.
 */
package com.pelvonor.chat.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.common.util.ScreenUtil;
import com.pelvonor.chat.utils.OtherUtils;

/**
 * Mode 0 means the small button is showing and mode 1 means the large gift layout is showing; both
 * layouts are switched only through the visibility calls below.
 */
public class GiftEffectButton extends ConstraintLayout {

    private SimpleDraweeView giftView;
    private TextView smallBtn;
    private ConstraintLayout bigBtnLayout;
    private ImageView flickerView;
    private AnnulusProgressBar progressBar;

    /**
     * The held repeat fires at this interval, so a 1 s hold after the first send gives about ten
     * onAction(1) callbacks.
     */
    private static final int CONTINUOUS_RUNNABLE_DELAY_MILLIS = 100;
    /**
     * A press must last this long before it becomes a held repeat; an earlier release counts as a
     * single tap.
     */
    private static final int ACTION_DOWN_DELAY_MILLIS = 300;

    /**
     * The length of the countdown ring, restarted on every release in combo mode.
     */
    private static final int DURATION = 4000;

    /**
     * This is true between ACTION_DOWN and actionUp; startContinuous checks it so that a delayed
     * runnable posted before a release does nothing.
     */
    private boolean isActionDownRunning = false;
    private boolean isContinuousRunning = false;

    private Runnable actionDownRunnable;
    private Runnable continuousRunnable;

    private int mode = 0;

    private ActionListener listener;

    /**
     * This is set by stop() so that the ACTION_UP or ACTION_CANCEL of the current gesture is
     * ignored; the next ACTION_DOWN clears it.
     */
    private boolean isStop = false;
    private boolean combo = true;	// 是否为连击


    public interface ActionListener {
        /**
         * 1-连击中；2-连击结束；3-倒计时结束；4-点击结束；
         */
        void onAction(int mode);
    }

    /**
     * Draws a white round-capped ring that shrinks counterclockwise from full to empty over a
     * given duration, then notifies one listener.
     */
    public static class AnnulusProgressBar extends View {
        private Paint paint;
        private float sweepAngle = 360f;
        private RectF rectF;


        public AnnulusProgressBar(Context context) {
            this(context, null);
        }

        public AnnulusProgressBar(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public AnnulusProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(ScreenUtil.dip2px(3));
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // The ring is fitted into a centred square; for example, w=100 and h=60 give an offset
            // of 20 and the rect (20,0,80,60).
            if (w > h) {
                float aFloat = (w - h) / 2f;
                rectF = new RectF(aFloat, 0, aFloat + h, h);
            } else {
                float aFloat = (h - w) / 2f;
                rectF = new RectF(0, aFloat, w, aFloat + w);
            }
            // The rect is inset by half the stroke width on every side so that the whole stroke
            // stays inside the view bounds.
            rectF.set(
                    rectF.left + (paint.getStrokeWidth() / 2),
                    rectF.top + (paint.getStrokeWidth() / 2),
                    rectF.right - (paint.getStrokeWidth() / 2),
                    rectF.bottom - (paint.getStrokeWidth() / 2)
            );
            invalidate();
        }

        private ValueAnimator animator;

        public void startProgressAnimation(int duration) {
            stopProgressAnimation();
            // Any running animation is cancelled first, so each call restarts the ring from a full
            // 360 degrees.
            animator = ValueAnimator.ofFloat(360, 0);
            animator.setDuration(duration);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(animation -> {
                sweepAngle = (float) animation.getAnimatedValue();
                invalidate();
                // A finished ValueAnimator ends exactly on its end value, so this branch runs
                // once; it resets the sweep to 360 before calling the listener.
                if (sweepAngle == 0) {
                    stopProgressAnimation();
                    if (animEndListener != null) animEndListener.onAnimEnd();
                }
            });
            animator.start();
        }

        /**
         * This keeps the current angle, but the next startProgressAnimation still restarts from
         * 360.
         */
        public void pauseProgressAnimation() {
            if (animator != null) animator.pause();
        }

        public void stopProgressAnimation() {
            if (animator != null) {
                animator.cancel();
                animator = null;
            }
            sweepAngle = 360f;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // The arc starts at the top (270 degrees) and a negative sweep draws it
            // counterclockwise.
            canvas.drawArc(rectF, 270, -sweepAngle, false, paint);

        }

        private AnimEndListener animEndListener;

        public void setAnimEndListener(AnimEndListener animEndListener) {
            this.animEndListener = animEndListener;
        }

        public interface AnimEndListener {
            void onAnimEnd();
        }
    }
    public GiftEffectButton(Context context) {
        super(context);
        init();
    }

    public GiftEffectButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GiftEffectButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_gift_effect_button, this, true);

        smallBtn = findViewById(R.id.smallBtn);
        bigBtnLayout = findViewById(R.id.bigBtnLayout);
        flickerView = findViewById(R.id.flickerView);
        progressBar = findViewById(R.id.progressBar);
        // When the countdown runs out, the listener gets 3 and the view returns to the small
        // button.
        progressBar.setAnimEndListener(() -> {
            if (listener != null) listener.onAction(3);
            mode = 0;
            bigBtnLayout.setVisibility(GONE);
            smallBtn.setVisibility(VISIBLE);
        });

        giftView = findViewById(R.id.giftView);

        // The same Runnable instances are kept so that removeCallbacks can find and drop the ones
        // already posted.
        actionDownRunnable = this::startContinuous;
        continuousRunnable = this::runContinuous;
    }

    public void setGift(String uri) {
        if (giftView != null) {
            if (uri != null) {
                // A non-null value is converted through OtherUtils.getFileUrl, while null is
                // passed straight to the view.
                giftView.setImageURI(OtherUtils.getFileUrl(uri));
            } else {
                giftView.setImageURI(uri);
            }
        }
    }

    /**
     * 设置是否为连击动画
     */
    public void setCombo(boolean isCombo) {
        this.combo = isCombo;
        // Turning combo off cancels any hold or countdown and shows the small button.
        if (!isCombo) reset();
    }

    public int getMode() {
        return mode;
    }

    /**
     * 停止动画
     */
    public void stop() {
        // If a press is still pending, actionUp also starts the countdown, so reset() must cancel
        // the ring afterwards.
        if (isActionDownRunning) actionUp();
        if (isContinuousRunning) stopContinuous();
        isStop = true;
    }

    /**
     * 停止动画并恢复为小按钮
     */
    private void reset() {
        stop();
        progressBar.stopProgressAnimation();
        mode = 0;
        bigBtnLayout.setVisibility(GONE);
        smallBtn.setVisibility(VISIBLE);
    }

    public void setText(String text) {
        smallBtn.setText(text);
    }

    /**
     * 点击事件（按下--》抬起），长按进入连击
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isStop = false;
                if (combo) actionDown();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The release that ends a stopped gesture returns here without calling
                // super.onTouchEvent.
                if (isStop) return true;
                if (combo) {
                    actionUp();
                    // A release after a held repeat reports 2; a quick tap shows the large layout,
                    // flashes it and reports 4.
                    if (isContinuousRunning) {
                        stopContinuous();
                    } else {
                        mode = 1;
                        smallBtn.setVisibility(GONE);
                        bigBtnLayout.setVisibility(VISIBLE);
                        flickerViewAnim();
                        if (listener != null) listener.onAction(4);
                    }
                } else {
                    reset();
                    if (listener != null) listener.onAction(4);
                }
                break;
            default:
                break;
        }
        // The event is always consumed by returning true, so this view keeps the rest of the
        // gesture.
        super.onTouchEvent(event);
        return true;
    }

    private void actionDown() { // 按下操作
        isActionDownRunning = true;
        // While the finger is down the countdown is paused, so the large layout cannot time out
        // during a press.
        progressBar.pauseProgressAnimation();
        postDelayed(actionDownRunnable, ACTION_DOWN_DELAY_MILLIS);
    }

    private void actionUp() { // 抬起操作
        isActionDownRunning = false;
        removeCallbacks(actionDownRunnable);// 单击
        // Every combo release, whether tap or hold, starts a fresh 4 s countdown.
        progressBar.startProgressAnimation(DURATION);
    }

    private void startContinuous() {
        if (isActionDownRunning) {
            isContinuousRunning = true;
            // The ring is reset to full while the repeat runs and starts again only when actionUp
            // runs.
            progressBar.stopProgressAnimation();
            runContinuous();
        }
    }

    private void stopContinuous() {
        isContinuousRunning = false;
        removeCallbacks(continuousRunnable);
        if (listener != null) listener.onAction(2);
    }

    private void runContinuous() {
        if (isContinuousRunning) {
            if (combo) {// 连击
                mode = 1;
                smallBtn.setVisibility(GONE);
                bigBtnLayout.setVisibility(VISIBLE);
                flickerViewAnim();
                if (listener != null) listener.onAction(1);
                // The runnable reposts itself until stopContinuous removes it or
                // isContinuousRunning becomes false.
                postDelayed(continuousRunnable, CONTINUOUS_RUNNABLE_DELAY_MILLIS);
            } else {
                reset();
            }
        }
    }

    /**
     * 闪烁动画
     */
    private void flickerViewAnim() {
        if (flickerView != null) {
            ViewPropertyAnimator animate = flickerView.animate();
            // Any scale animation still running is cancelled so that fast repeats do not stack;
            // the view grows to 1.06 and the end action scales it back to 1.
            animate.cancel();
            animate.scaleX(1.06f).scaleY(1.06f).setDuration(20).withEndAction(() -> {
                // 结束之后还原为正常
                animate.scaleX(1).scaleY(1).start();
            }).start();
        }
    }

    public void setActionListener(ActionListener listener) {
        this.listener = listener;
    }

}
