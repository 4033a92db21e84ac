/*
 * Gives typed access to the fifteen views of the dynamic_add_activity layout under a LinearLayout
 * root. Among them are an EditText, a NoScrollGridView, a RelativeLayout, a ConstraintLayout and
 * several ImageViews and TextViews. The inflate overloads inflate the layout and hand it to bind.
 * bind takes activityEdit from the root itself and finds the other fourteen views by ID in order.
 * It then builds the holder, or throws naming the first ID that is absent.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.NoScrollGridView;

public final class DynamicAddActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not found by ID: bind assigns the root itself, so this field and getRoot() refer to the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout activityEdit;

  @NonNull
  public final ConstraintLayout clVisibleSet;

  @NonNull
  public final EditText content;

  /**
   * Uses the NoScrollGridView type, so the view with this ID must be that type; a view of another
   * type causes a ClassCastException on assignment.
   */
  @NonNull
  public final NoScrollGridView gridViewDynamicPhoto;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivVideoCover;

  @NonNull
  public final ImageView ivVisibleIcon;

  @NonNull
  public final ImageView ivVisibleRight;

  @NonNull
  public final TextView permissionButton;

  @NonNull
  public final ImageView playIcon;

  /**
   * A container, found by ID, that is separate from the root.
   */
  @NonNull
  public final RelativeLayout rlVideo;

  @NonNull
  public final TextView strNum;

  @NonNull
  public final TextView tvVideoLength;

  @NonNull
  public final TextView tvVisibleContent;

  @NonNull
  public final TextView tvVisibleName;

  private DynamicAddActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityEdit, @NonNull ConstraintLayout clVisibleSet,
      @NonNull EditText content, @NonNull NoScrollGridView gridViewDynamicPhoto,
      @NonNull ImageView ivAdd, @NonNull ImageView ivVideoCover, @NonNull ImageView ivVisibleIcon,
      @NonNull ImageView ivVisibleRight, @NonNull TextView permissionButton,
      @NonNull ImageView playIcon, @NonNull RelativeLayout rlVideo, @NonNull TextView strNum,
      @NonNull TextView tvVideoLength, @NonNull TextView tvVisibleContent,
      @NonNull TextView tvVisibleName) {
    this.rootView = rootView;
    this.activityEdit = activityEdit;
    this.clVisibleSet = clVisibleSet;
    this.content = content;
    this.gridViewDynamicPhoto = gridViewDynamicPhoto;
    this.ivAdd = ivAdd;
    this.ivVideoCover = ivVideoCover;
    this.ivVisibleIcon = ivVisibleIcon;
    this.ivVisibleRight = ivVisibleRight;
    this.permissionButton = permissionButton;
    this.playIcon = playIcon;
    this.rlVideo = rlVideo;
    this.strNum = strNum;
    this.tvVideoLength = tvVideoLength;
    this.tvVisibleContent = tvVisibleContent;
    this.tvVisibleName = tvVisibleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicAddActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the caller must place getRoot() in a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicAddActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent layout params apply even when the view is not attached;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dynamic_add_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicAddActivityBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that finds nothing breaks out of this block; the code after it turns id into
    // the error message.
    missingId: {
      // Cast, not lookup, done before any ID is checked: a root that is not a LinearLayout throws
      // ClassCastException here, and id is still unassigned at that point.
      LinearLayout activityEdit = (LinearLayout) rootView;

      id = R.id.cl_visible_set;
      ConstraintLayout clVisibleSet = rootView.findViewById(id);
      if (clVisibleSet == null) {
        break missingId;
      }

      id = R.id.content;
      EditText content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.gridView_dynamic_photo;
      NoScrollGridView gridViewDynamicPhoto = rootView.findViewById(id);
      if (gridViewDynamicPhoto == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_video_cover;
      ImageView ivVideoCover = rootView.findViewById(id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.iv_visible_icon;
      ImageView ivVisibleIcon = rootView.findViewById(id);
      if (ivVisibleIcon == null) {
        break missingId;
      }

      id = R.id.iv_visible_right;
      ImageView ivVisibleRight = rootView.findViewById(id);
      if (ivVisibleRight == null) {
        break missingId;
      }

      id = R.id.permissionButton;
      TextView permissionButton = rootView.findViewById(id);
      if (permissionButton == null) {
        break missingId;
      }

      id = R.id.play_icon;
      ImageView playIcon = rootView.findViewById(id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.rl_video;
      RelativeLayout rlVideo = rootView.findViewById(id);
      if (rlVideo == null) {
        break missingId;
      }

      id = R.id.strNum;
      TextView strNum = rootView.findViewById(id);
      if (strNum == null) {
        break missingId;
      }

      id = R.id.tv_video_length;
      TextView tvVideoLength = rootView.findViewById(id);
      if (tvVideoLength == null) {
        break missingId;
      }

      id = R.id.tv_visible_content;
      TextView tvVisibleContent = rootView.findViewById(id);
      if (tvVisibleContent == null) {
        break missingId;
      }

      id = R.id.tv_visible_name;
      TextView tvVisibleName = rootView.findViewById(id);
      if (tvVisibleName == null) {
        break missingId;
      }

      // The second cast of rootView gives the same object already held in activityEdit, so both
      // constructor arguments point to one view.
      return new DynamicAddActivityBinding((LinearLayout) rootView, activityEdit, clVisibleSet,
          content, gridViewDynamicPhoto, ivAdd, ivVideoCover, ivVisibleIcon, ivVisibleRight,
          permissionButton, playIcon, rlVideo, strNum, tvVideoLength, tvVisibleContent,
          tvVisibleName);
    }
    // Reached only through a break. By then id holds the ID that failed, e.g. R.id.content when
    // the EditText is absent but cl_visible_set was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
