/*
 * Binds the share-dating message item layout, a ConstraintLayout root holding a SimpleDraweeView
 * cover and left and right text views. inflate produces the root and passes it to bind, which
 * looks up the three children in order and throws for the first one absent, naming its resource
 * id.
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

public final class NimMessageItemShareDatingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView roomCover;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  private NimMessageItemShareDatingBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView roomCover, @NonNull TextView tvLeft, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.roomCover = roomCover;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMessageItemShareDatingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageItemShareDatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, not parent. Attaching is
    // left to addView.
    View root = inflater.inflate(R.layout.nim_message_item_share_dating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageItemShareDatingBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and leads to the throw. id names whichever of
    // the three views was not found.
    missingId: {
      id = R.id.roomCover;
      SimpleDraweeView roomCover = rootView.findViewById(id);
      if (roomCover == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      // All three views exist. The cast requires the layout's root to be a ConstraintLayout.
      return new NimMessageItemShareDatingBinding((ConstraintLayout) rootView, roomCover, tvLeft,
          tvRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
