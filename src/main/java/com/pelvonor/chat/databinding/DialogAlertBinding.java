/*
 * Binds the dialog_alert layout to its ConstraintLayout root and five children, resolved in this
 * order: a plain View named line, a message TextView, an AppCompatCheckBox noLonger, an ok
 * TextView and a title TextView. bind either returns a complete instance or throws with the first
 * missing id.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class DialogAlertBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot needs no cast; it is the same object bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final TextView message;

  @NonNull
  public final AppCompatCheckBox noLonger;

  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView title;

  private DialogAlertBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull TextView message, @NonNull AppCompatCheckBox noLonger, @NonNull TextView ok,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.line = line;
    this.message = message;
    this.noLonger = noLonger;
    this.ok = ok;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.line;
      // Typed only as View, so a widget of any class with this id is accepted; only its absence
      // fails.
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.noLonger;
      // The found view must be an AppCompatCheckBox or a subclass; any other class throws
      // ClassCastException at this assignment.
      AppCompatCheckBox noLonger = rootView.findViewById(id);
      if (noLonger == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Assumes the root is a ConstraintLayout; otherwise ClassCastException is thrown after all
      // lookups pass.
      return new DialogAlertBinding((ConstraintLayout) rootView, line, message, noLonger, ok, title);
    }
    // Converts the failing id to its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
