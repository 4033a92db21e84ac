/*
 * Holds typed references to the six required views of dialog_fav_anchor, one of them a Fresco
 * SimpleDraweeView for the avatar. Instances come only from bind, called directly or after
 * inflate, which looks up each id in order and throws NullPointerException naming the first absent
 * one. Nothing here loads the avatar or handles clicks on btnFav or ivCloseFavCard; the class only
 * exposes the views.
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

public final class DialogFavAnchorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnFav;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCloseFavCard;

  /**
   * Typed as Fresco's SimpleDraweeView rather than a plain ImageView, so Fresco's image-loading
   * calls are available without a cast.
   */
  @NonNull
  public final SimpleDraweeView sdvAvatar;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvNickname;

  private DialogFavAnchorBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnFav,
      @NonNull ImageView ivBg, @NonNull ImageView ivCloseFavCard,
      @NonNull SimpleDraweeView sdvAvatar, @NonNull TextView tvHint, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.btnFav = btnFav;
    this.ivBg = ivBg;
    this.ivCloseFavCard = ivCloseFavCard;
    this.sdvAvatar = sdvAvatar;
    this.tvHint = tvHint;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFavAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFavAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for LayoutParams but never attaches there; attaching happens below.
    // An attach request with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_fav_anchor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFavAnchorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each id is stored before its lookup, so a break reports exactly that view. For example, if
    // tv_hint is absent, the message reads "Missing required view with ID:
    // com.pelvonor.chat:id/tv_hint" and tv_nickname is never checked.
    missingId: {
      id = R.id.btn_fav;
      TextView btnFav = rootView.findViewById(id);
      if (btnFav == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_close_fav_card;
      ImageView ivCloseFavCard = rootView.findViewById(id);
      if (ivCloseFavCard == null) {
        break missingId;
      }

      id = R.id.sdv_avatar;
      SimpleDraweeView sdvAvatar = rootView.findViewById(id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      // Only reached with all six views found. The root must be a ConstraintLayout, or this cast
      // throws ClassCastException.
      return new DialogFavAnchorBinding((ConstraintLayout) rootView, btnFav, ivBg, ivCloseFavCard,
          sdvAvatar, tvHint, tvNickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
