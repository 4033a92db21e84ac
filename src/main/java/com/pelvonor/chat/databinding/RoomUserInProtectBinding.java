/*
 * Holds direct references to nine child views of the room_user_in_protect layout, whose root is a
 * ConstraintLayout, so callers avoid repeated lookups. Both inflate overloads build the view tree
 * and pass it to bind. bind resolves each child by id and then constructs the binding, and it can
 * also be called on a view inflated elsewhere. Once built, the fields never change.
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

public final class RoomUserInProtectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivProtectBg;

  @NonNull
  public final ImageView ivProtectLabel;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ConstraintLayout protectInfoLayout;

  @NonNull
  public final SimpleDraweeView sdvAvatar;

  @NonNull
  public final SimpleDraweeView sdvPet;

  @NonNull
  public final SimpleDraweeView sdvProtectAnim;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvProtectInfo;

  /**
   * Private, so instances come only from bind after every child has been found non-null.
   */
  private RoomUserInProtectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivProtectBg, @NonNull ImageView ivProtectLabel, @NonNull ImageView ivVip,
      @NonNull ConstraintLayout protectInfoLayout, @NonNull SimpleDraweeView sdvAvatar,
      @NonNull SimpleDraweeView sdvPet, @NonNull SimpleDraweeView sdvProtectAnim,
      @NonNull TextView tvNickname, @NonNull TextView tvProtectInfo) {
    this.rootView = rootView;
    this.ivProtectBg = ivProtectBg;
    this.ivProtectLabel = ivProtectLabel;
    this.ivVip = ivVip;
    this.protectInfoLayout = protectInfoLayout;
    this.sdvAvatar = sdvAvatar;
    this.sdvPet = sdvPet;
    this.sdvProtectAnim = sdvProtectAnim;
    this.tvNickname = tvNickname;
    this.tvProtectInfo = tvProtectInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomUserInProtectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from one and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomUserInProtectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view and parent only supplies layout params. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.room_user_in_protect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomUserInProtectBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds its resource id.
    int id;
    // Each break jumps past the return to the resource-name lookup, so the constructor runs only
    // when all nine views are present.
    missingId: {
      id = R.id.iv_protect_bg;
      // findViewById checks rootView and all of its descendants, not just its direct children.
      ImageView ivProtectBg = rootView.findViewById(id);
      if (ivProtectBg == null) {
        break missingId;
      }

      id = R.id.iv_protect_label;
      ImageView ivProtectLabel = rootView.findViewById(id);
      if (ivProtectLabel == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = rootView.findViewById(id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.protect_info_layout;
      ConstraintLayout protectInfoLayout = rootView.findViewById(id);
      if (protectInfoLayout == null) {
        break missingId;
      }

      id = R.id.sdv_avatar;
      SimpleDraweeView sdvAvatar = rootView.findViewById(id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.sdv_pet;
      SimpleDraweeView sdvPet = rootView.findViewById(id);
      if (sdvPet == null) {
        break missingId;
      }

      id = R.id.sdv_protect_anim;
      SimpleDraweeView sdvProtectAnim = rootView.findViewById(id);
      if (sdvProtectAnim == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_protect_info;
      TextView tvProtectInfo = rootView.findViewById(id);
      if (tvProtectInfo == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new RoomUserInProtectBinding((ConstraintLayout) rootView, ivProtectBg, ivProtectLabel,
          ivVip, protectInfoLayout, sdvAvatar, sdvPet, sdvProtectAnim, tvNickname, tvProtectInfo);
    }
    // Example: if the first two lookups succeed and iv_vip is missing, id still holds R.id.iv_vip,
    // and the message ends with its full resource name in the form package:id/iv_vip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
