/*
 * Binds the dialog_overdue_vip layout to seven typed child views, one of them a RecyclerView. Both
 * inflate overloads end in bind. bind looks up each ID in declaration order inside a labeled
 * block, leaves the block at the first null and throws with that ID's resource name; only a
 * complete set of lookups constructs the binding.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class DialogOverdueVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  /**
   * Only the RecyclerView instance is bound here; this class sets no adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView rcPrivilege;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final TextView tvBtnRenewal;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBg;

  private DialogOverdueVipBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCancel,
      @NonNull RecyclerView rcPrivilege, @NonNull Space spaceBottom,
      @NonNull TextView tvBtnRenewal, @NonNull TextView tvTip, @NonNull TextView tvTitle,
      @NonNull View vBg) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.rcPrivilege = rcPrivilege;
    this.spaceBottom = spaceBottom;
    this.tvBtnRenewal = tvBtnRenewal;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOverdueVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOverdueVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater for layout parameters only; attachToParent decides
    // separately whether the root is added, and true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.dialog_overdue_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOverdueVipBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so its value at the throw is the first ID not found.
    int id;
    missingId: {
      id = R.id.ivCancel;
      ImageView ivCancel = (ImageView) rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.rcPrivilege;
      // If the view under this ID is not a RecyclerView, the cast throws ClassCastException before
      // the null check runs.
      RecyclerView rcPrivilege = (RecyclerView) rootView.findViewById(id);
      if (rcPrivilege == null) {
        break missingId;
      }

      id = R.id.spaceBottom;
      Space spaceBottom = (Space) rootView.findViewById(id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.tvBtnRenewal;
      TextView tvBtnRenewal = (TextView) rootView.findViewById(id);
      if (tvBtnRenewal == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = (TextView) rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vBg;
      View vBg = rootView.findViewById(id);
      if (vBg == null) {
        break missingId;
      }

      // Every one of the seven views was found; the cast requires the root to be a
      // ConstraintLayout.
      return new DialogOverdueVipBinding((ConstraintLayout) rootView, ivCancel, rcPrivilege,
          spaceBottom, tvBtnRenewal, tvTip, tvTitle, vBg);
    }
    // getResourceName throws Resources.NotFoundException when the root's resources do not know the
    // ID, and that exception replaces the missing-view message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
