/*
 * Maps the fragment_index_dynamic layout onto six typed fields under a ConstraintLayout root,
 * among them a NoNetworkTipsView, a Space and a BugFixedViewPager. Callers either inflate it or
 * bind an existing tree. bind resolves ids in the order ivAdd, noNetworkTips, tabLayout,
 * topLayout, v_dynamic, viewPager and gives up at the first one not found.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.BugFixedViewPager;
import com.pelvonor.chat.refactor.widget.NoNetworkTipsView;

public final class FragmentIndexDynamicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final NoNetworkTipsView noNetworkTips;

  @NonNull
  public final LinearLayout tabLayout;

  /**
   * A Space only reserves room in the layout and draws nothing.
   */
  @NonNull
  public final Space topLayout;

  @NonNull
  public final ImageView vDynamic;

  @NonNull
  public final BugFixedViewPager viewPager;

  private FragmentIndexDynamicBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAdd,
      @NonNull NoNetworkTipsView noNetworkTips, @NonNull LinearLayout tabLayout,
      @NonNull Space topLayout, @NonNull ImageView vDynamic,
      @NonNull BugFixedViewPager viewPager) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.noNetworkTips = noNetworkTips;
    this.tabLayout = tabLayout;
    this.topLayout = topLayout;
    this.vDynamic = vDynamic;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIndexDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller adds the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndexDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_index_dynamic, parent, false);
    if (attachToParent) {
      // Added here rather than by the inflater, so the value passed to bind is always the layout's
      // root. parent must be non-null when the flag is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndexDynamicBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.ivAdd;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.noNetworkTips;
      NoNetworkTipsView noNetworkTips = rootView.findViewById(id);
      if (noNetworkTips == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      LinearLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.topLayout;
      Space topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      // The id is v_dynamic even though the field is vDynamic, so an error here reports the
      // underscored name.
      id = R.id.v_dynamic;
      ImageView vDynamic = rootView.findViewById(id);
      if (vDynamic == null) {
        break missingId;
      }

      id = R.id.viewPager;
      BugFixedViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentIndexDynamicBinding((ConstraintLayout) rootView, ivAdd, noNetworkTips,
          tabLayout, topLayout, vDynamic, viewPager);
    }
    // getResourceName turns the stored int id back into its package:type/entry name so the message
    // is readable. For example, the message ends in id/noNetworkTips when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
