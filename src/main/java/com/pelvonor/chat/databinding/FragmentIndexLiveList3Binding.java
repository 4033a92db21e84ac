/*
 * Exposes the fragment_index_live_list3 layout through typed fields: three ImageViews, a
 * LinearLayout and a BugFixedViewPager under a ConstraintLayout root. Both inflate overloads end
 * in bind. bind resolves the five ids from firstRechargeGift to viewPager and throws a
 * NullPointerException naming the first id it cannot find.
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

import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.BugFixedViewPager;

public final class FragmentIndexLiveList3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstRechargeGift;

  @NonNull
  public final ImageView firstRechargeGiftClose;

  @NonNull
  public final ImageView newAnchorGift;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final BugFixedViewPager viewPager;

  private FragmentIndexLiveList3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView firstRechargeGift, @NonNull ImageView firstRechargeGiftClose,
      @NonNull ImageView newAnchorGift, @NonNull LinearLayout tabLayout,
      @NonNull BugFixedViewPager viewPager) {
    // Fields are final and set once here. The constructor is private, so instances come only from
    // bind after every view was found.
    this.rootView = rootView;
    this.firstRechargeGift = firstRechargeGift;
    this.firstRechargeGiftClose = firstRechargeGiftClose;
    this.newAnchorGift = newAnchorGift;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIndexLiveList3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without container layout params; the caller attaches the root if
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndexLiveList3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by the inflater is disabled so its return value is the root. attachToParent is
    // honoured manually, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_index_live_list3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndexLiveList3Binding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.firstRechargeGift;
      ImageView firstRechargeGift = rootView.findViewById(id);
      if (firstRechargeGift == null) {
        break missingId;
      }

      id = R.id.firstRechargeGiftClose;
      // A view with this id must be an ImageView; any other class throws ClassCastException at
      // this assignment.
      ImageView firstRechargeGiftClose = rootView.findViewById(id);
      if (firstRechargeGiftClose == null) {
        break missingId;
      }

      id = R.id.newAnchorGift;
      ImageView newAnchorGift = rootView.findViewById(id);
      if (newAnchorGift == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      LinearLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      BugFixedViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout.
      return new FragmentIndexLiveList3Binding((ConstraintLayout) rootView, firstRechargeGift,
          firstRechargeGiftClose, newAnchorGift, tabLayout, viewPager);
    }
    // For example, if only newAnchorGift is missing, the checks stop at its id, so the message
    // names that resource and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
