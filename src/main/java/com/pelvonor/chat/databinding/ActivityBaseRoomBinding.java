/*
 * Gives typed access to the views of the activity_base_room layout. inflate builds the tree and
 * passes it to bind, which finds each required child by id, throws a NullPointerException naming
 * the first absent one, and otherwise fills the private constructor. Two fields share a name by
 * accident of ids: getRoot returns the top RelativeLayout held in rootView_, while the public
 * rootView field is whichever view carries R.id.rootView. Callers wanting the top of the tree
 * should use getRoot rather than rootView.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torvalia.wtbeautylibrary.widgets.ViewLive;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.chatroom.widget.DuelGradientView;
import com.pelvonor.chat.modules.room.widgets.ViewLiveGroup;

public final class ActivityBaseRoomBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to RelativeLayout, and is a different
   * field from the public rootView.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final DuelGradientView dgvBg;

  @NonNull
  public final ImageView ivRoomEnterCover;

  @NonNull
  public final SimpleDraweeView ivRoomSlideBottomCover;

  @NonNull
  public final FrameLayout ivRoomSlideLayout;

  @NonNull
  public final SimpleDraweeView ivRoomSlideTopCover;

  @NonNull
  public final LinearLayout llBigViewGroup;

  @NonNull
  public final RelativeLayout roomMessageFragmentContainer;

  /**
   * Filled by looking up R.id.rootView; Android's findViewById also checks the view it is called
   * on, so this is the top view only if the top view itself carries that id.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout startLiveLayout;

  @NonNull
  public final ViewLive vlBigView;

  @NonNull
  public final ViewLiveGroup vlGroup;

  @NonNull
  public final ViewLive vlPkView;

  @NonNull
  public final ViewLive vlSmallViewPlay;

  @NonNull
  public final ViewLive vlSmallViewPublish;

  /**
   * Parameter names cross over: rootView_ receives the top view and rootView receives the child
   * found by R.id.rootView.
   */
  private ActivityBaseRoomBinding(@NonNull RelativeLayout rootView_,
      @NonNull FrameLayout container, @NonNull DuelGradientView dgvBg,
      @NonNull ImageView ivRoomEnterCover, @NonNull SimpleDraweeView ivRoomSlideBottomCover,
      @NonNull FrameLayout ivRoomSlideLayout, @NonNull SimpleDraweeView ivRoomSlideTopCover,
      @NonNull LinearLayout llBigViewGroup, @NonNull RelativeLayout roomMessageFragmentContainer,
      @NonNull RelativeLayout rootView, @NonNull RelativeLayout startLiveLayout,
      @NonNull ViewLive vlBigView, @NonNull ViewLiveGroup vlGroup, @NonNull ViewLive vlPkView,
      @NonNull ViewLive vlSmallViewPlay, @NonNull ViewLive vlSmallViewPublish) {
    this.rootView_ = rootView_;
    this.container = container;
    this.dgvBg = dgvBg;
    this.ivRoomEnterCover = ivRoomEnterCover;
    this.ivRoomSlideBottomCover = ivRoomSlideBottomCover;
    this.ivRoomSlideLayout = ivRoomSlideLayout;
    this.ivRoomSlideTopCover = ivRoomSlideTopCover;
    this.llBigViewGroup = llBigViewGroup;
    this.roomMessageFragmentContainer = roomMessageFragmentContainer;
    this.rootView = rootView;
    this.startLiveLayout = startLiveLayout;
    this.vlBigView = vlBigView;
    this.vlGroup = vlGroup;
    this.vlPkView = vlPkView;
    this.vlSmallViewPlay = vlSmallViewPlay;
    this.vlSmallViewPublish = vlSmallViewPublish;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityBaseRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so only layout params come from parent; with attachToParent true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_base_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseRoomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if start_live_layout is absent, id is left as R.id.start_live_layout and the five
    // ViewLive lookups after it never run.
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dgv_bg;
      DuelGradientView dgvBg = rootView.findViewById(id);
      if (dgvBg == null) {
        break missingId;
      }

      id = R.id.iv_room_enter_cover;
      ImageView ivRoomEnterCover = rootView.findViewById(id);
      if (ivRoomEnterCover == null) {
        break missingId;
      }

      id = R.id.iv_room_slide_bottom_cover;
      SimpleDraweeView ivRoomSlideBottomCover = rootView.findViewById(id);
      if (ivRoomSlideBottomCover == null) {
        break missingId;
      }

      id = R.id.iv_room_slide_layout;
      FrameLayout ivRoomSlideLayout = rootView.findViewById(id);
      if (ivRoomSlideLayout == null) {
        break missingId;
      }

      id = R.id.iv_room_slide_top_cover;
      SimpleDraweeView ivRoomSlideTopCover = rootView.findViewById(id);
      if (ivRoomSlideTopCover == null) {
        break missingId;
      }

      id = R.id.ll_big_view_group;
      LinearLayout llBigViewGroup = rootView.findViewById(id);
      if (llBigViewGroup == null) {
        break missingId;
      }

      id = R.id.room_message_fragment_container;
      RelativeLayout roomMessageFragmentContainer = rootView.findViewById(id);
      if (roomMessageFragmentContainer == null) {
        break missingId;
      }

      // This local rootView_ is the child found by id, while the parameter rootView is the top
      // view; in the constructor call below they swap roles.
      id = R.id.rootView;
      RelativeLayout rootView_ = rootView.findViewById(id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.start_live_layout;
      RelativeLayout startLiveLayout = rootView.findViewById(id);
      if (startLiveLayout == null) {
        break missingId;
      }

      id = R.id.vl_big_view;
      ViewLive vlBigView = rootView.findViewById(id);
      if (vlBigView == null) {
        break missingId;
      }

      // findViewById casts to the declared type, so the layout's view must be a ViewLiveGroup or
      // this line throws ClassCastException rather than returning null.
      id = R.id.vl_group;
      ViewLiveGroup vlGroup = rootView.findViewById(id);
      if (vlGroup == null) {
        break missingId;
      }

      id = R.id.vl_pk_view;
      ViewLive vlPkView = rootView.findViewById(id);
      if (vlPkView == null) {
        break missingId;
      }

      id = R.id.vl_small_view_play;
      ViewLive vlSmallViewPlay = rootView.findViewById(id);
      if (vlSmallViewPlay == null) {
        break missingId;
      }

      id = R.id.vl_small_view_publish;
      ViewLive vlSmallViewPublish = rootView.findViewById(id);
      if (vlSmallViewPublish == null) {
        break missingId;
      }

      // The first argument becomes getRoot(); the tenth, the local rootView_, becomes the public
      // rootView field, matching the constructor's crossed parameter names.
      return new ActivityBaseRoomBinding((RelativeLayout) rootView, container, dgvBg, ivRoomEnterCover, ivRoomSlideBottomCover, ivRoomSlideLayout, ivRoomSlideTopCover, llBigViewGroup, roomMessageFragmentContainer, rootView_, startLiveLayout, vlBigView, vlGroup, vlPkView, vlSmallViewPlay, vlSmallViewPublish);
    }
    // getResourceName gives the full name of id, the last lookup tried and the one that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
