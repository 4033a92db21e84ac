/*
 * Inflates the fragment_avchat_action_voice layout and binds its root ConstraintLayout, a plain
 * View and an AVChatBottomBarVoice into one immutable object. Both inflate overloads funnel into
 * bind, the only path to the private constructor, so every field is non-null. Children are reached
 * through the public fields and the container through getRoot.
 */
package com.pelvonor.chat.refactor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.refactor.R;
import com.pelvonor.chat.refactor.module.avchat.widget.AVChatBottomBarVoice;

public final class FragmentAvchatActionVoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so the lookup accepts any view class carrying this id.
   */
  @NonNull
  public final View actionTopLine;

  @NonNull
  public final AVChatBottomBarVoice avChatBottomBarVoice;

  private FragmentAvchatActionVoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull View actionTopLine, @NonNull AVChatBottomBarVoice avChatBottomBarVoice) {
    this.rootView = rootView;
    this.actionTopLine = actionTopLine;
    this.avChatBottomBarVoice = avChatBottomBarVoice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAvchatActionVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvchatActionVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, is handed to bind.
    View root = inflater.inflate(R.layout.fragment_avchat_action_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvchatActionVoiceBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.actionTopLine;
      View actionTopLine = rootView.findViewById(id);
      if (actionTopLine == null) {
        break missingId;
      }

      id = R.id.avChatBottomBarVoice;
      // The view found under this id must be an AVChatBottomBarVoice; another type throws
      // ClassCastException at this assignment.
      AVChatBottomBarVoice avChatBottomBarVoice = rootView.findViewById(id);
      if (avChatBottomBarVoice == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, after both children were
      // found.
      return new FragmentAvchatActionVoiceBinding((ConstraintLayout) rootView, actionTopLine,
          avChatBottomBarVoice);
    }
    // When actionTopLine is missing, the break happens before avChatBottomBarVoice is checked, so
    // the message names actionTopLine.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
