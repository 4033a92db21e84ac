/*
 * Binds a layout whose root ConstraintLayout contains one VideoEffectView. The inflate overloads
 * build the view unattached, optionally add it to parent, then bind it, which throws if the effect
 * view is absent.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.widgets.VideoEffectView;

public final class LayoutEffectViewBinding implements ViewBinding {
    public final VideoEffectView effectView;
    private final ConstraintLayout rootView;

    private LayoutEffectViewBinding(ConstraintLayout rootView, VideoEffectView effectView) {
        this.rootView = rootView;
        this.effectView = effectView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static LayoutEffectViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutEffectViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by addView after inflation, so a null parent with
        // attachToParent true throws there.
        View root = inflater.inflate(R.layout.layout_effect_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutEffectViewBinding bind(View rootView) {
        // With a single required child there is no missingId tracking; the error message names
        // effectView directly.
        VideoEffectView effectView = (VideoEffectView) rootView.findViewById(R.id.effectView);
        if (effectView != null) {
            // The root is cast only after the child has been found.
            return new LayoutEffectViewBinding((ConstraintLayout) rootView, effectView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.effectView)));
    }
}
