/*
 * Holds direct references to seven child views of the room_user_in_rich layout, including a custom
 * BorderGradientView, under a ConstraintLayout root. inflate builds the view tree and passes it to
 * bind. bind looks up each child by id in a fixed order and constructs the binding only when all
 * are found; otherwise it throws, naming the first missing id.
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
import com.pelvonor.chat.customview.BorderGradientView;

public final class RoomUserInRichBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout avatarLayout;

  @NonNull
  public final BorderGradientView borderGradientView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView roomInInfo;

  @NonNull
  public final SimpleDraweeView sdvAvatar;

  @NonNull
  public final SimpleDraweeView sdvPet;

  @NonNull
  public final TextView tvLabel;

  /**
   * Reached only from bind, so every argument has already been checked non-null.
   */
  private RoomUserInRichBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout avatarLayout, @NonNull BorderGradientView borderGradientView,
      @NonNull ImageView ivBg, @NonNull TextView roomInInfo, @NonNull SimpleDraweeView sdvAvatar,
      @NonNull SimpleDraweeView sdvPet, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.avatarLayout = avatarLayout;
    this.borderGradientView = borderGradientView;
    this.ivBg = ivBg;
    this.roomInInfo = roomInInfo;
    this.sdvAvatar = sdvAvatar;
    this.sdvPet = sdvPet;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomUserInRichBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomUserInRichBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view and parent only supplies layout params. addView below
    // does the attaching, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.room_user_in_rich, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomUserInRichBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds its resource id.
    int id;
    // Lookup order decides which id is reported when several views are missing. With both iv_bg
    // and tv_label absent, the break at iv_bg fires first and only iv_bg is named.
    missingId: {
      id = R.id.avatar_layout;
      ConstraintLayout avatarLayout = rootView.findViewById(id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.borderGradientView;
      // The assignment casts the result, so a view with this id that is not a BorderGradientView
      // throws ClassCastException here instead of being reported as a missing id.
      BorderGradientView borderGradientView = rootView.findViewById(id);
      if (borderGradientView == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.room_in_info;
      TextView roomInInfo = rootView.findViewById(id);
      if (roomInInfo == null) {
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

      id = R.id.tv_label;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      return new RoomUserInRichBinding((ConstraintLayout) rootView, avatarLayout,
          borderGradientView, ivBg, roomInInfo, sdvAvatar, sdvPet, tvLabel);
    }
    // getResourceName turns the numeric id into a readable name for the message, and it throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
