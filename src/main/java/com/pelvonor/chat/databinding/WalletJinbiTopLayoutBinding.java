/*
 * Gives typed, final access to the root and seven children of wallet_jinbi_top_layout. The inflate
 * overloads create the tree and pass it to bind. bind looks each child up by ID and fails fast if
 * one is absent; on success it builds the binding through the private constructor. The field set
 * matches the jifen top layout binding, except that rechargeButton and residualGold take the
 * places of exchargeButton and score. Code that treats the two layouts alike must handle the
 * differing field names.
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
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class WalletJinbiTopLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox allCheckBox;

  @NonNull
  public final TextView rechargeButton;

  @NonNull
  public final TextView residualGold;

  @NonNull
  public final TextView scoreHint;

  @NonNull
  public final CheckBox shouruCheckBox;

  /**
   * A ConstraintLayout nested under the root; it is found by ID like the other children and is
   * separate from rootView.
   */
  @NonNull
  public final ConstraintLayout topDetailLayout;

  @NonNull
  public final CheckBox zhichuCheckBox;

  private WalletJinbiTopLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox allCheckBox, @NonNull TextView rechargeButton,
      @NonNull TextView residualGold, @NonNull TextView scoreHint, @NonNull CheckBox shouruCheckBox,
      @NonNull ConstraintLayout topDetailLayout, @NonNull CheckBox zhichuCheckBox) {
    this.rootView = rootView;
    this.allCheckBox = allCheckBox;
    this.rechargeButton = rechargeButton;
    this.residualGold = residualGold;
    this.scoreHint = scoreHint;
    this.shouruCheckBox = shouruCheckBox;
    this.topDetailLayout = topDetailLayout;
    this.zhichuCheckBox = zhichuCheckBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletJinbiTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attach false, so the returned root is detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletJinbiTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately below, not by the inflater, so bind always receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.wallet_jinbi_top_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletJinbiTopLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // Each step first stores the ID in id so that, if the lookup yields null, the failure path
      // can still report which ID it was.
      id = R.id.allCheckBox;
      CheckBox allCheckBox = rootView.findViewById(id);
      if (allCheckBox == null) {
        break missingId;
      }

      id = R.id.rechargeButton;
      TextView rechargeButton = rootView.findViewById(id);
      if (rechargeButton == null) {
        break missingId;
      }

      id = R.id.residualGold;
      TextView residualGold = rootView.findViewById(id);
      if (residualGold == null) {
        break missingId;
      }

      id = R.id.scoreHint;
      TextView scoreHint = rootView.findViewById(id);
      if (scoreHint == null) {
        break missingId;
      }

      id = R.id.shouruCheckBox;
      CheckBox shouruCheckBox = rootView.findViewById(id);
      if (shouruCheckBox == null) {
        break missingId;
      }

      id = R.id.topDetailLayout;
      ConstraintLayout topDetailLayout = rootView.findViewById(id);
      if (topDetailLayout == null) {
        break missingId;
      }

      id = R.id.zhichuCheckBox;
      CheckBox zhichuCheckBox = rootView.findViewById(id);
      if (zhichuCheckBox == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout for this cast to succeed; passing a child of
      // the layout or another container throws ClassCastException.
      return new WalletJinbiTopLayoutBinding((ConstraintLayout) rootView, allCheckBox,
          rechargeButton, residualGold, scoreHint, shouruCheckBox, topDetailLayout, zhichuCheckBox);
    }
    // Example: if only residualGold is absent, the loop breaks with id equal to R.id.residualGold,
    // and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
