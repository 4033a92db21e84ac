/*
 * Inflates and binds a layout whose ConstraintLayout root holds a nested ConstraintLayout, an
 * ImageFilterView, two ImageViews, a GenderAgeView, three TextViews and a plain View. The inflate
 * overloads build the tree without the inflater attaching it, add the root to a parent only on
 * request, and pass the root to bind. bind resolves the nine children in order and casts the root
 * last, so a missing id is reported before a wrong root type.
 */
package com.pelvonor.chat.refactor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.refactor.R;
import com.pelvonor.chat.refactor.widget.GenderAgeView;

public final class PopupAvChatPushBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final ImageView dot;

  @NonNull
  public final GenderAgeView gender;

  /**
   * Typed as ImageFilterView, so the view found under this id must be that class or a subclass;
   * otherwise the assignment from findViewById fails with ClassCastException.
   */
  @NonNull
  public final ImageFilterView ivAvatar;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final TextView tvBtnCall;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTitle;

  /**
   * Plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View vAvatarBg;

  private PopupAvChatPushBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLayout, @NonNull ImageView dot, @NonNull GenderAgeView gender,
      @NonNull ImageFilterView ivAvatar, @NonNull ImageView ivCancel, @NonNull TextView tvBtnCall,
      @NonNull TextView tvNickname, @NonNull TextView tvTitle, @NonNull View vAvatarBg) {
    this.rootView = rootView;
    this.clLayout = clLayout;
    this.dot = dot;
    this.gender = gender;
    this.ivAvatar = ivAvatar;
    this.ivCancel = ivCancel;
    this.tvBtnCall = tvBtnCall;
    this.tvNickname = tvNickname;
    this.tvTitle = tvTitle;
    this.vAvatarBg = vAvatarBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAvChatPushBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached tree with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAvChatPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a given parent only supplies layout params to the root.
    View root = inflater.inflate(R.layout.popup_av_chat_push, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAvChatPushBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookup order decides which id the error names: with dot and tvTitle both absent, binding
      // stops at dot.
      id = R.id.clLayout;
      ConstraintLayout clLayout = rootView.findViewById(id);
      if (clLayout == null) {
        break missingId;
      }

      id = R.id.dot;
      ImageView dot = rootView.findViewById(id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.gender;
      GenderAgeView gender = rootView.findViewById(id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageFilterView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.tvBtnCall;
      TextView tvBtnCall = rootView.findViewById(id);
      if (tvBtnCall == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vAvatarBg;
      View vAvatarBg = rootView.findViewById(id);
      if (vAvatarBg == null) {
        break missingId;
      }

      // Reached only after all nine ids resolve; a root of another type then fails the
      // ConstraintLayout cast.
      return new PopupAvChatPushBinding((ConstraintLayout) rootView, clLayout, dot, gender, ivAvatar,
          ivCancel, tvBtnCall, tvNickname, tvTitle, vAvatarBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
