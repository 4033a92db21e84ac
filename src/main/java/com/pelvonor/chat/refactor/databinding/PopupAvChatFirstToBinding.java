/*
 * Inflates and binds a layout whose FrameLayout root carries a ConstraintLayout, three ImageViews,
 * a GenderAgeView, four TextViews and a plain View. Either inflate overload creates the tree
 * without the inflater attaching it, adds it to a parent only when asked, and passes the root to
 * bind. bind looks up ten children by id in order. flBg is taken from the root itself instead of
 * by lookup, so flBg and getRoot() return the same FrameLayout. The first missing id ends binding
 * with a NullPointerException that names it.
 */
package com.pelvonor.chat.refactor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.refactor.R;
import com.pelvonor.chat.refactor.widget.GenderAgeView;

public final class PopupAvChatFirstToBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clLayout;

  /**
   * The same object as rootView, because bind fills it with the cast root rather than a child
   * lookup.
   */
  @NonNull
  public final FrameLayout flBg;

  @NonNull
  public final GenderAgeView gender;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBottomBg;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final TextView tvBtnConnect;

  /**
   * Declared as plain View, so the lookup accepts whatever view class carries this id, and only
   * View methods are available on it.
   */
  @NonNull
  public final View tvBtnConnectView;

  @NonNull
  public final TextView tvFreeCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTips;

  private PopupAvChatFirstToBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clLayout, @NonNull FrameLayout flBg, @NonNull GenderAgeView gender,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivBottomBg, @NonNull ImageView ivCancel,
      @NonNull TextView tvBtnConnect, @NonNull View tvBtnConnectView, @NonNull TextView tvFreeCount,
      @NonNull TextView tvName, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.clLayout = clLayout;
    this.flBg = flBg;
    this.gender = gender;
    this.ivAvatar = ivAvatar;
    this.ivBottomBg = ivBottomBg;
    this.ivCancel = ivCancel;
    this.tvBtnConnect = tvBtnConnect;
    this.tvBtnConnectView = tvBtnConnectView;
    this.tvFreeCount = tvFreeCount;
    this.tvName = tvName;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAvChatFirstToBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached tree: no parent, no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAvChatFirstToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. A given parent is used only to build the root's layout
    // params.
    View root = inflater.inflate(R.layout.popup_av_chat_first_to, parent, false);
    // A true flag with a null parent fails with NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAvChatFirstToBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.clLayout;
      ConstraintLayout clLayout = rootView.findViewById(id);
      if (clLayout == null) {
        break missingId;
      }

      // No lookup and no null check here: the root itself serves as flBg. This cast runs before
      // the remaining lookups, so a root that is not a FrameLayout throws ClassCastException even
      // if gender or later ids are missing. A missing clLayout is still reported first.
      FrameLayout flBg = (FrameLayout) rootView;

      id = R.id.gender;
      GenderAgeView gender = rootView.findViewById(id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBottomBg;
      ImageView ivBottomBg = rootView.findViewById(id);
      if (ivBottomBg == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.tvBtnConnect;
      TextView tvBtnConnect = rootView.findViewById(id);
      if (tvBtnConnect == null) {
        break missingId;
      }

      id = R.id.tvBtnConnectView;
      View tvBtnConnectView = rootView.findViewById(id);
      if (tvBtnConnectView == null) {
        break missingId;
      }

      id = R.id.tvFreeCount;
      TextView tvFreeCount = rootView.findViewById(id);
      if (tvFreeCount == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // The root already passed the same FrameLayout cast above, so this second cast cannot fail.
      return new PopupAvChatFirstToBinding((FrameLayout) rootView, clLayout, flBg, gender, ivAvatar,
          ivBottomBg, ivCancel, tvBtnConnect, tvBtnConnectView, tvFreeCount, tvName, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
