/*
 * Gives typed access to the views of the activity_avchat_new layout. inflate builds the tree and
 * passes its root to bind. bind looks up an ImageView and two FrameLayouts and treats the root
 * itself as the content layout. A missing looked-up view aborts binding with a
 * NullPointerException that names its resource.
 */
package com.pelvonor.chat.refactor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.refactor.R;

/**
 * ActivityAvchatNewBinding 的视图绑定类。
 */
public final class ActivityAvchatNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avChatBgImg;
  @NonNull
  public final FrameLayout avChatFragmentContainer;
  /**
   * Refers to the same object as the root, so getRoot() and contentLayout are interchangeable.
   */
  @NonNull
  public final ConstraintLayout contentLayout;
  @NonNull
  public final FrameLayout topFragmentContainer;

  private ActivityAvchatNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avChatBgImg, @NonNull FrameLayout avChatFragmentContainer,
      @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout topFragmentContainer) {
    this.rootView = rootView;
    this.avChatBgImg = avChatBgImg;
    this.avChatFragmentContainer = avChatFragmentContainer;
    this.contentLayout = contentLayout;
    this.topFragmentContainer = topFragmentContainer;
  }

  /**
   * 获取 Activity 页面的 {@link ConstraintLayout} 根布局。
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * 获取一个布局的 BindingClass 对象
   * @param inflater {@link LayoutInflater} 对象
   */
  @NonNull
  public static ActivityAvchatNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   *  获取一个布局的 BindingClass 对象，可选是否挂在到父布局
   * @param inflater {@link LayoutInflater} 对象
   * @param parent 可选挂载到哪个父布局
   * @param attachToParent 是否挂载到给定的父布局
   */
  @NonNull
  public static ActivityAvchatNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a non-null parent supplies layout params. When attachToParent
    // is true, the parent receives the root via addView and must then be non-null.
    View root = inflater.inflate(R.layout.activity_avchat_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 将根布局绑定为 BindingClass 对象
   * @param rootView 根布局
   * @return 返回一个 BindingClass 对象
   */
  @NonNull
  public static ActivityAvchatNewBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored in id before its lookup, so a break leaves id pointing at the first
    // missing view. Missing topFragmentContainer, for example, ends with id equal to
    // R.id.topFragmentContainer.
    missingId: {
      id = R.id.avChatBgImg;
      ImageView avChatBgImg = rootView.findViewById(id);
      if (avChatBgImg == null) {
        break missingId;
      }

      id = R.id.avChatFragmentContainer;
      FrameLayout avChatFragmentContainer = rootView.findViewById(id);
      if (avChatFragmentContainer == null) {
        break missingId;
      }

      // 根布局本身即为 contentLayout
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // By now rootView has already been cast, so a root that is not a ConstraintLayout throws
      // ClassCastException even if this later view is also missing.
      id = R.id.topFragmentContainer;
      FrameLayout topFragmentContainer = rootView.findViewById(id);
      if (topFragmentContainer == null) {
        break missingId;
      }

      return new ActivityAvchatNewBinding((ConstraintLayout) rootView, avChatBgImg,
          avChatFragmentContainer, contentLayout, topFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
