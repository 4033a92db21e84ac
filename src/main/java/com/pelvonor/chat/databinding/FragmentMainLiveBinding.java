/*
 * Wraps the fragment_main_live layout so callers reach its views through final fields instead of
 * repeated lookups. The static inflate methods build the view tree and pass its root to bind. bind
 * looks up eight required child views by ID and hands them, with the root, to a private
 * constructor. bind never returns a partly filled object: it throws an exception naming the first
 * missing ID.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.XiaMiTabLayout;
import com.pelvonor.chat.refactor.widget.NoNetworkTipsView;

public final class FragmentMainLiveBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot, which returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFirstChargeGift;

  @NonNull
  public final NoNetworkTipsView noNetworkTips;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final XiaMiTabLayout tabLayout;

  @NonNull
  public final LinearLayout topBarLinearLayout;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final View viewPagerIndicator;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private FragmentMainLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFirstChargeGift, @NonNull NoNetworkTipsView noNetworkTips,
      @NonNull ImageView searchButton, @NonNull XiaMiTabLayout tabLayout,
      @NonNull LinearLayout topBarLinearLayout, @NonNull ConstraintLayout topLayout,
      @NonNull ViewPager viewPager, @NonNull View viewPagerIndicator) {
    this.rootView = rootView;
    this.ivFirstChargeGift = ivFirstChargeGift;
    this.noNetworkTips = noNetworkTips;
    this.searchButton = searchButton;
    this.tabLayout = tabLayout;
    this.topBarLinearLayout = topBarLinearLayout;
    this.topLayout = topLayout;
    this.viewPager = viewPager;
    this.viewPagerIndicator = viewPagerIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent but attachToRoot false, the inflater takes layout params from the parent but
    // returns the layout's own root, which bind needs. The addView below is called on parent, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainLiveBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching. A break out of this labeled block therefore
    // leaves id naming the view that was not found. Checks run in this order, so only the first
    // missing view is reported.
    missingId: {
      id = R.id.ivFirstChargeGift;
      ImageView ivFirstChargeGift = rootView.findViewById(id);
      if (ivFirstChargeGift == null) {
        break missingId;
      }

      id = R.id.noNetworkTips;
      NoNetworkTipsView noNetworkTips = rootView.findViewById(id);
      if (noNetworkTips == null) {
        break missingId;
      }

      id = R.id.searchButton;
      ImageView searchButton = rootView.findViewById(id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      XiaMiTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.topBarLinearLayout;
      LinearLayout topBarLinearLayout = rootView.findViewById(id);
      if (topBarLinearLayout == null) {
        break missingId;
      }

      id = R.id.topLayout;
      ConstraintLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewPagerIndicator;
      View viewPagerIndicator = rootView.findViewById(id);
      if (viewPagerIndicator == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new FragmentMainLiveBinding((ConstraintLayout) rootView, ivFirstChargeGift,
          noNetworkTips, searchButton, tabLayout, topBarLinearLayout, topLayout, viewPager,
          viewPagerIndicator);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
