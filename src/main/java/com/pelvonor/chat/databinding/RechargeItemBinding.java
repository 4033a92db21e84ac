/*
 * Binds the recharge_item layout, a ConstraintLayout root holding seven TextViews and one plain
 * View, vRecharge. Both inflate overloads end in bind, which finds each id in order and throws a
 * NullPointerException naming the first absent one.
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

/**
 * The constructor is private, so only bind creates instances, and each field is non-null once one
 * exists.
 */
public final class RechargeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView giveCoinHint;

  @NonNull
  public final TextView textViewCoinEncourage;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvCoinText;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvUnitCoin;

  @NonNull
  public final TextView tvUnitMoney;

  /**
   * Typed as plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View vRecharge;

  /**
   * All seven TextView parameters share one type, so the order here and in bind's call must match,
   * or text lands in the wrong field without a compile error.
   */
  private RechargeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView giveCoinHint, @NonNull TextView textViewCoinEncourage,
      @NonNull TextView tvCoin, @NonNull TextView tvCoinText, @NonNull TextView tvMoney,
      @NonNull TextView tvUnitCoin, @NonNull TextView tvUnitMoney, @NonNull View vRecharge) {
    this.rootView = rootView;
    this.giveCoinHint = giveCoinHint;
    this.textViewCoinEncourage = textViewCoinEncourage;
    this.tvCoin = tvCoin;
    this.tvCoinText = tvCoinText;
    this.tvMoney = tvMoney;
    this.tvUnitCoin = tvUnitCoin;
    this.tvUnitMoney = tvUnitMoney;
    this.vRecharge = vRecharge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachment off lets the inflater create layout params for parent's type
    // before the optional add below.
    View root = inflater.inflate(R.layout.recharge_item, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with null, this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step records the id before searching, so a break leaves id pointing at the first view
    // that was not found.
    missingId: {
      id = R.id.giveCoinHint;
      TextView giveCoinHint = (TextView) rootView.findViewById(id);
      if (giveCoinHint == null) {
        break missingId;
      }

      id = R.id.textViewCoinEncourage;
      TextView textViewCoinEncourage = (TextView) rootView.findViewById(id);
      if (textViewCoinEncourage == null) {
        break missingId;
      }

      id = R.id.tvCoin;
      TextView tvCoin = (TextView) rootView.findViewById(id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tvCoinText;
      TextView tvCoinText = (TextView) rootView.findViewById(id);
      if (tvCoinText == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = (TextView) rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvUnitCoin;
      TextView tvUnitCoin = (TextView) rootView.findViewById(id);
      if (tvUnitCoin == null) {
        break missingId;
      }

      id = R.id.tvUnitMoney;
      TextView tvUnitMoney = (TextView) rootView.findViewById(id);
      if (tvUnitMoney == null) {
        break missingId;
      }

      id = R.id.vRecharge;
      // No cast here; only absence of vRecharge can fail this step.
      View vRecharge = rootView.findViewById(id);
      if (vRecharge == null) {
        break missingId;
      }

      return new RechargeItemBinding((ConstraintLayout) rootView, giveCoinHint,
          textViewCoinEncourage, tvCoin, tvCoinText, tvMoney, tvUnitCoin, tvUnitMoney, vRecharge);
    }
    // Example: if tvMoney is missing, giveCoinHint through tvCoinText pass, id holds R.id.tvMoney,
    // and the thrown message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
