/*
 * Binds the gift hint text, gift icon and send count views of the widgets_gift_effect_item layout.
 * inflate requires a parent, attaches the layout's contents into it and binds that parent, so
 * getRoot returns the caller's container. bind alone can wrap any view that contains all three
 * children.
 */
package com.pelvonor.chat.refactor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.refactor.R;

/**
 * This is generated binding class
 */
public final class WidgetsGiftEffectItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView giftHintView;

  @NonNull
  public final ImageView giftIconView;

  @NonNull
  public final TextView sendNumberView;

  private WidgetsGiftEffectItemBinding(@NonNull View rootView, @NonNull TextView giftHintView,
      @NonNull ImageView giftIconView, @NonNull TextView sendNumberView) {
    this.rootView = rootView;
    this.giftHintView = giftHintView;
    this.giftIconView = giftIconView;
    this.sendNumberView = sendNumberView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetsGiftEffectItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Enforces the non-null contract at runtime: a null parent fails with a NullPointerException
    // labelled parent before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Calling this twice on the same parent adds the children twice, and the lookups then bind the
    // first match findViewById reaches.
    inflater.inflate(R.layout.widgets_gift_effect_item, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetsGiftEffectItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order; the first absent id ends the block and is turned into a
      // resource name for the exception.
      id = R.id.giftHintView;
      TextView giftHintView = rootView.findViewById(id);
      if (giftHintView == null) {
        break missingId;
      }

      id = R.id.giftIconView;
      ImageView giftIconView = rootView.findViewById(id);
      if (giftIconView == null) {
        break missingId;
      }

      id = R.id.sendNumberView;
      TextView sendNumberView = rootView.findViewById(id);
      if (sendNumberView == null) {
        break missingId;
      }

      return new WidgetsGiftEffectItemBinding(rootView, giftHintView, giftIconView, sendNumberView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
