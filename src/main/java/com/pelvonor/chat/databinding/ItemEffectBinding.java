/*
 * Binds item_effect, a LinearLayout root holding two SimpleDraweeView images, civIcon and
 * civIconHover. inflate builds the tree, and bind resolves both ids, throwing with the resource
 * name of the first one not found.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;

public final class ItemEffectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView civIcon;

  @NonNull
  public final SimpleDraweeView civIconHover;

  private ItemEffectBinding(@NonNull LinearLayout rootView, @NonNull SimpleDraweeView civIcon,
      @NonNull SimpleDraweeView civIconHover) {
    this.rootView = rootView;
    this.civIcon = civIcon;
    this.civIconHover = civIconHover;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. parent, when non-null, supplies layout params, and it must be non-null
    // if attachToParent is true.
    View root = inflater.inflate(R.layout.item_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEffectBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    // With only two lookups, the reported id is either civ_icon or civ_icon_hover, and
    // civ_icon_hover is checked only when civ_icon was found.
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

      // The root is cast to LinearLayout to match the declared rootView type, so a layout with
      // another root type throws ClassCastException here.
      return new ItemEffectBinding((LinearLayout) rootView, civIcon, civIconHover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
