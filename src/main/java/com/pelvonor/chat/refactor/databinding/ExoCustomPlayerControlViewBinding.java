/*
 * Inflates the exo_custom_player_control_view layout and wraps only its root FrameLayout; the
 * binding exposes no child views, so getRoot is the only accessor.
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

public final class ExoCustomPlayerControlViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ExoCustomPlayerControlViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoCustomPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoCustomPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.exo_custom_player_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoCustomPlayerControlViewBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root would pass the cast unchanged, so this explicit check is
    // what turns it into an exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a FrameLayout.
    return new ExoCustomPlayerControlViewBinding((FrameLayout) rootView);
  }
}
