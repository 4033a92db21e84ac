/*
 * Binds the dialog_one_key_recharge layout to typed fields, including three nested
 * RechargeItemBinding objects for the included sections under the recharge, recharge1 and
 * recharge2 IDs. Both inflate overloads end in bind. bind looks up each ID in order, wraps each
 * included root in its own binding as soon as it is found, and constructs the instance only once
 * every lookup has succeeded. A caller therefore reaches an included item's inner views through
 * the nested binding, for example recharge1, rather than through this class.
 */
package com.pelvonor.chat.databinding;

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

import com.pelvonor.chat.R;

public final class DialogOneKeyRechargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbAgreement;

  /**
   * A nested binding whose root is the view found under R.id.recharge; its inner views are
   * resolved by RechargeItemBinding.bind, not here.
   */
  @NonNull
  public final RechargeItemBinding recharge;

  @NonNull
  public final RechargeItemBinding recharge1;

  @NonNull
  public final RechargeItemBinding recharge2;

  @NonNull
  public final RecyclerView rvPay;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvMoreTips;

  @NonNull
  public final TextView tvMoreTips2;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVip;

  @NonNull
  public final TextView tvVipOpen;

  @NonNull
  public final ConstraintLayout vMoreRecharge;

  /**
   * Receives the nested bindings already built, so no lookup happens after construction.
   */
  private DialogOneKeyRechargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbAgreement, @NonNull RechargeItemBinding recharge,
      @NonNull RechargeItemBinding recharge1, @NonNull RechargeItemBinding recharge2,
      @NonNull RecyclerView rvPay, @NonNull TextView tvAgreement, @NonNull TextView tvMore,
      @NonNull TextView tvMoreTips, @NonNull TextView tvMoreTips2, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle, @NonNull TextView tvVip, @NonNull TextView tvVipOpen,
      @NonNull ConstraintLayout vMoreRecharge) {
    this.rootView = rootView;
    this.cbAgreement = cbAgreement;
    this.recharge = recharge;
    this.recharge1 = recharge1;
    this.recharge2 = recharge2;
    this.rvPay = rvPay;
    this.tvAgreement = tvAgreement;
    this.tvMore = tvMore;
    this.tvMoreTips = tvMoreTips;
    this.tvMoreTips2 = tvMoreTips2;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvVip = tvVip;
    this.tvVipOpen = tvVipOpen;
    this.vMoreRecharge = vMoreRecharge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOneKeyRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOneKeyRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the root take layout parameters for that
    // container without being added to it; adding is left to the check below.
    View root = inflater.inflate(R.layout.dialog_one_key_recharge, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOneKeyRechargeBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so a break leaves it holding the ID that was not found.
    int id;
    missingId: {
      id = R.id.cb_agreement;
      CheckBox cbAgreement = (CheckBox) rootView.findViewById(id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.recharge;
      // Looked up as a plain View and handed to RechargeItemBinding.bind, which resolves the
      // included layout's own children.
      View recharge = rootView.findViewById(id);
      if (recharge == null) {
        break missingId;
      }
      // Runs before the next lookup, so any exception from RechargeItemBinding.bind propagates
      // from here before rvPay and the later IDs are checked.
      RechargeItemBinding binding_recharge = RechargeItemBinding.bind(recharge);

      id = R.id.recharge1;
      View recharge1 = rootView.findViewById(id);
      if (recharge1 == null) {
        break missingId;
      }
      RechargeItemBinding binding_recharge1 = RechargeItemBinding.bind(recharge1);

      id = R.id.recharge2;
      View recharge2 = rootView.findViewById(id);
      if (recharge2 == null) {
        break missingId;
      }
      RechargeItemBinding binding_recharge2 = RechargeItemBinding.bind(recharge2);

      id = R.id.rvPay;
      RecyclerView rvPay = (RecyclerView) rootView.findViewById(id);
      if (rvPay == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = (TextView) rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = (TextView) rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvMoreTips;
      TextView tvMoreTips = (TextView) rootView.findViewById(id);
      if (tvMoreTips == null) {
        break missingId;
      }

      id = R.id.tvMoreTips2;
      TextView tvMoreTips2 = (TextView) rootView.findViewById(id);
      if (tvMoreTips2 == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = (TextView) rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVip;
      TextView tvVip = (TextView) rootView.findViewById(id);
      if (tvVip == null) {
        break missingId;
      }

      id = R.id.tvVipOpen;
      TextView tvVipOpen = (TextView) rootView.findViewById(id);
      if (tvVipOpen == null) {
        break missingId;
      }

      id = R.id.vMoreRecharge;
      ConstraintLayout vMoreRecharge = (ConstraintLayout) rootView.findViewById(id);
      if (vMoreRecharge == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups passed; the root must itself be a ConstraintLayout
      // for the cast to succeed.
      return new DialogOneKeyRechargeBinding((ConstraintLayout) rootView, cbAgreement,
          binding_recharge, binding_recharge1, binding_recharge2, rvPay, tvAgreement, tvMore,
          tvMoreTips, tvMoreTips2, tvSubTitle, tvTitle, tvVip, tvVipOpen, vMoreRecharge);
    }
    // For example, a layout that lacks tvMoreTips2 but contains every view before it yields a
    // message ending in the full resource name of tvMoreTips2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
