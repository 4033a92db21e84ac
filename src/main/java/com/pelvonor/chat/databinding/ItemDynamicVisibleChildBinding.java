/*
 * Binds item_dynamic_visible_child: a checkbox, an arrow icon, an llCheck linear layout,
 * description and name text views, a divider, and the root exposed again as clVisibleSetChild.
 * inflate creates and optionally attaches the tree, and bind resolves the five children by id in
 * order. The private constructor stores each reference once, so the binding never changes after
 * bind returns it.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class ItemDynamicVisibleChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  /**
   * Holds the root object rather than a separate child, so it is the same reference getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout clVisibleSetChild;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final LinearLayout llCheck;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View vLine;

  /**
   * Only bind calls this, so every argument has already been checked for null.
   */
  private ItemDynamicVisibleChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbSelect, @NonNull ConstraintLayout clVisibleSetChild,
      @NonNull ImageView ivArrowRight, @NonNull LinearLayout llCheck, @NonNull TextView tvDescribe,
      @NonNull TextView tvName, @NonNull View vLine) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.clVisibleSetChild = clVisibleSetChild;
    this.ivArrowRight = ivArrowRight;
    this.llCheck = llCheck;
    this.tvDescribe = tvDescribe;
    this.tvName = tvName;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicVisibleChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicVisibleChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so the binding always wraps the layout's own
    // root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_dynamic_visible_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamicVisibleChildBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    // Five ids are checked in the order cb_select, iv_arrow_right, ll_check, tv_describe, tv_name,
    // v_line, with the root cast in between, and the first null lookup ends the block.
    missingId: {
      id = R.id.cb_select;
      CheckBox cbSelect = rootView.findViewById(id);
      if (cbSelect == null) {
        break missingId;
      }

      // Taken from the root by cast instead of findViewById. id is not reassigned here, so this
      // step can only fail with ClassCastException.
      ConstraintLayout clVisibleSetChild = (ConstraintLayout) rootView;

      id = R.id.iv_arrow_right;
      ImageView ivArrowRight = rootView.findViewById(id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.ll_check;
      LinearLayout llCheck = rootView.findViewById(id);
      if (llCheck == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      TextView tvDescribe = rootView.findViewById(id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      return new ItemDynamicVisibleChildBinding((ConstraintLayout) rootView, cbSelect,
          clVisibleSetChild, ivArrowRight, llCheck, tvDescribe, tvName, vLine);
    }
    // Example: a layout lacking ll_check leaves id at R.id.ll_check, and the NullPointerException
    // message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
