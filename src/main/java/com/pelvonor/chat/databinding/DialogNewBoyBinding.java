/*
 * Binds the dialog_new_boy layout, exposing six children looked up by id together with the
 * ConstraintLayout root, which is also stored as clDialog. inflate builds the tree and hands the
 * root to bind. bind walks the ids in a fixed order and either constructs the binding or throws,
 * naming the first id that was not found.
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

public final class DialogNewBoyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bg;

  /**
   * Holds the root view itself rather than a child found by id, so it is always the same object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clDialog;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView decoration;

  @NonNull
  public final TextView newBodyTips;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView tvBtnOk;

  private DialogNewBoyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bg,
      @NonNull ConstraintLayout clDialog, @NonNull ImageView close, @NonNull ImageView decoration,
      @NonNull TextView newBodyTips, @NonNull RecyclerView recyclerView,
      @NonNull ImageView tvBtnOk) {
    // bind passes rootView as both the root and clDialog, so those two fields hold the same
    // reference.
    this.rootView = rootView;
    this.bg = bg;
    this.clDialog = clDialog;
    this.close = close;
    this.decoration = decoration;
    this.newBodyTips = newBodyTips;
    this.recyclerView = recyclerView;
    this.tvBtnOk = tvBtnOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewBoyBinding inflate(@NonNull LayoutInflater inflater) {
    // A convenience form that inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewBoyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the root because attachToRoot is false; a non-null parent only
    // influences the root's LayoutParams.
    View root = inflater.inflate(R.layout.dialog_new_boy, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewBoyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the constructor, and id keeps the id of the lookup that
    // failed.
    missingId: {
      id = R.id.bg;
      ImageView bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      // The cast runs right after the bg lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before close or any later id is checked.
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

      id = R.id.newBodyTips;
      TextView newBodyTips = rootView.findViewById(id);
      if (newBodyTips == null) {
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

      // Only reached when bg, close, decoration, newBodyTips, recyclerView and tvBtnOk were all
      // found.
      return new DialogNewBoyBinding((ConstraintLayout) rootView, bg, clDialog, close, decoration,
          newBodyTips, recyclerView, tvBtnOk);
    }
    // For example, if only tvBtnOk is missing, id is R.id.tvBtnOk here and the exception message
    // carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
