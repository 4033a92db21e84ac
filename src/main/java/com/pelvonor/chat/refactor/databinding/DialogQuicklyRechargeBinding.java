/*
 * Inflates the dialog_quickly_recharge layout and collects its root ConstraintLayout and four
 * child views (a CheckBox, a RecyclerView and two TextViews) into one immutable object. Both
 * inflate overloads end in bind, and bind is the only caller of the private constructor, so every
 * instance holds five non-null references. Callers reach the children through the public final
 * fields and the root through getRoot.
 */
package com.pelvonor.chat.refactor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.refactor.R;

public final class DialogQuicklyRechargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final RecyclerView quicklyRechargePayList;

  @NonNull
  public final TextView quicklyRechargeTitle;

  @NonNull
  public final TextView tvAgreement;

  private DialogQuicklyRechargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbAgreement, @NonNull RecyclerView quicklyRechargePayList,
      @NonNull TextView quicklyRechargeTitle, @NonNull TextView tvAgreement) {
    this.rootView = rootView;
    this.cbAgreement = cbAgreement;
    this.quicklyRechargePayList = quicklyRechargePayList;
    this.quicklyRechargeTitle = quicklyRechargeTitle;
    this.tvAgreement = tvAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuicklyRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent type to build LayoutParams from, so the root's
    // layout_ attributes are dropped; use the three-argument overload with a parent to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuicklyRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets LayoutParams of the parent's type, but attachToRoot
    // stays false; with true, inflate would return the parent rather than the inflated root. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_quickly_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuicklyRechargeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cb_agreement;
      CheckBox cbAgreement = rootView.findViewById(id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.quicklyRechargePayList;
      RecyclerView quicklyRechargePayList = rootView.findViewById(id);
      if (quicklyRechargePayList == null) {
        break missingId;
      }

      id = R.id.quicklyRechargeTitle;
      TextView quicklyRechargeTitle = rootView.findViewById(id);
      if (quicklyRechargeTitle == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      // Runs only after all four children were found; throws ClassCastException if the root is not
      // a ConstraintLayout.
      return new DialogQuicklyRechargeBinding((ConstraintLayout) rootView, cbAgreement,
          quicklyRechargePayList, quicklyRechargeTitle, tvAgreement);
    }
    // Reached only through a break, so id still holds the last id tried: if cb_agreement exists
    // but quicklyRechargePayList does not, the message ends in id/quicklyRechargePayList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
