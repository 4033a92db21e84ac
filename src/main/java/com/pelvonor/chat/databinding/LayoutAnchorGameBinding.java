/*
 * Binds a layout whose root ConstraintLayout holds a plain TextView and a
 * RoomPerformanceVerticalScrollTextView. The inflate overloads pass the view to bind, which finds
 * both children by ID and exposes the root twice: through getRoot and as performanceLayout.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.room.widgets.RoomPerformanceVerticalScrollTextView;

public final class LayoutAnchorGameBinding implements ViewBinding {
    /**
     * Holds the same object as rootView, so a change made through either reference affects one
     * view.
     */
    public final ConstraintLayout performanceLayout;
    public final TextView settingPerformance;
    public final RoomPerformanceVerticalScrollTextView settingPerformanceScroll;
    private final ConstraintLayout rootView;

    private LayoutAnchorGameBinding(ConstraintLayout rootView, ConstraintLayout performanceLayout, TextView settingPerformance, RoomPerformanceVerticalScrollTextView settingPerformanceScroll) {
        this.rootView = rootView;
        this.performanceLayout = performanceLayout;
        this.settingPerformance = settingPerformance;
        this.settingPerformanceScroll = settingPerformanceScroll;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static LayoutAnchorGameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutAnchorGameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent, if given, only supplies layout parameters here; attaching is done afterwards by
        // addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_anchor_game, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutAnchorGameBinding bind(View rootView) {
        // The root view itself is the performance layout
        ConstraintLayout performanceLayout = (ConstraintLayout) rootView;
        // Updated before each lookup so the thrown message names the first child that is absent.
        int missingId = R.id.setting_performance;
        TextView settingPerformance = (TextView) rootView.findViewById(R.id.setting_performance);
        if (settingPerformance != null) {
            missingId = R.id.setting_performance_scroll;
            RoomPerformanceVerticalScrollTextView settingPerformanceScroll = (RoomPerformanceVerticalScrollTextView) rootView.findViewById(R.id.setting_performance_scroll);
            if (settingPerformanceScroll != null) {
                return new LayoutAnchorGameBinding((ConstraintLayout) rootView, performanceLayout, settingPerformance, settingPerformanceScroll);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
