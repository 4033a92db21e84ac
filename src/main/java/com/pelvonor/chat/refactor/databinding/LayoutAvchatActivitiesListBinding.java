/*
 * Binds a layout that is inflated straight into a required parent, so the parent itself becomes
 * the binding's root. That parent must contain a RecyclerView with the activeList id; bind returns
 * the binding or throws naming that id.
 */
package com.pelvonor.chat.refactor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.refactor.R;

public final class LayoutAvchatActivitiesListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView activeList;

  private LayoutAvchatActivitiesListBinding(@NonNull View rootView,
      @NonNull RecyclerView activeList) {
    this.rootView = rootView;
    this.activeList = activeList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAvchatActivitiesListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check enforces the NonNull contract at runtime, failing with the message
    // "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent and returns parent, so the
    // lookup must search parent rather than a separate root.
    inflater.inflate(R.layout.layout_avchat_activities_list, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutAvchatActivitiesListBinding bind(@NonNull View rootView) {
    // On a missing view, jump out with its id to report it.
    int id;
    missingId: {
      id = R.id.activeList;
      RecyclerView activeList = rootView.findViewById(id);
      if (activeList == null) {
        break missingId;
      }

      return new LayoutAvchatActivitiesListBinding(rootView, activeList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
