/*
 * Builds a typed holder for the dialog_av_chat_call_menu layout: three LinearLayouts, two
 * TextViews, three plain Views and the ConstraintLayout root. inflate creates the tree and passes
 * its root to bind. bind resolves each child by id, in order, and either returns a fully filled
 * binding or throws for the first child it cannot find. The fields are final, so a binding always
 * refers to the views it was built from.
 */
package com.pelvonor.chat.refactor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.refactor.R;

public final class DialogAvChatCallMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View aLine;

  @NonNull
  public final LinearLayout audioCall;

  @NonNull
  public final TextView chatMenuTitle;

  /**
   * Not looked up by id: bind assigns the root view itself, so clChatMenu and getRoot return the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clChatMenu;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vLine2;

  @NonNull
  public final LinearLayout videoCall;

  private DialogAvChatCallMenuBinding(@NonNull ConstraintLayout rootView, @NonNull View aLine,
      @NonNull LinearLayout audioCall, @NonNull TextView chatMenuTitle,
      @NonNull ConstraintLayout clChatMenu, @NonNull LinearLayout topLayout,
      @NonNull TextView tvCancel, @NonNull View vLine, @NonNull View vLine2,
      @NonNull LinearLayout videoCall) {
    this.rootView = rootView;
    this.aLine = aLine;
    this.audioCall = audioCall;
    this.chatMenuTitle = chatMenuTitle;
    this.clChatMenu = clChatMenu;
    this.topLayout = topLayout;
    this.tvCancel = tvCancel;
    this.vLine = vLine;
    this.vLine2 = vLine2;
    this.videoCall = videoCall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAvChatCallMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAvChatCallMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation; the view is added to parent
    // afterwards only when attachToParent is true. That case needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_av_chat_call_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAvChatCallMenuBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // id is set before every lookup so that, when the labeled block is left, it names the view
      // that returned null.
      id = R.id.aLine;
      View aLine = rootView.findViewById(id);
      if (aLine == null) {
        break missingId;
      }

      id = R.id.audioCall;
      LinearLayout audioCall = (LinearLayout) rootView.findViewById(id);
      if (audioCall == null) {
        break missingId;
      }

      id = R.id.chatMenuTitle;
      TextView chatMenuTitle = (TextView) rootView.findViewById(id);
      if (chatMenuTitle == null) {
        break missingId;
      }

      // The root stands in for clChatMenu, so this entry has no id and no null check. The cast
      // throws a ClassCastException here if the root is another type.
      ConstraintLayout clChatMenu = (ConstraintLayout) rootView;

      id = R.id.topLayout;
      LinearLayout topLayout = (LinearLayout) rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vLine2;
      View vLine2 = rootView.findViewById(id);
      if (vLine2 == null) {
        break missingId;
      }

      id = R.id.videoCall;
      LinearLayout videoCall = (LinearLayout) rootView.findViewById(id);
      if (videoCall == null) {
        break missingId;
      }

      // This is reached only after all eight id lookups have returned non-null.
      return new DialogAvChatCallMenuBinding((ConstraintLayout) rootView, aLine, audioCall,
          chatMenuTitle, clChatMenu, topLayout, tvCancel, vLine, vLine2, videoCall);
    }
    // If vLine and videoCall are both missing, this reports vLine, which was the earlier lookup to
    // fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
