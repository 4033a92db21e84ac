/*
 * Holds typed references to the views of the activity_viewpager layout, so callers do not have to
 * look each view up by id again. Both inflate overloads end in bind. bind fetches each required
 * child by id, stops at the first one that is absent, and otherwise passes all of them to the
 * private constructor. The resulting instance never changes, and getRoot returns the top element
 * cast to ConstraintLayout.
 */
package com.pelvonor.chat.refactor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelvonor.chat.refactor.R;

public final class ActivityViewpagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ConstraintLayout extraButtonLayout;

  @NonNull
  public final View topLine;

  @NonNull
  public final ViewPager viewpager;

  @NonNull
  public final TabLayout viewpagerTopTabLayout;

  private ActivityViewpagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull ConstraintLayout extraButtonLayout,
      @NonNull View topLine, @NonNull ViewPager viewpager,
      @NonNull TabLayout viewpagerTopTabLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.extraButtonLayout = extraButtonLayout;
    this.topLine = topLine;
    this.viewpager = viewpager;
    this.viewpagerTopTabLayout = viewpagerTopTabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until something
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params for the root;
    // attachment stays false here and is done by hand below, so bind receives the layout's own
    // root rather than the parent. When attachToParent is true the parent must be non-null,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewpagerBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // Lookups run in field order, so when several children are absent the message names only the
    // first; with backButton and topLine both gone, for example, it reports backButton and never
    // looks up the rest.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.extraButtonLayout;
      ConstraintLayout extraButtonLayout = rootView.findViewById(id);
      if (extraButtonLayout == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = rootView.findViewById(id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.viewpagerTopTabLayout;
      TabLayout viewpagerTopTabLayout = rootView.findViewById(id);
      if (viewpagerTopTabLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a ConstraintLayout.
      return new ActivityViewpagerBinding((ConstraintLayout) rootView, backButton,
          extraButtonLayout, topLine, viewpager, viewpagerTopTabLayout);
    }
    // id still holds the last id tried, which is the one that came back null, and getResourceName
    // turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
