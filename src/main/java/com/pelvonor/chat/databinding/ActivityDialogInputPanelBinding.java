package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;
import com.pelvonor.chat.common.emoji.EmojiRecycleView;

/**
 * Views of R.layout.activity_dialog_input_panel, looked up once by bind.
 */
public final class ActivityDialogInputPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonSendMessage;

  @NonNull
  public final EditText editTextMessage;

  @NonNull
  public final EmojiRecycleView emoticonPickerView;

  @NonNull
  public final ConstraintLayout fansGroupBtn;

  @NonNull
  public final ImageView fansGroupEmpty;

  @NonNull
  public final ImageView fansGroupLevel;

  @NonNull
  public final TextView fansGroupName;

  @NonNull
  public final ViewStub fansGroupViewStub;

  @NonNull
  public final CheckBox inputTypeButton;

  @NonNull
  public final LinearLayout llFly;

  @NonNull
  public final TextView tvGlobalFly;

  @NonNull
  public final TextView tvGlobalHorn;

  @NonNull
  public final TextView tvRoomFly;

  private ActivityDialogInputPanelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonSendMessage, @NonNull EditText editTextMessage,
      @NonNull EmojiRecycleView emoticonPickerView, @NonNull ConstraintLayout fansGroupBtn,
      @NonNull ImageView fansGroupEmpty, @NonNull ImageView fansGroupLevel,
      @NonNull TextView fansGroupName, @NonNull ViewStub fansGroupViewStub,
      @NonNull CheckBox inputTypeButton, @NonNull LinearLayout llFly, @NonNull TextView tvGlobalFly,
      @NonNull TextView tvGlobalHorn, @NonNull TextView tvRoomFly) {
    this.rootView = rootView;
    this.buttonSendMessage = buttonSendMessage;
    this.editTextMessage = editTextMessage;
    this.emoticonPickerView = emoticonPickerView;
    this.fansGroupBtn = fansGroupBtn;
    this.fansGroupEmpty = fansGroupEmpty;
    this.fansGroupLevel = fansGroupLevel;
    this.fansGroupName = fansGroupName;
    this.fansGroupViewStub = fansGroupViewStub;
    this.inputTypeButton = inputTypeButton;
    this.llFly = llFly;
    this.tvGlobalFly = tvGlobalFly;
    this.tvGlobalHorn = tvGlobalHorn;
    this.tvRoomFly = tvRoomFly;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDialogInputPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDialogInputPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dialog_input_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDialogInputPanelBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the message below.
    int id;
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
      EmojiRecycleView emoticonPickerView = rootView.findViewById(id);
      if (emoticonPickerView == null) {
        break missingId;
      }

      id = R.id.fansGroupBtn;
      ConstraintLayout fansGroupBtn = rootView.findViewById(id);
      if (fansGroupBtn == null) {
        break missingId;
      }

      id = R.id.fansGroupEmpty;
      ImageView fansGroupEmpty = rootView.findViewById(id);
      if (fansGroupEmpty == null) {
        break missingId;
      }

      id = R.id.fansGroupLevel;
      ImageView fansGroupLevel = rootView.findViewById(id);
      if (fansGroupLevel == null) {
        break missingId;
      }

      id = R.id.fansGroupName;
      TextView fansGroupName = rootView.findViewById(id);
      if (fansGroupName == null) {
        break missingId;
      }

      id = R.id.fansGroupViewStub;
      ViewStub fansGroupViewStub = rootView.findViewById(id);
      if (fansGroupViewStub == null) {
        break missingId;
      }

      id = R.id.inputTypeButton;
      CheckBox inputTypeButton = rootView.findViewById(id);
      if (inputTypeButton == null) {
        break missingId;
      }

      id = R.id.llFly;
      LinearLayout llFly = rootView.findViewById(id);
      if (llFly == null) {
        break missingId;
      }

      id = R.id.tvGlobalFly;
      TextView tvGlobalFly = rootView.findViewById(id);
      if (tvGlobalFly == null) {
        break missingId;
      }

      id = R.id.tvGlobalHorn;
      TextView tvGlobalHorn = rootView.findViewById(id);
      if (tvGlobalHorn == null) {
        break missingId;
      }

      id = R.id.tvRoomFly;
      TextView tvRoomFly = rootView.findViewById(id);
      if (tvRoomFly == null) {
        break missingId;
      }

      return new ActivityDialogInputPanelBinding((LinearLayout) rootView, buttonSendMessage,
          editTextMessage, emoticonPickerView, fansGroupBtn, fansGroupEmpty, fansGroupLevel,
          fansGroupName, fansGroupViewStub, inputTypeButton, llFly, tvGlobalFly, tvGlobalHorn,
          tvRoomFly);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
