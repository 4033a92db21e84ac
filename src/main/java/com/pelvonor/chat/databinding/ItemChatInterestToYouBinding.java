/*
 * Gives typed access to the eight child views of item_chat_interest_to_you under its
 * ConstraintLayout root: an avatar image, a dot image, and text views for nickname, content, time,
 * unread, tvBtnVideo and tvReply. Inflating runs through the three-argument inflate and then bind,
 * and bind can also be called on a view inflated elsewhere. All eight children must be found, or
 * bind throws before any instance is built.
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
import com.pelvonor.chat.R;

public final class ItemChatInterestToYouBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView dot;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tvBtnVideo;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView unread;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemChatInterestToYouBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView avatar, @NonNull TextView content, @NonNull ImageView dot,
      @NonNull TextView nickname, @NonNull TextView time, @NonNull TextView tvBtnVideo,
      @NonNull TextView tvReply, @NonNull TextView unread) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.content = content;
    this.dot = dot;
    this.nickname = nickname;
    this.time = time;
    this.tvBtnVideo = tvBtnVideo;
    this.tvReply = tvReply;
    this.unread = unread;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatInterestToYouBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the row detached from any parent; the caller attaches getRoot() when needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatInterestToYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_interest_to_you, parent, false);
    if (attachToParent) {
      // Attaching is done here, after inflation, so the value passed to bind is the inflated root
      // and not the parent; parent must not be null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatInterestToYouBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single exit for all eight checks: a break skips construction and goes
    // straight to the error, carrying the id last assigned. For example, if avatar and content are
    // found but dot is not, id still equals R.id.dot and the message names dot.
    missingId: {
      id = R.id.avatar;
      SimpleDraweeView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dot;
      ImageView dot = rootView.findViewById(id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tvBtnVideo;
      TextView tvBtnVideo = rootView.findViewById(id);
      if (tvBtnVideo == null) {
        break missingId;
      }

      id = R.id.tvReply;
      TextView tvReply = rootView.findViewById(id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.unread;
      TextView unread = rootView.findViewById(id);
      if (unread == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. Argument order must match the constructor,
      // since six of the parameters are TextViews and a swap would still compile.
      return new ItemChatInterestToYouBinding((ConstraintLayout) rootView, avatar, content, dot,
          nickname, time, tvBtnVideo, tvReply, unread);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
