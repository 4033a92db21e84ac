/*
 * Binds the dialog_edit_phone_number layout to typed fields: the root ConstraintLayout, a TextView
 * named btn and the EditText etPhoneNum. inflate creates the view tree and delegates to bind,
 * which looks up both children and builds the binding only when both exist.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

/**
 * A view binding for {@link ViewBinding} building the layout named {@code dialog_edit_phone_number.xml}.
 */
public final class DialogEditPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final EditText etPhoneNum;

  private DialogEditPhoneNumberBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btn,
      @NonNull EditText etPhoneNum) {
    this.rootView = rootView;
    this.btn = btn;
    this.etPhoneNum = etPhoneNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root; the optional addView then attaches
    // it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_edit_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditPhoneNumberBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btn first, so if both children are absent the exception names btn. findViewById
    // searches all nested descendants, not just direct children.
    missingId: {
      id = R.id.btn;
      TextView btn = (TextView) rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.et_phoneNum;
      EditText etPhoneNum = (EditText) rootView.findViewById(id);
      if (etPhoneNum == null) {
        break missingId;
      }

      return new DialogEditPhoneNumberBinding((ConstraintLayout) rootView, btn, etPhoneNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
