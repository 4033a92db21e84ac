/*
 * Binds the four children of the fragment_integral_statistics layout to final fields on a typed
 * holder: a plain indicator view, a pager and two tab texts. Both inflate overloads end in bind,
 * which finds each id in a fixed order and constructs the holder only when all four are present.
 * If any id is missing, bind throws a NullPointerException that names the first missing one.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.BugFixedViewPager;

public final class FragmentIntegralStatisticsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View indicator;

  @NonNull
  public final BugFixedViewPager integralStatisticViewPager;

  @NonNull
  public final TextView tab1;

  @NonNull
  public final TextView tab2;

  private FragmentIntegralStatisticsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View indicator, @NonNull BugFixedViewPager integralStatisticViewPager,
      @NonNull TextView tab1, @NonNull TextView tab2) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.integralStatisticViewPager = integralStatisticViewPager;
    this.tab1 = tab1;
    this.tab2 = tab2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntegralStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntegralStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent to get layout params but never lets the inflater attach; attaching
    // happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_integral_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntegralStatisticsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported by name.
    int id;
    // A break leaves id set to the lookup that failed; for example, with tab1 and tab2 both
    // absent, id is R.id.tab1 and only tab1 is named in the message.
    missingId: {
      id = R.id.indicator;
      // Typed as plain View, so the indicator can be any view class without a cast failure.
      View indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.integralStatisticViewPager;
      BugFixedViewPager integralStatisticViewPager = (BugFixedViewPager) rootView.findViewById(id);
      if (integralStatisticViewPager == null) {
        break missingId;
      }

      id = R.id.tab1;
      TextView tab1 = (TextView) rootView.findViewById(id);
      if (tab1 == null) {
        break missingId;
      }

      id = R.id.tab2;
      TextView tab2 = (TextView) rootView.findViewById(id);
      if (tab2 == null) {
        break missingId;
      }

      // The root cast succeeds only for a ConstraintLayout root; any other root throws
      // ClassCastException here after all four lookups pass.
      return new FragmentIntegralStatisticsBinding((ConstraintLayout) rootView, indicator,
          integralStatisticViewPager, tab1, tab2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
