/*
 * Wraps the AV-chat message input dialog layout, whose root is a RelativeLayout. The binding
 * exposes its views as final fields: the send button, an emoji picker, the fans-group button with
 * its level, empty icon, name and view stub, an input-type checkbox, a custom edit text and two
 * linear layouts. inflate builds the tree and delegates to bind. bind looks up all eleven children
 * by id in a fixed order and throws a NullPointerException naming the first one it cannot find. If
 * every lookup succeeds, bind hands the views to the private constructor.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;
import com.pelvonor.chat.common.emoji.EmojiRecycleView;
import com.pelvonor.chat.customview.BackHiddenEditText;

public final class DialogAvchatInputMsgBinding implements ViewBinding {
  /**
   * Typed RelativeLayout, so getRoot narrows the return type of ViewBinding.getRoot to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnSend;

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

  /**
   * Held as a ViewStub, so it is valid only for as long as the stub has not been inflated and
   * removed from its parent.
   */
  @NonNull
  public final ViewStub fansGroupViewStub;

  @NonNull
  public final CheckBox inputTypeBtn;

  @NonNull
  public final BackHiddenEditText msgEditText;

  @NonNull
  public final LinearLayout rlInputdlgView;

  @NonNull
  public final LinearLayout textMessageLayout;

  /**
   * Private: bind is the only caller, and it passes only views already checked for null.
   */
  private DialogAvchatInputMsgBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnSend,
      @NonNull EmojiRecycleView emoticonPickerView, @NonNull ConstraintLayout fansGroupBtn,
      @NonNull ImageView fansGroupEmpty, @NonNull ImageView fansGroupLevel,
      @NonNull TextView fansGroupName, @NonNull ViewStub fansGroupViewStub,
      @NonNull CheckBox inputTypeBtn, @NonNull BackHiddenEditText msgEditText,
      @NonNull LinearLayout rlInputdlgView, @NonNull LinearLayout textMessageLayout) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.emoticonPickerView = emoticonPickerView;
    this.fansGroupBtn = fansGroupBtn;
    this.fansGroupEmpty = fansGroupEmpty;
    this.fansGroupLevel = fansGroupLevel;
    this.fansGroupName = fansGroupName;
    this.fansGroupViewStub = fansGroupViewStub;
    this.inputTypeBtn = inputTypeBtn;
    this.msgEditText = msgEditText;
    this.rlInputdlgView = rlInputdlgView;
    this.textMessageLayout = textMessageLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAvchatInputMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must add the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAvchatInputMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; addView runs by hand only when attachToParent is true,
    // so a null parent in that case throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_avchat_input_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAvchatInputMsgBinding bind(@NonNull View rootView) {
    // On a null lookup, the labeled block is left with id still naming that view, and the code
    // below turns it into the error message.
    int id;
    missingId: {
      id = R.id.btnSend;
      ImageView btnSend = (ImageView) rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.emoticon_picker_view;
      EmojiRecycleView emoticonPickerView = (EmojiRecycleView) rootView.findViewById(id);
      if (emoticonPickerView == null) {
        break missingId;
      }

      id = R.id.fansGroupBtn;
      ConstraintLayout fansGroupBtn = (ConstraintLayout) rootView.findViewById(id);
      if (fansGroupBtn == null) {
        break missingId;
      }

      id = R.id.fansGroupEmpty;
      ImageView fansGroupEmpty = (ImageView) rootView.findViewById(id);
      if (fansGroupEmpty == null) {
        break missingId;
      }

      id = R.id.fansGroupLevel;
      ImageView fansGroupLevel = (ImageView) rootView.findViewById(id);
      if (fansGroupLevel == null) {
        break missingId;
      }

      id = R.id.fansGroupName;
      TextView fansGroupName = (TextView) rootView.findViewById(id);
      if (fansGroupName == null) {
        break missingId;
      }

      id = R.id.fansGroupViewStub;
      // A ViewStub removes itself from its parent when inflated, so calling bind on this tree
      // after the stub has been inflated finds nothing here unless another view carries this id.
      ViewStub fansGroupViewStub = (ViewStub) rootView.findViewById(id);
      if (fansGroupViewStub == null) {
        break missingId;
      }

      id = R.id.inputTypeBtn;
      CheckBox inputTypeBtn = (CheckBox) rootView.findViewById(id);
      if (inputTypeBtn == null) {
        break missingId;
      }

      id = R.id.msgEditText;
      // Cast to the custom BackHiddenEditText type; a plain EditText with this id throws
      // ClassCastException here.
      BackHiddenEditText msgEditText = (BackHiddenEditText) rootView.findViewById(id);
      if (msgEditText == null) {
        break missingId;
      }

      id = R.id.rl_inputdlg_view;
      LinearLayout rlInputdlgView = (LinearLayout) rootView.findViewById(id);
      if (rlInputdlgView == null) {
        break missingId;
      }

      id = R.id.textMessageLayout;
      LinearLayout textMessageLayout = (LinearLayout) rootView.findViewById(id);
      if (textMessageLayout == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, so a root of another type fails after all
      // lookups have passed.
      return new DialogAvchatInputMsgBinding((RelativeLayout) rootView, btnSend, emoticonPickerView,
          fansGroupBtn, fansGroupEmpty, fansGroupLevel, fansGroupName, fansGroupViewStub,
          inputTypeBtn, msgEditText, rlInputdlgView, textMessageLayout);
    }
    // Example: if btnSend through fansGroupName are found but fansGroupViewStub is not, id is
    // R.id.fansGroupViewStub and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
