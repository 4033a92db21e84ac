/*
 * Binds base_content_container, a FrameLayout root that holds a content FrameLayout and an
 * ErrorView, to typed fields. inflate inflates without attaching, adds the root to the parent when
 * asked, and calls bind. bind finds both children by id and throws NullPointerException naming the
 * first one missing. The private constructor sets the final fields once.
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
import com.pelvonor.chat.refactor.widget.ErrorView;

public final class BaseContentContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout baseContentContainer;

  @NonNull
  public final ErrorView errorView;

  private BaseContentContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout baseContentContainer, @NonNull ErrorView errorView) {
    this.rootView = rootView;
    this.baseContentContainer = baseContentContainer;
    this.errorView = errorView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseContentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseContentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; it must be non-null when attachToParent is true,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.base_content_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseContentContainerBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // baseContentContainer is looked up before errorView, so it is the one named when both are
    // absent.
    missingId: {
      id = R.id.baseContentContainer;
      FrameLayout baseContentContainer = rootView.findViewById(id);
      if (baseContentContainer == null) {
        break missingId;
      }

      id = R.id.errorView;
      ErrorView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout.
      return new BaseContentContainerBinding((FrameLayout) rootView, baseContentContainer,
          errorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
