/*
 * Binds the dialog_fragment_avchat_gift_picker layout to typed references for a combo counter, an
 * emitter anchor, an effect button, the gift picker view, a particle container and an image.
 * inflate produces the tree and bind resolves all six IDs in fixed order. Each lookup is typed to
 * the app's own view classes, so the layout must declare those exact classes. A missing ID ends in
 * a NullPointerException that names it.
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
import com.pelvonor.chat.modules.avchat.resembleliveroom.widgets.AVChatGiftPickerView;

public final class DialogFragmentAvchatGiftPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComboView comboView;

  /**
   * Declared as plain View, so any view class with the emitter ID satisfies this lookup.
   */
  @NonNull
  public final View emitter;

  @NonNull
  public final GiftEffectButton giftEffectButton;

  @NonNull
  public final AVChatGiftPickerView giftPickView;

  @NonNull
  public final FrameLayout particleParentView;

  @NonNull
  public final ImageView tishiyu;

  /**
   * Only bind creates instances, after all six lookups have returned non-null views.
   */
  private DialogFragmentAvchatGiftPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComboView comboView, @NonNull View emitter,
      @NonNull GiftEffectButton giftEffectButton, @NonNull AVChatGiftPickerView giftPickView,
      @NonNull FrameLayout particleParentView, @NonNull ImageView tishiyu) {
    this.rootView = rootView;
    this.comboView = comboView;
    this.emitter = emitter;
    this.giftEffectButton = giftEffectButton;
    this.giftPickView = giftPickView;
    this.particleParentView = particleParentView;
    this.tishiyu = tishiyu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentAvchatGiftPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentAvchatGiftPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind receives the layout's own root. If attachToParent is
    // true, the parent must be non-null, because the code adds the root itself.
    View root = inflater.inflate(R.layout.dialog_fragment_avchat_gift_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentAvchatGiftPickerBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is comboView, emitter, giftEffectButton, giftPickView, particleParentView,
    // tishiyu. id records the current one, so the first failure in this order is the one reported.
    missingId: {
      id = R.id.comboView;
      ComboView comboView = rootView.findViewById(id);
      if (comboView == null) {
        break missingId;
      }

      id = R.id.emitter;
      View emitter = rootView.findViewById(id);
      if (emitter == null) {
        break missingId;
      }

      id = R.id.giftEffectButton;
      // findViewById is generic, so assigning its result casts it here. A view with this ID that
      // is not a GiftEffectButton throws ClassCastException, not the missing-ID error.
      GiftEffectButton giftEffectButton = rootView.findViewById(id);
      if (giftEffectButton == null) {
        break missingId;
      }

      id = R.id.giftPickView;
      AVChatGiftPickerView giftPickView = rootView.findViewById(id);
      if (giftPickView == null) {
        break missingId;
      }

      id = R.id.particleParentView;
      FrameLayout particleParentView = rootView.findViewById(id);
      if (particleParentView == null) {
        break missingId;
      }

      id = R.id.tishiyu;
      ImageView tishiyu = rootView.findViewById(id);
      if (tishiyu == null) {
        break missingId;
      }

      // The root is cast without a check, so the layout must have a ConstraintLayout at its top.
      return new DialogFragmentAvchatGiftPickerBinding((ConstraintLayout) rootView, comboView,
          emitter, giftEffectButton, giftPickView, particleParentView, tishiyu);
    }
    // The message comes from the resource table, so it shows the ID's declared name, such as one
    // ending in id/tishiyu.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
