package com.pelvonor.chat.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.databinding.LayoutBackTopViewBinding;

/**
 * 回到顶部按钮：列表向下滚过一屏后出现，点击滚回顶部并回调 onBackTop。
 */
public class BackTopView extends FrameLayout {

    public interface OnBackTopListener {
        void onBackTop();
    }

    private RecyclerView recyclerView;
    private OnBackTopListener onBackTopListener;
    private int scrolledY;

    public BackTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutBackTopViewBinding.inflate(LayoutInflater.from(context), this);
        setVisibility(GONE);
        setOnClickListener(v -> {
            if (recyclerView != null) recyclerView.scrollToPosition(0);
            reset();
            if (onBackTopListener != null) onBackTopListener.onBackTop();
        });
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                scrolledY = Math.max(0, scrolledY + dy);
                if (!rv.canScrollVertically(-1)) scrolledY = 0;
                setVisibility(scrolledY > rv.getHeight() ? VISIBLE : GONE);
            }
        });
    }

    public void setOnBackTopListener(OnBackTopListener listener) {
        onBackTopListener = listener;
    }

    /**
     * 回到初始状态（隐藏）
     */
    public void reset() {
        scrolledY = 0;
        setVisibility(GONE);
    }
}
