/*
 * Holds direct references to the views of the dialog_fragment_new_user_task_list layout so callers
 * can reach them without repeated lookups. A caller either inflates the layout through one of the
 * inflate overloads, which hands the new root to bind, or passes an already inflated root straight
 * to bind. bind looks up every required child by id in a fixed order. It builds the instance only
 * when all are found, and otherwise throws naming the first id that was absent. Every view field
 * is final and set once by the private constructor, so an instance never changes after it is
 * built.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

/**
 * Built only by bind through the private constructor, so no field is null once an instance exists.
 */
public final class DialogFragmentNewUserTaskListBinding implements ViewBinding {
  /**
   * Same view as clContent; it is exposed through getRoot instead of as a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind assigns the root itself, so this field and getRoot() are one view.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivBalance;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final TextView noTask;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvGiftProgress;

  @NonNull
  public final ProgressBar taskProgress;

  @NonNull
  public final TextView tvBalanceTitle;

  @NonNull
  public final TextView tvIntegral;

  @NonNull
  public final TextView tvRMB;

  @NonNull
  public final TextView tvTaskTitle;

  @NonNull
  public final TextView tvWithdrawTitle;

  @NonNull
  public final TextView tvWithdrawal;

  @NonNull
  public final View vBalanceBg;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vBottom;

  @NonNull
  public final View vProgressBg;

  private DialogFragmentNewUserTaskListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivBalance, @NonNull ImageView ivTitle,
      @NonNull TextView noTask, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView rvGiftProgress, @NonNull ProgressBar taskProgress,
      @NonNull TextView tvBalanceTitle, @NonNull TextView tvIntegral, @NonNull TextView tvRMB,
      @NonNull TextView tvTaskTitle, @NonNull TextView tvWithdrawTitle,
      @NonNull TextView tvWithdrawal, @NonNull View vBalanceBg, @NonNull View vBg,
      @NonNull View vBottom, @NonNull View vProgressBg) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivBalance = ivBalance;
    this.ivTitle = ivTitle;
    this.noTask = noTask;
    this.recyclerView = recyclerView;
    this.rvGiftProgress = rvGiftProgress;
    this.taskProgress = taskProgress;
    this.tvBalanceTitle = tvBalanceTitle;
    this.tvIntegral = tvIntegral;
    this.tvRMB = tvRMB;
    this.tvTaskTitle = tvTaskTitle;
    this.tvWithdrawTitle = tvWithdrawTitle;
    this.tvWithdrawal = tvWithdrawal;
    this.vBalanceBg = vBalanceBg;
    this.vBg = vBg;
    this.vBottom = vBottom;
    this.vProgressBg = vProgressBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentNewUserTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout parameters are not resolved against a container,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentNewUserTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout parameters and
    // the call returns the layout root itself, which is what bind needs; the addView below does
    // the attaching.
    View root = inflater.inflate(R.layout.dialog_fragment_new_user_task_list, parent, false);
    // Attaching requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentNewUserTaskListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout fails here with ClassCastException, before any
      // lookup, instead of with the missing-view exception.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      // Lookups run in this order, so if both ivBalance and vBg were absent, only ivBalance is
      // reported, because the first break ends the block.
      id = R.id.ivBalance;
      ImageView ivBalance = rootView.findViewById(id);
      if (ivBalance == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      ImageView ivTitle = rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.noTask;
      TextView noTask = rootView.findViewById(id);
      if (noTask == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rvGiftProgress;
      RecyclerView rvGiftProgress = rootView.findViewById(id);
      if (rvGiftProgress == null) {
        break missingId;
      }

      id = R.id.taskProgress;
      ProgressBar taskProgress = rootView.findViewById(id);
      if (taskProgress == null) {
        break missingId;
      }

      id = R.id.tvBalanceTitle;
      TextView tvBalanceTitle = rootView.findViewById(id);
      if (tvBalanceTitle == null) {
        break missingId;
      }

      id = R.id.tvIntegral;
      TextView tvIntegral = rootView.findViewById(id);
      if (tvIntegral == null) {
        break missingId;
      }

      id = R.id.tvRMB;
      TextView tvRMB = rootView.findViewById(id);
      if (tvRMB == null) {
        break missingId;
      }

      id = R.id.tvTaskTitle;
      TextView tvTaskTitle = rootView.findViewById(id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      id = R.id.tvWithdrawTitle;
      TextView tvWithdrawTitle = rootView.findViewById(id);
      if (tvWithdrawTitle == null) {
        break missingId;
      }

      id = R.id.tvWithdrawal;
      TextView tvWithdrawal = rootView.findViewById(id);
      if (tvWithdrawal == null) {
        break missingId;
      }

      id = R.id.vBalanceBg;
      View vBalanceBg = rootView.findViewById(id);
      if (vBalanceBg == null) {
        break missingId;
      }

      id = R.id.vBg;
      View vBg = rootView.findViewById(id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.vBottom;
      View vBottom = rootView.findViewById(id);
      if (vBottom == null) {
        break missingId;
      }

      id = R.id.vProgressBg;
      View vProgressBg = rootView.findViewById(id);
      if (vProgressBg == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; return leaves the labelled block, so the
      // code after it runs only after a break.
      return new DialogFragmentNewUserTaskListBinding((ConstraintLayout) rootView, clContent,
          ivBalance, ivTitle, noTask, recyclerView, rvGiftProgress, taskProgress, tvBalanceTitle,
          tvIntegral, tvRMB, tvTaskTitle, tvWithdrawTitle, tvWithdrawal, vBalanceBg, vBg, vBottom,
          vProgressBg);
    }
    // id still holds the value of the failed lookup, which getResourceName turns into a
    // package:id/entry name, for example one ending in id/vBg, pointing to the view in the layout
    // XML.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout edited to drop a required view therefore fails at bind time rather than later, at
    // the first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
