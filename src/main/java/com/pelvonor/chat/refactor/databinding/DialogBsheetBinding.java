/*
 * Wraps the dialog_bsheet layout, holding a cancel TextView, a hint TextView and a LinearLayout
 * for items under a ConstraintLayout root. Both inflate overloads lead to bind, which resolves the
 * three children by id and either returns the binding or throws for the first child that is
 * missing.
 */
package com.pelvonor.chat.refactor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.refactor.R;

public final class DialogBsheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView hint;

  @NonNull
  public final LinearLayout itemLayout;

  private DialogBsheetBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelButton,
      @NonNull TextView hint, @NonNull LinearLayout itemLayout) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.hint = hint;
    this.itemLayout = itemLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, with parent used only for its layout params. The addView
    // call is the only place the view is attached; a null parent with attachToParent true throws
    // there.
    View root = inflater.inflate(R.layout.dialog_bsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBsheetBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.cancelButton;
      TextView cancelButton = (TextView) rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = (TextView) rootView.findViewById(id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.itemLayout;
      LinearLayout itemLayout = (LinearLayout) rootView.findViewById(id);
      if (itemLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws after all three lookups
      // have passed.
      return new DialogBsheetBinding((ConstraintLayout) rootView, cancelButton, hint, itemLayout);
    }
    // The name comes from id as it stood at the failed lookup. For example, if hint is missing, id
    // is R.id.hint and the message ends with that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
