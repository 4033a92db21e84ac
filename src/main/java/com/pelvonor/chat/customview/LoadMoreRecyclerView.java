package com.pelvonor.chat.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.pelvonor.chat.R;
import com.pelvonor.chat.databinding.RecyclerViewLoadMoreListItemBinding;

import java.util.Collections;
import java.util.List;

/**
 * 滑到底部自动加载更多的列表。外部 adapter 被包进一个带"加载中/没有更多"尾项的 adapter：
 * getAdapter() 返回包装后的 adapter，getExternalAdapter() 返回外部传入的 adapter。
 * 尾项位于所有数据之后，所以两者的数据位置一致。
 */
public class LoadMoreRecyclerView extends RecyclerView {

    public enum Status {
        STATUS_NONE,        // 不显示尾项，不加载
        STATUS_NORMAL,      // 可以加载更多
        STATUS_NO_MORE_DATA // 没有更多数据
    }

    public interface OnLoaMoreListener {
        void onLoadMore();
    }

    private static final int TYPE_FOOTER = Integer.MIN_VALUE;

    private Status status = Status.STATUS_NORMAL;
    private boolean loading;
    private boolean enabledLoadMore = true;
    private int preloadOffset;
    private int hintTextColor;
    private OnLoaMoreListener onLoaMoreListener;
    private Adapter externalAdapter;
    private WrapAdapter wrapAdapter;
    private RecyclerViewLoadMoreListItemBinding footer;
    private CharSequence noMoreText;

    public LoadMoreRecyclerView(@NonNull Context context) {
        super(context);
    }

    public LoadMoreRecyclerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadMoreRecyclerView(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (wrapAdapter != null) wrapAdapter.release();
        externalAdapter = adapter;
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        footer = null;
        super.setAdapter(wrapAdapter);
    }

    public Adapter getExternalAdapter() {
        return externalAdapter;
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layout;
            // 尾项占满一行
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return wrapAdapter != null && wrapAdapter.getItemViewType(position) == TYPE_FOOTER ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    public void setOnLoaMoreListener(OnLoaMoreListener listener) {
        onLoaMoreListener = listener;
    }

    public void setOnLoadMoreListener(OnLoaMoreListener listener) {
        onLoaMoreListener = listener;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
        syncFooter();
    }

    public void setHasMoreItem(boolean hasMore) {
        setStatus(hasMore ? Status.STATUS_NORMAL : Status.STATUS_NO_MORE_DATA);
    }

    public void setEnabledLoadMore(boolean enabled) {
        enabledLoadMore = enabled;
        syncFooter();
    }

    /**
     * 距离最后一项还有 offset 项时就开始加载
     */
    public void setPreloadOffset(int offset) {
        preloadOffset = offset;
    }

    public void setHintTextColor(int color) {
        hintTextColor = color;
        updateFooter();
    }

    /**
     * 一次加载结束（成功或失败都要调用），之后才会再次触发加载更多
     */
    public void loadingComplete() {
        loading = false;
        updateFooter();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if ((dx <= 0 && dy <= 0) || loading || !enabledLoadMore || status != Status.STATUS_NORMAL
                || onLoaMoreListener == null || externalAdapter == null) return;
        int count = externalAdapter.getItemCount();
        if (count > 0 && findLastVisiblePosition() >= count - 1 - preloadOffset) {
            loading = true;
            updateFooter();
            post(() -> {
                if (onLoaMoreListener != null) onLoaMoreListener.onLoadMore();
            });
        }
    }

    private int findLastVisiblePosition() {
        LayoutManager lm = getLayoutManager();
        int last = -1;
        if (lm instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        } else if (lm instanceof StaggeredGridLayoutManager) {
            for (int p : ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null)) last = Math.max(last, p);
        }
        return last;
    }

    private boolean hasFooter() {
        return enabledLoadMore && status != Status.STATUS_NONE;
    }

    private void syncFooter() {
        boolean has = hasFooter();
        if (wrapAdapter != null && has != wrapAdapter.hasFooter) {
            wrapAdapter.hasFooter = has;
            wrapAdapter.notifyDataSetChanged();
        }
        updateFooter();
    }

    /**
     * 尾项内容：加载中显示进度和"加载中"，没有更多时显示布局里 hint 的文字，其余时候收起
     */
    private void updateFooter() {
        if (footer == null || externalAdapter == null) return;
        boolean noMore = status == Status.STATUS_NO_MORE_DATA;
        footer.contentLayout.setVisibility((noMore || loading) && externalAdapter.getItemCount() > 0 ? VISIBLE : GONE);
        footer.progress.setVisibility(noMore ? GONE : VISIBLE);
        footer.hint.setText(noMore ? noMoreText : getContext().getString(R.string.data_loading));
        if (hintTextColor != 0) footer.hint.setTextColor(hintTextColor);
    }

    private static class FooterHolder extends ViewHolder {
        final RecyclerViewLoadMoreListItemBinding binding;

        FooterHolder(RecyclerViewLoadMoreListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter inner;
        private boolean hasFooter = hasFooter();
        // 外部 adapter 的变化原样转发，位置不变
        private final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                notifyItemRangeChanged(start, count);
            }

            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                notifyItemRangeChanged(start, count, payload);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(start, count);
                updateFooter();
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(start, count);
                updateFooter();
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                if (count == 1) notifyItemMoved(from, to);
                else notifyDataSetChanged();
            }
        };

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            setHasStableIds(inner.hasStableIds());
            inner.registerAdapterDataObserver(observer);
        }

        void release() {
            inner.unregisterAdapterDataObserver(observer);
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + (hasFooter ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            return hasFooter && position == inner.getItemCount() ? TYPE_FOOTER : inner.getItemViewType(position);
        }

        @Override
        public long getItemId(int position) {
            return getItemViewType(position) == TYPE_FOOTER ? Long.MIN_VALUE : inner.getItemId(position);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType != TYPE_FOOTER) return inner.onCreateViewHolder(parent, viewType);
            RecyclerViewLoadMoreListItemBinding binding = RecyclerViewLoadMoreListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // 布局里 hint 的文字即"没有更多"的提示
            if (noMoreText == null) noMoreText = binding.hint.getText();
            return new FooterHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            onBindViewHolder(holder, position, Collections.emptyList());
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (holder instanceof FooterHolder) {
                footer = ((FooterHolder) holder).binding;
                updateFooter();
            } else inner.onBindViewHolder(holder, position, payloads);
        }

        @Override
        public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
            if (holder instanceof FooterHolder) {
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                if (lp instanceof StaggeredGridLayoutManager.LayoutParams) ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            } else inner.onViewAttachedToWindow(holder);
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
            if (!(holder instanceof FooterHolder)) inner.onViewDetachedFromWindow(holder);
        }

        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            if (!(holder instanceof FooterHolder)) inner.onViewRecycled(holder);
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            inner.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            inner.onDetachedFromRecyclerView(recyclerView);
        }
    }
}
