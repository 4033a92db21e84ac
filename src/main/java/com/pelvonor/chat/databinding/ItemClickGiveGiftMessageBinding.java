/*
 * Exposes the ConstraintLayout root of item_click_give_gift_message and its four children: a gift
 * ImageView, a LinearLayout and two TextViews. View creation goes through inflate, an optional
 * addView, then bind. bind resolves each child by id and either returns a binding with all four
 * set or throws a NullPointerException carrying the missing id's resource name.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class ItemClickGiveGiftMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView giftImg;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final TextView tvClick;

  @NonNull
  public final TextView tvTip;

  /**
   * Private so that every instance passes through bind's null checks first.
   */
  private ItemClickGiveGiftMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView giftImg, @NonNull LinearLayout llTip, @NonNull TextView tvClick,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.giftImg = giftImg;
    this.llTip = llTip;
    this.tvClick = tvClick;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClickGiveGiftMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, producing a standalone view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClickGiveGiftMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so the returned view is always this item's root,
    // ready for bind.
    View root = inflater.inflate(R.layout.item_click_give_gift_message, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClickGiveGiftMessageBinding bind(@NonNull View rootView) {
    int id;
    // A break from any of the four checks jumps past the return to the error lines, with id still
    // set to the view that was not found.
    missingId: {
      id = R.id.giftImg;
      ImageView giftImg = rootView.findViewById(id);
      if (giftImg == null) {
        break missingId;
      }

      id = R.id.llTip;
      LinearLayout llTip = rootView.findViewById(id);
      if (llTip == null) {
        break missingId;
      }

      id = R.id.tvClick;
      TextView tvClick = rootView.findViewById(id);
      if (tvClick == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      return new ItemClickGiveGiftMessageBinding((ConstraintLayout) rootView, giftImg, llTip,
          tvClick, tvTip);
    }
    // getResourceName gives the package:type/entry form of the id, for example one ending in
    // id/llTip when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
