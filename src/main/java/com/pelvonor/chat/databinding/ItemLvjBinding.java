/*
 * Binds an item layout whose root is a LinearLayout and exposes three children: two
 * SimpleDraweeViews and a TextView label. inflate inflates and optionally attaches the layout,
 * then delegates to bind. bind checks the three ids and either builds the binding or throws for
 * the first id it cannot find.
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

public final class ItemLvjBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * civIcon and civIconHover are separate views with separate ids. Both must be present in the
   * layout for bind to succeed.
   */
  @NonNull
  public final SimpleDraweeView civIcon;

  @NonNull
  public final SimpleDraweeView civIconHover;

  @NonNull
  public final TextView tvLabel;

  /**
   * Private, so instances come only from bind, after all three lookups return non-null.
   */
  private ItemLvjBinding(@NonNull LinearLayout rootView, @NonNull SimpleDraweeView civIcon,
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
  public static ItemLvjBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLvjBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the returned view is the item root that bind expects. The parent
    // contributes only layout params.
    View root = inflater.inflate(R.layout.item_lvj, parent, false);
    // The caller must pass a non-null parent when requesting attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLvjBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run civ_icon, civ_icon_hover, tv_label. If civ_icon_hover is missing, id holds
    // R.id.civ_icon_hover at the break and tv_label is not searched.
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

      // Throws ClassCastException if the root given to bind is not a LinearLayout.
      return new ItemLvjBinding((LinearLayout) rootView, civIcon, civIconHover, tvLabel);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
