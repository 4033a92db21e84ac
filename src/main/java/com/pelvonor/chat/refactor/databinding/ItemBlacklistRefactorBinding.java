/*
 * Gives typed access to a list item with a ConstraintLayout root holding a RoundImageView, a plain
 * View and three TextViews. Inflation creates the tree and hands it to bind, which finds all five
 * children by id in declaration order. bind returns a binding only when every child is present;
 * the first absent id ends the search and is reported in a NullPointerException.
 */
package com.pelvonor.chat.refactor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.refactor.R;
import com.pelvonor.chat.refactor.widget.RoundImageView;

public final class ItemBlacklistRefactorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView sdvAvatar;

  /**
   * Held only as a View, so callers get no subtype-specific methods for it without a cast.
   */
  @NonNull
  public final View topLine;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvTime;

  private ItemBlacklistRefactorBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView sdvAvatar, @NonNull View topLine, @NonNull TextView tvNickname,
      @NonNull TextView tvSign, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.sdvAvatar = sdvAvatar;
    this.topLine = topLine;
    this.tvNickname = tvNickname;
    this.tvSign = tvSign;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlacklistRefactorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlacklistRefactorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The optional parent only provides layout params for the root. addView below does the
    // attaching when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_blacklist_refactor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlacklistRefactorBinding bind(@NonNull View rootView) {
    // On a missing view, jump out with its id to report it.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set,
    // instead of nesting five checks.
    missingId: {
      id = R.id.sdv_avatar;
      RoundImageView sdvAvatar = rootView.findViewById(id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = rootView.findViewById(id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = rootView.findViewById(id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Casting requires the bound root to be a ConstraintLayout; otherwise a ClassCastException
      // is thrown instead of the missing-view error.
      return new ItemBlacklistRefactorBinding((ConstraintLayout) rootView, sdvAvatar, topLine,
          tvNickname, tvSign, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
