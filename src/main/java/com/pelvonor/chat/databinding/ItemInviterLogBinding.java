/*
 * Binds an item layout rooted at a ConstraintLayout and exposes eight children: a SimpleDraweeView
 * avatar, five TextViews and two ImageViews. The inflate overloads inflate the layout, attach it
 * to the parent only on request, and pass the root to bind. bind searches each id in a fixed order
 * and returns a binding only when all eight resolve. A missing view turns into a
 * NullPointerException carrying the id's resource name, so a layout edit that drops or renames an
 * id fails here, not later where a field is used.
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

public final class ItemInviterLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The avatar must be a SimpleDraweeView or a subclass; a different view class with this id fails
   * the assignment in bind with ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final TextView income;

  @NonNull
  public final TextView intro;

  @NonNull
  public final ImageView liveLevel;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView wealthLevel;

  private ItemInviterLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView avatar, @NonNull TextView income, @NonNull TextView intro,
      @NonNull ImageView liveLevel, @NonNull TextView money, @NonNull TextView nickname,
      @NonNull TextView time, @NonNull ImageView wealthLevel) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.income = income;
    this.intro = intro;
    this.liveLevel = liveLevel;
    this.money = money;
    this.nickname = nickname;
    this.time = time;
    this.wealthLevel = wealthLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInviterLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInviterLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the item's own root; with true it would return the
    // parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.item_inviter_log, parent, false);
    // The parent is only dereferenced here, so passing null is fine as long as attachToParent is
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInviterLogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The id variable is overwritten before each search, so at a break it identifies the failing
    // view. If avatar through money resolve and nickname is missing, the message names nickname,
    // and time and wealthLevel are not searched.
    missingId: {
      id = R.id.avatar;
      SimpleDraweeView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.income;
      TextView income = rootView.findViewById(id);
      if (income == null) {
        break missingId;
      }

      id = R.id.intro;
      TextView intro = rootView.findViewById(id);
      if (intro == null) {
        break missingId;
      }

      id = R.id.liveLevel;
      ImageView liveLevel = rootView.findViewById(id);
      if (liveLevel == null) {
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

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.wealthLevel;
      ImageView wealthLevel = rootView.findViewById(id);
      if (wealthLevel == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemInviterLogBinding((ConstraintLayout) rootView, avatar, income, intro,
          liveLevel, money, nickname, time, wealthLevel);
    }
    // Reached only by a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
