/*
 * Binds the views of wealth_level_up_animation: an avatar border image, two SimpleDraweeViews, two
 * CustomGradientTextViews and a nickname TextView. Unlike the other bindings, the only inflate
 * takes a required parent. It inflates the layout straight into that parent and then binds the
 * parent itself, so getRoot returns the caller's container. The root field is typed View and bind
 * does no cast, which means any view containing these six IDs can be bound.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.CustomGradientTextView;

public final class WealthLevelUpAnimationBinding implements ViewBinding {
  /**
   * Holds whatever view was given to bind; after inflate, this is the parent container, not a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivAvatarBorder;

  @NonNull
  public final SimpleDraweeView sdvAvatar;

  @NonNull
  public final SimpleDraweeView sdvLevelUp;

  @NonNull
  public final CustomGradientTextView tvContent;

  @NonNull
  public final CustomGradientTextView tvLevel;

  @NonNull
  public final TextView tvNickname;

  /**
   * Private, and called only from bind after each of the six lookups has succeeded.
   */
  private WealthLevelUpAnimationBinding(@NonNull View rootView, @NonNull ImageView ivAvatarBorder,
      @NonNull SimpleDraweeView sdvAvatar, @NonNull SimpleDraweeView sdvLevelUp,
      @NonNull CustomGradientTextView tvContent, @NonNull CustomGradientTextView tvLevel,
      @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.ivAvatarBorder = ivAvatarBorder;
    this.sdvAvatar = sdvAvatar;
    this.sdvLevelUp = sdvLevelUp;
    this.tvContent = tvContent;
    this.tvLevel = tvLevel;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WealthLevelUpAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit check, so a null parent fails with the message "parent" before any inflation
    // happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches to a non-null root, so the layout's views are added under
    // parent here, and the method's return value is not needed.
    inflater.inflate(R.layout.wealth_level_up_animation, parent);
    // Binding the parent means findViewById searches the whole container. If the parent already
    // held views with these IDs, the first match found is bound, and it may not be one of the
    // views just added.
    return bind(parent);
  }

  @NonNull
  public static WealthLevelUpAnimationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.iv_avatar_border;
      ImageView ivAvatarBorder = rootView.findViewById(id);
      if (ivAvatarBorder == null) {
        break missingId;
      }

      id = R.id.sdv_avatar;
      SimpleDraweeView sdvAvatar = rootView.findViewById(id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.sdv_level_up;
      SimpleDraweeView sdvLevelUp = rootView.findViewById(id);
      if (sdvLevelUp == null) {
        break missingId;
      }

      id = R.id.tv_content;
      CustomGradientTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_level;
      CustomGradientTextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      // No cast is made, so rootView may be any View type, and it is stored as given.
      return new WealthLevelUpAnimationBinding(rootView, ivAvatarBorder, sdvAvatar, sdvLevelUp,
          tvContent, tvLevel, tvNickname);
    }
    // The failure path always reports the first missing ID in lookup order, from iv_avatar_border
    // through tv_nickname.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
