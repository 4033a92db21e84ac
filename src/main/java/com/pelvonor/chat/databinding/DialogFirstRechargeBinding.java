/*
 * Binds the views of dialog_first_recharge: a background, a close image, a decoration, a
 * rechargeOne image, a RecyclerView and an image named tvBtnOk, plus the root itself exposed a
 * second time as clDialog. bind checks six ids in order and throws naming the first missing one;
 * clDialog needs no lookup because it is the root. A binding is returned only after every check
 * passes.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class DialogFirstRechargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bg;

  /**
   * Same object as rootView, because bind assigns the cast root here instead of looking up a
   * child. getRoot() and clDialog are therefore interchangeable.
   */
  @NonNull
  public final ConstraintLayout clDialog;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView decoration;

  @NonNull
  public final ImageView rechargeOne;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Despite the tv prefix, this is an ImageView, so TextView setters are not available on it.
   */
  @NonNull
  public final ImageView tvBtnOk;

  private DialogFirstRechargeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bg,
      @NonNull ConstraintLayout clDialog, @NonNull ImageView close, @NonNull ImageView decoration,
      @NonNull ImageView rechargeOne, @NonNull RecyclerView recyclerView,
      @NonNull ImageView tvBtnOk) {
    this.rootView = rootView;
    this.bg = bg;
    this.clDialog = clDialog;
    this.close = close;
    this.decoration = decoration;
    this.rechargeOne = rechargeOne;
    this.recyclerView = recyclerView;
    this.tvBtnOk = tvBtnOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirstRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirstRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for LayoutParams and attaches by hand below. Requesting an attach
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_first_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirstRechargeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The break leaves id on the first failed lookup. For example, if bg is found but close is
    // not, the message names close and the remaining ids go unchecked.
    missingId: {
      id = R.id.bg;
      ImageView bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      // The root is the clDialog view, so there is no lookup and it cannot be missing. The cast
      // happens here, before close and the rest are checked, so a root of another type fails with
      // ClassCastException rather than a missing-id message.
      ConstraintLayout clDialog = (ConstraintLayout) rootView;

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.decoration;
      ImageView decoration = rootView.findViewById(id);
      if (decoration == null) {
        break missingId;
      }

      id = R.id.rechargeOne;
      ImageView rechargeOne = rootView.findViewById(id);
      if (rechargeOne == null) {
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

      // The same root object is passed twice, once as rootView and once as clDialog.
      return new DialogFirstRechargeBinding((ConstraintLayout) rootView, bg, clDialog, close,
          decoration, rechargeOne, recyclerView, tvBtnOk);
    }
    // getResourceName yields the package:type/entry form of the failed id, which becomes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
