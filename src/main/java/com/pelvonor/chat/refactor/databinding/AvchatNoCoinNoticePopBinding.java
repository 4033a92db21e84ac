/*
 * Gives typed access to the avchat_no_coin_notice_pop layout: its ConstraintLayout root, an
 * ImageView named close and a TextView. inflate builds the view tree detached, attaches it to the
 * parent only when asked, and passes the root to bind. bind finds both children by id and throws
 * NullPointerException naming the first one that is absent.
 */
package com.pelvonor.chat.refactor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.refactor.R;

public final class AvchatNoCoinNoticePopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView textView;

  private AvchatNoCoinNoticePopBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.close = close;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvchatNoCoinNoticePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvchatNoCoinNoticePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching happens in the next step, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.avchat_no_coin_notice_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvchatNoCoinNoticePopBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // close is checked before textView, so if both are missing the message reports close.
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a ConstraintLayout.
      return new AvchatNoCoinNoticePopBinding((ConstraintLayout) rootView, close, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
