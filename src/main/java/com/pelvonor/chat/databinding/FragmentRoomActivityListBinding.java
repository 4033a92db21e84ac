/*
 * Wraps the fragment_room_activity_list layout, whose root is a LinearLayout, and exposes nine
 * child views as fields. These include four SimpleDraweeView slots, a DragonBall2 and a
 * ShrinkLinearLayout. The inflate overloads build the tree and pass its root to bind. bind looks
 * up each view in a fixed order and throws on the first one that is absent, so a built instance
 * never holds a null field.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.chatroom.widget.DragonBall2;
import com.pelvonor.common.animation.menu.control.ShrinkLinearLayout;

public final class FragmentRoomActivityListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DragonBall2 dragonBall;

  /**
   * ivAct1 to ivAct4 are four fixed slots, each a Fresco SimpleDraweeView; their number comes from
   * the layout, not from any data.
   */
  @NonNull
  public final SimpleDraweeView ivAct1;

  @NonNull
  public final SimpleDraweeView ivAct2;

  @NonNull
  public final SimpleDraweeView ivAct3;

  @NonNull
  public final SimpleDraweeView ivAct4;

  @NonNull
  public final ImageView ivFold;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout part1;

  /**
   * Typed as ShrinkLinearLayout rather than a plain LinearLayout, so that class's own methods can
   * be called without a cast.
   */
  @NonNull
  public final ShrinkLinearLayout part2;

  private FragmentRoomActivityListBinding(@NonNull LinearLayout rootView,
      @NonNull DragonBall2 dragonBall, @NonNull SimpleDraweeView ivAct1,
      @NonNull SimpleDraweeView ivAct2, @NonNull SimpleDraweeView ivAct3,
      @NonNull SimpleDraweeView ivAct4, @NonNull ImageView ivFold, @NonNull ImageView ivMore,
      @NonNull LinearLayout part1, @NonNull ShrinkLinearLayout part2) {
    this.rootView = rootView;
    this.dragonBall = dragonBall;
    this.ivAct1 = ivAct1;
    this.ivAct2 = ivAct2;
    this.ivAct3 = ivAct3;
    this.ivAct4 = ivAct4;
    this.ivFold = ivFold;
    this.ivMore = ivMore;
    this.part1 = part1;
    this.part2 = part2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root; the parent, if any,
    // only supplies layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_room_activity_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomActivityListBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block with id still set to that view's id, and the code
    // after the block turns that id into the error message; for example, a missing iv_more is
    // reported even when part1 and part2 are also absent.
    missingId: {
      id = R.id.dragonBall;
      DragonBall2 dragonBall = rootView.findViewById(id);
      if (dragonBall == null) {
        break missingId;
      }

      id = R.id.iv_act1;
      SimpleDraweeView ivAct1 = rootView.findViewById(id);
      if (ivAct1 == null) {
        break missingId;
      }

      id = R.id.iv_act2;
      SimpleDraweeView ivAct2 = rootView.findViewById(id);
      if (ivAct2 == null) {
        break missingId;
      }

      id = R.id.iv_act3;
      SimpleDraweeView ivAct3 = rootView.findViewById(id);
      if (ivAct3 == null) {
        break missingId;
      }

      id = R.id.iv_act4;
      SimpleDraweeView ivAct4 = rootView.findViewById(id);
      if (ivAct4 == null) {
        break missingId;
      }

      id = R.id.iv_fold;
      ImageView ivFold = rootView.findViewById(id);
      if (ivFold == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.part1;
      LinearLayout part1 = rootView.findViewById(id);
      if (part1 == null) {
        break missingId;
      }

      id = R.id.part2;
      ShrinkLinearLayout part2 = rootView.findViewById(id);
      if (part2 == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new FragmentRoomActivityListBinding((LinearLayout) rootView, dragonBall, ivAct1,
          ivAct2, ivAct3, ivAct4, ivFold, ivMore, part1, part2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
