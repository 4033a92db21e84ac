/*
 * Binds the room_motion_item layout, whose root must be a RelativeLayout, and keeps one looked-up
 * ImageView plus the root. inflate builds the tree and hands it to bind, which throws with the
 * resource name if the icon ID is missing.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class RoomMotionItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMotionIcon;

  /**
   * This is the same object as rootView, reached by a cast rather than a lookup, so it can never
   * be reported as missing.
   */
  @NonNull
  public final RelativeLayout root;

  private RoomMotionItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivMotionIcon,
      @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.ivMotionIcon = ivMotionIcon;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomMotionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomMotionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params. Attaching is done afterward so
    // that bind receives the root itself.
    View root = inflater.inflate(R.layout.room_motion_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomMotionItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      id = R.id.iv_motion_icon;
      ImageView ivMotionIcon = rootView.findViewById(id);
      if (ivMotionIcon == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with a ClassCastException, not with the
      // missing-view exception below.
      RelativeLayout root = (RelativeLayout) rootView;

      return new RoomMotionItemBinding((RelativeLayout) rootView, ivMotionIcon, root);
    }
    // Only iv_motion_icon can reach this point, since it is the only lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
