/*
 * Binds the drag_item layout: an ImageView, a RoundImageView and a plain View, all under a
 * RelativeLayout root. The inflate overloads inflate the layout and pass the result to bind. bind
 * finds each child by ID, stops at the first one missing, and otherwise hands all three to the
 * private constructor. getRoot returns the same RelativeLayout that was cast in bind.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;
import com.pelvonor.chat.refactor.widget.RoundImageView;

public final class DragItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addView;

  @NonNull
  public final RoundImageView dragItemImageview;

  /**
   * Typed as plain View, so any kind of view with this ID in the layout satisfies the lookup.
   */
  @NonNull
  public final View dragItemMaskView;

  private DragItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addView,
      @NonNull RoundImageView dragItemImageview, @NonNull View dragItemMaskView) {
    this.rootView = rootView;
    this.addView = addView;
    this.dragItemImageview = dragItemImageview;
    this.dragItemMaskView = dragItemMaskView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DragItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DragItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and only then adds to parent if asked, so layout params come from parent
    // even when it is not attached.
    View root = inflater.inflate(R.layout.drag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DragItemBinding bind(@NonNull View rootView) {
    int id;
    // All three lookups share one error path; id names whichever lookup failed first.
    missingId: {
      id = R.id.add_view;
      ImageView addView = rootView.findViewById(id);
      if (addView == null) {
        break missingId;
      }

      id = R.id.drag_item_imageview;
      RoundImageView dragItemImageview = rootView.findViewById(id);
      if (dragItemImageview == null) {
        break missingId;
      }

      id = R.id.drag_item_mask_view;
      View dragItemMaskView = rootView.findViewById(id);
      if (dragItemMaskView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all lookups succeed; any other root type
      // throws ClassCastException here.
      return new DragItemBinding((RelativeLayout) rootView, addView, dragItemImageview,
          dragItemMaskView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
