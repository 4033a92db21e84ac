/*
 * Holds the five required child views of the fragment_index_meet layout, plus its ConstraintLayout
 * root, found once and kept in final fields. inflate builds the tree and delegates to bind. bind
 * checks each id in field order and constructs the object only when all of them are present;
 * otherwise it throws with the name of the first missing id.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.index.dating.SlideSwitchCardLayout;
import com.pelvonor.chat.refactor.widget.NoNetworkTipsView;

public final class FragmentIndexMeetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCallAction;

  @NonNull
  public final ImageView ivNextAction;

  @NonNull
  public final NoNetworkTipsView noNetworkTips;

  /**
   * Typed as the app's own SlideSwitchCardLayout, so the layout must declare that class under this
   * id for the assignment in bind to succeed.
   */
  @NonNull
  public final SlideSwitchCardLayout slideSwitchCardLayout;

  @NonNull
  public final View topLine;

  private FragmentIndexMeetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCallAction, @NonNull ImageView ivNextAction,
      @NonNull NoNetworkTipsView noNetworkTips,
      @NonNull SlideSwitchCardLayout slideSwitchCardLayout, @NonNull View topLine) {
    this.rootView = rootView;
    this.ivCallAction = ivCallAction;
    this.ivNextAction = ivNextAction;
    this.noNetworkTips = noNetworkTips;
    this.slideSwitchCardLayout = slideSwitchCardLayout;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIndexMeetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndexMeetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root. When attaching is
    // requested it happens on the next line, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_index_meet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndexMeetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // ivCallAction is checked first. When several ids are missing, the message names the earliest
    // one in this order, not every missing id.
    missingId: {
      id = R.id.ivCallAction;
      ImageView ivCallAction = rootView.findViewById(id);
      if (ivCallAction == null) {
        break missingId;
      }

      id = R.id.ivNextAction;
      ImageView ivNextAction = rootView.findViewById(id);
      if (ivNextAction == null) {
        break missingId;
      }

      id = R.id.noNetworkTips;
      NoNetworkTipsView noNetworkTips = rootView.findViewById(id);
      if (noNetworkTips == null) {
        break missingId;
      }

      id = R.id.slideSwitchCardLayout;
      SlideSwitchCardLayout slideSwitchCardLayout = rootView.findViewById(id);
      if (slideSwitchCardLayout == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = rootView.findViewById(id);
      if (topLine == null) {
        break missingId;
      }

      // Reached only when all five lookups have succeeded. Casting the root to ConstraintLayout
      // fails with ClassCastException for any other root class.
      return new FragmentIndexMeetBinding((ConstraintLayout) rootView, ivCallAction, ivNextAction,
          noNetworkTips, slideSwitchCardLayout, topLine);
    }
    // id still holds the value from the failed step, because break skips every later assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
