/*
 * Binds the dialog_common_edit layout: an edit field, a close image, a title, an OK text and a
 * nested RelativeLayout, under a RelativeLayout root. inflate builds the tree and bind resolves
 * children by ID, throwing on the first that is missing. Here the private field root is what
 * getRoot returns. The public field rootView is not looked up: bind fills it by casting its
 * argument, so both fields refer to the same view.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class DialogCommonEditBinding implements ViewBinding {
  /**
   * Returned by getRoot; same object as the public rootView field.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final EditText editTextContent;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final RelativeLayout rlDialog;

  /**
   * Despite its name, a public field distinct from the root getter. It holds the same
   * RelativeLayout as root, since bind passes the cast root for both.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView tvOk;

  private DialogCommonEditBinding(@NonNull RelativeLayout root,
      @NonNull EditText editTextContent, @NonNull ImageView imageViewClose,
      @NonNull RelativeLayout rlDialog, @NonNull RelativeLayout rootView,
      @NonNull TextView textViewTitle, @NonNull TextView tvOk) {
    this.root = root;
    this.editTextContent = editTextContent;
    this.imageViewClose = imageViewClose;
    this.rlDialog = rlDialog;
    this.rootView = rootView;
    this.textViewTitle = textViewTitle;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogCommonEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then attaches by addView when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_common_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.editText_content;
      EditText editTextContent = rootView.findViewById(id);
      if (editTextContent == null) {
        break missingId;
      }

      id = R.id.imageView_close;
      ImageView imageViewClose = rootView.findViewById(id);
      if (imageViewClose == null) {
        break missingId;
      }

      // Unlike the root, this RelativeLayout is found by ID, so it is a separate nested layout,
      // unless the root itself carries this ID.
      id = R.id.rl_dialog;
      RelativeLayout rlDialog = rootView.findViewById(id);
      if (rlDialog == null) {
        break missingId;
      }

      // The cast needs no lookup and cannot break out of the block. It throws ClassCastException
      // if the bound root is not a RelativeLayout.
      RelativeLayout rootRoot = (RelativeLayout) rootView;

      id = R.id.textView_title;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      // The first argument and rootRoot are the same view; the constructor stores them as root and
      // rootView.
      return new DialogCommonEditBinding((RelativeLayout) rootView, editTextContent, imageViewClose,
          rlDialog, rootRoot, textViewTitle, tvOk);
    }
    // id holds the ID whose lookup returned null; its resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
