/*
 * Binds the item_setting_performance layout to a holder with a SimpleDraweeView, two TextViews and
 * one plain View under a ConstraintLayout root. Both inflate overloads end in bind, which looks up
 * each child in declaration order and returns a holder only when all four exist.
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

public final class ItemSettingPerformanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView itemImge;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemPrice;

  /**
   * Declared as plain View, so the lookup accepts any view type under this id without a cast
   * failure.
   */
  @NonNull
  public final View itemSelected;

  private ItemSettingPerformanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView itemImge, @NonNull TextView itemName, @NonNull TextView itemPrice,
      @NonNull View itemSelected) {
    this.rootView = rootView;
    this.itemImge = itemImge;
    this.itemName = itemName;
    this.itemPrice = itemPrice;
    this.itemSelected = itemSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingPerformanceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and no container's layout parameters are
    // applied to it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingPerformanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, since the root is added with addView
    // rather than by the inflater.
    View root = inflater.inflate(R.layout.item_setting_performance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingPerformanceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.item_imge;
      SimpleDraweeView itemImge = rootView.findViewById(id);
      if (itemImge == null) {
        // Stops at the first missing view; for example, if item_imge and item_price are both
        // absent the reported name is item_imge.
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = rootView.findViewById(id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_price;
      TextView itemPrice = rootView.findViewById(id);
      if (itemPrice == null) {
        break missingId;
      }

      id = R.id.item_selected;
      View itemSelected = rootView.findViewById(id);
      if (itemSelected == null) {
        break missingId;
      }

      return new ItemSettingPerformanceBinding((ConstraintLayout) rootView, itemImge, itemName,
          itemPrice, itemSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
