package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.XiaMiTabLayout;

/**
 * Views of R.layout.activity_choose_all_friend, looked up once by bind.
 */
public final class ActivityChooseAllFriendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XiaMiTabLayout tabLayout;

  @NonNull
  public final TitleBarSubpageBinding titleBarSubpage;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final View viewPagerIndicator;

  private ActivityChooseAllFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull XiaMiTabLayout tabLayout, @NonNull TitleBarSubpageBinding titleBarSubpage,
      @NonNull ViewPager viewPager, @NonNull View viewPagerIndicator) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.titleBarSubpage = titleBarSubpage;
    this.viewPager = viewPager;
    this.viewPagerIndicator = viewPagerIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseAllFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseAllFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_choose_all_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseAllFriendBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the message below.
    int id;
    missingId: {
      id = R.id.tabLayout;
      XiaMiTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleBarSubpage;
      View titleBarSubpage = rootView.findViewById(id);
      if (titleBarSubpage == null) {
        break missingId;
      }
      TitleBarSubpageBinding binding_titleBarSubpage = TitleBarSubpageBinding.bind(titleBarSubpage);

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

      return new ActivityChooseAllFriendBinding((ConstraintLayout) rootView, tabLayout,
          binding_titleBarSubpage, viewPager, viewPagerIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
