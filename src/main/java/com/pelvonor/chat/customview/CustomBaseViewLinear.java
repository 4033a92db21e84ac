package com.pelvonor.chat.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

/**
 * LinearLayout 版的基础自定义 View：子类给出布局和初始化，二者都在构造函数里执行。
 */
public abstract class CustomBaseViewLinear extends LinearLayout {
    public Context context;
    public LayoutInflater layoutInflater;

    public CustomBaseViewLinear(Context context) {
        super(context);
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        try {
            if (getLayoutId() != -1) {
                layoutInflater.inflate(getLayoutId(), this, true);
            }
            initView();
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }
    }

    public CustomBaseViewLinear(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        try {
            // 先读属性（子类可据此选择布局），再加载布局
            init(context, attributeSet);
            if (getLayoutId() != -1) {
                layoutInflater.inflate(getLayoutId(), this, true);
                initView();
            }
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }
    }

    // 初始化属性
    protected void init(Context context, AttributeSet attributeSet) {

    }

    // 子类实现，返回 -1 时不加载布局
    protected abstract int getLayoutId();

    // 子类实现
    protected abstract void initView();
}
