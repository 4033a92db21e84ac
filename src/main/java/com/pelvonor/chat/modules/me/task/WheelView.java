package com.pelvonor.chat.modules.me.task;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

/**
 * 滚轮选择器：显示一列文字，滑动选中一项。
 */
public class WheelView extends NumberPicker {
    private List<String> items;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setItems(List<String> items, int selection) {
        this.items = items;
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, items.size() - 1));
        if (!items.isEmpty()) setDisplayedValues(items.toArray(new String[0]));
        setWrapSelectorWheel(false);
        setValue(Math.max(0, Math.min(selection, getMaxValue())));
    }

    public String getSelectedItem() {
        return items == null || items.isEmpty() ? null : items.get(getValue());
    }
}
