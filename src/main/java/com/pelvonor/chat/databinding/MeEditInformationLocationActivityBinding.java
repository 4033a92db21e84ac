/*
 * Binds a layout with a ConstraintLayout root, a RecyclerView and an included title bar. The
 * included view is not exposed raw: it is wrapped in its own TitleBarSubpageBinding, so callers
 * reach the bar's children through topLayout. inflate hands the inflated root to bind, which looks
 * up the list first, then the included root, and throws naming the first id it cannot find.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

/**
 * A view binding implementation for {@link R.layout#me_edit_information_location_activity} layout
 * files.
 * <p>
 * Use {@link #inflate} or {@link #bind} to acquire an instance.
 */
public final class MeEditInformationLocationActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView locationRecyclerview;

  @NonNull
  public final TitleBarSubpageBinding topLayout;

  private MeEditInformationLocationActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView locationRecyclerview, @NonNull TitleBarSubpageBinding topLayout) {
    this.rootView = rootView;
    this.locationRecyclerview = locationRecyclerview;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeEditInformationLocationActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeEditInformationLocationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params, since attachToRoot is false; the addView below
    // attaches instead and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.me_edit_information_location_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeEditInformationLocationActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so the error after the block can name whichever view was
    // missing.
    missingId: {
      id = R.id.location_recyclerview;
      RecyclerView locationRecyclerview = rootView.findViewById(id);
      if (locationRecyclerview == null) {
        break missingId;
      }

      id = R.id.topLayout;
      // Fetched as a plain View because only its presence is checked here; its own children are
      // resolved by TitleBarSubpageBinding.bind, which runs only after this null check passes.
      View topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }
      TitleBarSubpageBinding binding_topLayout = TitleBarSubpageBinding.bind(topLayout);

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new MeEditInformationLocationActivityBinding((ConstraintLayout) rootView,
          locationRecyclerview, binding_topLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
