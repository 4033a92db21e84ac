/*
 * Wraps a view tree built from wallet_jifen_top_layout in an object that holds typed references to
 * its root and seven child views, so callers reach them as fields instead of repeating lookups.
 * Both inflate overloads build the tree and pass it to bind. bind finds every child once by
 * resource ID and then calls the private constructor. bind can also be called on a tree that was
 * inflated elsewhere. All references are final, so one binding always points at the same tree.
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

public final class WalletJifenTopLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox allCheckBox;

  @NonNull
  public final TextView exchargeButton;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView scoreHint;

  @NonNull
  public final CheckBox shouruCheckBox;

  /**
   * This is a nested ConstraintLayout inside the root, not the root itself; getRoot returns the
   * outer one.
   */
  @NonNull
  public final ConstraintLayout topDetailLayout;

  @NonNull
  public final CheckBox zhichuCheckBox;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private WalletJifenTopLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox allCheckBox, @NonNull TextView exchargeButton, @NonNull TextView score,
      @NonNull TextView scoreHint, @NonNull CheckBox shouruCheckBox,
      @NonNull ConstraintLayout topDetailLayout, @NonNull CheckBox zhichuCheckBox) {
    this.rootView = rootView;
    this.allCheckBox = allCheckBox;
    this.exchargeButton = exchargeButton;
    this.score = score;
    this.scoreHint = scoreHint;
    this.shouruCheckBox = shouruCheckBox;
    this.topDetailLayout = topDetailLayout;
    this.zhichuCheckBox = zhichuCheckBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that bind received, cast to ConstraintLayout; no lookup happens here.
    return rootView;
  }

  @NonNull
  public static WalletJifenTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached, so the
    // caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletJifenTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the root gets layout params suited to that
    // parent, while this method decides whether to add it. If attachToParent is true, parent must
    // be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.wallet_jifen_top_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletJifenTopLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // Lookups run in constructor parameter order, so when several views are absent, the
      // exception names only the first one in this order.
      id = R.id.allCheckBox;
      CheckBox allCheckBox = rootView.findViewById(id);
      if (allCheckBox == null) {
        break missingId;
      }

      id = R.id.exchargeButton;
      TextView exchargeButton = rootView.findViewById(id);
      if (exchargeButton == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = rootView.findViewById(id);
      if (score == null) {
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

      // The cast requires the view given to bind to be a ConstraintLayout; any other type fails
      // here with ClassCastException even when every child was found.
      return new WalletJifenTopLayoutBinding((ConstraintLayout) rootView, allCheckBox,
          exchargeButton, score, scoreHint, shouruCheckBox, topDetailLayout, zhichuCheckBox);
    }
    // Reached only through a break, so id still holds the ID whose lookup returned null;
    // getResourceName turns it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
