/*
 * Binds the speed_dating_history_viewed_list_item layout to typed fields so callers reach its
 * views without repeated lookups. Either inflate overload builds the view tree and hands its root
 * to bind, which finds six child views by id and creates the holder only when every one is found.
 * bind can also be called on a tree inflated elsewhere. The instance keeps no state beyond these
 * references, and all of them point into the one tree whose root getRoot returns.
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

public final class SpeedDatingHistoryViewedListItemBinding implements ViewBinding {

  /**
   * The layout's top view and the object getRoot returns; findViewById searches it and its
   * descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final TextView call;

  @NonNull
  public final GenderAgeView genderAgeView;

  @NonNull
  public final ImageView level;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView sign;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private SpeedDatingHistoryViewedListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView avatar, @NonNull TextView call, @NonNull GenderAgeView genderAgeView,
      @NonNull ImageView level, @NonNull TextView nickname, @NonNull TextView sign) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.call = call;
    this.genderAgeView = genderAgeView;
    this.level = level;
    this.nickname = nickname;
    this.sign = sign;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeedDatingHistoryViewedListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the returned root has no parent and no layout
    // params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeedDatingHistoryViewedListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root instead of parent, and bind
    // needs that root; parent is still used to build layout params. When attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.speed_dating_history_viewed_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeedDatingHistoryViewedListItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.avatar;
      // findViewById is generic, so a view with this id but of another type throws
      // ClassCastException here instead of breaking out.
      SimpleDraweeView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.call;
      TextView call = rootView.findViewById(id);
      if (call == null) {
        break missingId;
      }

      id = R.id.genderAgeView;
      GenderAgeView genderAgeView = rootView.findViewById(id);
      if (genderAgeView == null) {
        break missingId;
      }

      id = R.id.level;
      ImageView level = rootView.findViewById(id);
      if (level == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.sign;
      TextView sign = rootView.findViewById(id);
      if (sign == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other root type throws ClassCastException, and
      // only after all six lookups have succeeded.
      return new SpeedDatingHistoryViewedListItemBinding((ConstraintLayout) rootView, avatar, call,
          genderAgeView, level, nickname, sign);
    }
    // Reached only through a break, so id still holds the failed lookup; for example, a missing
    // call view gives a message ending in ":id/call".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
