/*
 * Binds the customview_popmenu_view layout, whose LinearLayout root is also exposed as
 * relativeInvite. inflate inflates detached, attaches to the parent when asked, and calls bind.
 * bind wraps the root with no child lookups, so it fails only on a null root or on a root that is
 * not a LinearLayout.
 */
package com.pelvonor.chat.refactor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.refactor.R;

public final class CustomviewPopmenuViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout relativeInvite;

  private CustomviewPopmenuViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout relativeInvite) {
    this.rootView = rootView;
    this.relativeInvite = relativeInvite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomviewPopmenuViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomviewPopmenuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.customview_popmenu_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomviewPopmenuViewBinding bind(@NonNull View rootView) {
    // With no child ids to look up, the only check is on the root itself, so a null argument fails
    // with a message naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // relativeInvite is the root itself, so both fields hold the same LinearLayout.
    LinearLayout relativeInvite = (LinearLayout) rootView;

    return new CustomviewPopmenuViewBinding((LinearLayout) rootView, relativeInvite);
  }
}
