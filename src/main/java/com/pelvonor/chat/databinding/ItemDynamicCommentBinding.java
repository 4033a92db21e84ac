/*
 * Binds the item_dynamic_comment layout: inflate inflates it and delegates to bind. bind resolves
 * six required views under a LinearLayout root, throws on the first one that is absent, and passes
 * them to the private constructor. The instance holds only these final references.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;

public final class ItemDynamicCommentBinding implements ViewBinding {
  /**
   * The layout root must be a LinearLayout. bind casts it only after every lookup succeeds, so a
   * wrong root type surfaces as ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * First lookup in bind, so its id is reported first when several views are missing.
   */
  @NonNull
  public final ConstraintLayout clComment;

  @NonNull
  public final SimpleDraweeView commentAvatar;

  @NonNull
  public final TextView commentContent;

  @NonNull
  public final TextView commentNickname;

  @NonNull
  public final TextView commentTime;

  /**
   * A TextView that is required like the others. Removing R.id.tvCount from the layout makes bind
   * throw.
   */
  @NonNull
  public final TextView tvCount;

  private ItemDynamicCommentBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clComment, @NonNull SimpleDraweeView commentAvatar,
      @NonNull TextView commentContent, @NonNull TextView commentNickname,
      @NonNull TextView commentTime, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.clComment = clComment;
    this.commentAvatar = commentAvatar;
    this.commentContent = commentContent;
    this.commentNickname = commentNickname;
    this.commentTime = commentTime;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches afterwards, so parent only supplies LayoutParams. It must be
    // non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.item_dynamic_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamicCommentBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one aborts with its id.
    int id;
    // A break leaves this block before the return, carrying the id of the failed lookup to the
    // throw below.
    missingId: {
      id = R.id.clComment;
      ConstraintLayout clComment = rootView.findViewById(id);
      if (clComment == null) {
        break missingId;
      }

      id = R.id.commentAvatar;
      SimpleDraweeView commentAvatar = rootView.findViewById(id);
      if (commentAvatar == null) {
        break missingId;
      }

      id = R.id.commentContent;
      TextView commentContent = rootView.findViewById(id);
      if (commentContent == null) {
        break missingId;
      }

      id = R.id.commentNickname;
      TextView commentNickname = rootView.findViewById(id);
      if (commentNickname == null) {
        break missingId;
      }

      id = R.id.commentTime;
      TextView commentTime = rootView.findViewById(id);
      if (commentTime == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      // Argument order must match the constructor. Four adjacent TextView parameters would accept
      // a swap without a compile error.
      return new ItemDynamicCommentBinding((LinearLayout) rootView, clComment, commentAvatar,
          commentContent, commentNickname, commentTime, tvCount);
    }
    // Converts the failed id to its package:type/entry name. An id unknown to these resources
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
