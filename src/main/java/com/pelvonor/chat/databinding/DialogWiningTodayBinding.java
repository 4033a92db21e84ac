/*
 * Holds typed references to the eight TextViews of the dialog_wining_today layout, which sits
 * under a ConstraintLayout root. The inflate overloads inflate the layout and delegate to bind,
 * which resolves each TextView by ID in declaration order. bind either passes all eight to the
 * private constructor or throws, naming the first missing ID. The fields are final and set once,
 * so the binding is fixed to the views found at bind time.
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

import com.pelvonor.chat.R;

public final class DialogWiningTodayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAllList;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTodayGet;

  @NonNull
  public final TextView tvTodayGetText;

  @NonNull
  public final TextView tvTodayGiving;

  @NonNull
  public final TextView tvTodayGivingText;

  @NonNull
  public final TextView tvTodayRecharge;

  @NonNull
  public final TextView tvTodayRechargeText;

  private DialogWiningTodayBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvAllList,
      @NonNull TextView tvTitle, @NonNull TextView tvTodayGet, @NonNull TextView tvTodayGetText,
      @NonNull TextView tvTodayGiving, @NonNull TextView tvTodayGivingText,
      @NonNull TextView tvTodayRecharge, @NonNull TextView tvTodayRechargeText) {
    this.rootView = rootView;
    this.tvAllList = tvAllList;
    this.tvTitle = tvTitle;
    this.tvTodayGet = tvTodayGet;
    this.tvTodayGetText = tvTodayGetText;
    this.tvTodayGiving = tvTodayGiving;
    this.tvTodayGivingText = tvTodayGivingText;
    this.tvTodayRecharge = tvTodayRecharge;
    this.tvTodayRechargeText = tvTodayRechargeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWiningTodayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places getRoot() in a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWiningTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation; when attachToParent is true it is added
    // explicitly afterwards, so attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_wining_today, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWiningTodayBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on a break it still holds the ID that was not found;
    // later IDs are never checked once one fails.
    missingId: {
      id = R.id.tvAllList;
      TextView tvAllList = rootView.findViewById(id);
      if (tvAllList == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTodayGet;
      TextView tvTodayGet = rootView.findViewById(id);
      if (tvTodayGet == null) {
        break missingId;
      }

      id = R.id.tvTodayGetText;
      TextView tvTodayGetText = rootView.findViewById(id);
      if (tvTodayGetText == null) {
        break missingId;
      }

      id = R.id.tvTodayGiving;
      TextView tvTodayGiving = rootView.findViewById(id);
      if (tvTodayGiving == null) {
        break missingId;
      }

      id = R.id.tvTodayGivingText;
      TextView tvTodayGivingText = rootView.findViewById(id);
      if (tvTodayGivingText == null) {
        break missingId;
      }

      id = R.id.tvTodayRecharge;
      TextView tvTodayRecharge = rootView.findViewById(id);
      if (tvTodayRecharge == null) {
        break missingId;
      }

      id = R.id.tvTodayRechargeText;
      TextView tvTodayRechargeText = rootView.findViewById(id);
      if (tvTodayRechargeText == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded; a root of another type
      // throws ClassCastException rather than the missing-ID exception.
      return new DialogWiningTodayBinding((ConstraintLayout) rootView, tvAllList, tvTitle,
          tvTodayGet, tvTodayGetText, tvTodayGiving, tvTodayGivingText, tvTodayRecharge,
          tvTodayRechargeText);
    }
    // Builds the error from the resource name of the failed ID, so the message points to the view
    // that is missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
