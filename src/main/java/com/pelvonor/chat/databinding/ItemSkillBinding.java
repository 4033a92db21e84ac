/*
 * Holds typed references to the views of the item_skill layout so callers can use them without
 * repeated lookups. Both inflate overloads build the layout from a LayoutInflater and pass its
 * root to bind. bind can also be called on a view that is already inflated. It finds each required
 * child by ID in a fixed order and stops at the first one that is absent. Otherwise it hands them
 * all to the private constructor, giving a holder whose fields never change. getRoot returns the
 * same ConstraintLayout that bind received.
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

public final class ItemSkillBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView giftCount;

  @NonNull
  public final TextView itemBtn;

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

  /**
   * Points at the same object as rootView, because bind assigns the cast root here instead of
   * finding a child.
   */
  @NonNull
  public final ConstraintLayout skillListItem;

  @NonNull
  public final TextView tvClick;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemSkillBinding(@NonNull ConstraintLayout rootView, @NonNull TextView giftCount,
      @NonNull TextView itemBtn, @NonNull SimpleDraweeView itemGiftImage,
      @NonNull TextView itemGiftName, @NonNull TextView itemGiftPrice, @NonNull TextView itemName,
      @NonNull TextView itemSenior, @NonNull ConstraintLayout skillListItem,
      @NonNull TextView tvClick) {
    this.rootView = rootView;
    this.giftCount = giftCount;
    this.itemBtn = itemBtn;
    this.itemGiftImage = itemGiftImage;
    this.itemGiftName = itemGiftName;
    this.itemGiftPrice = itemGiftPrice;
    this.itemName = itemName;
    this.itemSenior = itemSenior;
    this.skillListItem = skillListItem;
    this.tvClick = tvClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false applies the parent's layout parameters without attaching the view. The check
    // below is then the only place it joins parent, and with attachToParent false the caller must
    // add getRoot itself.
    View root = inflater.inflate(R.layout.item_skill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSkillBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error below.
    int id;
    // Each lookup sets id before its null check, so leaving this block early keeps the ID of the
    // first absent view. Only that view is reported, even if later ones are also missing.
    missingId: {
      id = R.id.gift_count;
      TextView giftCount = rootView.findViewById(id);
      if (giftCount == null) {
        break missingId;
      }

      id = R.id.item_btn;
      TextView itemBtn = rootView.findViewById(id);
      if (itemBtn == null) {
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

      // No lookup happens here; the root itself becomes skillListItem. A root that is not a
      // ConstraintLayout fails with ClassCastException, not with the missing-view error.
      ConstraintLayout skillListItem = (ConstraintLayout) rootView;

      id = R.id.tv_click;
      TextView tvClick = rootView.findViewById(id);
      if (tvClick == null) {
        break missingId;
      }

      return new ItemSkillBinding((ConstraintLayout) rootView, giftCount, itemBtn, itemGiftImage,
          itemGiftName, itemGiftPrice, itemName, itemSenior, skillListItem, tvClick);
    }
    // getResourceName gives the full "package:id/name" form, so if item_btn were absent the
    // message would end in "id/item_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
