/*
 * Wraps the inflated activity_integral_statistics layout so callers get typed, final references to
 * its two text views, back image and fragment container instead of looking them up by ID. Both
 * inflate overloads end in bind. bind resolves each view once and either returns a complete object
 * or throws, so a returned binding never holds a null view.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class ActivityIntegralStatisticsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FragmentContainerView fragment;

  @NonNull
  public final TextView title;

  private ActivityIntegralStatisticsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btn, @NonNull ImageView btnBack, @NonNull FragmentContainerView fragment,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btn = btn;
    this.btnBack = btnBack;
    this.fragment = fragment;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntegralStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent-derived layout params and is left detached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntegralStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is requested, then adds the view by
    // hand below. Because of this, a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_integral_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntegralStatisticsBinding bind(@NonNull View rootView) {
    int id;
    // Each missing view breaks out of this labeled block with id still holding the ID just tried,
    // so the error names the first absent view in lookup order. For example, if btn is found but
    // btn_back is absent, the message names btn_back.
    missingId: {
      id = R.id.btn;
      TextView btn = (TextView) rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = (ImageView) rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.fragment;
      FragmentContainerView fragment = (FragmentContainerView) rootView.findViewById(id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the bound view is not a ConstraintLayout.
      return new ActivityIntegralStatisticsBinding((ConstraintLayout) rootView, btn, btnBack,
          fragment, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
