/*
 * Binds activity_today_fate, whose root is a LinearLayout rather than a ConstraintLayout, to five
 * typed children: a ConstraintLayout held as todayFateBtn, a RecyclerView2 list and three texts.
 * inflate builds the tree, and bind finds each child by ID, throwing with the resource name of the
 * first missing ID.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;
import com.pelvonor.chat.refactor.widget.recyclerview2.RecyclerView2;

/** Views of activity_today_fate. */
public final class ActivityTodayFateBinding implements ViewBinding {
  /**
   * LinearLayout root, so getRoot returns a LinearLayout and bind casts the given view to that
   * type.
   */
  private final LinearLayout rootView;

  /**
   * Held as a ConstraintLayout despite its name, so callers get layout methods, not Button ones.
   */
  public final ConstraintLayout todayFateBtn;

  public final RecyclerView2 todayFateList;

  public final TextView todayFateText;

  public final TextView todayFateTips;

  public final TextView todayFateTitle;

  private ActivityTodayFateBinding(LinearLayout rootView, ConstraintLayout todayFateBtn,
      RecyclerView2 todayFateList, TextView todayFateText, TextView todayFateTips,
      TextView todayFateTitle) {
    this.rootView = rootView;
    this.todayFateBtn = todayFateBtn;
    this.todayFateList = todayFateList;
    this.todayFateText = todayFateText;
    this.todayFateTips = todayFateTips;
    this.todayFateTitle = todayFateTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTodayFateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTodayFateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root; parent must be non-null if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_today_fate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTodayFateBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; id holds the last searched ID, which is the missing one when a
    // break occurs.
    missingId: {
      id = R.id.todayFateBtn;
      ConstraintLayout todayFateBtn = (ConstraintLayout) rootView.findViewById(id);
      if (todayFateBtn == null) {
        break missingId;
      }

      id = R.id.todayFateList;
      // Cast to RecyclerView2; the view under this ID must be that class or a subclass of it.
      RecyclerView2 todayFateList = (RecyclerView2) rootView.findViewById(id);
      if (todayFateList == null) {
        break missingId;
      }

      id = R.id.todayFateText;
      TextView todayFateText = (TextView) rootView.findViewById(id);
      if (todayFateText == null) {
        break missingId;
      }

      id = R.id.todayFateTips;
      TextView todayFateTips = (TextView) rootView.findViewById(id);
      if (todayFateTips == null) {
        break missingId;
      }

      id = R.id.todayFateTitle;
      TextView todayFateTitle = (TextView) rootView.findViewById(id);
      if (todayFateTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout here; a different root type throws ClassCastException
      // after all children were found.
      return new ActivityTodayFateBinding((LinearLayout) rootView, todayFateBtn, todayFateList,
          todayFateText, todayFateTips, todayFateTitle);
    }
    // Reached only through a break, with id naming the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
