/*
 * Binds the gift effect button layout. Both inflate overloads create
 * R.layout.layout_gift_effect_button and pass its root to bind, which looks up six views by id in
 * a fixed order and keeps them as final fields alongside the root ConstraintLayout. A binding is
 * built only if every lookup succeeds; otherwise the first id not found stops the lookups and is
 * reported by resource name in a NullPointerException. The root must itself be a ConstraintLayout
 * because bind casts it.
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
import com.pelvonor.chat.customview.GiftEffectButton;

public final class LayoutGiftEffectButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bigBtnLayout;

  @NonNull
  public final ImageView btn;

  @NonNull
  public final ImageView flickerView;

  @NonNull
  public final SimpleDraweeView giftView;

  /**
   * findViewById infers its type from this target, so the view with id progressBar must be a
   * GiftEffectButton.AnnulusProgressBar. If it is not, bind fails with a ClassCastException rather
   * than the missing-view error.
   */
  @NonNull
  public final GiftEffectButton.AnnulusProgressBar progressBar;

  @NonNull
  public final TextView smallBtn;

  private LayoutGiftEffectButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bigBtnLayout, @NonNull ImageView btn,
      @NonNull ImageView flickerView, @NonNull SimpleDraweeView giftView,
      @NonNull GiftEffectButton.AnnulusProgressBar progressBar, @NonNull TextView smallBtn) {
    this.rootView = rootView;
    this.bigBtnLayout = bigBtnLayout;
    this.btn = btn;
    this.flickerView = flickerView;
    this.giftView = giftView;
    this.progressBar = progressBar;
    this.smallBtn = smallBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGiftEffectButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGiftEffectButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, even when attachToParent is true. Attaching there
    // would make it return the parent instead of the layout root that bind needs, while passing
    // parent still lets the root's layout params be generated from it.
    View root = inflater.inflate(R.layout.layout_gift_effect_button, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGiftEffectButtonBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup returned null.
    int id;
    missingId: {
      id = R.id.bigBtnLayout;
      ConstraintLayout bigBtnLayout = rootView.findViewById(id);
      if (bigBtnLayout == null) {
        break missingId;
      }

      id = R.id.btn;
      ImageView btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.flickerView;
      ImageView flickerView = rootView.findViewById(id);
      if (flickerView == null) {
        break missingId;
      }

      id = R.id.giftView;
      SimpleDraweeView giftView = rootView.findViewById(id);
      if (giftView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      GiftEffectButton.AnnulusProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.smallBtn;
      TextView smallBtn = rootView.findViewById(id);
      if (smallBtn == null) {
        break missingId;
      }

      return new LayoutGiftEffectButtonBinding((ConstraintLayout) rootView, bigBtnLayout, btn,
          flickerView, giftView, progressBar, smallBtn);
    }
    // Turns the failed id into its full resource name, of the form package:id/entry, so the
    // message names the view; for example, the entry is smallBtn when that was the lookup that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
