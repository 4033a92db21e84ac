/*
 * Binds the dialog_gift_effect layout, a ConstraintLayout root holding an EffectView and a
 * SimpleDraweeView. inflate builds the view tree, and bind resolves the two children by ID,
 * throwing a NullPointerException that names the first absent one, so an instance exists only with
 * both fields non-null.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.widgets.EffectView;

public final class DialogGiftEffectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EffectView effectView;

  @NonNull
  public final SimpleDraweeView sdvWebp;

  private DialogGiftEffectBinding(@NonNull ConstraintLayout rootView,
      @NonNull EffectView effectView, @NonNull SimpleDraweeView sdvWebp) {
    this.rootView = rootView;
    this.effectView = effectView;
    this.sdvWebp = sdvWebp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects; a requested
    // attach happens afterwards through addView.
    View root = inflater.inflate(R.layout.dialog_gift_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftEffectBinding bind(@NonNull View rootView) {
    int id;
    // effectView is checked before sdv_webp, so if both are missing the message names effectView.
    missingId: {
      id = R.id.effectView;
      EffectView effectView = rootView.findViewById(id);
      if (effectView == null) {
        break missingId;
      }

      id = R.id.sdv_webp;
      SimpleDraweeView sdvWebp = rootView.findViewById(id);
      if (sdvWebp == null) {
        break missingId;
      }

      return new DialogGiftEffectBinding((ConstraintLayout) rootView, effectView, sdvWebp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
