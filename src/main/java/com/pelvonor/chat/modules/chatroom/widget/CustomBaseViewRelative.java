/*
 * Abstract RelativeLayout base that inflates the layout from getLayoutId into itself and then
 * calls initView; a layout id of -1 means no layout. The attribute constructor first calls init
 * and calls initView only when a layout exists, while the plain constructor always calls initView.
 * An OutOfMemoryError during setup is caught and printed. These hooks run inside this constructor,
 * before the subclass's field initializers.
 */
package com.pelvonor.chat.modules.chatroom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

public abstract class CustomBaseViewRelative extends RelativeLayout {
    public Context context;
    public LayoutInflater layoutInflater;

    public CustomBaseViewRelative(Context context) {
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

    public CustomBaseViewRelative(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        try {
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
