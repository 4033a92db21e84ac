/*
 * Binds a layout whose root is itself a CheckBox with no child views to look up. bind therefore
 * only checks for null and casts, and getRoot gives the CheckBox directly.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

/**
 * A view binding implementation for {@link R.layout#me_edit_information_type_activity_select} layout
 * files.
 * <p>
 * Use {@link #inflate} or {@link #bind} to acquire an instance.
 */
public final class MeEditInformationTypeActivitySelectBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  private MeEditInformationTypeActivitySelectBinding(@NonNull CheckBox rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static MeEditInformationTypeActivitySelectBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeEditInformationTypeActivitySelectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done by addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.me_edit_information_type_activity_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeEditInformationTypeActivitySelectBinding bind(@NonNull View rootView) {
    // There are no child ids to check, so a null argument is the only failure reported by message,
    // and it reads just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a CheckBox.
    return new MeEditInformationTypeActivitySelectBinding((CheckBox) rootView);
  }
}
