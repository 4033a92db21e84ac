/*
 * Binds the room_motion_picker_layout tree: a RelativeLayout root with a LinearLayout and a
 * ViewPager found by ID beneath it. inflate builds the tree and hands it to bind. bind checks the
 * two IDs in order and throws, naming the first missing one, before any object is built.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.pelvonor.chat.R;

public final class RoomMotionPickerLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutScrBottom;

  /**
   * This is the same object as rootView, exposed under its own name, and it needs no lookup.
   */
  @NonNull
  public final RelativeLayout motionLayoutRoot;

  /**
   * Only the ViewPager reference is held. The caller must set its adapter.
   */
  @NonNull
  public final ViewPager scrPlugin;

  private RoomMotionPickerLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutScrBottom, @NonNull RelativeLayout motionLayoutRoot,
      @NonNull ViewPager scrPlugin) {
    this.rootView = rootView;
    this.layoutScrBottom = layoutScrBottom;
    this.motionLayoutRoot = motionLayoutRoot;
    this.scrPlugin = scrPlugin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomMotionPickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomMotionPickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root directly, so the view passed to bind is always the
    // layout's root.
    View root = inflater.inflate(R.layout.room_motion_picker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomMotionPickerLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      id = R.id.layout_scr_bottom;
      LinearLayout layoutScrBottom = rootView.findViewById(id);
      if (layoutScrBottom == null) {
        break missingId;
      }

      // Taken by a cast, so id is left unchanged and the root is never reported as missing. A root
      // of another type throws a ClassCastException here.
      RelativeLayout motionLayoutRoot = (RelativeLayout) rootView;

      // Reached only if layout_scr_bottom was found, so a tree missing both views reports
      // layout_scr_bottom.
      id = R.id.scrPlugin;
      ViewPager scrPlugin = rootView.findViewById(id);
      if (scrPlugin == null) {
        break missingId;
      }

      return new RoomMotionPickerLayoutBinding((RelativeLayout) rootView, layoutScrBottom,
          motionLayoutRoot, scrPlugin);
    }
    // id holds whichever of the two lookups failed, and getResourceName turns it into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
