/*
 * Binds a RelativeLayout-rooted item layout with two image views and one text view, each exposed
 * as a final field. inflate loads the layout and delegates to bind. bind finds the three children
 * by id, in a fixed order, and constructs the binding only when all are present.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

@SuppressWarnings("all")
public final class DialogRechargeTypeItemBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, and getRoot returns that type. bind casts the root to match.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnType;

  @NonNull
  public final ImageView imageViewType;

  @NonNull
  public final TextView textViewType;

  private DialogRechargeTypeItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnType, @NonNull ImageView imageViewType,
      @NonNull TextView textViewType) {
    this.rootView = rootView;
    this.btnType = btnType;
    this.imageViewType = imageViewType;
    this.textViewType = textViewType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRechargeTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRechargeTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added with addView only when attachToParent is true.
    // Passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_recharge_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRechargeTypeItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // Mixed-case ids such as imageView_type are exposed under camelCase fields, here btn_type as
      // btnType.
      id = R.id.btn_type;
      ImageView btnType = rootView.findViewById(id);
      if (btnType == null) {
        break missingId;
      }

      id = R.id.imageView_type;
      ImageView imageViewType = rootView.findViewById(id);
      if (imageViewType == null) {
        break missingId;
      }

      id = R.id.textView_type;
      TextView textViewType = rootView.findViewById(id);
      if (textViewType == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root passed to bind is not a RelativeLayout.
      return new DialogRechargeTypeItemBinding((RelativeLayout) rootView, btnType, imageViewType,
          textViewType);
    }
    // id holds the first lookup that came back null. A layout lacking both btn_type and
    // textView_type reports btn_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
