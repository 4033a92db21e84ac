/*
 * Binds the dialog_fragment_mass_messaging layout. It exposes a text input inside its container,
 * cancel and send texts, a counter text, a shortcut text, an icon and an image view. inflate
 * creates the tree and hands the root to bind. bind finds eight required children in a fixed order
 * and throws on the first one absent. The holder's fields are final, and getRoot gives the
 * ConstraintLayout root to place in the dialog.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;

public final class DialogFragmentMassMessagingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ConstraintLayout editLayout;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView number;

  @NonNull
  public final SimpleDraweeView sdvPic;

  @NonNull
  public final TextView send;

  @NonNull
  public final TextView shortcut;

  /**
   * Private, so the only way to get an instance is through bind after all eight lookups succeed.
   */
  private DialogFragmentMassMessagingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancel, @NonNull ConstraintLayout editLayout, @NonNull EditText editText,
      @NonNull ImageView icon, @NonNull TextView number, @NonNull SimpleDraweeView sdvPic,
      @NonNull TextView send, @NonNull TextView shortcut) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.editLayout = editLayout;
    this.editText = editText;
    this.icon = icon;
    this.number = number;
    this.sdvPic = sdvPic;
    this.send = send;
    this.shortcut = shortcut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentMassMessagingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentMassMessagingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so the returned view is its root. Attaching is then
    // done explicitly, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_mass_messaging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentMassMessagingBinding bind(@NonNull View rootView) {
    int id;
    // Order is cancel, editLayout, editText, icon, number, sdv_pic, send, shortcut. id is
    // overwritten before each lookup, so after a break it holds the first missing ID.
    missingId: {
      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.editLayout;
      ConstraintLayout editLayout = rootView.findViewById(id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.editText;
      // The EditText type is enforced by the assignment cast, so a view with this ID of another
      // class throws ClassCastException.
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = rootView.findViewById(id);
      if (number == null) {
        break missingId;
      }

      // The resource ID is sdv_pic while the field is sdvPic, so an error for this view names
      // sdv_pic.
      id = R.id.sdv_pic;
      SimpleDraweeView sdvPic = rootView.findViewById(id);
      if (sdvPic == null) {
        break missingId;
      }

      id = R.id.send;
      TextView send = rootView.findViewById(id);
      if (send == null) {
        break missingId;
      }

      id = R.id.shortcut;
      TextView shortcut = rootView.findViewById(id);
      if (shortcut == null) {
        break missingId;
      }

      // The unchecked root cast requires the layout's top element to be a ConstraintLayout.
      return new DialogFragmentMassMessagingBinding((ConstraintLayout) rootView, cancel, editLayout,
          editText, icon, number, sdvPic, send, shortcut);
    }
    // The exception text joins a fixed prefix with the resolved resource name of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
