/*
 * Binds the seven views of the widgets_gift_effect_view layout: a VideoEffectView, a
 * ConstraintLayout banner with its hint text, and four further ImageViews. inflate attaches the
 * layout's contents into a required parent and binds that parent, so getRoot returns the caller's
 * container rather than a new view. bind checks the seven children in field order. It either
 * returns a binding with every field set or throws, naming the first missing id.
 */
package com.pelvonor.chat.refactor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.refactor.R;
import com.pelvonor.chat.refactor.widget.VideoEffectView;

/**
 * This is generated binding class
 */
public final class WidgetsGiftEffectViewBinding implements ViewBinding {
  /**
   * The caller's container when built through inflate; no root type is cast or checked, unlike the
   * bindings that require a specific root class.
   */
  @NonNull
  private final View rootView;

  /**
   * findViewById's generic result is cast on assignment, so if the view with id effectView is not
   * a VideoEffectView, bind fails with ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final VideoEffectView effectView;

  @NonNull
  public final ConstraintLayout giftBanner;

  @NonNull
  public final TextView giftBannerHintView;

  @NonNull
  public final ImageView giftBannerWingView;

  @NonNull
  public final ImageView giftBlingBlingView;

  @NonNull
  public final ImageView giftThumbView;

  @NonNull
  public final ImageView haloView;

  private WidgetsGiftEffectViewBinding(@NonNull View rootView,
      @NonNull VideoEffectView effectView, @NonNull ConstraintLayout giftBanner,
      @NonNull TextView giftBannerHintView, @NonNull ImageView giftBannerWingView,
      @NonNull ImageView giftBlingBlingView, @NonNull ImageView giftThumbView,
      @NonNull ImageView haloView) {
    this.rootView = rootView;
    this.effectView = effectView;
    this.giftBanner = giftBanner;
    this.giftBannerHintView = giftBannerHintView;
    this.giftBannerWingView = giftBannerWingView;
    this.giftBlingBlingView = giftBlingBlingView;
    this.giftThumbView = giftThumbView;
    this.haloView = haloView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetsGiftEffectViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards the non-null contract at runtime, so a null parent fails with the message parent here
    // instead of later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The returned view is ignored: with a parent supplied, the inflater attaches to it and
    // returns parent, and bind searches from parent anyway.
    inflater.inflate(R.layout.widgets_gift_effect_view, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetsGiftEffectViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters only for reporting: if both effectView and haloView were missing, the
      // exception names effectView because the block stops at the first null.
      id = R.id.effectView;
      VideoEffectView effectView = rootView.findViewById(id);
      if (effectView == null) {
        break missingId;
      }

      id = R.id.giftBanner;
      ConstraintLayout giftBanner = rootView.findViewById(id);
      if (giftBanner == null) {
        break missingId;
      }

      id = R.id.giftBannerHintView;
      TextView giftBannerHintView = rootView.findViewById(id);
      if (giftBannerHintView == null) {
        break missingId;
      }

      id = R.id.giftBannerWingView;
      ImageView giftBannerWingView = rootView.findViewById(id);
      if (giftBannerWingView == null) {
        break missingId;
      }

      id = R.id.giftBlingBlingView;
      ImageView giftBlingBlingView = rootView.findViewById(id);
      if (giftBlingBlingView == null) {
        break missingId;
      }

      id = R.id.giftThumbView;
      ImageView giftThumbView = rootView.findViewById(id);
      if (giftThumbView == null) {
        break missingId;
      }

      id = R.id.haloView;
      ImageView haloView = rootView.findViewById(id);
      if (haloView == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view.
      return new WidgetsGiftEffectViewBinding(rootView, effectView, giftBanner, giftBannerHintView,
          giftBannerWingView, giftBlingBlingView, giftThumbView, haloView);
    }
    // id still holds the value of the lookup that failed, because each step sets it before
    // searching; its full resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
