/*
 * Gives typed access to six views of the activity_dialog_input_panel_lite layout under a
 * ConstraintLayout root. These are a TextView, an EditText, an EmojiRecycleView, a CheckBox and
 * two LinearLayouts. inflate builds the tree and passes its root to bind, which looks them up in
 * declaration order and builds the binding through the private constructor. The first missing view
 * stops binding with a NullPointerException naming its resource.
 */
package com.pelvonor.chat.refactor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.refactor.R;
import com.pelvonor.chat.refactor.widget.EmojiRecycleView;

/**
 * ActivityDialogInputPanelLiteBinding 的视图绑定类。
 */
public final class ActivityDialogInputPanelLiteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonSendMessage;
  @NonNull
  public final EditText editTextMessage;
  @NonNull
  public final EmojiRecycleView emoticonPickerView;
  @NonNull
  public final CheckBox inputTypeButton;
  @NonNull
  public final LinearLayout inputViewLayout;
  @NonNull
  public final LinearLayout textMessageLayout;

  /**
   * Only bind calls this, after all six lookups returned non-null. The two LinearLayout arguments
   * are adjacent and same-typed, so swapping them would compile yet bind the wrong containers.
   */
  private ActivityDialogInputPanelLiteBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonSendMessage, @NonNull EditText editTextMessage,
      @NonNull EmojiRecycleView emoticonPickerView, @NonNull CheckBox inputTypeButton,
      @NonNull LinearLayout inputViewLayout, @NonNull LinearLayout textMessageLayout) {
    this.rootView = rootView;
    this.buttonSendMessage = buttonSendMessage;
    this.editTextMessage = editTextMessage;
    this.emoticonPickerView = emoticonPickerView;
    this.inputTypeButton = inputTypeButton;
    this.inputViewLayout = inputViewLayout;
    this.textMessageLayout = textMessageLayout;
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
  public static ActivityDialogInputPanelLiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   *  获取一个布局的 BindingClass 对象，可选是否挂在到父布局
   * @param inflater {@link LayoutInflater} 对象
   * @param parent 可选挂载到哪个父布局
   * @param attachToParent 是否挂载到给定的父布局
   */
  @NonNull
  public static ActivityDialogInputPanelLiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is done through addView so the binding, not the
    // parent, is returned. attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_dialog_input_panel_lite, parent, false);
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
  public static ActivityDialogInputPanelLiteBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the first missing view. If
    // inputTypeButton were absent, the first three lookups would pass and the error would name
    // R.id.inputTypeButton.
    missingId: {
      id = R.id.buttonSendMessage;
      TextView buttonSendMessage = rootView.findViewById(id);
      if (buttonSendMessage == null) {
        break missingId;
      }

      id = R.id.editTextMessage;
      EditText editTextMessage = rootView.findViewById(id);
      if (editTextMessage == null) {
        break missingId;
      }

      id = R.id.emoticonPickerView;
      // findViewById is generic, so the assignment casts to EmojiRecycleView. A different view
      // class under this ID throws ClassCastException rather than breaking out of the block.
      EmojiRecycleView emoticonPickerView = rootView.findViewById(id);
      if (emoticonPickerView == null) {
        break missingId;
      }

      id = R.id.inputTypeButton;
      CheckBox inputTypeButton = rootView.findViewById(id);
      if (inputTypeButton == null) {
        break missingId;
      }

      id = R.id.inputViewLayout;
      LinearLayout inputViewLayout = rootView.findViewById(id);
      if (inputViewLayout == null) {
        break missingId;
      }

      id = R.id.textMessageLayout;
      LinearLayout textMessageLayout = rootView.findViewById(id);
      if (textMessageLayout == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout root and runs only after all six lookups succeed.
      return new ActivityDialogInputPanelLiteBinding((ConstraintLayout) rootView,
          buttonSendMessage, editTextMessage, emoticonPickerView, inputTypeButton, inputViewLayout,
          textMessageLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
