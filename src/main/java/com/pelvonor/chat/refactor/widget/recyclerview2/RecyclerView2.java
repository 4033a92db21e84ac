package com.pelvonor.chat.refactor.widget.recyclerview2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.refactor.databinding.Recyclerview2DefaultEmptyViewBinding;
import com.pelvonor.chat.refactor.databinding.Recyclerview2DefaultFooterViewBinding;
import com.pelvonor.chat.refactor.databinding.Recyclerview2DefaultHeaderViewBinding;

/**
 * 支持下拉刷新、滑到底部加载更多和空数据提示的列表。
 * 下拉超过刷新高度后松手进入STATUS_REFRESHING，滑到底部进入STATUS_LOADING_MORE，
 * 加载失败时点击底部提示重试；加载结束后由调用方通过setLoadStatus设置结果状态。
 * 每次状态改变都会通知OnLoadStatusChangedListener。
 */
public class RecyclerView2 extends FrameLayout {

    public interface OnLoadStatusChangedListener {
        void onLoadStatusChanged(LoadStatus status);
    }

    private final RecyclerView recyclerView;
    private final LinearLayout headerLayout;
    private final FrameLayout footerLayout;
    private final FrameLayout emptyLayout;
    private final Recyclerview2DefaultHeaderViewBinding header;
    private final Recyclerview2DefaultFooterViewBinding footer;
    private final Recyclerview2DefaultEmptyViewBinding empty;
    private final int refreshHeight;
    private final int touchSlop;
    private boolean enableLoadMore;
    private boolean enablePullToRefresh;
    private LoadStatus loadStatus = LoadStatus.STATUS_NORMAL;
    private OnLoadStatusChangedListener listener;
    private RecyclerView.Adapter adapter;
    private float downY;
    private boolean dragging;

    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateViews();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateViews();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateViews();
        }
    };

    public RecyclerView2(@NonNull Context context) {
        this(context, null);
    }

    public RecyclerView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        refreshHeight = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        headerLayout = new LinearLayout(context);
        headerLayout.setGravity(Gravity.CENTER);
        header = Recyclerview2DefaultHeaderViewBinding.inflate(inflater, headerLayout);
        content.addView(headerLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        recyclerView = new RecyclerView(context);
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        content.addView(recyclerView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        footerLayout = new FrameLayout(context);
        footer = Recyclerview2DefaultFooterViewBinding.inflate(inflater, footerLayout);
        footerLayout.setOnClickListener(v -> {
            if (loadStatus == LoadStatus.STATUS_LOAD_FAILED) changeStatus(LoadStatus.STATUS_LOADING_MORE);
        });
        content.addView(footerLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        emptyLayout = new FrameLayout(context);
        empty = Recyclerview2DefaultEmptyViewBinding.inflate(inflater, emptyLayout);
        addView(emptyLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                if (dy > 0 && enableLoadMore && loadStatus == LoadStatus.STATUS_NORMAL
                        && adapter != null && adapter.getItemCount() > 0 && !rv.canScrollVertically(1)) {
                    changeStatus(LoadStatus.STATUS_LOADING_MORE);
                }
            }
        });
        updateViews();
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        if (this.adapter != null) this.adapter.unregisterAdapterDataObserver(dataObserver);
        this.adapter = adapter;
        if (adapter != null) adapter.registerAdapterDataObserver(dataObserver);
        recyclerView.setAdapter(adapter);
        updateViews();
    }

    public RecyclerView.Adapter getAdapter() {
        return recyclerView.getAdapter();
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    public void addItemDecoration(@NonNull RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public RecyclerView.ItemAnimator getItemAnimator() {
        return recyclerView.getItemAnimator();
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        recyclerView.setHasFixedSize(hasFixedSize);
    }

    public void setEnableLoadMore(boolean enable) {
        enableLoadMore = enable;
        updateViews();
    }

    public void setEnablePullToRefresh(boolean enable) {
        enablePullToRefresh = enable;
    }

    public void setOnLoadStatusChangedListener(OnLoadStatusChangedListener listener) {
        this.listener = listener;
    }

    public LoadStatus getLoadStatus() {
        return loadStatus;
    }

    public void setLoadStatus(LoadStatus status) {
        changeStatus(status);
    }

    private void changeStatus(LoadStatus status) {
        if (status == loadStatus) return;
        loadStatus = status;
        updateViews();
        if (listener != null) listener.onLoadStatusChanged(status);
    }

    private boolean idle() {
        return loadStatus != LoadStatus.STATUS_REFRESHING && loadStatus != LoadStatus.STATUS_LOADING_MORE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enablePullToRefresh || !idle()) return super.onInterceptTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() - downY > touchSlop
                && !recyclerView.canScrollVertically(-1)) {
            dragging = true;
            downY = ev.getY();
        }
        return dragging || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) return super.onTouchEvent(event);
        int height = Math.max(0, (int) ((event.getY() - downY) / 2));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setHeaderHeight(height);
                header.hint.setText(height >= refreshHeight ? "释放立即刷新" : "下拉刷新");
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (height >= refreshHeight && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    changeStatus(LoadStatus.STATUS_REFRESHING);
                } else {
                    setHeaderHeight(0);
                }
                break;
        }
        return true;
    }

    private void setHeaderHeight(int height) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
        params.height = Math.min(height, refreshHeight * 2);
        headerLayout.setLayoutParams(params);
    }

    private void updateViews() {
        boolean refreshing = loadStatus == LoadStatus.STATUS_REFRESHING;
        if (refreshing) {
            setHeaderHeight(refreshHeight);
            header.hint.setText("正在刷新...");
            RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(800);
            rotate.setRepeatCount(Animation.INFINITE);
            rotate.setInterpolator(new LinearInterpolator());
            header.image.startAnimation(rotate);
        } else if (!dragging) {
            header.image.clearAnimation();
            setHeaderHeight(0);
        }
        boolean hasItems = adapter != null && adapter.getItemCount() > 0;
        footer.progress.setVisibility(loadStatus == LoadStatus.STATUS_LOADING_MORE ? VISIBLE : GONE);
        switch (loadStatus) {
            case STATUS_LOADING_MORE:
                footer.hint.setText("正在加载...");
                break;
            case STATUS_NO_MORE_DATA:
                footer.hint.setText("没有更多了");
                break;
            case STATUS_LOAD_FAILED:
                footer.hint.setText("加载失败，点击重试");
                break;
            default:
                break;
        }
        boolean showFooter = enableLoadMore && hasItems && (loadStatus == LoadStatus.STATUS_LOADING_MORE
                || loadStatus == LoadStatus.STATUS_NO_MORE_DATA || loadStatus == LoadStatus.STATUS_LOAD_FAILED);
        footerLayout.setVisibility(showFooter ? VISIBLE : GONE);
        boolean showEmpty = adapter != null && !hasItems && !refreshing && loadStatus != LoadStatus.STATUS_NORMAL;
        empty.hint.setText(loadStatus == LoadStatus.STATUS_LOAD_FAILED ? "加载失败，下拉重试" : "暂无数据");
        emptyLayout.setVisibility(showEmpty ? VISIBLE : GONE);
    }
}
