/*
 * Binds the dialog_enter_password layout, whose root is a RelativeLayout, to typed fields for its
 * OK button, inner LinearLayout, text field, close image and title. The inflate overloads build
 * the tree and pass it to bind. bind resolves each child by ID in the order of the fields and
 * throws naming the first one it cannot find. The root is exposed twice, through getRoot and the
 * public root field.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

/**
 * A view binding for {@link ViewBinding} building the layout named {@code dialog_enter_password.xml}.
 */
public final class DialogEnterPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final LinearLayout dialogEnterPasswordLayout;

  @NonNull
  public final EditText editTextContent;

  @NonNull
  public final ImageView imageViewClose;

  /**
   * Refers to the same object as rootView; bind fills it from the root itself, not from a lookup.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView textViewTitle;

  private DialogEnterPasswordBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonOk,
      @NonNull LinearLayout dialogEnterPasswordLayout, @NonNull EditText editTextContent,
      @NonNull ImageView imageViewClose, @NonNull RelativeLayout root,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonOk = buttonOk;
    this.dialogEnterPasswordLayout = dialogEnterPasswordLayout;
    this.editTextContent = editTextContent;
    this.imageViewClose = imageViewClose;
    this.root = root;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEnterPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEnterPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind gets the layout root; a true attachToParent requires a non-null
    // parent for the addView call.
    View root = inflater.inflate(R.layout.dialog_enter_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEnterPasswordBinding bind(@NonNull View rootView) {
    int id;
    // The id variable holds the ID of the current lookup, so after a break the message names the
    // view that was missing. getResourceName renders that ID in package:type/entry form.
    missingId: {
      id = R.id.button_ok;
      Button buttonOk = (Button) rootView.findViewById(id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.dialog_enter_password_layout;
      LinearLayout dialogEnterPasswordLayout = (LinearLayout) rootView.findViewById(id);
      if (dialogEnterPasswordLayout == null) {
        break missingId;
      }

      id = R.id.editText_content;
      EditText editTextContent = (EditText) rootView.findViewById(id);
      if (editTextContent == null) {
        break missingId;
      }

      id = R.id.imageView_close;
      ImageView imageViewClose = (ImageView) rootView.findViewById(id);
      if (imageViewClose == null) {
        break missingId;
      }

      // No lookup is made for root, so it can never trigger the missing-view error; the cast
      // throws ClassCastException if the layout root is not a RelativeLayout.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.textView_title;
      TextView textViewTitle = (TextView) rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new DialogEnterPasswordBinding((RelativeLayout) rootView, buttonOk,
          dialogEnterPasswordLayout, editTextContent, imageViewClose, root, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
