/*
 * Inflates a layout containing a single AwardViewBig into a given parent, then keeps that parent
 * as the binding's root and the found view in localCommonAwardView. inflate must attach before
 * bind searches, because bind looks only under the parent. When the view is absent, bind throws a
 * NullPointerException that names the id.
 */
package com.pelvonor.chat.refactor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.refactor.R;
import com.pelvonor.chat.refactor.widget.AwardViewBig;

import java.util.Objects;

public final class LayoutGiftEffectViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AwardViewBig localCommonAwardView;

  private LayoutGiftEffectViewBinding(@NonNull View rootView,
      @NonNull AwardViewBig localCommonAwardView) {
    this.rootView = rootView;
    this.localCommonAwardView = localCommonAwardView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGiftEffectViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent stops here with the message "parent", since the layout cannot be inflated into
    // nothing.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_gift_effect_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutGiftEffectViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.localCommonAwardView;
      AwardViewBig localCommonAwardView = rootView.findViewById(id);
      if (localCommonAwardView == null) {
        break missingId;
      }

      return new LayoutGiftEffectViewBinding(rootView, localCommonAwardView);
    }
    // Converts the numeric id into its resource name so the message reads as a name rather than an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
