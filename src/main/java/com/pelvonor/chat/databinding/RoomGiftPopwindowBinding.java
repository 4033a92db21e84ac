/*
 * Holds typed references to the room_gift_popwindow layout: a ConstraintLayout root with a
 * ComboView, a plain View, a GiftEffectButton, a GiftPickerView, a FrameLayout and three
 * ImageViews. inflate loads the layout unattached, optionally adds it to the parent, and hands the
 * root to bind. bind resolves the eight children by ID in field order and constructs the binding
 * only if all are found; otherwise it throws with the name of the first missing ID.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.ComboView;
import com.pelvonor.chat.customview.GiftEffectButton;
import com.pelvonor.chat.modules.session.gift.GiftPickerView;

public final class RoomGiftPopwindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComboView comboView;

  /**
   * Typed as a plain View, so any view class found under the emitter ID satisfies bind.
   */
  @NonNull
  public final View emitter;

  @NonNull
  public final GiftEffectButton giftEffectButton;

  @NonNull
  public final GiftPickerView giftPickView;

  @NonNull
  public final ImageView ivFirstChargeGift;

  @NonNull
  public final FrameLayout particleParentView;

  @NonNull
  public final ImageView sendFreeGiftGuideGinger;

  @NonNull
  public final ImageView tishiyu;

  /**
   * Private; bind is the only caller and passes every view already checked as non-null.
   */
  private RoomGiftPopwindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComboView comboView, @NonNull View emitter,
      @NonNull GiftEffectButton giftEffectButton, @NonNull GiftPickerView giftPickView,
      @NonNull ImageView ivFirstChargeGift, @NonNull FrameLayout particleParentView,
      @NonNull ImageView sendFreeGiftGuideGinger, @NonNull ImageView tishiyu) {
    this.rootView = rootView;
    this.comboView = comboView;
    this.emitter = emitter;
    this.giftEffectButton = giftEffectButton;
    this.giftPickView = giftPickView;
    this.ivFirstChargeGift = ivFirstChargeGift;
    this.particleParentView = particleParentView;
    this.sendFreeGiftGuideGinger = sendFreeGiftGuideGinger;
    this.tishiyu = tishiyu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomGiftPopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root has no layout params generated from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomGiftPopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the root is added to parent at most once, by the
    // addView below.
    View root = inflater.inflate(R.layout.room_gift_popwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomGiftPopwindowBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its ID.
    int id;
    missingId: {
      // Lookups follow field order: comboView, emitter, giftEffectButton, giftPickView,
      // ivFirstChargeGift, particleParentView, sendFreeGiftGuideGinger, tishiyu. For example, if
      // emitter and tishiyu are both missing, only emitter is reported.
      ComboView comboView = rootView.findViewById(R.id.comboView);
      if (comboView == null) {
        id = R.id.comboView;
        break missingId;
      }

      View emitter = rootView.findViewById(R.id.emitter);
      if (emitter == null) {
        id = R.id.emitter;
        break missingId;
      }

      GiftEffectButton giftEffectButton = rootView.findViewById(R.id.giftEffectButton);
      if (giftEffectButton == null) {
        id = R.id.giftEffectButton;
        break missingId;
      }

      GiftPickerView giftPickView = rootView.findViewById(R.id.giftPickView);
      if (giftPickView == null) {
        id = R.id.giftPickView;
        break missingId;
      }

      ImageView ivFirstChargeGift = rootView.findViewById(R.id.ivFirstChargeGift);
      if (ivFirstChargeGift == null) {
        id = R.id.ivFirstChargeGift;
        break missingId;
      }

      FrameLayout particleParentView = rootView.findViewById(R.id.particleParentView);
      if (particleParentView == null) {
        id = R.id.particleParentView;
        break missingId;
      }

      ImageView sendFreeGiftGuideGinger = rootView.findViewById(R.id.sendFreeGiftGuideGinger);
      if (sendFreeGiftGuideGinger == null) {
        id = R.id.sendFreeGiftGuideGinger;
        break missingId;
      }

      ImageView tishiyu = rootView.findViewById(R.id.tishiyu);
      if (tishiyu == null) {
        id = R.id.tishiyu;
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout, even
      // after all lookups succeed.
      return new RoomGiftPopwindowBinding((ConstraintLayout) rootView, comboView, emitter,
          giftEffectButton, giftPickView, ivFirstChargeGift, particleParentView,
          sendFreeGiftGuideGinger, tishiyu);
    }
    // Converts the numeric ID stored at the break into its package:type/entry name, so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
