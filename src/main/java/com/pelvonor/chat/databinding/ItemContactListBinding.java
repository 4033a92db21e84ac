/*
 * Holds typed references to the eight child views of the item_contact_list layout, whose root is a
 * RelativeLayout. The inflate methods build the tree and hand its root to bind. bind finds each
 * child by ID and throws a NullPointerException naming the first one it cannot find; otherwise it
 * builds the binding through the private constructor. findViewById searches the whole subtree from
 * the root, so a listed view may sit at any depth below it.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;
import com.pelvonor.chat.refactor.widget.GenderAgeView;
import com.pelvonor.chat.refactor.widget.RoundImageView;

public final class ItemContactListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView avatar;

  /**
   * avatarLayout and rlRightLayout are typed as RelativeLayout; bind throws ClassCastException if
   * the layout declares another view type under either ID.
   */
  @NonNull
  public final RelativeLayout avatarLayout;

  @NonNull
  public final GenderAgeView genderAgeView;

  @NonNull
  public final ImageView ivVipLevel;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final RelativeLayout rlRightLayout;

  @NonNull
  public final TextView sign;

  @NonNull
  public final TextView tvInRoom;

  private ItemContactListBinding(@NonNull RelativeLayout rootView, @NonNull RoundImageView avatar,
      @NonNull RelativeLayout avatarLayout, @NonNull GenderAgeView genderAgeView,
      @NonNull ImageView ivVipLevel, @NonNull TextView nickname,
      @NonNull RelativeLayout rlRightLayout, @NonNull TextView sign, @NonNull TextView tvInRoom) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarLayout = avatarLayout;
    this.genderAgeView = genderAgeView;
    this.ivVipLevel = ivVipLevel;
    this.nickname = nickname;
    this.rlRightLayout = rlRightLayout;
    this.sign = sign;
    this.tvInRoom = tvInRoom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root is returned detached and its XML layout params are
    // not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to derive layout params. Attaching is done by addView below, so the view
    // passed to bind is the item root itself.
    View root = inflater.inflate(R.layout.item_contact_list, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The lookups run in the fixed order below, and id is reassigned before each one, so after a
    // break it identifies the failing view. For example, a missing tv_in_room leaves id equal to
    // R.id.tv_in_room after the seven earlier views were found.
    missingId: {
      id = R.id.avatar;
      RoundImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatarLayout;
      RelativeLayout avatarLayout = rootView.findViewById(id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.genderAgeView;
      GenderAgeView genderAgeView = rootView.findViewById(id);
      if (genderAgeView == null) {
        break missingId;
      }

      id = R.id.iv_vip_level;
      ImageView ivVipLevel = rootView.findViewById(id);
      if (ivVipLevel == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.rl_right_layout;
      RelativeLayout rlRightLayout = rootView.findViewById(id);
      if (rlRightLayout == null) {
        break missingId;
      }

      id = R.id.sign;
      TextView sign = rootView.findViewById(id);
      if (sign == null) {
        break missingId;
      }

      id = R.id.tv_in_room;
      TextView tvInRoom = rootView.findViewById(id);
      if (tvInRoom == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a RelativeLayout.
      return new ItemContactListBinding((RelativeLayout) rootView, avatar, avatarLayout,
          genderAgeView, ivVipLevel, nickname, rlRightLayout, sign, tvInRoom);
    }
    // The message uses the resource name; an ID missing from the resources makes getResourceName
    // throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
