/*
 * Gives typed access to the views of the activity_app_bar_refactor layout. Both inflate overloads
 * build the view tree and pass its root to bind. bind looks up a TextView, an ImageView, a
 * FrameLayout and a ConstraintLayout in that order and hands them to the private constructor. If
 * any lookup comes back null, binding stops and a NullPointerException names the missing resource.
 */
package com.pelvonor.chat.refactor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.refactor.R;

/**
 * ActivityAppBarRefactorBinding 的视图绑定类。
 */
public final class ActivityAppBarRefactorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activityTitle;
  @NonNull
  public final ImageView backButton;
  @NonNull
  public final FrameLayout contentLayout;
  @NonNull
  public final ConstraintLayout extraButtonLayout;

  /**
   * Only bind calls this, after all four lookups succeeded, so each public field is non-null once
   * the object exists.
   */
  private ActivityAppBarRefactorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activityTitle, @NonNull ImageView backButton,
      @NonNull FrameLayout contentLayout, @NonNull ConstraintLayout extraButtonLayout) {
    this.rootView = rootView;
    this.activityTitle = activityTitle;
    this.backButton = backButton;
    this.contentLayout = contentLayout;
    this.extraButtonLayout = extraButtonLayout;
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
  public static ActivityAppBarRefactorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   *  获取一个布局的 BindingClass 对象，可选是否挂在到父布局
   * @param inflater {@link LayoutInflater} 对象
   * @param parent 可选挂载到哪个父布局
   * @param attachToParent 是否挂载到给定的父布局
   */
  @NonNull
  public static ActivityAppBarRefactorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so a non-null parent only supplies layout params.
    // Attaching is done separately so the method can return the binding. With attachToParent true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_app_bar_refactor, parent, false);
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
  public static ActivityAppBarRefactorBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first view
    // not found. For example, a layout lacking backButton exits with id equal to R.id.backButton.
    missingId: {
      id = R.id.activityTitle;
      TextView activityTitle = rootView.findViewById(id);
      if (activityTitle == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      FrameLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.extraButtonLayout;
      ConstraintLayout extraButtonLayout = rootView.findViewById(id);
      if (extraButtonLayout == null) {
        break missingId;
      }

      // Assumes the layout's root is a ConstraintLayout; another root type throws
      // ClassCastException.
      return new ActivityAppBarRefactorBinding((ConstraintLayout) rootView, activityTitle,
          backButton, contentLayout, extraButtonLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
