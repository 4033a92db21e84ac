/*
 * Binds the dialog_setting_game layout: a ConstraintLayout root with three RecyclerViews, an
 * EditText, title and finish text views, a finish background image, a second ConstraintLayout and
 * a LinearLayout. The inflate overloads end in bind, which resolves nine children by id and only
 * then builds the instance. The root field is not looked up; it is the root view itself, so it and
 * getRoot refer to one object, while clickLayout is a separate ConstraintLayout found by id. A
 * missing child ends binding with a NullPointerException naming its id.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class DialogSettingGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView areaList;

  /**
   * Looked up by id, unlike root, so it is a different ConstraintLayout from the one getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout clickLayout;

  @NonNull
  public final TextView dialogFinish;

  @NonNull
  public final ImageView dialogFinishBg;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final EditText edit;

  @NonNull
  public final RecyclerView gameNameList;

  @NonNull
  public final LinearLayout layoutScrBottom;

  @NonNull
  public final RecyclerView levelList;

  /**
   * Same object as rootView; it is filled by a cast in bind, not by findViewById.
   */
  @NonNull
  public final ConstraintLayout root;

  private DialogSettingGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView areaList, @NonNull ConstraintLayout clickLayout,
      @NonNull TextView dialogFinish, @NonNull ImageView dialogFinishBg,
      @NonNull TextView dialogTitle, @NonNull EditText edit, @NonNull RecyclerView gameNameList,
      @NonNull LinearLayout layoutScrBottom, @NonNull RecyclerView levelList,
      @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.areaList = areaList;
    this.clickLayout = clickLayout;
    this.dialogFinish = dialogFinish;
    this.dialogFinishBg = dialogFinishBg;
    this.dialogTitle = dialogTitle;
    this.edit = edit;
    this.gameNameList = gameNameList;
    this.layoutScrBottom = layoutScrBottom;
    this.levelList = levelList;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The local root is the inflated view and is unrelated to the field of the same name until
    // bind stores it. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_setting_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingGameBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one ends the block with its id.
    int id;
    missingId: {
      id = R.id.areaList;
      RecyclerView areaList = rootView.findViewById(id);
      if (areaList == null) {
        break missingId;
      }

      id = R.id.click_layout;
      // findViewById also checks rootView's own id, so this only finds the inner layout if
      // click_layout is not the root's id.
      ConstraintLayout clickLayout = rootView.findViewById(id);
      if (clickLayout == null) {
        break missingId;
      }

      id = R.id.dialog_finish;
      TextView dialogFinish = rootView.findViewById(id);
      if (dialogFinish == null) {
        break missingId;
      }

      id = R.id.dialog_finish_bg;
      ImageView dialogFinishBg = rootView.findViewById(id);
      if (dialogFinishBg == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.edit;
      // The generic findViewById result is cast on assignment; a non-EditText view under this id
      // throws ClassCastException here.
      EditText edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.gameNameList;
      RecyclerView gameNameList = rootView.findViewById(id);
      if (gameNameList == null) {
        break missingId;
      }

      id = R.id.layout_scr_bottom;
      LinearLayout layoutScrBottom = rootView.findViewById(id);
      if (layoutScrBottom == null) {
        break missingId;
      }

      id = R.id.levelList;
      RecyclerView levelList = rootView.findViewById(id);
      if (levelList == null) {
        break missingId;
      }

      // Taken last and by cast, so id keeps R.id.levelList; a root that is not a ConstraintLayout
      // throws ClassCastException and never reaches the missing-view message.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // Three RecyclerViews and two ConstraintLayouts share types, so the argument order must
      // match the constructor; a swap would compile and mislabel views.
      return new DialogSettingGameBinding((ConstraintLayout) rootView, areaList, clickLayout,
          dialogFinish, dialogFinishBg, dialogTitle, edit, gameNameList, layoutScrBottom, levelList,
          root);
    }
    // For example, with only layout_scr_bottom absent, the first seven lookups succeed, id becomes
    // R.id.layout_scr_bottom, levelList is never searched, and the message ends in
    // id/layout_scr_bottom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
