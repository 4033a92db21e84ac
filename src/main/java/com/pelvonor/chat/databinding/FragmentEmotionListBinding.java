/*
 * Binds the fragment_emotion_list layout, whose only view is a RecyclerView2 root. bind performs
 * no lookup: after a null check it casts the root and stores it twice, once as the root and once
 * as recyclerView.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;
import com.pelvonor.chat.refactor.widget.recyclerview2.RecyclerView2;

public final class FragmentEmotionListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView2 rootView;

  /**
   * Same reference as rootView, offered under the list's own name.
   */
  @NonNull
  public final RecyclerView2 recyclerView;

  private FragmentEmotionListBinding(@NonNull RecyclerView2 rootView,
      @NonNull RecyclerView2 recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView2 getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmotionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmotionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater call, so parent only supplies layout params; addView
    // runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_emotion_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmotionListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView2 recyclerView = (RecyclerView2) rootView;

    return new FragmentEmotionListBinding((RecyclerView2) rootView, recyclerView);
  }
}
