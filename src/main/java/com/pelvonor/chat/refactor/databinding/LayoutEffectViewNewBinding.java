/*
 * Inflates a layout holding one VideoEffectView into a given parent and binds that parent as the
 * root, exposing the effect view as a field. bind fails with a NullPointerException naming the id
 * if the view cannot be found under the root.
 */
package com.pelvonor.chat.refactor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.refactor.R;
import com.pelvonor.chat.refactor.widget.VideoEffectView;

import java.util.Objects;

public final class LayoutEffectViewNewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final VideoEffectView effectView;

  private LayoutEffectViewNewBinding(@NonNull View rootView,
      @NonNull VideoEffectView effectView) {
    this.rootView = rootView;
    this.effectView = effectView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEffectViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Attaches the inflated views to parent, so the lookup in bind runs against parent itself.
    inflater.inflate(R.layout.layout_effect_view_new, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutEffectViewNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.effectView;
      VideoEffectView effectView = rootView.findViewById(id);
      if (effectView == null) {
        break missingId;
      }

      // The root stays a plain View because it is whatever view the caller passed in, with no cast
      // applied.
      return new LayoutEffectViewNewBinding(rootView, effectView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
