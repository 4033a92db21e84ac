/*
 * Binds the gift message item layout to typed fields. inflate delegates to bind, which finds the
 * image, name, number, prefix and price views by id in that order and throws for the first one
 * that is absent. giftLayout is not looked up at all: it is the root cast to ConstraintLayout, so
 * giftLayout and getRoot() return the same view.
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

import com.pelvonor.chat.R;

public final class NimMessageItemGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView giftImg;

  @NonNull
  public final ConstraintLayout giftLayout;

  @NonNull
  public final TextView giftName;

  @NonNull
  public final TextView giftNumber;

  @NonNull
  public final TextView prefix;

  @NonNull
  public final TextView showPrice;

  private NimMessageItemGiftBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView giftImg,
      @NonNull ConstraintLayout giftLayout, @NonNull TextView giftName,
      @NonNull TextView giftNumber, @NonNull TextView prefix, @NonNull TextView showPrice) {
    this.rootView = rootView;
    this.giftImg = giftImg;
    this.giftLayout = giftLayout;
    this.giftName = giftName;
    this.giftNumber = giftNumber;
    this.prefix = prefix;
    this.showPrice = showPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMessageItemGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes are used without a container's layout
    // params, and the result is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageItemGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the inflated root only because attachToRoot is false. Attaching is done
    // separately so that bind receives the item's root rather than parent.
    View root = inflater.inflate(R.layout.nim_message_item_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageItemGiftBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so the exception after the block can name
    // the exact view that failed.
    missingId: {
      id = R.id.giftImg;
      ImageView giftImg = rootView.findViewById(id);
      if (giftImg == null) {
        break missingId;
      }

      // The root is its own giftLayout, so there is no id check here, and a root that is not a
      // ConstraintLayout fails this cast before any later lookup runs.
      ConstraintLayout giftLayout = (ConstraintLayout) rootView;

      id = R.id.giftName;
      TextView giftName = rootView.findViewById(id);
      if (giftName == null) {
        break missingId;
      }

      id = R.id.giftNumber;
      TextView giftNumber = rootView.findViewById(id);
      if (giftNumber == null) {
        break missingId;
      }

      id = R.id.prefix;
      TextView prefix = rootView.findViewById(id);
      if (prefix == null) {
        break missingId;
      }

      id = R.id.showPrice;
      TextView showPrice = rootView.findViewById(id);
      if (showPrice == null) {
        break missingId;
      }

      return new NimMessageItemGiftBinding((ConstraintLayout) rootView, giftImg, giftLayout,
          giftName, giftNumber, prefix, showPrice);
    }
    // A missing view is reported as a NullPointerException whose message carries the full resource
    // name of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
