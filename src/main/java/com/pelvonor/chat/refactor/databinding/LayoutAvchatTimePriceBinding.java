/*
 * Wraps the layout_avchat_time_price layout, a LinearLayout root with a single required ImageView
 * child. Both inflate overloads lead into bind, which either returns the holder or throws with the
 * resource name of the missing view.
 */
package com.pelvonor.chat.refactor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.refactor.R;

public final class LayoutAvchatTimePriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRecharge;

  private LayoutAvchatTimePriceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRecharge) {
    this.rootView = rootView;
    this.ivRecharge = ivRecharge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAvchatTimePriceBinding inflate(@NonNull LayoutInflater inflater) {
    // The caller gets a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAvchatTimePriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but unattached gives the root layout params from parent and returns
    // the root itself for bind; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_avchat_time_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAvchatTimePriceBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.ivRecharge;
      ImageView ivRecharge = rootView.findViewById(id);
      if (ivRecharge == null) {
        break missingId;
      }

      return new LayoutAvchatTimePriceBinding((LinearLayout) rootView, ivRecharge);
    }
    // Reached only by breaking out of the labelled block; id then still holds the ID that failed,
    // and getResourceName turns it into its qualified package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
