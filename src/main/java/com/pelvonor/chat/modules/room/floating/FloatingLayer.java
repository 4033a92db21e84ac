package com.pelvonor.chat.modules.room.floating;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelvonor.chat.databinding.FloatLayoutBinding;
import com.pelvonor.chat.utils.OtherUtils;

/**
 * 最小化房间后的悬浮头像：挂在当前页面的内容层上，可拖动，点击回到房间
 */
public class FloatingLayer {
    /**
     * 悬浮头像地址，最小化房间时写入
     */
    public static String ImageUrl;

    private static FloatingLayer instance;
    private FloatingLayerListener listener;
    private FloatLayoutBinding binding;
    private float x = -1, y = -1;

    public interface FloatingLayerListener {
        void onClick();

        void onClose();

        void onShow();
    }

    public static synchronized FloatingLayer getInstance(Context context) {
        if (instance == null) {
            instance = new FloatingLayer();
        }
        return instance;
    }

    public FloatingLayer setListener(FloatingLayerListener listener) {
        this.listener = listener;
        return this;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void show(Activity activity) {
        close();
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        binding = FloatLayoutBinding.inflate(activity.getLayoutInflater(), content, false);
        View root = binding.getRoot();
        binding.civIcon.setImageURI(OtherUtils.getFileUrl(ImageUrl));
        int size = OtherUtils.dpToPx(64);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
        content.addView(root, params);
        // 默认停在右侧中下方，之后沿用上次拖动的位置
        root.post(() -> {
            root.setX(x >= 0 ? x : content.getWidth() - size - OtherUtils.dpToPx(12));
            root.setY(y >= 0 ? y : content.getHeight() * 2 / 3f);
        });
        int touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        root.setOnTouchListener(new View.OnTouchListener() {
            private float downX, downY, startX, startY;
            private boolean moved;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        downY = event.getRawY();
                        startX = v.getX();
                        startY = v.getY();
                        moved = false;
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        float dx = event.getRawX() - downX, dy = event.getRawY() - downY;
                        if (moved || Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                            moved = true;
                            View parent = (View) v.getParent();
                            v.setX(x = Math.max(0, Math.min(startX + dx, parent.getWidth() - v.getWidth())));
                            v.setY(y = Math.max(0, Math.min(startY + dy, parent.getHeight() - v.getHeight())));
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                        if (!moved && listener != null) {
                            listener.onClick();
                        }
                        return true;
                }
                return false;
            }
        });
        if (listener != null) {
            listener.onShow();
        }
    }

    public void close() {
        if (binding == null) {
            return;
        }
        View root = binding.getRoot();
        binding = null;
        if (root.getParent() instanceof ViewGroup) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
        if (listener != null) {
            listener.onClose();
        }
    }
}
