/*
 * Binds the dialog_mvp_list layout: it inflates the layout or accepts an existing root, looks up
 * seven child views by id, and exposes them as final fields next to the ConstraintLayout root. The
 * inflate overloads pass their result to bind, the only path to the private constructor. A missing
 * id ends binding with an exception that carries the resource name.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class DialogMvpListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final CheckBox myMVPList;

  @NonNull
  public final TextView noDataHint;

  @NonNull
  public final CheckBox otherMVPList;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private DialogMvpListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeButton,
      @NonNull Guideline guideLine, @NonNull CheckBox myMVPList, @NonNull TextView noDataHint,
      @NonNull CheckBox otherMVPList, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout) {
    // Each argument is already checked non-null by bind before this runs.
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.guideLine = guideLine;
    this.myMVPList = myMVPList;
    this.noDataHint = noDataHint;
    this.otherMVPList = otherMVPList;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMvpListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMvpListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so this call returns the inflated root and never the parent.
    View root = inflater.inflate(R.layout.dialog_mvp_list, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMvpListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order, and the first miss breaks out with id still naming the view that
    // was not found.
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.guideLine;
      // Guideline is looked up like any other child; if it is absent from the layout, binding
      // fails just as it would for a visible view.
      Guideline guideLine = rootView.findViewById(id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.myMVPList;
      CheckBox myMVPList = rootView.findViewById(id);
      if (myMVPList == null) {
        break missingId;
      }

      id = R.id.noDataHint;
      TextView noDataHint = rootView.findViewById(id);
      if (noDataHint == null) {
        break missingId;
      }

      id = R.id.otherMVPList;
      CheckBox otherMVPList = rootView.findViewById(id);
      if (otherMVPList == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a ConstraintLayout.
      return new DialogMvpListBinding((ConstraintLayout) rootView, closeButton, guideLine, myMVPList,
          noDataHint, otherMVPList, recyclerView, refreshLayout);
    }
    // If closeButton is present but guideLine is not, id equals R.id.guideLine here and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
