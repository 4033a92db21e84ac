package com.pelvonor.chat.refactor.lifecycle;

import androidx.lifecycle.MutableLiveData;

import java.util.Objects;

/**
 * 只有新值与当前值不同时才通知观察者
 */
public class DifferentValueLiveData<T> extends MutableLiveData<T> {

    public DifferentValueLiveData() {
        super();
    }

    public DifferentValueLiveData(T value) {
        super(value);
    }

    @Override
    public void setValue(T value) {
        if (!Objects.equals(value, getValue())) super.setValue(value);
    }
}
