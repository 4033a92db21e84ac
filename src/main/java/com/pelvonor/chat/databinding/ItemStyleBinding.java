/*
 * Binds the item_style layout: a LinearLayout root holding two SimpleDraweeView icons and a
 * TextView label. Both inflate overloads end in bind, which resolves the three children by ID in a
 * fixed order and stops at the first one missing. The result is a holder whose fields never
 * change, and getRoot returns the root that was passed in.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;

public final class ItemStyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView civIcon;

  @NonNull
  public final SimpleDraweeView civIconHover;

  @NonNull
  public final TextView tvLabel;

  private ItemStyleBinding(@NonNull LinearLayout rootView, @NonNull SimpleDraweeView civIcon,
      @NonNull SimpleDraweeView civIconHover, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.civIcon = civIcon;
    this.civIconHover = civIconHover;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout parameters; the view joins
    // parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStyleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error below.
    int id;
    // If civ_icon_hover is absent, the block ends with id still set to that ID, its name is
    // reported, and tv_label is never looked up.
    missingId: {
      id = R.id.civ_icon;
      SimpleDraweeView civIcon = rootView.findViewById(id);
      if (civIcon == null) {
        break missingId;
      }

      id = R.id.civ_icon_hover;
      SimpleDraweeView civIconHover = rootView.findViewById(id);
      if (civIconHover == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed. A root of the wrong type that also
      // lacks a child therefore reports the missing child first.
      return new ItemStyleBinding((LinearLayout) rootView, civIcon, civIconHover, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
