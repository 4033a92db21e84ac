/*
 * Binds the item_room_rank_list layout to a ConstraintLayout root and eight child views. Every
 * binding passes through bind, which both inflate overloads call. bind looks each id up in the
 * order avatar, btnStatus, genderAgeView, liveLevel, nickname, rank, text, wealthLevel. The first
 * null ends the search with a NullPointerException naming that id, so a returned binding always
 * has all eight children set.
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

public final class ItemRoomRankListBinding implements ViewBinding {
  /**
   * Private root exposed through getRoot. The public final fields below are fixed by the
   * constructor and never reassigned.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final ImageView btnStatus;

  @NonNull
  public final GenderAgeView genderAgeView;

  @NonNull
  public final ImageView liveLevel;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView rank;

  @NonNull
  public final TextView text;

  @NonNull
  public final ImageView wealthLevel;

  /**
   * Called only by bind once all eight lookups have succeeded, so no argument here is null.
   */
  private ItemRoomRankListBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView avatar, @NonNull ImageView btnStatus,
      @NonNull GenderAgeView genderAgeView, @NonNull ImageView liveLevel,
      @NonNull TextView nickname, @NonNull TextView rank, @NonNull TextView text,
      @NonNull ImageView wealthLevel) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnStatus = btnStatus;
    this.genderAgeView = genderAgeView;
    this.liveLevel = liveLevel;
    this.nickname = nickname;
    this.rank = rank;
    this.text = text;
    this.wealthLevel = wealthLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomRankListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomRankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only to build matching LayoutParams. Attaching is done
    // separately below, and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_room_rank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomRankListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    // Each step stores its id before the lookup, so the value left in id after a break identifies
    // the failing view. For example, if rank is missing, avatar through nickname have already been
    // found, and the message names rank.
    missingId: {
      id = R.id.avatar;
      SimpleDraweeView avatar = (SimpleDraweeView) rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btnStatus;
      ImageView btnStatus = (ImageView) rootView.findViewById(id);
      if (btnStatus == null) {
        break missingId;
      }

      id = R.id.genderAgeView;
      GenderAgeView genderAgeView = (GenderAgeView) rootView.findViewById(id);
      if (genderAgeView == null) {
        break missingId;
      }

      id = R.id.liveLevel;
      ImageView liveLevel = (ImageView) rootView.findViewById(id);
      if (liveLevel == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = (TextView) rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.rank;
      TextView rank = (TextView) rootView.findViewById(id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.wealthLevel;
      ImageView wealthLevel = (ImageView) rootView.findViewById(id);
      if (wealthLevel == null) {
        break missingId;
      }

      // The view passed to bind must itself be a ConstraintLayout; otherwise this cast throws
      // after all children have been found.
      return new ItemRoomRankListBinding((ConstraintLayout) rootView, avatar, btnStatus,
          genderAgeView, liveLevel, nickname, rank, text, wealthLevel);
    }
    // getResourceName resolves the stored id to its resource name, and concat appends that name to
    // the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
