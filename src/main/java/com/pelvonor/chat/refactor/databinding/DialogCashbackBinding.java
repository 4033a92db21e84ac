/*
 * Gives typed access to the dialog_cashback layout: background and padding views, two ImageViews
 * and three TextViews under a ConstraintLayout root. inflate produces the view tree and passes it
 * to bind. bind walks seven ids in fixed order, stops at the first one that is absent and reports
 * it by resource name. A binding that is returned has every field set.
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

public final class DialogCashbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The background and bottom padding are plain Views, looked up without a cast, so any view type
   * with these ids is accepted.
   */
  @NonNull
  public final View cashBackBg;

  @NonNull
  public final View cashBackBottomPadding;

  @NonNull
  public final ImageView cashBackClose;

  @NonNull
  public final TextView cashBackCount;

  @NonNull
  public final TextView cashBackIKnow;

  @NonNull
  public final ImageView cashBackImg;

  @NonNull
  public final TextView cashBackTips;

  private DialogCashbackBinding(@NonNull ConstraintLayout rootView, @NonNull View cashBackBg,
      @NonNull View cashBackBottomPadding, @NonNull ImageView cashBackClose,
      @NonNull TextView cashBackCount, @NonNull TextView cashBackIKnow,
      @NonNull ImageView cashBackImg, @NonNull TextView cashBackTips) {
    this.rootView = rootView;
    this.cashBackBg = cashBackBg;
    this.cashBackBottomPadding = cashBackBottomPadding;
    this.cashBackClose = cashBackClose;
    this.cashBackCount = cashBackCount;
    this.cashBackIKnow = cashBackIKnow;
    this.cashBackImg = cashBackImg;
    this.cashBackTips = cashBackTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCashbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCashbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind expects; addView
    // then attaches that root only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_cashback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCashbackBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // id is updated before each findViewById, so after a break it holds the id of the lookup
      // that returned null rather than an earlier one.
      id = R.id.cashBackBg;
      View cashBackBg = rootView.findViewById(id);
      if (cashBackBg == null) {
        break missingId;
      }

      id = R.id.cashBackBottomPadding;
      View cashBackBottomPadding = rootView.findViewById(id);
      if (cashBackBottomPadding == null) {
        break missingId;
      }

      id = R.id.cashBackClose;
      ImageView cashBackClose = (ImageView) rootView.findViewById(id);
      if (cashBackClose == null) {
        break missingId;
      }

      id = R.id.cashBackCount;
      TextView cashBackCount = (TextView) rootView.findViewById(id);
      if (cashBackCount == null) {
        break missingId;
      }

      id = R.id.cashBackIKnow;
      TextView cashBackIKnow = (TextView) rootView.findViewById(id);
      if (cashBackIKnow == null) {
        break missingId;
      }

      id = R.id.cashBackImg;
      ImageView cashBackImg = (ImageView) rootView.findViewById(id);
      if (cashBackImg == null) {
        break missingId;
      }

      id = R.id.cashBackTips;
      TextView cashBackTips = (TextView) rootView.findViewById(id);
      if (cashBackTips == null) {
        break missingId;
      }

      // This is reached only when all seven lookups have succeeded. The root cast throws a
      // ClassCastException if the bound view is not a ConstraintLayout.
      return new DialogCashbackBinding((ConstraintLayout) rootView, cashBackBg, cashBackBottomPadding, cashBackClose, cashBackCount, cashBackIKnow, cashBackImg, cashBackTips);
    }
    // If several views are missing, only the first in lookup order is named. For example, with
    // both cashBackClose and cashBackTips absent, the message names cashBackClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
