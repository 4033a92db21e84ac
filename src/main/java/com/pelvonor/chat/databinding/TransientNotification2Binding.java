/*
 * Holds direct references to the five children of the second in-app notification layout: a Fresco
 * avatar, a cancel icon, and the content, nickname and reply texts. inflate loads
 * transient_notification2 and passes its root to bind. bind resolves the children in that order
 * and builds the holder only if all five are present. The root is cast to FrameLayout, which
 * getRoot returns.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;

public final class TransientNotification2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A SimpleDraweeView, so callers set the avatar image through Fresco, not through a plain
   * ImageView.
   */
  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvReply;

  private TransientNotification2Binding(@NonNull FrameLayout rootView,
      @NonNull SimpleDraweeView avatar, @NonNull ImageView ivCancel, @NonNull TextView tvContent,
      @NonNull TextView tvNickname, @NonNull TextView tvReply) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.ivCancel = ivCancel;
    this.tvContent = tvContent;
    this.tvNickname = tvNickname;
    this.tvReply = tvReply;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransientNotification2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransientNotification2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; attaching happens below when asked, and then the
    // parent must not be null.
    View root = inflater.inflate(R.layout.transient_notification2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransientNotification2Binding bind(@NonNull View rootView) {
    int id;
    // A null result from any lookup breaks out with id still set to that child's ID, which skips
    // the constructor and reaches the throw.
    missingId: {
      id = R.id.avatar;
      SimpleDraweeView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvReply;
      TextView tvReply = rootView.findViewById(id);
      if (tvReply == null) {
        break missingId;
      }

      // The cast is not checked, so a root that is not a FrameLayout throws ClassCastException.
      return new TransientNotification2Binding((FrameLayout) rootView, avatar, ivCancel, tvContent,
          tvNickname, tvReply);
    }
    // An absent child is reported as a NullPointerException that names its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
