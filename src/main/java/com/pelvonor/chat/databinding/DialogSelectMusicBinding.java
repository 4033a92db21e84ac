/*
 * Binds the dialog_select_music layout: a ConstraintLayout root with a title, back and add
 * controls, a select-all check box, two divider views, a RecyclerView and a
 * CustomSwipeRefreshLayout. The inflate overloads lead into bind, which checks seven child ids in
 * order and then builds the instance. contentView is not looked up; it is the root itself, the
 * same object getRoot returns. The first absent id ends binding with a NullPointerException that
 * names it.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.CustomSwipeRefreshLayout;

public final class DialogSelectMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addButton;

  @NonNull
  public final ImageView backButton;

  /**
   * Filled from the root by cast in bind, so it and rootView are one object.
   */
  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The field's class is the app's own CustomSwipeRefreshLayout; bind needs the view with this id
   * to be assignable to it.
   */
  @NonNull
  public final CustomSwipeRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatCheckBox selectAll;

  @NonNull
  public final TextView title;

  private DialogSelectMusicBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addButton,
      @NonNull ImageView backButton, @NonNull ConstraintLayout contentView, @NonNull View line1,
      @NonNull View line2, @NonNull RecyclerView recyclerView,
      @NonNull CustomSwipeRefreshLayout refreshLayout, @NonNull AppCompatCheckBox selectAll,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.backButton = backButton;
    this.contentView = contentView;
    this.line1 = line1;
    this.line2 = line2;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.selectAll = selectAll;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so root is always the layout root; attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_select_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectMusicBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one ends the block with its id.
    int id;
    missingId: {
      id = R.id.addButton;
      TextView addButton = rootView.findViewById(id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      // Cast instead of lookup, so id is left at R.id.backButton; a root of another type throws
      // ClassCastException here, before line1 is searched.
      ConstraintLayout contentView = (ConstraintLayout) rootView;

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      CustomSwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.selectAll;
      AppCompatCheckBox selectAll = rootView.findViewById(id);
      if (selectAll == null) {
        break missingId;
      }

      // findViewById searches only this root's hierarchy, so a title id reused by other layouts
      // cannot be picked up from outside this dialog.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // All TextView and View parameters share types, so the order must follow the constructor
      // exactly; the compiler will not catch a swap.
      return new DialogSelectMusicBinding((ConstraintLayout) rootView, addButton, backButton,
          contentView, line1, line2, recyclerView, refreshLayout, selectAll, title);
    }
    // For example, if refreshLayout is absent, addButton, backButton, line1, line2 and
    // recyclerView resolve, then id = R.id.refreshLayout and the message ends in id/refreshLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
