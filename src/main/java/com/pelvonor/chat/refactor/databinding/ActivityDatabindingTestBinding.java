package com.pelvonor.chat.refactor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.refactor.R;

/**
 * ActivityDatabindingTestBinding 的视图绑定类。
 */
public final class ActivityDatabindingTestBinding implements ViewBinding {
  /**
   * The layout binds no child views, so the root is the only field.
   */
  @NonNull
  private final LinearLayout rootView;

  private ActivityDatabindingTestBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  /**
   * 获取 Activity 页面的 {@link LinearLayout} 根布局。
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * 获取一个布局的 BindingClass 对象
   * @param inflater {@link LayoutInflater} 对象
   */
  @NonNull
  public static ActivityDatabindingTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   *  获取一个布局的 BindingClass 对象，可选是否挂在到父布局
   * @param inflater {@link LayoutInflater} 对象
   * @param parent 可选挂载到哪个父布局
   * @param attachToParent 是否挂载到给定的父布局
   */
  @NonNull
  public static ActivityDatabindingTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_databinding_test, parent, false);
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
  public static ActivityDatabindingTestBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would give a binding whose
    // getRoot() returns null. Bindings with lookups fail earlier, on findViewById.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new ActivityDatabindingTestBinding((LinearLayout) rootView);
  }
}
