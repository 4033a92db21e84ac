package com.pelvonor.chat.refactor.widget.recyclerview2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.refactor.databinding.Recyclerview2DefaultEmptyViewBinding;
import com.pelvonor.chat.refactor.databinding.Recyclerview2DefaultFooterViewBinding;
import com.pelvonor.chat.refactor.databinding.Recyclerview2DefaultHeaderViewBinding;

/**
 * 支持下拉刷新、滑到底部加载更多和空数据提示的列表。
 * 下拉超过刷新高度后松手进入STATUS_REFRESHING，滑到底部进入STATUS_LOADING_MORE，
 * 加载失败时点击底部提示重试；加载结束后由调用方通过setLoadStatus设置结果状态。
 * 每次状态改变都会通知OnLoadStatusChangedListener。
 * 头部、底部提示和空数据提示是接在调用方adapter前后的附加行（各为0或1行）；头部只在下拉和刷新时出现，
 * 其余时候调用方adapter的位置就是列表的位置。
 */
public class RecyclerView2 extends RecyclerView {

    public interface OnLoadStatusChangedListener {
        void onLoadStatusChanged(LoadStatus status);
    }

    private final Row headerRow = new Row(0);
    private final Row footerRow = new Row(1);
    private final Row emptyRow = new Row(2);
    private Recyclerview2DefaultHeaderViewBinding header;
    private Recyclerview2DefaultFooterViewBinding footer;
    private Recyclerview2DefaultEmptyViewBinding empty;
    private final int refreshHeight;
    private final int touchSlop;
    private int headerHeight;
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
        setOverScrollMode(OVER_SCROLL_NEVER);
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                if (dy > 0 && enableLoadMore && loadStatus == LoadStatus.STATUS_NORMAL
                        && adapter != null && adapter.getItemCount() > 0 && !rv.canScrollVertically(1)) {
                    changeStatus(LoadStatus.STATUS_LOADING_MORE);
                }
            }
        });
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (this.adapter != null) this.adapter.unregisterAdapterDataObserver(dataObserver);
        this.adapter = adapter;
        if (adapter != null) adapter.registerAdapterDataObserver(dataObserver);
        super.setAdapter(adapter == null ? null : new ConcatAdapter(headerRow, adapter, footerRow, emptyRow));
        updateViews();
    }

    @Override
    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) layout;
            // 附加行占满一行
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int first = headerRow.getItemCount();
                    return position < first || adapter == null || position >= first + adapter.getItemCount() ? grid.getSpanCount() : 1;
                }
            });
        }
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

    /** 在顶部继续下拉（超过touchSlop）时开始拖出头部 */
    private boolean startsDrag(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (!dragging && enablePullToRefresh && idle() && ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && ev.getY() - downY > touchSlop && !canScrollVertically(-1)) {
            dragging = true;
            downY = ev.getY();
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return startsDrag(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!startsDrag(event)) return super.onTouchEvent(event);
        int height = Math.max(0, (int) ((event.getY() - downY) / 2));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setHeaderHeight(height);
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
        headerHeight = Math.min(height, refreshHeight * 2);
        // 头部刚出现时滚到顶，让它露出来
        if (headerRow.show(headerHeight > 0)) scrollToPosition(0);
        applyViews();
    }

    private void updateViews() {
        boolean refreshing = loadStatus == LoadStatus.STATUS_REFRESHING;
        if (refreshing) {
            setHeaderHeight(refreshHeight);
        } else if (!dragging) {
            setHeaderHeight(0);
        }
        boolean hasItems = adapter != null && adapter.getItemCount() > 0;
        footerRow.show(enableLoadMore && hasItems && (loadStatus == LoadStatus.STATUS_LOADING_MORE
                || loadStatus == LoadStatus.STATUS_NO_MORE_DATA || loadStatus == LoadStatus.STATUS_LOAD_FAILED));
        emptyRow.show(adapter != null && !hasItems && !refreshing && loadStatus != LoadStatus.STATUS_NORMAL);
        applyViews();
    }

    /** 把当前状态写到已显示的附加行上 */
    private void applyViews() {
        if (header != null) {
            header.getRoot().getLayoutParams().height = headerHeight;
            header.getRoot().requestLayout();
            if (loadStatus == LoadStatus.STATUS_REFRESHING) {
                header.hint.setText("正在刷新...");
                if (header.image.getAnimation() == null) {
                    RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotate.setDuration(800);
                    rotate.setRepeatCount(Animation.INFINITE);
                    rotate.setInterpolator(new LinearInterpolator());
                    header.image.startAnimation(rotate);
                }
            } else {
                header.hint.setText(headerHeight >= refreshHeight ? "释放立即刷新" : "下拉刷新");
                header.image.clearAnimation();
            }
        }
        if (footer != null) {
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
        }
        if (empty != null) {
            empty.hint.setText(loadStatus == LoadStatus.STATUS_LOAD_FAILED ? "加载失败，下拉重试" : "暂无数据");
        }
    }

    /** 一种附加行：type 0 头部、1 底部提示、2 空数据提示 */
    private final class Row extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int type;
        private boolean shown;

        Row(int type) {
            this.type = type;
        }

        /** 返回这一行是否刚出现 */
        boolean show(boolean show) {
            if (show == shown) return false;
            shown = show;
            if (show) notifyItemInserted(0);
            else notifyItemRemoved(0);
            return show;
        }

        @Override
        public int getItemCount() {
            return shown ? 1 : 0;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ConstraintLayout layout = new ConstraintLayout(parent.getContext());
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (type == 0) {
                layout.setTag(Recyclerview2DefaultHeaderViewBinding.inflate(inflater, layout));
            } else if (type == 1) {
                layout.setTag(Recyclerview2DefaultFooterViewBinding.inflate(inflater, layout));
                layout.setOnClickListener(v -> {
                    if (loadStatus == LoadStatus.STATUS_LOAD_FAILED) changeStatus(LoadStatus.STATUS_LOADING_MORE);
                });
            } else {
                layout.setTag(Recyclerview2DefaultEmptyViewBinding.inflate(inflater, layout));
            }
            layout.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, type == 2 ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(layout) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Object binding = holder.itemView.getTag();
            if (type == 0) header = (Recyclerview2DefaultHeaderViewBinding) binding;
            else if (type == 1) footer = (Recyclerview2DefaultFooterViewBinding) binding;
            else empty = (Recyclerview2DefaultEmptyViewBinding) binding;
            applyViews();
        }
    }
}
