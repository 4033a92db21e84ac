/*
 * Wraps the auth dialog layout and exposes its views as final fields. These are the name,
 * card-number, phone-number and code inputs with their titles, a get-code text, ok and cancel
 * texts, a hint, a user-agreement text, a Guideline and several plain divider views. inflate
 * builds the view tree and passes it to bind. bind looks up all twenty-one children by id in
 * declaration order and throws a NullPointerException naming the first id it cannot find. If every
 * lookup succeeds, bind hands the views to the private constructor.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class DialogAuthBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final EditText cardNumber;

  @NonNull
  public final TextView cardNumberTitle;

  @NonNull
  public final EditText code;

  /**
   * codeLine and line1 to line5 are typed as plain View, so bind does no cast for them and only
   * checks that a view with the id exists.
   */
  @NonNull
  public final View codeLine;

  @NonNull
  public final TextView codeTitle;

  @NonNull
  public final TextView getCode;

  /**
   * Looked up and cast like any other view, so the layout must give the guideline this id and it
   * must be a Guideline.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final TextView hint;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  @NonNull
  public final EditText name;

  @NonNull
  public final TextView nameTitle;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final TextView phoneNUmberTitle;

  @NonNull
  public final EditText phoneNumber;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView userAgreement;

  /**
   * Reached only from bind after all twenty-one lookups returned non-null views.
   */
  private DialogAuthBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelButton,
      @NonNull EditText cardNumber, @NonNull TextView cardNumberTitle, @NonNull EditText code,
      @NonNull View codeLine, @NonNull TextView codeTitle, @NonNull TextView getCode,
      @NonNull Guideline guideLine, @NonNull TextView hint, @NonNull View line1, @NonNull View line2,
      @NonNull View line3, @NonNull View line4, @NonNull View line5, @NonNull EditText name,
      @NonNull TextView nameTitle, @NonNull TextView okButton,
      @NonNull TextView phoneNUmberTitle, @NonNull EditText phoneNumber, @NonNull TextView title,
      @NonNull TextView userAgreement) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.cardNumber = cardNumber;
    this.cardNumberTitle = cardNumberTitle;
    this.code = code;
    this.codeLine = codeLine;
    this.codeTitle = codeTitle;
    this.getCode = getCode;
    this.guideLine = guideLine;
    this.hint = hint;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.name = name;
    this.nameTitle = nameTitle;
    this.okButton = okButton;
    this.phoneNUmberTitle = phoneNUmberTitle;
    this.phoneNumber = phoneNumber;
    this.title = title;
    this.userAgreement = userAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is not attached and has no container layout params; the caller
    // decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater: the parent only supplies layout params, and
    // addView runs only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAuthBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so that, after a break, the error names exactly the view that
    // was missing.
    int id;
    missingId: {
      id = R.id.cancelButton;
      TextView cancelButton = (TextView) rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.cardNumber;
      EditText cardNumber = (EditText) rootView.findViewById(id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.cardNumberTitle;
      TextView cardNumberTitle = (TextView) rootView.findViewById(id);
      if (cardNumberTitle == null) {
        break missingId;
      }

      id = R.id.code;
      EditText code = (EditText) rootView.findViewById(id);
      if (code == null) {
        break missingId;
      }

      id = R.id.codeLine;
      // No cast: any view class with this id is accepted.
      View codeLine = rootView.findViewById(id);
      if (codeLine == null) {
        break missingId;
      }

      id = R.id.codeTitle;
      TextView codeTitle = (TextView) rootView.findViewById(id);
      if (codeTitle == null) {
        break missingId;
      }

      id = R.id.getCode;
      TextView getCode = (TextView) rootView.findViewById(id);
      if (getCode == null) {
        break missingId;
      }

      id = R.id.guideLine;
      // A view with this id that is not a Guideline throws ClassCastException here rather than the
      // missing-id error.
      Guideline guideLine = (Guideline) rootView.findViewById(id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = (TextView) rootView.findViewById(id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = rootView.findViewById(id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line5;
      View line5 = rootView.findViewById(id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = (EditText) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nameTitle;
      TextView nameTitle = (TextView) rootView.findViewById(id);
      if (nameTitle == null) {
        break missingId;
      }

      id = R.id.okButton;
      TextView okButton = (TextView) rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.phoneNUmberTitle;
      // The field keeps the id's spelling phoneNUmberTitle, so the layout must use that exact id.
      TextView phoneNUmberTitle = (TextView) rootView.findViewById(id);
      if (phoneNUmberTitle == null) {
        break missingId;
      }

      id = R.id.phoneNumber;
      EditText phoneNumber = (EditText) rootView.findViewById(id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.userAgreement;
      TextView userAgreement = (TextView) rootView.findViewById(id);
      if (userAgreement == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only at this point, after every child has been found.
      return new DialogAuthBinding((ConstraintLayout) rootView, cancelButton, cardNumber,
          cardNumberTitle, code, codeLine, codeTitle, getCode, guideLine, hint, line1, line2, line3,
          line4, line5, name, nameTitle, okButton, phoneNUmberTitle, phoneNumber, title,
          userAgreement);
    }
    // Example: if cancelButton through getCode are all found but guideLine is not, id is
    // R.id.guideLine and the thrown message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
