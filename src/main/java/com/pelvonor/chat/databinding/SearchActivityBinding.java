/*
 * Gives the search screen typed access to its clear icon, its text field, its search button and a
 * fragment container. inflate creates the search_activity tree and passes it to bind. bind looks
 * up all four ids and returns an instance only when each one is present; otherwise it throws a
 * NullPointerException naming the first id that is missing.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class SearchActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clean;

  /**
   * The host view that a fragment can be placed into; this binding only holds the reference and
   * adds no fragment itself.
   */
  @NonNull
  public final FragmentContainerView container;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView searchButton;

  private SearchActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView clean,
      @NonNull FragmentContainerView container, @NonNull EditText etContent,
      @NonNull TextView searchButton) {
    this.rootView = rootView;
    this.clean = clean;
    this.container = container;
    this.etContent = etContent;
    this.searchButton = searchButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params suited to that
    // parent. When attachToParent is true, the parent must be non-null, because addView is then
    // called on it.
    View root = inflater.inflate(R.layout.search_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the id that failed. The code
    // after the block turns that id into a resource name for the message.
    missingId: {
      id = R.id.clean;
      ImageView clean = rootView.findViewById(id);
      if (clean == null) {
        break missingId;
      }

      id = R.id.container;
      FragmentContainerView container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.searchButton;
      TextView searchButton = rootView.findViewById(id);
      if (searchButton == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
      return new SearchActivityBinding((ConstraintLayout) rootView, clean, container, etContent,
          searchButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
