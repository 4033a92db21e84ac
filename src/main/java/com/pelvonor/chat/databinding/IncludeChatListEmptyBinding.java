/*
 * Wraps the chat-list empty-state layout with typed references to its ConstraintLayout root and
 * the ImageView with ID empty. The inflate overloads inflate that layout and pass the root to
 * bind. bind finds the image once and throws if it is absent, so callers then read fields instead
 * of calling findViewById.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class IncludeChatListEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView empty;

  @NonNull
  public final ConstraintLayout emptyLayout;

  private IncludeChatListEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView empty, @NonNull ConstraintLayout emptyLayout) {
    this.rootView = rootView;
    this.empty = empty;
    this.emptyLayout = emptyLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeChatListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeChatListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while parent still supplies layout
    // params. When attachToParent is true, parent must be non-null because addView is then called
    // on it.
    View root = inflater.inflate(R.layout.include_chat_list_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeChatListEmptyBinding bind(@NonNull View rootView) {
    ImageView empty = (ImageView) rootView.findViewById(R.id.empty);
    if (empty == null) {
      String missingId = rootView.getResources().getResourceName(R.id.empty);
      // The message carries the full resource name, one ending in id/empty, so a layout that lacks
      // the image is easy to trace.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root layout doubles as emptyLayout
    ConstraintLayout root = (ConstraintLayout) rootView;
    return new IncludeChatListEmptyBinding(root, empty, root);
  }
}
