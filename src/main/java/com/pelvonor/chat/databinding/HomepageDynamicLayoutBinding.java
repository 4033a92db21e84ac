/*
 * Gives typed access to the three views of R.layout.homepage_dynamic_layout. inflate builds the
 * view tree and passes its root to bind. bind resolves allDynamicButton, dynamicList and
 * dynamicTitle by id in that order, then calls the private constructor. A binding exists only when
 * every lookup succeeded, so its public fields are non-null for its whole life.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class HomepageDynamicLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView allDynamicButton;

  @NonNull
  public final RecyclerView dynamicList;

  @NonNull
  public final TextView dynamicTitle;

  private HomepageDynamicLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView allDynamicButton, @NonNull RecyclerView dynamicList,
      @NonNull TextView dynamicTitle) {
    this.rootView = rootView;
    this.allDynamicButton = allDynamicButton;
    this.dynamicList = dynamicList;
    this.dynamicTitle = dynamicTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomepageDynamicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomepageDynamicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.homepage_dynamic_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomepageDynamicLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block works as an early exit: each failed lookup breaks out with id still
    // holding the id that failed, so the code after the block reports exactly that one. For
    // example, if dynamicList is absent, id holds R.id.dynamicList and the lookup for dynamicTitle
    // never runs.
    missingId: {
      id = R.id.allDynamicButton;
      TextView allDynamicButton = rootView.findViewById(id);
      if (allDynamicButton == null) {
        break missingId;
      }

      id = R.id.dynamicList;
      RecyclerView dynamicList = rootView.findViewById(id);
      if (dynamicList == null) {
        break missingId;
      }

      id = R.id.dynamicTitle;
      TextView dynamicTitle = rootView.findViewById(id);
      if (dynamicTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root view to be a ConstraintLayout; any other root type
      // fails here with a ClassCastException.
      return new HomepageDynamicLayoutBinding((ConstraintLayout) rootView, allDynamicButton,
          dynamicList, dynamicTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
