/*
 * Replays a doodle gift on a transparent surface drawn above the window. setData takes a model and
 * a sprite bitmap; the model's doodle is a list of strokes whose points are fractions of the
 * screen size. setData then starts a DrawImage thread that stamps the sprite at one point every 50
 * ms. Each stamp goes into the off-screen mLastBp, and the next frame copies that to the surface,
 * so the picture builds up point by point. At the end the thread posts to MyHandler on the thread
 * that built the view, which calls onDrawFinish only if that thread is still the current replay.
 */
package com.pelvonor.chat.modules.chatroom.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.pelvonor.chat.modules.chatroom.model.GiftModel;
import com.pelvonor.chat.utils.OtherUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class DoodleGiftView extends SurfaceView implements SurfaceHolder.Callback {


    private SurfaceHolder mSurfaceHolder = null;
    /**
     * Keeps every sprite stamped so far; it is screen-sized and replaced on each setData.
     */
    private Bitmap mLastBp = null;
    private DrawImage drawImg = null;
    private GiftModel mGiftModel;
    private Bitmap mBitmap;
    /**
     * Screen size in pixels, read on the first setData that needs it and kept afterwards; doodle
     * points are scaled by it, not by the view's own size.
     */
    private int mScreenWidth, mScreenHeight;
    /**
     * Side of the square each sprite is drawn into, centred on its point.
     */
    private float mPicSize = OtherUtils.dpToPx(34);
    private onDrawListener mListener;

    public DoodleGiftView(Context context) {
        super(context);
        init();
    }

    public DoodleGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DoodleGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mSurfaceHolder = this.getHolder(); // 获得SurfaceHolder对象
        mSurfaceHolder.addCallback(this); // 添加Surface的回调接口
        this.setFocusable(true); // 设置焦点
        setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSLUCENT); // 设置背景透明
        mMyHandler = new MyHandler(this);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceHolder.setFormat(PixelFormat.TRANSPARENT);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    public void setOnDrawListener(onDrawListener onDrawListener) {
        this.mListener = onDrawListener;
    }

    public void setData(GiftModel giftModel, Bitmap bitmap) {
        // Clears what an earlier replay left on the surface, even when the new data turns out to
        // be null.
        clearScreen();
        this.mGiftModel = giftModel;
        this.mBitmap = bitmap;

        // With nothing to draw, the listener hears of the finish at once on the calling thread,
        // and no thread is started.
        if (mBitmap == null || mGiftModel == null) {
            if (mListener != null)
                mListener.onDrawFinish();
            return;
        }

        if (mScreenHeight == 0 || mScreenWidth == 0) {
            mScreenHeight = OtherUtils.getScreenHeight(getContext());
            mScreenWidth = OtherUtils.getScreenWidth(getContext());
        }
        mLastBp = Bitmap.createBitmap(mScreenWidth, mScreenHeight, Bitmap.Config.ARGB_8888);
        // Stops any earlier replay and drops its queued messages before the new thread starts.
        rest();
        drawImg = new DrawImage();
        drawImg.start();
    }

    private class DrawImage extends Thread {

        @Override
        public void run() {
            try {
                List<List<GiftModel.DoodleBean>> doodle = mGiftModel.getDoodle();
                List<GiftModel.DoodleBean> doodleBeen = doodle.get(doodle.size() - 1);
                // A stamp reaches the surface only on the frame after it is drawn, so this extra
                // empty point gives the last real point a frame. The model's list is changed in
                // place, so replaying the same model appends another entry.
                doodleBeen.add(new GiftModel.DoodleBean());

                for (List<GiftModel.DoodleBean> doodles : doodle) {
                    for (GiftModel.DoodleBean doodleBean : doodles) {

                        // Example: on a 1080 x 1920 screen a point of (0.5, 0.25) maps to (540,
                        // 480).
                        float x = doodleBean.getX() * mScreenWidth;
                        float y = doodleBean.getY() * mScreenHeight;

                        Canvas canvas = null;
                        try {
                            canvas = mSurfaceHolder.lockCanvas();
                            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

                            canvas.drawBitmap(mLastBp, 0, 0, new Paint(Paint.ANTI_ALIAS_FLAG));
                            // Retargets the canvas to mLastBp, so the stamp below is added to the
                            // kept picture rather than to this frame.
                            canvas.setBitmap(mLastBp);

                            canvas.drawBitmap(mBitmap, null, new RectF(x - mPicSize / 2,
                                    y - mPicSize / 2, x + mPicSize / 2, y + mPicSize / 2), new Paint(Paint.ANTI_ALIAS_FLAG));
                        } catch (Exception e) {
                            e.getStackTrace();
                        } finally {
                            if (canvas != null) mSurfaceHolder.unlockCanvasAndPost(canvas);
                            // The pause runs even after a failed frame; an interrupt from rest()
                            // makes sleep throw, which leaves both loops through the outer catch.
                            sleep(50);
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs on every exit, so the listener hears about the end of a replay even when it
                // failed. The thread goes with the message, so the finish of a replay that rest()
                // stopped is dropped.
                if (mMyHandler != null) mMyHandler.obtainMessage(1, this).sendToTarget();
            }
        }
    }

    private void rest() {
        try {
            if (drawImg != null) {
                // Interrupting only asks the thread to stop; it ends at its next sleep and may
                // draw one more frame first.
                drawImg.interrupt();
                drawImg = null;
            }

            if (mMyHandler != null)
                mMyHandler.removeCallbacksAndMessages(null);

        } catch (Exception e) {
            e.getStackTrace();
        }
    }


    /**
     * Clears the whole surface to transparent. If there is no surface yet, lockCanvas gives no
     * canvas, the error is swallowed and nothing is posted.
     */
    public void clearScreen() {
        Canvas canvas = null;
        try {
            canvas = mSurfaceHolder.lockCanvas();
            canvas.drawColor(Color.WHITE);
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        } catch (Exception e) {
            e.getStackTrace();
        } finally {
            if (canvas != null) mSurfaceHolder.unlockCanvasAndPost(canvas);
        }
    }

    private void finish() {
        if (mListener != null) mListener.onDrawFinish();
    }

    private MyHandler mMyHandler;

    /**
     * Holds the view weakly so a queued message does not keep it alive; messages arriving after it
     * is collected are dropped.
     */
    private static class MyHandler extends Handler {

        private final WeakReference<DoodleGiftView> mDoodleGiftView;

        private MyHandler(DoodleGiftView doodleGiftView) {
            mDoodleGiftView = new WeakReference<>(doodleGiftView);
        }

        @Override
        public void handleMessage(Message msg) {
            final DoodleGiftView doodleGiftView = mDoodleGiftView.get();
            if (doodleGiftView == null) return;
            switch (msg.what) {
                case 1:
                    // msg.obj is the thread that sent the message.
                    if (msg.obj == doodleGiftView.drawImg) doodleGiftView.finish();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the replay and clears queued messages, so the listener is not called for a view
        // that has left the window.
        rest();
    }

    public interface onDrawListener {
        void onDrawFinish();
    }
}
