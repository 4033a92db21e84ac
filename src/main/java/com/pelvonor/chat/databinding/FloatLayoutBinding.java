/*
 * Binds the float_layout layout, whose FrameLayout root holds two views: a SimpleDraweeView and an
 * ImageView. The inflate methods inflate the layout and pass the root to bind. bind looks up
 * civ_icon and then iv_float_online, and builds the binding only when both are found. Otherwise it
 * throws a NullPointerException naming the first id that was not found.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;

public final class FloatLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up under R.id.civ_icon; the snake_case id maps to this camelCase field name.
   */
  @NonNull
  public final SimpleDraweeView civIcon;

  @NonNull
  public final ImageView ivFloatOnline;

  /**
   * Private, so every instance comes through bind after both views have been checked for null.
   */
  private FloatLayoutBinding(@NonNull FrameLayout rootView, @NonNull SimpleDraweeView civIcon,
      @NonNull ImageView ivFloatOnline) {
    this.rootView = rootView;
    this.civIcon = civIcon;
    this.ivFloatOnline = ivFloatOnline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so bind always gets the inflated root; it is
    // added to parent only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.float_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // civ_icon is checked first, so when both ids are missing the message names civ_icon.
    missingId: {
      id = R.id.civ_icon;
      SimpleDraweeView civIcon = rootView.findViewById(id);
      if (civIcon == null) {
        break missingId;
      }

      id = R.id.iv_float_online;
      ImageView ivFloatOnline = rootView.findViewById(id);
      if (ivFloatOnline == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException if the layout's top-level view
      // is of another type.
      return new FloatLayoutBinding((FrameLayout) rootView, civIcon, ivFloatOnline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
