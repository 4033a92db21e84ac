/*
 * Finds and holds the views of the dialog_input_panel layout so callers reach them as typed final
 * fields instead of repeated lookups. Either inflate overload builds the view tree from that
 * layout and hands its root to bind. bind looks up every named child by id and passes them all to
 * the private constructor in one call. If any child is absent, bind stops at that id and throws,
 * so a returned object has every field set. The root must be a RelativeLayout, and the same root
 * object is stored twice: as the getRoot value and as rlOutsideView.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;
import com.pelvonor.chat.common.emoji.EmojiRecycleView;
import com.pelvonor.chat.customview.BackHiddenEditText;
import com.pelvonor.chat.customview.flowlayout.TagFlowLayout;

/**
 * Every field is final and set once from bind, so an instance keeps references to the views of one
 * inflated tree, and a new tree needs a new bind.
 */
public final class DialogInputPanelBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind assigns it the same object as rlOutsideView.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonSendMessage;

  @NonNull
  public final CheckBox checkboxFlyScreen;

  @NonNull
  public final ConstraintLayout clInput;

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
   * Holds the stub found at bind time; a ViewStub removes itself from the hierarchy when it
   * inflates, so after that this reference stays a valid object but is detached from the tree.
   */
  @NonNull
  public final ViewStub fansGroupViewStub;

  @NonNull
  public final CheckBox flyScreenType;

  @NonNull
  public final TextView greetingInfoCommon1;

  @NonNull
  public final TextView greetingInfoCommon2;

  @NonNull
  public final TextView greetingInfoCommon3;

  @NonNull
  public final ConstraintLayout greetingInfoLayout;

  @NonNull
  public final TextView greetingInfoMore;

  @NonNull
  public final TagFlowLayout greetingInfoTagFlow;

  @NonNull
  public final CheckBox inputTypeBtn;

  @NonNull
  public final BackHiddenEditText msgEditText;

  @NonNull
  public final RadioButton rbGlobalFly;

  @NonNull
  public final RadioButton rbGlobalHorn;

  @NonNull
  public final RadioButton rbRoomFly;

  @NonNull
  public final RadioGroup rgFlyScreenType;

  @NonNull
  public final LinearLayout rlInputdlgView;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout rlOutsideView;

  @NonNull
  public final LinearLayout textMessageLayout;

  @NonNull
  public final TextView tvGlobalFly;

  @NonNull
  public final TextView tvGlobalHorn;

  @NonNull
  public final TextView tvRoomFly;

  /**
   * Private so that bind is the only way to build one, which means every argument has already
   * passed its null check.
   */
  private DialogInputPanelBinding(@NonNull RelativeLayout rootView, @NonNull TextView buttonSendMessage,
      @NonNull CheckBox checkboxFlyScreen, @NonNull ConstraintLayout clInput,
      @NonNull EmojiRecycleView emoticonPickerView, @NonNull ConstraintLayout fansGroupBtn,
      @NonNull ImageView fansGroupEmpty, @NonNull ImageView fansGroupLevel,
      @NonNull TextView fansGroupName, @NonNull ViewStub fansGroupViewStub,
      @NonNull CheckBox flyScreenType, @NonNull TextView greetingInfoCommon1,
      @NonNull TextView greetingInfoCommon2, @NonNull TextView greetingInfoCommon3,
      @NonNull ConstraintLayout greetingInfoLayout, @NonNull TextView greetingInfoMore,
      @NonNull TagFlowLayout greetingInfoTagFlow, @NonNull CheckBox inputTypeBtn,
      @NonNull BackHiddenEditText msgEditText, @NonNull RadioButton rbGlobalFly,
      @NonNull RadioButton rbGlobalHorn, @NonNull RadioButton rbRoomFly,
      @NonNull RadioGroup rgFlyScreenType, @NonNull LinearLayout rlInputdlgView,
      @NonNull RelativeLayout rlOutsideView, @NonNull LinearLayout textMessageLayout,
      @NonNull TextView tvGlobalFly, @NonNull TextView tvGlobalHorn, @NonNull TextView tvRoomFly) {
    this.rootView = rootView;
    this.buttonSendMessage = buttonSendMessage;
    this.checkboxFlyScreen = checkboxFlyScreen;
    this.clInput = clInput;
    this.emoticonPickerView = emoticonPickerView;
    this.fansGroupBtn = fansGroupBtn;
    this.fansGroupEmpty = fansGroupEmpty;
    this.fansGroupLevel = fansGroupLevel;
    this.fansGroupName = fansGroupName;
    this.fansGroupViewStub = fansGroupViewStub;
    this.flyScreenType = flyScreenType;
    this.greetingInfoCommon1 = greetingInfoCommon1;
    this.greetingInfoCommon2 = greetingInfoCommon2;
    this.greetingInfoCommon3 = greetingInfoCommon3;
    this.greetingInfoLayout = greetingInfoLayout;
    this.greetingInfoMore = greetingInfoMore;
    this.greetingInfoTagFlow = greetingInfoTagFlow;
    this.inputTypeBtn = inputTypeBtn;
    this.msgEditText = msgEditText;
    this.rbGlobalFly = rbGlobalFly;
    this.rbGlobalHorn = rbGlobalHorn;
    this.rbRoomFly = rbRoomFly;
    this.rgFlyScreenType = rgFlyScreenType;
    this.rlInputdlgView = rlInputdlgView;
    this.rlOutsideView = rlOutsideView;
    this.textMessageLayout = textMessageLayout;
    this.tvGlobalFly = tvGlobalFly;
    this.tvGlobalHorn = tvGlobalHorn;
    this.tvRoomFly = tvRoomFly;
  }

  /**
   * Returns the outermost view of the layout, the object bind received and cast to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree: no parent supplies layout params and nothing is attached, so the
   * caller must add getRoot to a container itself.
   */
  @NonNull
  public static DialogInputPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because it is dereferenced to add the root;
   * with false, parent may be null.
   */
  @NonNull
  public static DialogInputPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches and returns the layout's own root rather than
    // the parent; parent here only supplies layout params, and the attach happens below.
    View root = inflater.inflate(R.layout.dialog_input_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root, such as an already inflated dialog_input_panel tree; lookups run in a fixed
   * order and the first absent id wins, so the exception names only that view even if several are
   * missing.
   */
  @NonNull
  public static DialogInputPanelBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the exception below with its id.
    int id;
    // Leaving the block by break skips the return and lands on the exception code; the block
    // itself ends in a return, so normal flow never reaches the throw.
    missingId: {
      // Storing the id before each lookup keeps id equal to the view being checked, which the
      // exception text relies on; e.g. if only buttonSendMessage is absent, id still holds
      // R.id.buttonSendMessage when the break fires.
      id = R.id.buttonSendMessage;
      TextView buttonSendMessage = rootView.findViewById(id);
      if (buttonSendMessage == null) {
        break missingId;
      }

      id = R.id.checkbox_fly_screen;
      CheckBox checkboxFlyScreen = rootView.findViewById(id);
      if (checkboxFlyScreen == null) {
        break missingId;
      }

      id = R.id.cl_input;
      ConstraintLayout clInput = rootView.findViewById(id);
      if (clInput == null) {
        break missingId;
      }

      id = R.id.emoticon_picker_view;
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

      id = R.id.fly_screen_type;
      CheckBox flyScreenType = rootView.findViewById(id);
      if (flyScreenType == null) {
        break missingId;
      }

      id = R.id.greetingInfoCommon1;
      TextView greetingInfoCommon1 = rootView.findViewById(id);
      if (greetingInfoCommon1 == null) {
        break missingId;
      }

      id = R.id.greetingInfoCommon2;
      TextView greetingInfoCommon2 = rootView.findViewById(id);
      if (greetingInfoCommon2 == null) {
        break missingId;
      }

      id = R.id.greetingInfoCommon3;
      TextView greetingInfoCommon3 = rootView.findViewById(id);
      if (greetingInfoCommon3 == null) {
        break missingId;
      }

      id = R.id.greetingInfoLayout;
      ConstraintLayout greetingInfoLayout = rootView.findViewById(id);
      if (greetingInfoLayout == null) {
        break missingId;
      }

      id = R.id.greetingInfoMore;
      TextView greetingInfoMore = rootView.findViewById(id);
      if (greetingInfoMore == null) {
        break missingId;
      }

      id = R.id.greetingInfoTagFlow;
      TagFlowLayout greetingInfoTagFlow = rootView.findViewById(id);
      if (greetingInfoTagFlow == null) {
        break missingId;
      }

      id = R.id.inputTypeBtn;
      CheckBox inputTypeBtn = rootView.findViewById(id);
      if (inputTypeBtn == null) {
        break missingId;
      }

      id = R.id.msgEditText;
      BackHiddenEditText msgEditText = rootView.findViewById(id);
      if (msgEditText == null) {
        break missingId;
      }

      // The generic findViewById result is cast to RadioButton at this assignment, so a view of
      // another type under this id throws ClassCastException here rather than the missing-view
      // error.
      id = R.id.rb_global_fly;
      RadioButton rbGlobalFly = rootView.findViewById(id);
      if (rbGlobalFly == null) {
        break missingId;
      }

      id = R.id.rb_global_horn;
      RadioButton rbGlobalHorn = rootView.findViewById(id);
      if (rbGlobalHorn == null) {
        break missingId;
      }

      id = R.id.rb_room_fly;
      RadioButton rbRoomFly = rootView.findViewById(id);
      if (rbRoomFly == null) {
        break missingId;
      }

      id = R.id.rg_fly_screen_type;
      RadioGroup rgFlyScreenType = rootView.findViewById(id);
      if (rgFlyScreenType == null) {
        break missingId;
      }

      id = R.id.rl_inputdlg_view;
      LinearLayout rlInputdlgView = rootView.findViewById(id);
      if (rlInputdlgView == null) {
        break missingId;
      }

      // The root itself, needing no lookup; the cast throws ClassCastException if the root is not
      // a RelativeLayout, and id is left untouched since this step cannot fail by absence.
      RelativeLayout rlOutsideView = (RelativeLayout) rootView;

      id = R.id.textMessageLayout;
      LinearLayout textMessageLayout = rootView.findViewById(id);
      if (textMessageLayout == null) {
        break missingId;
      }

      id = R.id.tv_global_fly;
      TextView tvGlobalFly = rootView.findViewById(id);
      if (tvGlobalFly == null) {
        break missingId;
      }

      id = R.id.tv_global_horn;
      TextView tvGlobalHorn = rootView.findViewById(id);
      if (tvGlobalHorn == null) {
        break missingId;
      }

      id = R.id.tv_room_fly;
      TextView tvRoomFly = rootView.findViewById(id);
      if (tvRoomFly == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the root is cast again here and
      // matches the rlOutsideView value.
      return new DialogInputPanelBinding((RelativeLayout) rootView, buttonSendMessage,
          checkboxFlyScreen, clInput, emoticonPickerView, fansGroupBtn, fansGroupEmpty,
          fansGroupLevel, fansGroupName, fansGroupViewStub, flyScreenType, greetingInfoCommon1,
          greetingInfoCommon2, greetingInfoCommon3, greetingInfoLayout, greetingInfoMore,
          greetingInfoTagFlow, inputTypeBtn, msgEditText, rbGlobalFly, rbGlobalHorn, rbRoomFly,
          rgFlyScreenType, rlInputdlgView, rlOutsideView, textMessageLayout, tvGlobalFly,
          tvGlobalHorn, tvRoomFly);
    }
    // Turns the numeric id into its package:type/entry resource name so the message identifies the
    // view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that guard bind see a missing view as that
    // exception type rather than as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
