/*
 * Binds a price layout whose root view is itself a single TextView, so getRoot and
 * tvPerMinutePrice return the same view; both inflate overloads inflate it and pass the root to
 * bind.
 */
package com.pelvonor.chat.refactor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.refactor.R;

public final class LayoutAvchatChatPriceBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvPerMinutePrice;

  private LayoutAvchatChatPriceBinding(@NonNull TextView rootView,
      @NonNull TextView tvPerMinutePrice) {
    this.rootView = rootView;
    this.tvPerMinutePrice = tvPerMinutePrice;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAvchatChatPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAvchatChatPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent lets the inflater set the root's layout params, while false keeps it detached
    // until the optional addView below.
    View root = inflater.inflate(R.layout.layout_avchat_chat_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAvchatChatPriceBinding bind(@NonNull View rootView) {
    // The annotation is not checked at runtime, so a null root is rejected here with a message
    // naming it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There are no child views to look up; this cast throws ClassCastException if the root passed
    // in is not a TextView.
    TextView tvPerMinutePrice = (TextView) rootView;

    return new LayoutAvchatChatPriceBinding((TextView) rootView, tvPerMinutePrice);
  }
}
