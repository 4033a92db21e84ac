/*
 * Wraps one inflated instance of the room_luxury_gift_view_new layout and holds typed references
 * to sixteen of its child views, so callers reach them as fields instead of repeating lookups.
 * Callers either inflate the layout through one of the two inflate methods, which both end in
 * bind, or hand an already inflated view straight to bind. bind resolves every view up front. It
 * either returns a binding with every field set or throws, so a returned binding never holds a
 * null field.
 */
package com.pelvonor.chat.refactor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.refactor.R;
import com.pelvonor.chat.refactor.widget.RoundImageView;

public final class RoomLuxuryGiftViewNewBinding implements ViewBinding {
  /**
   * The inflated layout root, kept private and exposed only through getRoot; bind requires it to
   * be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView avatar;

  @NonNull
  public final FrameLayout flBlow;

  @NonNull
  public final ImageView giftImg;

  @NonNull
  public final ConstraintLayout giftInfoLayout;

  @NonNull
  public final TextView giftName;

  @NonNull
  public final TextView giftPrice;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView nickname2;

  @NonNull
  public final ConstraintLayout textContent;

  @NonNull
  public final FrameLayout times;

  @NonNull
  public final TextView tvBlow;

  @NonNull
  public final TextView tvBlow2;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCount2;

  /**
   * Private, so the only way to get an instance is through bind, which passes arguments only after
   * every lookup has found its view.
   */
  private RoomLuxuryGiftViewNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView avatar, @NonNull FrameLayout flBlow, @NonNull ImageView giftImg,
      @NonNull ConstraintLayout giftInfoLayout, @NonNull TextView giftName,
      @NonNull TextView giftPrice, @NonNull ConstraintLayout infoLayout, @NonNull ImageView ivStar,
      @NonNull TextView nickname, @NonNull TextView nickname2,
      @NonNull ConstraintLayout textContent, @NonNull FrameLayout times, @NonNull TextView tvBlow,
      @NonNull TextView tvBlow2, @NonNull TextView tvCount, @NonNull TextView tvCount2) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.flBlow = flBlow;
    this.giftImg = giftImg;
    this.giftInfoLayout = giftInfoLayout;
    this.giftName = giftName;
    this.giftPrice = giftPrice;
    this.infoLayout = infoLayout;
    this.ivStar = ivStar;
    this.nickname = nickname;
    this.nickname2 = nickname2;
    this.textContent = textContent;
    this.times = times;
    this.tvBlow = tvBlow;
    this.tvBlow2 = tvBlow2;
    this.tvCount = tvCount;
    this.tvCount2 = tvCount2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomLuxuryGiftViewNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root gets no layout params from a parent
    // and the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomLuxuryGiftViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root rather than parent,
    // while a non-null parent still supplies the root's layout params; attaching is then done by
    // hand below.
    View root = inflater.inflate(R.layout.room_luxury_gift_view_new, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomLuxuryGiftViewNewBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block and set before each lookup, so after any break it
    // still holds the resource id of the first view that was not found.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss, and findViewById searches rootView
      // itself as well as its descendants.
      id = R.id.avatar;
      RoundImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.flBlow;
      FrameLayout flBlow = rootView.findViewById(id);
      if (flBlow == null) {
        break missingId;
      }

      id = R.id.giftImg;
      ImageView giftImg = rootView.findViewById(id);
      if (giftImg == null) {
        break missingId;
      }

      id = R.id.giftInfoLayout;
      ConstraintLayout giftInfoLayout = rootView.findViewById(id);
      if (giftInfoLayout == null) {
        break missingId;
      }

      id = R.id.giftName;
      TextView giftName = rootView.findViewById(id);
      if (giftName == null) {
        break missingId;
      }

      id = R.id.giftPrice;
      TextView giftPrice = rootView.findViewById(id);
      if (giftPrice == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      ConstraintLayout infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.ivStar;
      ImageView ivStar = rootView.findViewById(id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.nickname2;
      TextView nickname2 = rootView.findViewById(id);
      if (nickname2 == null) {
        break missingId;
      }

      id = R.id.textContent;
      ConstraintLayout textContent = rootView.findViewById(id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.times;
      FrameLayout times = rootView.findViewById(id);
      if (times == null) {
        break missingId;
      }

      id = R.id.tvBlow;
      TextView tvBlow = rootView.findViewById(id);
      if (tvBlow == null) {
        break missingId;
      }

      id = R.id.tvBlow2;
      TextView tvBlow2 = rootView.findViewById(id);
      if (tvBlow2 == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvCount2;
      TextView tvCount2 = rootView.findViewById(id);
      if (tvCount2 == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout, for example when bind is handed a view inflated from
      // another layout.
      return new RoomLuxuryGiftViewNewBinding((ConstraintLayout) rootView, avatar, flBlow, giftImg,
          giftInfoLayout, giftName, giftPrice, infoLayout, ivStar, nickname, nickname2, textContent,
          times, tvBlow, tvBlow2, tvCount, tvCount2);
    }
    // Converts the numeric id into its package:type/entry resource name, so when giftPrice is
    // absent the message ends in id/giftPrice rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
