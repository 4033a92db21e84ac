/*
 * Binds a list panel: a ConstraintLayout root holding a button-like TextView and a RecyclerView.
 * inflate builds R.layout.chosen_list_view and passes the root to bind. bind finds allButton and
 * chosenList by id, and takes root from the bound view itself without a lookup.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class ChosenListViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView allButton;

  @NonNull
  public final RecyclerView chosenList;

  /**
   * Same object as rootView; it is a second public name for the root, next to getRoot.
   */
  @NonNull
  public final ConstraintLayout root;

  private ChosenListViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView allButton,
      @NonNull RecyclerView chosenList, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.allButton = allButton;
    this.chosenList = chosenList;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChosenListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChosenListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach=false so that inflate returns the panel root for bind; a non-null parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.chosen_list_view, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChosenListViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.allButton;
      TextView allButton = (TextView) rootView.findViewById(id);
      if (allButton == null) {
        break missingId;
      }

      id = R.id.chosenList;
      RecyclerView chosenList = (RecyclerView) rootView.findViewById(id);
      if (chosenList == null) {
        break missingId;
      }

      // No lookup is done for root, so it cannot trigger the missing-id error. A
      // non-ConstraintLayout view fails this cast before the constructor runs.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // rootView and root are passed as the same object, so getRoot() and the root field are
      // always identical.
      return new ChosenListViewBinding((ConstraintLayout) rootView, allButton, chosenList, root);
    }
    // Reached only if allButton or chosenList is missing; id tells which one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
