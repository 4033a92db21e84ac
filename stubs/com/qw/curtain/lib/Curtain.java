// Stand-in for the unserved com.qw.curtain guide library: a dimmed layer over the page with holes around the highlighted views.
package com.qw.curtain.lib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.qw.curtain.lib.shape.RoundShape;
import com.qw.curtain.lib.shape.Shape;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 引导层加在页面的 content 布局上，高亮区域内的触摸交给下面的控件。
 */
public class Curtain {
    private final FragmentActivity activity;
    private final Map<View, Shape> shapes = new LinkedHashMap<>();
    private final Map<View, Integer> paddings = new LinkedHashMap<>();
    private int curtainColor = 0x88000000;
    private int topViewId;
    private boolean cancelBackPressed = true;
    private CallBack callBack;

    public Curtain(Fragment fragment) {
        this(fragment.requireActivity());
    }

    public Curtain(FragmentActivity activity) {
        this.activity = activity;
    }

    public Curtain with(View view) {
        shapes.put(view, new RoundShape(0));
        return this;
    }

    public Curtain withShape(View view, Shape shape) {
        shapes.put(view, shape);
        return this;
    }

    public Curtain withPadding(View view, int padding) {
        paddings.put(view, padding);
        return this;
    }

    public Curtain setCurtainColor(int color) {
        curtainColor = color;
        return this;
    }

    public Curtain setTopView(int layoutId) {
        topViewId = layoutId;
        return this;
    }

    public Curtain setCancelBackPressed(boolean cancel) {
        cancelBackPressed = cancel;
        return this;
    }

    public Curtain setCallBack(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public void show() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        GuideView guide = new GuideView(activity);
        content.addView(guide, new FrameLayout.LayoutParams(-1, -1));
        guide.requestFocus();
        if (callBack != null) callBack.onShow(guide);
    }

    public interface CallBack {
        void onShow(IGuide iGuide);

        void onDismiss(IGuide iGuide);
    }

    @SuppressLint("ViewConstructor")
    private final class GuideView extends FrameLayout implements IGuide {
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int[] location = new int[2];
        private final int[] self = new int[2];
        private final RectF rect = new RectF();
        private View topView;

        GuideView(Context context) {
            super(context);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            setWillNotDraw(false);
            setFocusableInTouchMode(true);
            if (topViewId != 0) topView = LayoutInflater.from(context).inflate(topViewId, this, false);
            if (topView != null) addView(topView);
        }

        private RectF holeOf(View view) {
            view.getLocationInWindow(location);
            getLocationInWindow(self);
            Integer p = paddings.get(view);
            int pad = p == null ? 0 : p;
            rect.set(location[0] - self[0] - pad, location[1] - self[1] - pad,
                    location[0] - self[0] + view.getWidth() + pad, location[1] - self[1] + view.getHeight() + pad);
            return rect;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawColor(curtainColor);
            for (Map.Entry<View, Shape> e : shapes.entrySet()) e.getValue().draw(canvas, clearPaint, holeOf(e.getKey()));
            canvas.restoreToCount(layer);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            for (View v : shapes.keySet()) if (holeOf(v).contains(event.getX(), event.getY())) return false;
            return true;
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (cancelBackPressed && event.getAction() == KeyEvent.ACTION_UP) dismiss();
                return true;
            }
            return super.dispatchKeyEvent(event);
        }

        @Override
        public View findViewByIdInTopView(int id) {
            return topView == null ? null : topView.findViewById(id);
        }

        @Override
        public void dismiss() {
            if (getParent() == null) return;
            ((ViewGroup) getParent()).removeView(this);
            if (callBack != null) callBack.onDismiss(this);
        }

        @Override
        public void dismissGuide() {
            dismiss();
        }
    }
}
