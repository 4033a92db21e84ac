/*
 * Inflates the fragment_contacts layout and binds its root LinearLayout, a RecyclerView2 and a
 * TextView into one immutable object. Both inflate overloads end in bind, which is the only caller
 * of the private constructor, so all three references are non-null. Callers use the public fields
 * for the list and the text, and getRoot for the container.
 */
package com.pelvonor.chat.refactor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.refactor.R;
import com.pelvonor.chat.refactor.widget.recyclerview2.RecyclerView2;

public final class FragmentContactsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be a RecyclerView2 in the layout; another type under this id throws ClassCastException in
   * bind.
   */
  @NonNull
  public final RecyclerView2 fragmentRecyclerView;

  @NonNull
  public final TextView tvCount;

  private FragmentContactsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView2 fragmentRecyclerView, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.fragmentRecyclerView = fragmentRecyclerView;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the LinearLayout, not the parent, is returned for binding; the
    // parent only shapes its LayoutParams.
    View root = inflater.inflate(R.layout.fragment_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.fragmentRecyclerView;
      RecyclerView2 fragmentRecyclerView = rootView.findViewById(id);
      if (fragmentRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, after both children were
      // found.
      return new FragmentContactsBinding((LinearLayout) rootView, fragmentRecyclerView, tvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The list is checked before tvCount, so if both are missing the message ends in
    // id/fragmentRecyclerView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
