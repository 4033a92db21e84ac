/*
 * Binds the dialog_first_recharge_result layout into typed fields for a background, close button,
 * list, OK button and tip text. inflate creates the tree and passes its root to bind, which checks
 * each required ID in turn. The nested clDialog field is not a child lookup: it is the root view
 * itself. Callers get every view through this object, and getRoot returns the same
 * ConstraintLayout held in clDialog.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class DialogFirstRechargeResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bg;

  /**
   * Refers to the same object as rootView; bind assigns it from the root rather than finding it by
   * ID.
   */
  @NonNull
  public final ConstraintLayout clDialog;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView tvBtnOk;

  @NonNull
  public final TextView tvTips;

  /**
   * The constructor is reached only from bind, after all five lookups have succeeded.
   */
  private DialogFirstRechargeResultBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bg,
      @NonNull ConstraintLayout clDialog, @NonNull ImageView close,
      @NonNull RecyclerView recyclerView, @NonNull ImageView tvBtnOk, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.bg = bg;
    this.clDialog = clDialog;
    this.close = close;
    this.recyclerView = recyclerView;
    this.tvBtnOk = tvBtnOk;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirstRechargeResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirstRechargeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached so the result is the layout's root, not the parent.
    // attachToParent true then adds it manually and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_first_recharge_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirstRechargeResultBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order bg, close, recyclerView, tvBtnOk, tvTips, and id tracks the current
    // one. The exception therefore names the first absent view, not every absent view.
    missingId: {
      id = R.id.bg;
      ImageView bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      // The cast of the root needs no ID check, so it never breaks out. A root that is not a
      // ConstraintLayout throws ClassCastException here, after bg has been found.
      ConstraintLayout clDialog = (ConstraintLayout) rootView;

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvBtnOk;
      ImageView tvBtnOk = rootView.findViewById(id);
      if (tvBtnOk == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as clDialog, so getRoot() == clDialog
      // holds for every instance.
      return new DialogFirstRechargeResultBinding((ConstraintLayout) rootView, bg, clDialog, close,
          recyclerView, tvBtnOk, tvTips);
    }
    // This is reached only through a break, and by then id is the resource ID that findViewById
    // could not resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
