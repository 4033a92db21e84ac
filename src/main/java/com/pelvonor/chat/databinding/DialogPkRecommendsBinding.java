/*
 * Binds a ConstraintLayout-rooted dialog layout that holds two image views, two text views, a
 * CheckBox and a RecyclerView, and exposes each one as a public final field. inflate loads the
 * layout and then delegates to bind. bind resolves the six children by id in a fixed order and
 * builds the binding only when all of them are found. Callers read the fields directly and reach
 * the root through getRoot.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

@SuppressWarnings("all")
public final class DialogPkRecommendsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView contentView;

  /**
   * Exposed as a CheckBox, so callers can read or set its checked state without casting.
   */
  @NonNull
  public final CheckBox doNotPromptCheckBox;

  /**
   * Only the RecyclerView widget is bound here. Its adapter and layout manager are left for the
   * caller to attach.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView title;

  private DialogPkRecommendsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull TextView cancelButton, @NonNull TextView contentView,
      @NonNull CheckBox doNotPromptCheckBox, @NonNull RecyclerView recyclerView,
      @NonNull ImageView title) {
    this.rootView = rootView;
    this.back = back;
    this.cancelButton = cancelButton;
    this.contentView = contentView;
    this.doNotPromptCheckBox = doNotPromptCheckBox;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPkRecommendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPkRecommendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation. When attachToParent is true it is added with
    // addView afterwards, which throws if parent is null.
    View root = inflater.inflate(R.layout.dialog_pk_recommends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPkRecommendsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      TextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.contentView;
      TextView contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.doNotPromptCheckBox;
      // findViewById is generic, so the cast to CheckBox happens at this assignment. A view with
      // this id of another type throws ClassCastException here rather than being treated as
      // missing.
      CheckBox doNotPromptCheckBox = rootView.findViewById(id);
      if (doNotPromptCheckBox == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      ImageView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout. Otherwise the cast fails after all six lookups
      // have already succeeded.
      return new DialogPkRecommendsBinding((ConstraintLayout) rootView, back, cancelButton,
          contentView, doNotPromptCheckBox, recyclerView, title);
    }
    // Reached only through a break, with id set to the first lookup that returned null. If back is
    // absent, the message names back even when cancelButton is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
