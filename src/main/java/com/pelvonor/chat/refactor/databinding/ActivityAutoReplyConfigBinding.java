/*
 * Gives typed access to fifteen views of the activity_auto_reply_config layout under a
 * NestedScrollView root. These are three ToggleButtons, one ConstraintLayout, five TextViews,
 * three LinearLayouts and three RecyclerViews. inflate builds the tree and passes its root to
 * bind, which looks the views up in field-declaration order and constructs the binding through the
 * private constructor. Binding is all or nothing: the first missing view aborts it with a
 * NullPointerException naming that view's resource.
 */
package com.pelvonor.chat.refactor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.refactor.R;

/**
 * ActivityAutoReplyConfigBinding 的视图绑定类。
 */
public final class ActivityAutoReplyConfigBinding implements ViewBinding {
  /**
   * The root is a NestedScrollView, so getRoot returns that type rather than a plain View, and
   * bind's cast requires the layout root to be one.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ToggleButton autoReplyBusyBtn;
  @NonNull
  public final ToggleButton autoReplyOfflineBtn;
  @NonNull
  public final ConstraintLayout autoReplyOfflineLayout;
  @NonNull
  public final ToggleButton autoReplyRefuseBtn;
  @NonNull
  public final TextView autoReplyRules;
  @NonNull
  public final TextView autoReplyTips;
  @NonNull
  public final LinearLayout busyLayout;
  @NonNull
  public final LinearLayout offlineLayout;
  @NonNull
  public final LinearLayout refuseLayout;
  @NonNull
  public final RecyclerView rvAutoReplyBusy;
  @NonNull
  public final RecyclerView rvAutoReplyOffline;
  @NonNull
  public final RecyclerView rvAutoReplyRefuse;
  @NonNull
  public final TextView tvAddChattingAutoReply;
  @NonNull
  public final TextView tvAddOfflineAutoReply;
  @NonNull
  public final TextView tvAddRefuseAutoReply;

  /**
   * Called only from bind once all fifteen lookups are non-null. The argument order must match the
   * order used in bind's return: several arguments share a type, so a swap would still compile but
   * bind the wrong views.
   */
  private ActivityAutoReplyConfigBinding(@NonNull NestedScrollView rootView,
      @NonNull ToggleButton autoReplyBusyBtn, @NonNull ToggleButton autoReplyOfflineBtn,
      @NonNull ConstraintLayout autoReplyOfflineLayout, @NonNull ToggleButton autoReplyRefuseBtn,
      @NonNull TextView autoReplyRules, @NonNull TextView autoReplyTips,
      @NonNull LinearLayout busyLayout, @NonNull LinearLayout offlineLayout,
      @NonNull LinearLayout refuseLayout, @NonNull RecyclerView rvAutoReplyBusy,
      @NonNull RecyclerView rvAutoReplyOffline, @NonNull RecyclerView rvAutoReplyRefuse,
      @NonNull TextView tvAddChattingAutoReply, @NonNull TextView tvAddOfflineAutoReply,
      @NonNull TextView tvAddRefuseAutoReply) {
    this.rootView = rootView;
    this.autoReplyBusyBtn = autoReplyBusyBtn;
    this.autoReplyOfflineBtn = autoReplyOfflineBtn;
    this.autoReplyOfflineLayout = autoReplyOfflineLayout;
    this.autoReplyRefuseBtn = autoReplyRefuseBtn;
    this.autoReplyRules = autoReplyRules;
    this.autoReplyTips = autoReplyTips;
    this.busyLayout = busyLayout;
    this.offlineLayout = offlineLayout;
    this.refuseLayout = refuseLayout;
    this.rvAutoReplyBusy = rvAutoReplyBusy;
    this.rvAutoReplyOffline = rvAutoReplyOffline;
    this.rvAutoReplyRefuse = rvAutoReplyRefuse;
    this.tvAddChattingAutoReply = tvAddChattingAutoReply;
    this.tvAddOfflineAutoReply = tvAddOfflineAutoReply;
    this.tvAddRefuseAutoReply = tvAddRefuseAutoReply;
  }

  /**
   * 获取 Activity 页面的 {@link NestedScrollView} 根布局。
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * 获取一个布局的 BindingClass 对象
   * @param inflater {@link LayoutInflater} 对象
   */
  @NonNull
  public static ActivityAutoReplyConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent: the root gets no parent-derived layout params and is
    // left detached.
    return inflate(inflater, null, false);
  }

  /**
   *  获取一个布局的 BindingClass 对象，可选是否挂在到父布局
   * @param inflater {@link LayoutInflater} 对象
   * @param parent 可选挂载到哪个父布局
   * @param attachToParent 是否挂载到给定的父布局
   */
  @NonNull
  public static ActivityAutoReplyConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed, so the inflater never attaches; attaching happens afterwards through
    // addView. A null parent with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_auto_reply_config, parent, false);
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
  public static ActivityAutoReplyConfigBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it holds the ID of the first missing
    // view, and later views are not searched. If autoReplyTips were absent, the first five lookups
    // would succeed and the block would exit with id equal to R.id.autoReplyTips.
    missingId: {
      id = R.id.autoReplyBusyBtn;
      // findViewById searches the subtree under rootView, so these views may be nested at any
      // depth. A view of another class under this ID fails the assignment with ClassCastException.
      ToggleButton autoReplyBusyBtn = rootView.findViewById(id);
      if (autoReplyBusyBtn == null) {
        break missingId;
      }

      id = R.id.autoReplyOfflineBtn;
      ToggleButton autoReplyOfflineBtn = rootView.findViewById(id);
      if (autoReplyOfflineBtn == null) {
        break missingId;
      }

      id = R.id.autoReplyOfflineLayout;
      ConstraintLayout autoReplyOfflineLayout = rootView.findViewById(id);
      if (autoReplyOfflineLayout == null) {
        break missingId;
      }

      id = R.id.autoReplyRefuseBtn;
      ToggleButton autoReplyRefuseBtn = rootView.findViewById(id);
      if (autoReplyRefuseBtn == null) {
        break missingId;
      }

      id = R.id.autoReplyRules;
      TextView autoReplyRules = rootView.findViewById(id);
      if (autoReplyRules == null) {
        break missingId;
      }

      id = R.id.autoReplyTips;
      TextView autoReplyTips = rootView.findViewById(id);
      if (autoReplyTips == null) {
        break missingId;
      }

      id = R.id.busyLayout;
      LinearLayout busyLayout = rootView.findViewById(id);
      if (busyLayout == null) {
        break missingId;
      }

      id = R.id.offlineLayout;
      LinearLayout offlineLayout = rootView.findViewById(id);
      if (offlineLayout == null) {
        break missingId;
      }

      id = R.id.refuseLayout;
      LinearLayout refuseLayout = rootView.findViewById(id);
      if (refuseLayout == null) {
        break missingId;
      }

      id = R.id.rvAutoReplyBusy;
      RecyclerView rvAutoReplyBusy = rootView.findViewById(id);
      if (rvAutoReplyBusy == null) {
        break missingId;
      }

      id = R.id.rvAutoReplyOffline;
      RecyclerView rvAutoReplyOffline = rootView.findViewById(id);
      if (rvAutoReplyOffline == null) {
        break missingId;
      }

      id = R.id.rvAutoReplyRefuse;
      RecyclerView rvAutoReplyRefuse = rootView.findViewById(id);
      if (rvAutoReplyRefuse == null) {
        break missingId;
      }

      id = R.id.tvAddChattingAutoReply;
      TextView tvAddChattingAutoReply = rootView.findViewById(id);
      if (tvAddChattingAutoReply == null) {
        break missingId;
      }

      id = R.id.tvAddOfflineAutoReply;
      TextView tvAddOfflineAutoReply = rootView.findViewById(id);
      if (tvAddOfflineAutoReply == null) {
        break missingId;
      }

      id = R.id.tvAddRefuseAutoReply;
      TextView tvAddRefuseAutoReply = rootView.findViewById(id);
      if (tvAddRefuseAutoReply == null) {
        break missingId;
      }

      // The cast on rootView runs only after all lookups pass, so a missing view is reported
      // before a wrong root type would be.
      return new ActivityAutoReplyConfigBinding((NestedScrollView) rootView, autoReplyBusyBtn,
          autoReplyOfflineBtn, autoReplyOfflineLayout, autoReplyRefuseBtn, autoReplyRules,
          autoReplyTips, busyLayout, offlineLayout, refuseLayout, rvAutoReplyBusy,
          rvAutoReplyOffline, rvAutoReplyRefuse, tvAddChattingAutoReply, tvAddOfflineAutoReply,
          tvAddRefuseAutoReply);
    }
    // getResourceName gives the ID's package:type/entry name for the message. The label and this
    // local share the name missingId legally, because Java keeps labels separate from variables.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
