/*
 * Binds the item_super_tip_message layout, a ConstraintLayout with two action TextViews and a
 * content TextView. bind looks up actionButton1, actionButton2 and content in that order. The
 * first one missing ends the search and is reported by resource name in a NullPointerException;
 * otherwise all three go to the private constructor. Both inflate overloads create the layout and
 * delegate to bind.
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

public final class ItemSuperTipMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionButton1;

  @NonNull
  public final TextView actionButton2;

  @NonNull
  public final TextView content;

  /**
   * Private, so every instance comes from bind after all three children have been found.
   */
  private ItemSuperTipMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionButton1, @NonNull TextView actionButton2, @NonNull TextView content) {
    this.rootView = rootView;
    this.actionButton1 = actionButton1;
    this.actionButton2 = actionButton2;
    this.content = content;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuperTipMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuperTipMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the parent, if given, supplies only layout parameters; adding the view is
    // left to the attachToParent check.
    View root = inflater.inflate(R.layout.item_super_tip_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuperTipMessageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error below.
    int id;
    // Breaking out keeps id at the first absent view. If both buttons were missing, only
    // actionButton1 would be named.
    missingId: {
      id = R.id.actionButton1;
      TextView actionButton1 = rootView.findViewById(id);
      if (actionButton1 == null) {
        break missingId;
      }

      id = R.id.actionButton2;
      TextView actionButton2 = rootView.findViewById(id);
      if (actionButton2 == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      return new ItemSuperTipMessageBinding((ConstraintLayout) rootView, actionButton1,
          actionButton2, content);
    }
    // getResourceName returns the "package:type/name" form, so a missing content view gives a
    // message ending in "id/content".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
