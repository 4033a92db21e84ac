package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;

/**
 * Views of R.layout.item_notice_list, looked up once by bind.
 */
public final class ItemNoticeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flRightPictureContent;

  @NonNull
  public final SimpleDraweeView sdvAvatar;

  @NonNull
  public final SimpleDraweeView sdvLike;

  @NonNull
  public final SimpleDraweeView sdvPicture;

  @NonNull
  public final SimpleDraweeView sdvRedPoint;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemNoticeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flRightPictureContent, @NonNull SimpleDraweeView sdvAvatar,
      @NonNull SimpleDraweeView sdvLike, @NonNull SimpleDraweeView sdvPicture,
      @NonNull SimpleDraweeView sdvRedPoint, @NonNull TextView tvContent,
      @NonNull TextView tvMessage, @NonNull TextView tvNickname, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flRightPictureContent = flRightPictureContent;
    this.sdvAvatar = sdvAvatar;
    this.sdvLike = sdvLike;
    this.sdvPicture = sdvPicture;
    this.sdvRedPoint = sdvRedPoint;
    this.tvContent = tvContent;
    this.tvMessage = tvMessage;
    this.tvNickname = tvNickname;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoticeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_notice_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoticeListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the message below.
    int id;
    missingId: {
      id = R.id.flRightPictureContent;
      FrameLayout flRightPictureContent = rootView.findViewById(id);
      if (flRightPictureContent == null) {
        break missingId;
      }

      id = R.id.sdvAvatar;
      SimpleDraweeView sdvAvatar = rootView.findViewById(id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.sdvLike;
      SimpleDraweeView sdvLike = rootView.findViewById(id);
      if (sdvLike == null) {
        break missingId;
      }

      id = R.id.sdvPicture;
      SimpleDraweeView sdvPicture = rootView.findViewById(id);
      if (sdvPicture == null) {
        break missingId;
      }

      id = R.id.sdvRedPoint;
      SimpleDraweeView sdvRedPoint = rootView.findViewById(id);
      if (sdvRedPoint == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemNoticeListBinding((ConstraintLayout) rootView, flRightPictureContent,
          sdvAvatar, sdvLike, sdvPicture, sdvRedPoint, tvContent, tvMessage, tvNickname, tvTime,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
