/*
 * Binds the fragment_index_meet_old layout: the same root, card layout, action images, network tip
 * view and top line as the meet binding, plus a cameraCheck ToggleButton and a tvCamera TextView.
 * bind looks up seven ids in order, starting with cameraCheck, and passes them to the private
 * constructor only when none is null. inflate is a thin wrapper that creates the tree first.
 * Instances of this class and the meet binding are separate types with nothing in common beyond
 * ViewBinding, so code written for one cannot take the other.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.index.dating.SlideSwitchCardLayout;
import com.pelvonor.chat.refactor.widget.NoNetworkTipsView;

public final class FragmentIndexMeetOldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToggleButton cameraCheck;

  @NonNull
  public final ImageView ivCallAction;

  @NonNull
  public final ImageView ivNextAction;

  @NonNull
  public final NoNetworkTipsView noNetworkTips;

  @NonNull
  public final SlideSwitchCardLayout slideSwitchCardLayout;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView tvCamera;

  /**
   * cameraCheck comes right after the root, matching the call at the end of bind; the two
   * parameter lists must stay aligned.
   */
  private FragmentIndexMeetOldBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToggleButton cameraCheck, @NonNull ImageView ivCallAction,
      @NonNull ImageView ivNextAction, @NonNull NoNetworkTipsView noNetworkTips,
      @NonNull SlideSwitchCardLayout slideSwitchCardLayout, @NonNull View topLine,
      @NonNull TextView tvCamera) {
    this.rootView = rootView;
    this.cameraCheck = cameraCheck;
    this.ivCallAction = ivCallAction;
    this.ivNextAction = ivNextAction;
    this.noNetworkTips = noNetworkTips;
    this.slideSwitchCardLayout = slideSwitchCardLayout;
    this.topLine = topLine;
    this.tvCamera = tvCamera;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIndexMeetOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndexMeetOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the meet_old layout resource. The attach flag is applied below rather than by the
    // inflater, so root is the inflated layout itself.
    View root = inflater.inflate(R.layout.fragment_index_meet_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws instead of returning null, so a caller gets either a fully populated binding or an
   * exception.
   */
  @NonNull
  public static FragmentIndexMeetOldBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The order matters only for reporting. If both cameraCheck and tvCamera are absent, the break
    // happens at cameraCheck and tvCamera is never searched.
    missingId: {
      id = R.id.cameraCheck;
      ToggleButton cameraCheck = rootView.findViewById(id);
      if (cameraCheck == null) {
        break missingId;
      }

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

      id = R.id.tvCamera;
      TextView tvCamera = rootView.findViewById(id);
      if (tvCamera == null) {
        break missingId;
      }

      // All seven views were found. rootView is cast to ConstraintLayout, so a root of a different
      // class throws ClassCastException here.
      return new FragmentIndexMeetOldBinding((ConstraintLayout) rootView, cameraCheck, ivCallAction,
          ivNextAction, noNetworkTips, slideSwitchCardLayout, topLine, tvCamera);
    }
    // Names the id from the step that broke out; lookups after that step were never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
