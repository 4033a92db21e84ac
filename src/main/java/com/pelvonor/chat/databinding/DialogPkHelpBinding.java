/*
 * Holds typed references to a ConstraintLayout-rooted dialog layout and its three text views,
 * built by inflating that layout or by binding a root that is already inflated. Both inflate
 * overloads end in bind, which looks up each child by id and throws before constructing if any is
 * absent, so every public field of a returned binding is set.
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

@SuppressWarnings("all")
public final class DialogPkHelpBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, so callers get the ConstraintLayout type rather
   * than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView iKnow;

  @NonNull
  public final TextView title;

  private DialogPkHelpBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content,
      @NonNull TextView iKnow, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.iKnow = iKnow;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPkHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPkHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater give the root layout params
    // that suit that parent. The view is added by hand only when asked, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_pk_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPkHelpBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iKnow;
      TextView iKnow = rootView.findViewById(id);
      if (iKnow == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new DialogPkHelpBinding((ConstraintLayout) rootView, content, iKnow, title);
    }
    // id still holds the last id tried, so a layout lacking both iKnow and title reports iKnow,
    // with its full name in package:id/iKnow form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
