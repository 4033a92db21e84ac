/*
 * Wraps one friend-list row layout with a ConstraintLayout root and exposes its seven child views
 * as public fields. Either inflate overload ends in bind, and bind can also be called on an
 * existing row view. bind finds every child before it builds the object, so a binding either has
 * all fields set or is never created.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.refactor.widget.GenderAgeView;

public final class PkDialogFriendListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GenderAgeView genderAgeView;

  @NonNull
  public final SimpleDraweeView headPic;

  @NonNull
  public final TextView invitationButton;

  @NonNull
  public final ImageView level;

  @NonNull
  public final View line;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView sign;

  private PkDialogFriendListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull GenderAgeView genderAgeView, @NonNull SimpleDraweeView headPic,
      @NonNull TextView invitationButton, @NonNull ImageView level, @NonNull View line,
      @NonNull TextView nickname, @NonNull TextView sign) {
    this.rootView = rootView;
    this.genderAgeView = genderAgeView;
    this.headPic = headPic;
    this.invitationButton = invitationButton;
    this.level = level;
    this.line = line;
    this.nickname = nickname;
    this.sign = sign;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkDialogFriendListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkDialogFriendListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that suit it; attachment happens
    // below and only when asked. If attachToParent is true, parent must be non-null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.pk_dialog_friend_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkDialogFriendListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, and a null result breaks out of the block
    // to the throw below. Lookups run in field order, so only the first missing view is reported.
    missingId: {
      id = R.id.genderAgeView;
      GenderAgeView genderAgeView = rootView.findViewById(R.id.genderAgeView);
      if (genderAgeView == null) {
        break missingId;
      }

      id = R.id.headPic;
      SimpleDraweeView headPic = rootView.findViewById(R.id.headPic);
      if (headPic == null) {
        break missingId;
      }

      id = R.id.invitationButton;
      TextView invitationButton = rootView.findViewById(R.id.invitationButton);
      if (invitationButton == null) {
        break missingId;
      }

      id = R.id.level;
      ImageView level = rootView.findViewById(R.id.level);
      if (level == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = rootView.findViewById(R.id.nickname);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.sign;
      TextView sign = rootView.findViewById(R.id.sign);
      if (sign == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all the children were found.
      return new PkDialogFriendListItemBinding((ConstraintLayout) rootView, genderAgeView, headPic,
          invitationButton, level, line, nickname, sign);
    }
    // getResourceName turns the numeric ID into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
