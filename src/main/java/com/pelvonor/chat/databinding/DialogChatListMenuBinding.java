/*
 * Binds the views of the dialog_chat_list_menu layout: three text actions and two separator views,
 * held in non-null fields. inflate builds the tree and bind resolves children by ID, stopping at
 * the first missing one with an exception that names it. The clChatMenu field is the root layout
 * itself, so it needs no lookup.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class DialogChatListMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same ConstraintLayout as rootView, because bind fills it by casting the root.
   */
  @NonNull
  public final ConstraintLayout clChatMenu;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvClean;

  @NonNull
  public final TextView tvSetRead;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vLine2;

  private DialogChatListMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clChatMenu, @NonNull TextView tvCancel, @NonNull TextView tvClean,
      @NonNull TextView tvSetRead, @NonNull View vLine, @NonNull View vLine2) {
    this.rootView = rootView;
    this.clChatMenu = clChatMenu;
    this.tvCancel = tvCancel;
    this.tvClean = tvClean;
    this.tvSetRead = tvSetRead;
    this.vLine = vLine;
    this.vLine2 = vLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatListMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatListMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment, when requested, is a separate
    // addView call, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_chat_list_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatListMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root by cast, so this step cannot break out of the block. A root of another
      // type throws ClassCastException before any lookup runs.
      ConstraintLayout clChatMenu = (ConstraintLayout) rootView;

      // Lookups run in this order: tvCancel, tvClean, tvSetRead, vLine, vLine2. If two are
      // missing, the error names the first in that order.
      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvClean;
      TextView tvClean = rootView.findViewById(id);
      if (tvClean == null) {
        break missingId;
      }

      id = R.id.tvSetRead;
      TextView tvSetRead = rootView.findViewById(id);
      if (tvSetRead == null) {
        break missingId;
      }

      id = R.id.vLine;
      // Separators are held as plain View, since only the base view type is required of them.
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vLine2;
      View vLine2 = rootView.findViewById(id);
      if (vLine2 == null) {
        break missingId;
      }

      return new DialogChatListMenuBinding((ConstraintLayout) rootView, clChatMenu, tvCancel,
          tvClean, tvSetRead, vLine, vLine2);
    }
    // Runs only after a break. id then holds the last assigned ID, which is the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
