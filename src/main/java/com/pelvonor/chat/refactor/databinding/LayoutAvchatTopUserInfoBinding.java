/*
 * Exposes the eight required views of layout_avchat_top_user_info: two ConstraintLayouts, a
 * RoundImageView, four TextViews and an AlwaysMarqueeTextView. inflate rejects a null parent,
 * inflates the layout's contents into it and binds the parent, so the parent becomes the binding's
 * root. bind can also be called on any view whose subtree already holds these IDs.
 */
package com.pelvonor.chat.refactor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.refactor.R;
import com.pelvonor.chat.refactor.widget.AlwaysMarqueeTextView;
import com.pelvonor.chat.refactor.widget.RoundImageView;

public final class LayoutAvchatTopUserInfoBinding implements ViewBinding {
  /**
   * The root is typed as plain View because it is whatever view bind was given, with no cast
   * applied.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clsLayout;

  @NonNull
  public final ConstraintLayout layoutLocationSign;

  @NonNull
  public final RoundImageView rivAvatar;

  @NonNull
  public final TextView tvFav;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final AlwaysMarqueeTextView tvSign;

  private LayoutAvchatTopUserInfoBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clsLayout, @NonNull ConstraintLayout layoutLocationSign,
      @NonNull RoundImageView rivAvatar, @NonNull TextView tvFav, @NonNull TextView tvId,
      @NonNull TextView tvLocation, @NonNull TextView tvNickname,
      @NonNull AlwaysMarqueeTextView tvSign) {
    this.rootView = rootView;
    this.clsLayout = clsLayout;
    this.layoutLocationSign = layoutLocationSign;
    this.rivAvatar = rivAvatar;
    this.tvFav = tvFav;
    this.tvId = tvId;
    this.tvLocation = tvLocation;
    this.tvNickname = tvNickname;
    this.tvSign = tvSign;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAvchatTopUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit check is needed because @NonNull is advisory; without it a null would pass
    // straight into the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent and returns parent, so the inflated root is
    // never captured and the views are found by searching parent.
    inflater.inflate(R.layout.layout_avchat_top_user_info, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutAvchatTopUserInfoBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in the same order as the constructor's parameters; the first null stops the
    // search, so only one missing ID is reported even if several are absent.
    missingId: {
      id = R.id.clsLayout;
      ConstraintLayout clsLayout = rootView.findViewById(id);
      if (clsLayout == null) {
        break missingId;
      }

      id = R.id.layoutLocationSign;
      ConstraintLayout layoutLocationSign = rootView.findViewById(id);
      if (layoutLocationSign == null) {
        break missingId;
      }

      id = R.id.rivAvatar;
      RoundImageView rivAvatar = rootView.findViewById(id);
      if (rivAvatar == null) {
        break missingId;
      }

      id = R.id.tvFav;
      TextView tvFav = rootView.findViewById(id);
      if (tvFav == null) {
        break missingId;
      }

      id = R.id.tvId;
      TextView tvId = rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvSign;
      AlwaysMarqueeTextView tvSign = rootView.findViewById(id);
      if (tvSign == null) {
        break missingId;
      }

      return new LayoutAvchatTopUserInfoBinding(rootView, clsLayout, layoutLocationSign, rivAvatar,
          tvFav, tvId, tvLocation, tvNickname, tvSign);
    }
    // The name comes from rootView's resources, giving a qualified name such as package:id/tvSign
    // rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
