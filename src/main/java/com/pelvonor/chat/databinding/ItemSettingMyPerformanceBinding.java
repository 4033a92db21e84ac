/*
 * Binds the item_setting_my_performance layout, a ConstraintLayout containing six TextViews and
 * one SimpleDraweeView, into a holder of typed public final references. Instances are made only by
 * bind, which the inflate overloads call after inflating. bind looks up all seven children in
 * order and builds the holder only if every lookup returns a view; otherwise it throws, naming the
 * first missing id.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;

public final class ItemSettingMyPerformanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView giftCount;

  /**
   * Typed as TextView, so the layout's item_delete must be a TextView or a subclass, or bind
   * throws ClassCastException at its lookup.
   */
  @NonNull
  public final TextView itemDelete;

  @NonNull
  public final SimpleDraweeView itemGiftImage;

  @NonNull
  public final TextView itemGiftName;

  @NonNull
  public final TextView itemGiftPrice;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemSenior;

  private ItemSettingMyPerformanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView giftCount, @NonNull TextView itemDelete,
      @NonNull SimpleDraweeView itemGiftImage, @NonNull TextView itemGiftName,
      @NonNull TextView itemGiftPrice, @NonNull TextView itemName, @NonNull TextView itemSenior) {
    this.rootView = rootView;
    this.giftCount = giftCount;
    this.itemDelete = itemDelete;
    this.itemGiftImage = itemGiftImage;
    this.itemGiftName = itemGiftName;
    this.itemGiftPrice = itemGiftPrice;
    this.itemName = itemName;
    this.itemSenior = itemSenior;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingMyPerformanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root that is not attached to any container; a caller that needs it on screen must
    // add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingMyPerformanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate flag stays false so the single addView below decides attachment; passing parent
    // still lets the root's layout parameters be generated for that parent.
    View root = inflater.inflate(R.layout.item_setting_my_performance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingMyPerformanceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.gift_count;
      TextView giftCount = rootView.findViewById(id);
      if (giftCount == null) {
        break missingId;
      }

      id = R.id.item_delete;
      TextView itemDelete = rootView.findViewById(id);
      // A null here ends the scan, so with item_delete and item_senior both absent the exception
      // names item_delete, which is checked first.
      if (itemDelete == null) {
        break missingId;
      }

      id = R.id.item_gift_image;
      SimpleDraweeView itemGiftImage = rootView.findViewById(id);
      if (itemGiftImage == null) {
        break missingId;
      }

      id = R.id.item_gift_name;
      TextView itemGiftName = rootView.findViewById(id);
      if (itemGiftName == null) {
        break missingId;
      }

      id = R.id.item_gift_price;
      TextView itemGiftPrice = rootView.findViewById(id);
      if (itemGiftPrice == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = rootView.findViewById(id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_senior;
      TextView itemSenior = rootView.findViewById(id);
      if (itemSenior == null) {
        break missingId;
      }

      return new ItemSettingMyPerformanceBinding((ConstraintLayout) rootView, giftCount, itemDelete,
          itemGiftImage, itemGiftName, itemGiftPrice, itemName, itemSenior);
    }
    // Converts the integer id kept from the failed lookup into a readable resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
