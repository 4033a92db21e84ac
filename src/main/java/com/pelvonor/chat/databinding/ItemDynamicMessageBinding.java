/*
 * Wraps one inflated item_dynamic_message layout and keeps direct references to its six child
 * views, so callers do not repeat lookups. Both inflate overloads build the view tree and hand its
 * root to bind. bind resolves every child by id, then either builds the binding or throws with the
 * name of the first id it could not find. Each field is set once in the private constructor, and
 * bind is the only way to obtain an instance.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;

public final class ItemDynamicMessageBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which types it as ConstraintLayout for callers.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dynamicContent;

  @NonNull
  public final ConstraintLayout dynamicLayout;

  @NonNull
  public final SimpleDraweeView dynamicPic;

  @NonNull
  public final TextView dynamicTime;

  @NonNull
  public final TextView dynamicTip;

  @NonNull
  public final ImageView dynamicVideoIcon;

  private ItemDynamicMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dynamicContent, @NonNull ConstraintLayout dynamicLayout,
      @NonNull SimpleDraweeView dynamicPic, @NonNull TextView dynamicTime,
      @NonNull TextView dynamicTip, @NonNull ImageView dynamicVideoIcon) {
    this.rootView = rootView;
    this.dynamicContent = dynamicContent;
    this.dynamicLayout = dynamicLayout;
    this.dynamicPic = dynamicPic;
    this.dynamicTime = dynamicTime;
    this.dynamicTip = dynamicTip;
    this.dynamicVideoIcon = dynamicVideoIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container, so the eventual
    // container decides them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach always false and adds the view by hand afterwards, so bind always
    // receives the layout's own root rather than the parent that attaching inflate would return.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_dynamic_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamicMessageBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    // Labeled block: any failed lookup breaks out to the throw below, and the return ends the
    // success path, so the code after the block runs only on failure.
    missingId: {
      id = R.id.dynamicContent;
      TextView dynamicContent = rootView.findViewById(id);
      if (dynamicContent == null) {
        break missingId;
      }

      id = R.id.dynamicLayout;
      ConstraintLayout dynamicLayout = rootView.findViewById(id);
      if (dynamicLayout == null) {
        break missingId;
      }

      id = R.id.dynamicPic;
      SimpleDraweeView dynamicPic = rootView.findViewById(id);
      if (dynamicPic == null) {
        break missingId;
      }

      id = R.id.dynamicTime;
      TextView dynamicTime = rootView.findViewById(id);
      if (dynamicTime == null) {
        break missingId;
      }

      id = R.id.dynamicTip;
      TextView dynamicTip = rootView.findViewById(id);
      if (dynamicTip == null) {
        break missingId;
      }

      id = R.id.dynamicVideoIcon;
      ImageView dynamicVideoIcon = rootView.findViewById(id);
      if (dynamicVideoIcon == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a different root type throws
      // ClassCastException here instead of the missing-view error.
      return new ItemDynamicMessageBinding((ConstraintLayout) rootView, dynamicContent,
          dynamicLayout, dynamicPic, dynamicTime, dynamicTip, dynamicVideoIcon);
    }
    // id still holds the last lookup attempted. For example, if dynamicPic is absent, id was last
    // set to R.id.dynamicPic, so that name is reported and dynamicTime, dynamicTip and
    // dynamicVideoIcon are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
