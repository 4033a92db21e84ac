/*
 * Holds typed references to the five child views of the system_messages_item layout, an image and
 * four text views under a ConstraintLayout root. The inflate overloads build the tree and pass its
 * root to bind. bind finds content, sdv_pic, time, title and unread by id in that order and throws
 * NullPointerException naming the first one missing.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;

public final class SystemMessagesItemBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final SimpleDraweeView sdvPic;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView unread;

  /**
   * Private, so bind is the only way in, and it passes only non-null views.
   */
  private SystemMessagesItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content,
      @NonNull SimpleDraweeView sdvPic, @NonNull TextView time, @NonNull TextView title,
      @NonNull TextView unread) {
    this.rootView = rootView;
    this.content = content;
    this.sdvPic = sdvPic;
    this.time = time;
    this.title = title;
    this.unread = unread;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemMessagesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemMessagesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root instead of parent; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.system_messages_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemMessagesItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.sdv_pic;
      SimpleDraweeView sdvPic = rootView.findViewById(id);
      if (sdvPic == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unread;
      TextView unread = rootView.findViewById(id);
      if (unread == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException after
      // the five lookups.
      return new SystemMessagesItemBinding((ConstraintLayout) rootView, content, sdvPic, time,
          title, unread);
    }
    // Only the first gap is named: with time and unread both absent, the message ends in
    // ":id/time".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
