/*
 * Inflates the fragment_avchat_effects layout and binds its root ConstraintLayout with a single
 * ContinueGiftContainerView child. Both inflate overloads lead to bind, the only caller of the
 * private constructor, so an instance never holds a null field.
 */
package com.pelvonor.chat.refactor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.refactor.R;
import com.pelvonor.chat.refactor.widget.ContinueGiftContainerView;

public final class FragmentAvchatEffectsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContinueGiftContainerView continueGiftContainer;

  private FragmentAvchatEffectsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContinueGiftContainerView continueGiftContainer) {
    this.rootView = rootView;
    this.continueGiftContainer = continueGiftContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAvchatEffectsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvchatEffectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; a true attachToParent with a null parent throws in
    // addView.
    View root = inflater.inflate(R.layout.fragment_avchat_effects, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvchatEffectsBinding bind(@NonNull View rootView) {
    // Looks up the required child view; if missing, it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.continue_gift_container;
      // A view with this id that is not a ContinueGiftContainerView throws ClassCastException here
      // rather than breaking out.
      ContinueGiftContainerView continueGiftContainer = rootView.findViewById(id);
      if (continueGiftContainer == null) {
        break missingId;
      }

      return new FragmentAvchatEffectsBinding((ConstraintLayout) rootView, continueGiftContainer);
    }
    // With only one lookup, this message can only end in id/continue_gift_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
