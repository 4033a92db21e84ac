/*
 * Binds the floating_vertical_menu_item_layout layout, whose root is a ShrinkRelativeLayout
 * holding a single SimpleDraweeView exposed as imageView. Both inflate methods end in bind, which
 * finds that view by id. If the view is missing, bind throws a NullPointerException with the
 * resource name of R.id.imageView.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.common.animation.menu.control.ShrinkRelativeLayout;

public final class FloatingVerticalMenuItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ShrinkRelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView imageView;

  private FloatingVerticalMenuItemLayoutBinding(@NonNull ShrinkRelativeLayout rootView,
      @NonNull SimpleDraweeView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  /**
   * Returns the root typed as ShrinkRelativeLayout, so callers can use that class's own methods
   * without a cast.
   */
  @Override
  @NonNull
  public ShrinkRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingVerticalMenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingVerticalMenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent only supplies layout params, and the root is
    // attached below only on request.
    View root = inflater.inflate(R.layout.floating_vertical_menu_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingVerticalMenuItemLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // R.id.imageView is also the id used by FirstPayGiftListItemBinding. Each bind searches only
    // its own root's subtree, so the two layouts do not interfere.
    missingId: {
      id = R.id.imageView;
      SimpleDraweeView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root passed to bind is not a
      // ShrinkRelativeLayout.
      return new FloatingVerticalMenuItemLayoutBinding((ShrinkRelativeLayout) rootView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
