/*
 * Wraps a row layout with an avatar image and one ImageView under a ConstraintLayout root. It is
 * created through either inflate overload or by binding an existing view. bind must find both
 * children before it builds the object, so callers never get a partial binding.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;

public final class PkIngMvpListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final ImageView ivRank;

  private PkIngMvpListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView avatar, @NonNull ImageView ivRank) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.ivRank = ivRank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkIngMvpListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkIngMvpListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true with a null parent,
    // addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.pk_ing_mvp_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkIngMvpListItemBinding bind(@NonNull View rootView) {
    int id;
    // On a null lookup, id still holds that view's ID. For example, if avatar is found but iv_rank
    // is not, id equals R.id.iv_rank at the break, and the message names it.
    missingId: {
      id = R.id.avatar;
      SimpleDraweeView avatar = rootView.findViewById(R.id.avatar);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_rank;
      ImageView ivRank = rootView.findViewById(R.id.iv_rank);
      if (ivRank == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after both children
      // were found.
      return new PkIngMvpListItemBinding((ConstraintLayout) rootView, avatar, ivRank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
