/*
 * Binds an item layout rooted at a ConstraintLayout and exposes eight child views, one of which,
 * timeLayout, is itself a ConstraintLayout nested somewhere inside the root. Both inflate
 * overloads end in bind. bind walks the eight ids in a fixed order and builds the binding only
 * when every one resolves. The first missing id stops the walk and is reported by name in a
 * NullPointerException.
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

public final class ItemInviterUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * avatar and point are both SimpleDraweeViews; bind gives each its own lookup by its own id.
   */
  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final TextView detailBtn;

  @NonNull
  public final ImageView liveLevel;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final SimpleDraweeView point;

  @NonNull
  public final TextView time;

  /**
   * A nested container, distinct from rootView. Its id must be found inside the root, not on the
   * root itself, because the root is bound separately.
   */
  @NonNull
  public final ConstraintLayout timeLayout;

  @NonNull
  public final ImageView wealthLevel;

  /**
   * Only bind constructs the binding, and only after every lookup has succeeded.
   */
  private ItemInviterUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView avatar, @NonNull TextView detailBtn, @NonNull ImageView liveLevel,
      @NonNull TextView nickname, @NonNull SimpleDraweeView point, @NonNull TextView time,
      @NonNull ConstraintLayout timeLayout, @NonNull ImageView wealthLevel) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.detailBtn = detailBtn;
    this.liveLevel = liveLevel;
    this.nickname = nickname;
    this.point = point;
    this.time = time;
    this.timeLayout = timeLayout;
    this.wealthLevel = wealthLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInviterUserBinding inflate(@NonNull LayoutInflater inflater) {
    // No container: the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInviterUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this item's root, not the parent. The caller's
    // attachToParent choice is honoured manually below.
    View root = inflater.inflate(R.layout.item_inviter_user, parent, false);
    // With attachToParent true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInviterUserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is reassigned before each search, so a break reports the first view not found. If point
    // is missing, avatar, detailBtn, liveLevel and nickname have already resolved, while time,
    // timeLayout and wealthLevel are never searched.
    missingId: {
      id = R.id.avatar;
      SimpleDraweeView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.detailBtn;
      TextView detailBtn = rootView.findViewById(id);
      if (detailBtn == null) {
        break missingId;
      }

      id = R.id.liveLevel;
      ImageView liveLevel = rootView.findViewById(id);
      if (liveLevel == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.point;
      SimpleDraweeView point = rootView.findViewById(id);
      if (point == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.timeLayout;
      // A view with this id that is not a ConstraintLayout fails this assignment with
      // ClassCastException, not through the missing-view path.
      ConstraintLayout timeLayout = rootView.findViewById(id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.wealthLevel;
      ImageView wealthLevel = rootView.findViewById(id);
      if (wealthLevel == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new ItemInviterUserBinding((ConstraintLayout) rootView, avatar, detailBtn, liveLevel,
          nickname, point, time, timeLayout, wealthLevel);
    }
    // Reached only through a break, with id naming the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
