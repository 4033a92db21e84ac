/*
 * Wraps a row layout with a ConstraintLayout root and six child views: two TextViews, a plain
 * View, two ImageViews and a SimpleDraweeView. Both inflate overloads end in bind. bind finds the
 * children in field order and builds the binding only when all six are found; otherwise it throws
 * with the first missing ID.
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

public final class PkRecyclerviewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView againButton;

  @NonNull
  public final View line;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final ImageView status;

  @NonNull
  public final SimpleDraweeView userPic;

  @NonNull
  public final ImageView vs;

  private PkRecyclerviewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView againButton, @NonNull View line, @NonNull TextView nickname,
      @NonNull ImageView status, @NonNull SimpleDraweeView userPic, @NonNull ImageView vs) {
    this.rootView = rootView;
    this.againButton = againButton;
    this.line = line;
    this.nickname = nickname;
    this.status = status;
    this.userPic = userPic;
    this.vs = vs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attachment stays false, so the row gets layout params for that
    // parent without being added to it. addView below attaches it only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.pk_recyclerview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkRecyclerviewItemBinding bind(@NonNull View rootView) {
    int id;
    // Example: if againButton and line are found but nickname is not, id equals R.id.nickname at
    // the break, and the message names that resource.
    missingId: {
      id = R.id.againButton;
      TextView againButton = rootView.findViewById(R.id.againButton);
      if (againButton == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = rootView.findViewById(R.id.nickname);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.status;
      ImageView status = rootView.findViewById(R.id.status);
      if (status == null) {
        break missingId;
      }

      id = R.id.userPic;
      SimpleDraweeView userPic = rootView.findViewById(R.id.userPic);
      if (userPic == null) {
        break missingId;
      }

      id = R.id.vs;
      ImageView vs = rootView.findViewById(R.id.vs);
      if (vs == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. A root that is not a ConstraintLayout
      // and also lacks a child therefore reports the missing child first.
      return new PkRecyclerviewItemBinding((ConstraintLayout) rootView, againButton, line, nickname,
          status, userPic, vs);
    }
    // Builds the message from the resource name of the last ID tried, the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
