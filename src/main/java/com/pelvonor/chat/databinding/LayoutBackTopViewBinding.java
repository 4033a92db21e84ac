/*
 * Binds a layout with no child views looked up by ID, so the binding carries only its root.
 * inflate adds the layout's views into parent and returns a binding whose root is parent itself.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

import java.util.Objects;

public final class LayoutBackTopViewBinding implements ViewBinding {
    private final View rootView;

    private LayoutBackTopViewBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

    public static LayoutBackTopViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.layout_back_top_view, parent);
        return bind(parent);
    }

    public static LayoutBackTopViewBinding bind(View rootView) {
        // With no children to look up, the only check is that rootView is non-null.
        Objects.requireNonNull(rootView, "rootView");
        return new LayoutBackTopViewBinding(rootView);
    }
}
