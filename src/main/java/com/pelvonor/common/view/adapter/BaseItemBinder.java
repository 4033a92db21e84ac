package com.pelvonor.common.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import me.drakeet.multitype.ItemViewBinder;

/**
 * MultiType 的条目绑定基类：按布局 id 创建 ViewHolder，子类只需实现 bindView
 */
public abstract class BaseItemBinder<T> extends ItemViewBinder<T, BaseViewHolderMulti> {
    private final int layoutId;
    protected Context mContext;

    public BaseItemBinder(int layoutId) {
        this.layoutId = layoutId;
    }

    @NonNull
    @Override
    protected BaseViewHolderMulti onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        mContext = parent.getContext();
        return new BaseViewHolderMulti(inflater.inflate(layoutId, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseViewHolderMulti holder, @NonNull T item) {
        bindView(holder, item);
    }

    protected abstract void bindView(BaseViewHolderMulti holder, T item);
}
