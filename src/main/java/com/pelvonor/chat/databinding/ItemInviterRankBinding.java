/*
 * Binds a ranking item layout rooted at a ConstraintLayout and exposes seven child views through
 * final fields. Calls go from inflate to bind, or straight to bind for a tree inflated elsewhere.
 * bind validates every id in order before anything is constructed, so a binding never exists with
 * a missing view. A missing id raises NullPointerException with its resource name. A root of the
 * wrong layout class raises ClassCastException.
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

public final class ItemInviterRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final TextView intro;

  @NonNull
  public final TextView inviterNumber;

  /**
   * ivRank and tvRank are separate image and text views found under iv_rank and tv_rank. Both must
   * exist in the layout, whichever one a caller uses.
   */
  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView tvRank;

  /**
   * Private; bind constructs it only after every lookup has returned non-null.
   */
  private ItemInviterRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView avatar, @NonNull TextView intro, @NonNull TextView inviterNumber,
      @NonNull ImageView ivRank, @NonNull TextView money, @NonNull TextView nickname,
      @NonNull TextView tvRank) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.intro = intro;
    this.inviterNumber = inviterNumber;
    this.ivRank = ivRank;
    this.money = money;
    this.nickname = nickname;
    this.tvRank = tvRank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInviterRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is neither given
    // container layout params nor added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInviterRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with the parent's layout params but not attached, so the value returned
    // is the item root for bind.
    View root = inflater.inflate(R.layout.item_inviter_rank, parent, false);
    // The caller must pass a non-null parent when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInviterRankBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The snake_case ids inviter_number, iv_rank and tv_rank map to camelCase fields. id tracks
    // the current lookup, so if inviter_number is absent the break leaves id equal to
    // R.id.inviter_number and no later view is searched.
    missingId: {
      id = R.id.avatar;
      SimpleDraweeView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.intro;
      TextView intro = rootView.findViewById(id);
      if (intro == null) {
        break missingId;
      }

      id = R.id.inviter_number;
      TextView inviterNumber = rootView.findViewById(id);
      if (inviterNumber == null) {
        break missingId;
      }

      id = R.id.iv_rank;
      ImageView ivRank = rootView.findViewById(id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.money;
      TextView money = rootView.findViewById(id);
      if (money == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = rootView.findViewById(id);
      if (tvRank == null) {
        break missingId;
      }

      return new ItemInviterRankBinding((ConstraintLayout) rootView, avatar, intro, inviterNumber,
          ivRank, money, nickname, tvRank);
    }
    // getResourceName yields the package:id/entry form of the failing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
