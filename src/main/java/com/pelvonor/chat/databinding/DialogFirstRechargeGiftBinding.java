/*
 * Wraps the dialog_first_recharge_gift layout. inflate builds the view tree and passes its root to
 * bind. bind finds five required child views by ID and stores them, with the root, in final
 * fields, so callers never call findViewById themselves. getRoot returns the top-level
 * ConstraintLayout to use as the dialog's content. If any ID is absent, bind throws a
 * NullPointerException that names the first missing one.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;

public final class DialogFirstRechargeGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView hint;

  @NonNull
  public final SimpleDraweeView recharge;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only bind calls this constructor, and only after every lookup has returned non-null, so no
   * field of an instance is ever null.
   */
  private DialogFirstRechargeGiftBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bg,
      @NonNull ImageView close, @NonNull TextView hint, @NonNull SimpleDraweeView recharge,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.bg = bg;
    this.close = close;
    this.hint = hint;
    this.recharge = recharge;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirstRechargeGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirstRechargeGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root, which bind needs. The parent,
    // when given, still supplies the layout params. Attaching is done by hand afterwards, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_first_recharge_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirstRechargeGiftBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID just looked up. A break therefore reports the first missing view in
    // lookup order: bg, close, hint, recharge, recyclerView. If bg and close are found but hint is
    // not, the message names hint even when later views are also absent.
    missingId: {
      id = R.id.bg;
      ImageView bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = rootView.findViewById(id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.recharge;
      SimpleDraweeView recharge = rootView.findViewById(id);
      if (recharge == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogFirstRechargeGiftBinding((ConstraintLayout) rootView, bg, close, hint,
          recharge, recyclerView);
    }
    // getResourceName returns the full package:type/entry name, so a missing hint is reported as a
    // name ending in id/hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
