/*
 * Binds an item layout whose root is a RelativeLayout and exposes four of its children: two
 * divider-style views and two TextViews. inflate inflates and optionally attaches the layout, then
 * delegates to bind. bind checks the four ids in order and constructs the binding only when all
 * are present. Otherwise it throws a NullPointerException naming the first absent id.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class ItemIntegralBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bottomLine and topLine are typed as plain View, so bind accepts whatever view class carries
   * those ids.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView integralTv;

  @NonNull
  public final TextView timeCountTv;

  @NonNull
  public final View topLine;

  private ItemIntegralBinding(@NonNull RelativeLayout rootView, @NonNull View bottomLine,
      @NonNull TextView integralTv, @NonNull TextView timeCountTv, @NonNull View topLine) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.integralTv = integralTv;
    this.timeCountTv = timeCountTv;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntegralBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root has no container layout params until it
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntegralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the item root that bind expects; attaching
    // happens only in the branch below.
    View root = inflater.inflate(R.layout.item_integral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntegralBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order bottomLine, integral_tv, time_count_tv, topLine. id always holds
    // the current lookup, so a break reports the first gap; for example, a missing time_count_tv
    // stops before topLine is searched.
    missingId: {
      id = R.id.bottomLine;
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.integral_tv;
      TextView integralTv = rootView.findViewById(id);
      if (integralTv == null) {
        break missingId;
      }

      id = R.id.time_count_tv;
      TextView timeCountTv = rootView.findViewById(id);
      if (timeCountTv == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = rootView.findViewById(id);
      if (topLine == null) {
        break missingId;
      }

      // The snake_case ids integral_tv and time_count_tv map to the camelCase fields integralTv
      // and timeCountTv. The cast fails with ClassCastException if the root is not a
      // RelativeLayout.
      return new ItemIntegralBinding((RelativeLayout) rootView, bottomLine, integralTv,
          timeCountTv, topLine);
    }
    // Resolves the failing numeric id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
