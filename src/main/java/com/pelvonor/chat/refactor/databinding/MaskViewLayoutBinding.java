/*
 * Inflates and binds a layout whose ConstraintLayout root holds two ImageViews and a TextView.
 * Either inflate overload builds the tree without the inflater attaching it, optionally adds the
 * root to a parent, then hands it to bind. bind resolves the three children in order, reports the
 * first missing one by resource name, and casts the root last.
 */
package com.pelvonor.chat.refactor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.refactor.R;

public final class MaskViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView maskViewBg;

  @NonNull
  public final ImageView maskViewPlaceholder;

  @NonNull
  public final TextView maskViewText;

  private MaskViewLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView maskViewBg,
      @NonNull ImageView maskViewPlaceholder, @NonNull TextView maskViewText) {
    this.rootView = rootView;
    this.maskViewBg = maskViewBg;
    this.maskViewPlaceholder = maskViewPlaceholder;
    this.maskViewText = maskViewText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaskViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached tree: null parent, no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaskViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mask_view_layout, parent, false);
    // Attachment is done by hand rather than by the inflater, so a null parent here throws a
    // NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaskViewLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // findViewById searches the root and all its descendants, so a view with this id anywhere in
      // the tree satisfies the lookup.
      id = R.id.maskViewBg;
      ImageView maskViewBg = rootView.findViewById(id);
      if (maskViewBg == null) {
        break missingId;
      }

      id = R.id.maskViewPlaceholder;
      ImageView maskViewPlaceholder = rootView.findViewById(id);
      if (maskViewPlaceholder == null) {
        break missingId;
      }

      id = R.id.maskViewText;
      TextView maskViewText = rootView.findViewById(id);
      if (maskViewText == null) {
        break missingId;
      }

      // Every field refers into the same tree as rootView; the binding only holds references and
      // creates no views of its own.
      return new MaskViewLayoutBinding((ConstraintLayout) rootView, maskViewBg, maskViewPlaceholder,
          maskViewText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
