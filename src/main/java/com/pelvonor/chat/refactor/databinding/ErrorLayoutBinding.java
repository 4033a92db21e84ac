/*
 * Wraps the error_layout layout, whose root FrameLayout is also exposed as errorViewContainer, so
 * the field and getRoot return the same object.
 */
package com.pelvonor.chat.refactor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.refactor.R;

public final class ErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout errorViewContainer;

  private ErrorLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout errorViewContainer) {
    this.rootView = rootView;
    this.errorViewContainer = errorViewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the FrameLayout itself, not the parent, reaches bind; attaching
    // with a null parent throws in addView.
    View root = inflater.inflate(R.layout.error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorLayoutBinding bind(@NonNull View rootView) {
    // Nothing in bind dereferences rootView, and a cast of null succeeds, so this check is the
    // only thing that rejects a null root before a binding with null fields is built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    FrameLayout errorViewContainer = (FrameLayout) rootView;

    return new ErrorLayoutBinding((FrameLayout) rootView, errorViewContainer);
  }
}
