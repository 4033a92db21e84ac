/*
 * A transparent SurfaceView on which the user draws paths built with a supplied bitmap. It keeps
 * the finished RoomDoodlePath objects and, in the same order, each path's point list for upload.
 * Every move redraws the whole surface from the stored points, counts them and reports the total
 * through onDrawListener; finger-up, undo and clear report whether any path remains. Touches are
 * refused until setBitmap has been called, and setCanDraw lets the owner stop new points once a
 * limit is reached.
 */
package com.pelvonor.chat.modules.chatroom.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.chatroom.model.RoomDoodlePath;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RoomDoodleView extends SurfaceView implements SurfaceHolder.Callback {

    private SurfaceHolder mSurfaceHolder = null;
    private RoomDoodlePath mCurPath = null;
    private Bitmap mBitmap;
    /**
     * Finished paths in drawing order; listPoint holds the matching point lists at the same
     * indices, which is why back() removes the last entry of both.
     */
    private List<RoomDoodlePath> mDoodlePathList = new ArrayList<>();
    private List<List<Map<String, Float>>> listPoint = new ArrayList<>();
    /**
     * Filled on first use, since the status bar height is needed only when the raw y must be
     * shifted.
     */
    private int mStatusBarHeight;
    private onDrawListener mListener;
    private boolean mIsCanDraw = true;

    public RoomDoodleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoomDoodleView(Context context) {
        super(context);
        init();
    }

    public RoomDoodleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public List<List<Map<String, Float>>> getListPoint() {
        return listPoint;
    }

    private void init() {
        mSurfaceHolder = this.getHolder();
        mSurfaceHolder.addCallback(this);
        this.setFocusable(true);
    }

    public void setOnDrawLinister(onDrawListener listener) {
        mListener = listener;
    }

    public void setBitmap(Bitmap bitmap) {
        this.mBitmap = bitmap;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Gives the surface a pixel format with transparency, so the CLEAR fills used on each
        // redraw leave transparent pixels.
        mSurfaceHolder.setFormat(PixelFormat.TRANSPARENT);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A null bitmap means the gift image is still loading, so the gesture is refused with a
        // toast.
        if (mBitmap == null) {
            ToastUtils.getInstance().showToast(getContext().getString(R.string.toast_pic_load_unfinish));
            return false;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_CANCEL) {
            return false;
        }
        // Raw screen coordinates are used. On devices before Lollipop, for non-Activity contexts
        // and on notch screens, the status bar height is subtracted from y. The instanceof test
        // comes first, so the cast to Activity is reached only for an Activity.
        int y = (int) event.getRawY();
        int x = (int) event.getRawX();
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || !(getContext() instanceof Activity)) || OtherUtils.hasNotchScreen((Activity) getContext())) {
            if (mStatusBarHeight == 0) {
                mStatusBarHeight = OtherUtils.getStatusBarHeight(getContext());
            }
            y = y - mStatusBarHeight;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts a new path bound to the current bitmap.
                setCurPath();
                break;
            case MotionEvent.ACTION_MOVE:
                Canvas canvas = null;
                try {
                    // Full redraw: the surface is cleared, then every stored point of the finished
                    // paths and of the current path is replayed, since a locked canvas is not
                    // guaranteed to keep the previous frame.
                    canvas = mSurfaceHolder.lockCanvas();
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

                    int number = 0;
                    for (RoomDoodlePath path : mDoodlePathList) {
                        for (Point point : path.getPoint()) {
                            path.pointDraw(canvas, point.x, point.y);
                            number++;
                        }
                    }
                    for (Point point : mCurPath.getPoint()) {
                        mCurPath.pointDraw(canvas, point.x, point.y);
                    }
                    // Once the limit is reached, moving the finger still repaints the existing
                    // points but adds none, so the count stops growing.
                    if (mIsCanDraw) {
                        mCurPath.move(x, y);
                        mCurPath.draw(canvas);
                    }

                    // The reported count is all finished points plus the current path's. For
                    // example, finished paths of 30 and 20 points and a current path of 4 report
                    // 54.
                    for (Point point : mCurPath.getPoint()) {
                        number++;
                    }
                    if (mListener != null) {
                        mListener.onDraw(number);
                    }
                } finally {
                    if (canvas != null) {
                        mSurfaceHolder.unlockCanvasAndPost(canvas);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // A path is kept only if its move coordinates are not both 0; its point list is
                // appended to listPoint at the same index.
                if (mCurPath.getMove_x() != 0 || mCurPath.getMove_y() != 0) {
                    mDoodlePathList.add(mCurPath);
                    listPoint.add(mCurPath.getListPoint());
                }
                if (mListener != null) {
                    // Reports whether any finished path remains, which the owner uses to enable
                    // the undo and delete look.
                    mListener.onDraw(!mDoodlePathList.isEmpty());
                }
                mCurPath = null;
                break;
            default:
                break;
        }
        return true;
    }

    public void setCanDraw(boolean canDraw) {
        mIsCanDraw = canDraw;
    }

    private void setCurPath() {
        mCurPath = new RoomDoodlePath(mBitmap, getContext());
    }

    /**
     * Undo drops the last path and its point list, redraws the rest, and reports both the
     * has-drawing flag and the new count so the owner's counter and limit follow; it does nothing
     * when no path exists.
     */
    public void back() {
        if (mDoodlePathList == null || mDoodlePathList.size() <= 0) {
            return;
        }
        mDoodlePathList.remove(mDoodlePathList.size() - 1);
        listPoint.remove(listPoint.size() - 1);
        Canvas canvas = null;
        try {
            canvas = mSurfaceHolder.lockCanvas();
            canvas.drawColor(Color.WHITE);
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            int number = 0;
            for (RoomDoodlePath path : mDoodlePathList) {
                for (Point point : path.getPoint()) {
                    path.pointDraw(canvas, point.x, point.y);
                    number++;
                }
            }
            if (mListener != null) {
                mListener.onDraw(number != 0);
                mListener.onDraw(number);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (canvas != null) {
                mSurfaceHolder.unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * Clears every path and point list, wipes the surface, and reports false and 0; with no paths
     * it returns early without touching the surface.
     */
    public void reset() {
        if (mDoodlePathList == null || mDoodlePathList.size() <= 0) {
            return;
        }
        mDoodlePathList.clear();
        listPoint.clear();
        Canvas canvas = null;
        try {
            canvas = mSurfaceHolder.lockCanvas();
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            if (mListener != null) {
                mListener.onDraw(false);
                mListener.onDraw(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (canvas != null) {
                mSurfaceHolder.unlockCanvasAndPost(canvas);
            }
        }
    }

    public interface onDrawListener {
        void onDraw(boolean isHaveDraw);

        void onDraw(int number);
    }
}
