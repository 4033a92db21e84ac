/*
 * Inflates the fragment_avchat_action layout and binds its root ConstraintLayout, a plain View, an
 * ImageView and an AVChatTodayInfoView into one immutable object. Both inflate overloads end in
 * bind, which alone calls the private constructor, so all four references are non-null. Callers
 * use the public fields for the children and getRoot for the container.
 */
package com.pelvonor.chat.refactor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.refactor.R;
import com.pelvonor.chat.refactor.module.avchat.widget.AVChatTodayInfoView;

public final class FragmentAvchatActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View actionTopLine;

  @NonNull
  public final ImageView avChatClose;

  /**
   * The found view must be an AVChatTodayInfoView or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final AVChatTodayInfoView avChatTodayInfoView;

  private FragmentAvchatActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull View actionTopLine, @NonNull ImageView avChatClose,
      @NonNull AVChatTodayInfoView avChatTodayInfoView) {
    this.rootView = rootView;
    this.actionTopLine = actionTopLine;
    this.avChatClose = avChatClose;
    this.avChatTodayInfoView = avChatTodayInfoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAvchatActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvchatActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only sizes the root with matching LayoutParams; attaching is a separate
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_avchat_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvchatActionBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.actionTopLine;
      View actionTopLine = rootView.findViewById(id);
      if (actionTopLine == null) {
        break missingId;
      }

      id = R.id.avChatClose;
      ImageView avChatClose = rootView.findViewById(id);
      if (avChatClose == null) {
        break missingId;
      }

      id = R.id.avChatTodayInfoView;
      // Last of three lookups; reaching the constructor call below means actionTopLine and
      // avChatClose were already found.
      AVChatTodayInfoView avChatTodayInfoView = rootView.findViewById(id);
      if (avChatTodayInfoView == null) {
        break missingId;
      }

      return new FragmentAvchatActionBinding((ConstraintLayout) rootView, actionTopLine,
          avChatClose, avChatTodayInfoView);
    }
    // The order actionTopLine, avChatClose, avChatTodayInfoView decides what is reported: with
    // avChatClose and avChatTodayInfoView both absent, the message ends in id/avChatClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
