/*
 * Gives typed access to the six required views of dialog_fans_group_member_list: a back button,
 * two tab labels inside a tab row, an indicator view and a ViewPager. inflate and bind both finish
 * in bind, which checks each id in a fixed order and throws on the first missing one, so a
 * returned binding always holds non-null references. Nothing here switches pages or moves the
 * indicator; the class only holds the views.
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
import androidx.viewpager.widget.ViewPager;

import com.pelvonor.chat.R;

public final class DialogFansGroupMemberListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final View indicator;

  @NonNull
  public final TextView tabFansGroup;

  @NonNull
  public final ConstraintLayout tabLayout;

  @NonNull
  public final TextView tabWard;

  /**
   * This is the classic androidx ViewPager, not ViewPager2. It shows no pages until an adapter is
   * set on it.
   */
  @NonNull
  public final ViewPager viewPager;

  private DialogFansGroupMemberListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull View indicator, @NonNull TextView tabFansGroup,
      @NonNull ConstraintLayout tabLayout, @NonNull TextView tabWard,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.indicator = indicator;
    this.tabFansGroup = tabFansGroup;
    this.tabLayout = tabLayout;
    this.tabWard = tabWard;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFansGroupMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFansGroupMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams for the root; attaching happens separately below. If
    // attachToParent is true and parent is null, addView throws before any view is bound.
    View root = inflater.inflate(R.layout.dialog_fans_group_member_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFansGroupMemberListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A break leaves id set to the view that failed. For example, with backButton and indicator
    // present but tabFansGroup absent, the message names tabFansGroup and the remaining three ids
    // are never looked up.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.indicator;
      View indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.tabFansGroup;
      TextView tabFansGroup = rootView.findViewById(id);
      if (tabFansGroup == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      ConstraintLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabWard;
      TextView tabWard = rootView.findViewById(id);
      if (tabWard == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded. A root that is not a
      // ConstraintLayout throws ClassCastException.
      return new DialogFansGroupMemberListBinding((ConstraintLayout) rootView, backButton, indicator,
          tabFansGroup, tabLayout, tabWard, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
