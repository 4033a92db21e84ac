/*
 * Gives a typed, final reference to the single GridView in the me_edit_information_job_activity
 * layout, whose root is a LinearLayout. inflate creates the tree and passes its root to bind,
 * which looks up that grid and throws naming its id if it is absent.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class MeEditInformationJobActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by the id job_list_view, whose underscores the field name drops.
   */
  @NonNull
  public final GridView jobListView;

  private MeEditInformationJobActivityBinding(@NonNull LinearLayout rootView,
      @NonNull GridView jobListView) {
    this.rootView = rootView;
    this.jobListView = jobListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeEditInformationJobActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeEditInformationJobActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.me_edit_information_job_activity, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly; false
    // leaves attaching to the caller.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeEditInformationJobActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.job_list_view;
      GridView jobListView = rootView.findViewById(id);
      if (jobListView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a grid found under a root of another class still
      // fails with ClassCastException.
      return new MeEditInformationJobActivityBinding((LinearLayout) rootView, jobListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
