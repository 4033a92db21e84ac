/*
 * Binds the dialog_add_fans_group layout to typed fields for its root and six views, built either
 * through inflate or directly through bind. Unlike the other fields, clDialog is never searched
 * for: it is the root view itself cast to ConstraintLayout, so clDialog and getRoot() return the
 * same object.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class DialogAddFansGroupBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot can return it with that concrete type and no cast; it is
   * the same view that bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final TextView btnNo;

  @NonNull
  public final TextView btnYes;

  @NonNull
  public final ConstraintLayout clDialog;

  @NonNull
  public final ImageView fensituan;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to build an instance; that is what lets every field be relied
   * on as non-null.
   */
  private DialogAddFansGroupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bg,
      @NonNull TextView btnNo, @NonNull TextView btnYes, @NonNull ConstraintLayout clDialog,
      @NonNull ImageView fensituan, @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bg = bg;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.clDialog = clDialog;
    this.fensituan = fensituan;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddFansGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not turned into LayoutParams
    // and the caller must place getRoot() in a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddFansGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_add_fans_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddFansGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bg;
      ImageView bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.btnNo;
      TextView btnNo = rootView.findViewById(id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btnYes;
      TextView btnYes = rootView.findViewById(id);
      if (btnYes == null) {
        break missingId;
      }

      // No null check is needed because the root itself is used. The cast happens between lookups,
      // so a root of another type throws ClassCastException before fensituan, tvTips and tvTitle
      // are checked.
      ConstraintLayout clDialog = (ConstraintLayout) rootView;

      id = R.id.fensituan;
      ImageView fensituan = rootView.findViewById(id);
      if (fensituan == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogAddFansGroupBinding((ConstraintLayout) rootView, bg, btnNo, btnYes, clDialog,
          fensituan, tvTips, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
