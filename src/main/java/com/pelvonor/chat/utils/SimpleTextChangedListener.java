package com.pelvonor.chat.utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 只需实现 onTextChanged 的 TextWatcher
 */
public abstract class SimpleTextChangedListener implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
