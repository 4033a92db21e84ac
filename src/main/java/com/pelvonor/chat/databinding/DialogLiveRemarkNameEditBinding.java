/*
 * Looks up the views of the dialog_live_remark_name_edit layout and keeps them as typed fields.
 * inflate builds the tree and hands its root to bind, which checks seven child ids in order and
 * throws naming the first one missing. The root must be a RelativeLayout and is stored in two
 * fields, rootView_ for getRoot and the public rootView, so both refer to one object.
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

public final class DialogLiveRemarkNameEditBinding implements ViewBinding {
  /**
   * The trailing underscore keeps this private field apart from the public rootView below; both
   * receive the same object from bind.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final EditText editTextContent;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout rlDialog;

  /**
   * Public handle on the root, equal to what getRoot returns; it is taken from the root by cast,
   * not found by a child id.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  private DialogLiveRemarkNameEditBinding(@NonNull RelativeLayout rootView_,
      @NonNull EditText editTextContent, @NonNull ImageView imageViewClose, @NonNull View line,
      @NonNull RelativeLayout rlDialog, @NonNull RelativeLayout rootView,
      @NonNull TextView textViewTitle, @NonNull TextView tvCancel, @NonNull TextView tvOk) {
    this.rootView_ = rootView_;
    this.editTextContent = editTextContent;
    this.imageViewClose = imageViewClose;
    this.line = line;
    this.rlDialog = rlDialog;
    this.rootView = rootView;
    this.textViewTitle = textViewTitle;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static DialogLiveRemarkNameEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveRemarkNameEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach off; the explicit addView below runs only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_live_remark_name_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveRemarkNameEditBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the exception below with its id.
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

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rl_dialog;
      RelativeLayout rlDialog = rootView.findViewById(id);
      if (rlDialog == null) {
        break missingId;
      }

      // The root is cast once and reused for both root fields; a root that is not a RelativeLayout
      // throws ClassCastException here.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.textView_title;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      // rootLayout appears twice, first for rootView_ and then for rootView, matching the
      // constructor's parameter order.
      return new DialogLiveRemarkNameEditBinding(rootLayout, editTextContent,
          imageViewClose, line, rlDialog, rootLayout, textViewTitle, tvCancel, tvOk);
    }
    // The name looked up is that of the last id assigned, so e.g. a missing tv_cancel reports
    // tv_cancel even though tv_ok was never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
