/*
 * Binds the views of a layout whose root is a RelativeLayout, built as a standalone view that the
 * caller may add to a container. The inflate overloads build a fresh view tree, optionally add it
 * to a parent, and pass its root to bind. bind looks up two RelativeLayouts, two ImageViews and
 * two GradientTextViews and stores them in final fields. The root field and getRoot return the
 * inflated RelativeLayout itself. A missing view ends in a NullPointerException that names its
 * resource.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.GradientTextView;

public final class RoomHaliluyaViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout dropContainer;

  @NonNull
  public final RelativeLayout haliluyaLayout;

  @NonNull
  public final ImageView imageViewBg;

  @NonNull
  public final ImageView imageViewEffect;

  @NonNull
  public final GradientTextView textViewMoney;

  @NonNull
  public final GradientTextView textViewNickname;

  /**
   * Private, so every instance comes from bind once all six lookups have succeeded.
   */
  private RoomHaliluyaViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dropContainer, @NonNull RelativeLayout haliluyaLayout,
      @NonNull ImageView imageViewBg, @NonNull ImageView imageViewEffect,
      @NonNull GradientTextView textViewMoney, @NonNull GradientTextView textViewNickname) {
    this.rootView = rootView;
    this.dropContainer = dropContainer;
    this.haliluyaLayout = haliluyaLayout;
    this.imageViewBg = imageViewBg;
    this.imageViewEffect = imageViewEffect;
    this.textViewMoney = textViewMoney;
    this.textViewNickname = textViewNickname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomHaliluyaViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomHaliluyaViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed false even when attachToParent is true. Here parent only supplies
    // layout params, and the root returned is the inflated view rather than parent; attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.room_haliluya_view, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; addView places the root as the
      // parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomHaliluyaViewBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Example: if imageView_effect is missing, the first three lookups succeed, the break leaves
    // id at R.id.imageView_effect, and that name appears in the message.
    missingId: {
      id = R.id.drop_container;
      RelativeLayout dropContainer = rootView.findViewById(id);
      if (dropContainer == null) {
        break missingId;
      }

      id = R.id.haliluya_layout;
      RelativeLayout haliluyaLayout = rootView.findViewById(id);
      if (haliluyaLayout == null) {
        break missingId;
      }

      id = R.id.imageView_bg;
      ImageView imageViewBg = rootView.findViewById(id);
      if (imageViewBg == null) {
        break missingId;
      }

      id = R.id.imageView_effect;
      ImageView imageViewEffect = rootView.findViewById(id);
      if (imageViewEffect == null) {
        break missingId;
      }

      id = R.id.textView_money;
      GradientTextView textViewMoney = rootView.findViewById(id);
      if (textViewMoney == null) {
        break missingId;
      }

      id = R.id.textView_nickname;
      GradientTextView textViewNickname = rootView.findViewById(id);
      if (textViewNickname == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed; a root that is not a RelativeLayout then
      // throws ClassCastException instead of the missing-view error.
      return new RoomHaliluyaViewBinding((RelativeLayout) rootView, dropContainer, haliluyaLayout,
          imageViewBg, imageViewEffect, textViewMoney, textViewNickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
