/*
 * Binds the guide hand layout, whose root FrameLayout also serves as the flTop field. Only ivHand
 * and vHot are looked up by id, and the first one absent is reported in a NullPointerException.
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

import com.pelvonor.chat.R;

public final class LayoutGuideHandBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final ImageView ivHand;

  @NonNull
  public final ImageView vHot;

  private LayoutGuideHandBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flTop,
      @NonNull ImageView ivHand, @NonNull ImageView vHot) {
    this.rootView = rootView;
    this.flTop = flTop;
    this.ivHand = ivHand;
    this.vHot = vHot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideHandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideHandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than the parent because attachToRoot is false.
    View root = inflater.inflate(R.layout.layout_guide_hand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideHandBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // flTop is taken from the root by cast, not found by id. It can never be missing, and
      // rootView and flTop always refer to the same object.
      FrameLayout flTop = (FrameLayout) rootView;

      id = R.id.ivHand;
      ImageView ivHand = rootView.findViewById(id);
      if (ivHand == null) {
        break missingId;
      }

      id = R.id.vHot;
      ImageView vHot = rootView.findViewById(id);
      if (vHot == null) {
        break missingId;
      }

      return new LayoutGuideHandBinding((FrameLayout) rootView, flTop, ivHand, vHot);
    }
    // At this point id is either R.id.ivHand or R.id.vHot, the only two lookups that can break
    // out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
