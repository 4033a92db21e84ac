/*
 * Binds the views of the ask-for-gift message item layout to typed fields, so each child view is
 * found once rather than on every use. The inflate methods create the layout and hand its root to
 * bind, and a view that is already inflated can be passed to bind directly. bind looks up seven
 * child views by id in a fixed order and stops at the first one that is absent, throwing an
 * exception that names its resource. The root is cast to ConstraintLayout, so the layout's top
 * element must be one.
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

public final class NimMessageItemAskForGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final SimpleDraweeView sdvPic;

  @NonNull
  public final TextView text;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrefix;

  @NonNull
  public final TextView tvPrice;

  private NimMessageItemAskForGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull SimpleDraweeView sdvPic,
      @NonNull TextView text, @NonNull ConstraintLayout topLayout, @NonNull TextView tvName,
      @NonNull TextView tvPrefix, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.sdvPic = sdvPic;
    this.text = text;
    this.topLayout = topLayout;
    this.tvName = tvName;
    this.tvPrefix = tvPrefix;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMessageItemAskForGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageItemAskForGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the item's own root and not the parent.
    // Attaching happens through addView below when it is asked for, and attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.nim_message_item_ask_for_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageItemAskForGiftBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break out of this block leaves id holding the first
    // view that was not found. Ids after that one are never checked.
    missingId: {
      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.sdv_pic;
      SimpleDraweeView sdvPic = rootView.findViewById(id);
      if (sdvPic == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.topLayout;
      ConstraintLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_prefix;
      TextView tvPrefix = rootView.findViewById(id);
      if (tvPrefix == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      // Every child was found, so the binding is built. This cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new NimMessageItemAskForGiftBinding((ConstraintLayout) rootView, bottomLayout, sdvPic,
          text, topLayout, tvName, tvPrefix, tvPrice);
    }
    // Reached only through a break. The remembered id is turned into its resource name, so a
    // layout lacking tv_price gives a message ending in id/tv_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
