/*
 * Gives typed access to the views of the activity_base_room2 layout, whose top view is a
 * BaseRoomActivityGestureLayout. inflate builds the tree and passes it to bind, which looks up
 * each required child by id in a fixed order. On the first absent view it throws a
 * NullPointerException naming that id. Otherwise it calls the private constructor, whose fields
 * stay fixed for the binding's lifetime.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torvalia.wtbeautylibrary.widgets.ViewLive;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.BaseRoomActivityGestureLayout;
import com.pelvonor.chat.modules.chatroom.widget.DuelGradientView;

public final class ActivityBaseRoom2Binding implements ViewBinding {
  /**
   * Same object as gestureLayout; both come from the view passed to bind, cast to
   * BaseRoomActivityGestureLayout.
   */
  @NonNull
  private final BaseRoomActivityGestureLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final SimpleDraweeView cover;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final BaseRoomActivityGestureLayout gestureLayout;

  @NonNull
  public final SimpleDraweeView nextCover;

  @NonNull
  public final DuelGradientView pkBg;

  @NonNull
  public final SimpleDraweeView prevCover;

  @NonNull
  public final ViewLive vlBigView;

  @NonNull
  public final ViewLive vlPkView;

  private ActivityBaseRoom2Binding(@NonNull BaseRoomActivityGestureLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull SimpleDraweeView cover,
      @NonNull FrameLayout fragment, @NonNull BaseRoomActivityGestureLayout gestureLayout,
      @NonNull SimpleDraweeView nextCover, @NonNull DuelGradientView pkBg,
      @NonNull SimpleDraweeView prevCover, @NonNull ViewLive vlBigView,
      @NonNull ViewLive vlPkView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.cover = cover;
    this.fragment = fragment;
    this.gestureLayout = gestureLayout;
    this.nextCover = nextCover;
    this.pkBg = pkBg;
    this.prevCover = prevCover;
    this.vlBigView = vlBigView;
    this.vlPkView = vlPkView;
  }

  @Override
  @NonNull
  public BaseRoomActivityGestureLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseRoom2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseRoom2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so the inflater only borrows parent for layout params; the explicit
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_base_room2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseRoom2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if pkBg is absent, id is left as R.id.pkBg and the prevCover and later lookups
    // never run.
    missingId: {
      id = R.id.contentLayout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.cover;
      SimpleDraweeView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.fragment;
      FrameLayout fragment = rootView.findViewById(id);
      if (fragment == null) {
        break missingId;
      }

      // Taken from the root, not found by id, so it leaves id unchanged; the cast throws
      // ClassCastException if the layout's top view is another class.
      BaseRoomActivityGestureLayout gestureLayout = (BaseRoomActivityGestureLayout) rootView;

      id = R.id.nextCover;
      SimpleDraweeView nextCover = rootView.findViewById(id);
      if (nextCover == null) {
        break missingId;
      }

      id = R.id.pkBg;
      DuelGradientView pkBg = rootView.findViewById(id);
      if (pkBg == null) {
        break missingId;
      }

      id = R.id.prevCover;
      SimpleDraweeView prevCover = rootView.findViewById(id);
      if (prevCover == null) {
        break missingId;
      }

      // Ids here are snake_case while fields are camelCase; R.id.vl_big_view and R.id.vl_pk_view
      // are also looked up by ActivityBaseRoomBinding.
      id = R.id.vl_big_view;
      ViewLive vlBigView = rootView.findViewById(id);
      if (vlBigView == null) {
        break missingId;
      }

      id = R.id.vl_pk_view;
      ViewLive vlPkView = rootView.findViewById(id);
      if (vlPkView == null) {
        break missingId;
      }

      // The first argument and gestureLayout are the same root cast twice; the rest follow the
      // constructor's parameter order.
      return new ActivityBaseRoom2Binding((BaseRoomActivityGestureLayout) rootView, contentLayout,
          cover, fragment, gestureLayout, nextCover, pkBg, prevCover, vlBigView, vlPkView);
    }
    // Builds the message from the full resource name of id, the first lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
