/*
 * Wraps the dialog_effect_view layout, whose only required child is an EffectView from the app's
 * widgets package. The inflate overloads build the tree and call bind, which finds the EffectView
 * by ID and throws if it is absent.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.widgets.EffectView;

/**
 * A view binding for {@link ViewBinding} building the layout named {@code dialog_effect_view.xml}.
 */
public final class DialogEffectViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EffectView effectView;

  private DialogEffectViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull EffectView effectView) {
    this.rootView = rootView;
    this.effectView = effectView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEffectViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEffectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself, so bind can cast it. The later
    // addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_effect_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEffectViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.effectView;
      // The cast requires the view with this ID to be an EffectView; any other view type throws
      // ClassCastException instead of the missing-view error.
      EffectView effectView = (EffectView) rootView.findViewById(id);
      if (effectView == null) {
        break missingId;
      }

      return new DialogEffectViewBinding((ConstraintLayout) rootView, effectView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
