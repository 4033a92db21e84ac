/*
 * Binds the chat list row layout, whose root is a SwipeRevealLayout, to eleven typed view fields.
 * The inflate overloads create the row and hand it to bind. bind resolves every ID in declaration
 * order and casts each result to the widget class its field expects. It constructs the binding
 * only when all eleven views were found; otherwise it throws with the missing resource name, so a
 * half-filled binding cannot exist.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jiandanlangman.htmltextview.HTMLTextView;
import com.pelvonor.chat.R;
import com.pelvonor.common.widget.swipereveallayout.SwipeRevealLayout;

public final class ChatListItemBinding implements ViewBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final TextView del;

  @NonNull
  public final ImageView dot;

  @NonNull
  public final HTMLTextView formattedContent;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final ImageView ivNoDisturbing;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView top;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView unread;

  /**
   * The constructor is private and its only caller is bind, so each argument has already passed a
   * null check.
   */
  private ChatListItemBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull SimpleDraweeView avatar, @NonNull TextView del, @NonNull ImageView dot,
      @NonNull HTMLTextView formattedContent, @NonNull ConstraintLayout itemLayout,
      @NonNull ImageView ivNoDisturbing, @NonNull TextView nickname, @NonNull TextView time,
      @NonNull TextView top, @NonNull TextView tvLabel, @NonNull TextView unread) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.del = del;
    this.dot = dot;
    this.formattedContent = formattedContent;
    this.itemLayout = itemLayout;
    this.ivNoDisturbing = ivNoDisturbing;
    this.nickname = nickname;
    this.time = time;
    this.top = top;
    this.tvLabel = tvLabel;
    this.unread = unread;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params; attaching is done separately
    // by addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.chat_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The lookups run in field order and the first null one breaks out. For example, if avatar
    // through time are present but top is absent, id is R.id.top and the message names it, without
    // checking tvLabel or unread.
    missingId: {
      id = R.id.avatar;
      // The result of findViewById is cast to the declared widget class. A view with this ID but
      // of another class throws ClassCastException instead of taking the missing-view path.
      SimpleDraweeView avatar = (SimpleDraweeView) rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.del;
      TextView del = (TextView) rootView.findViewById(id);
      if (del == null) {
        break missingId;
      }

      id = R.id.dot;
      ImageView dot = (ImageView) rootView.findViewById(id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.formattedContent;
      HTMLTextView formattedContent = (HTMLTextView) rootView.findViewById(id);
      if (formattedContent == null) {
        break missingId;
      }

      id = R.id.itemLayout;
      ConstraintLayout itemLayout = (ConstraintLayout) rootView.findViewById(id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.ivNoDisturbing;
      ImageView ivNoDisturbing = (ImageView) rootView.findViewById(id);
      if (ivNoDisturbing == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = (TextView) rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = (TextView) rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.top;
      TextView top = (TextView) rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = (TextView) rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.unread;
      TextView unread = (TextView) rootView.findViewById(id);
      if (unread == null) {
        break missingId;
      }

      // The root is cast to SwipeRevealLayout, so bind must be given the row's outermost view and
      // not itemLayout or another child.
      return new ChatListItemBinding((SwipeRevealLayout) rootView, avatar, del, dot,
          formattedContent, itemLayout, ivNoDisturbing, nickname, time, top, tvLabel, unread);
    }
    // The ID that failed is turned into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
