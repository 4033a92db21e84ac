package com.pelvonor.chat.customview;

/**
 * 防连点监听：与 refactor.widget.NoDoubleClickListener 相同，间隔 interval 毫秒内只响应一次。
 */
public abstract class NoDoubleClickListener extends com.pelvonor.chat.refactor.widget.NoDoubleClickListener {
    public NoDoubleClickListener(int interval) {
        super(interval);
    }
}
