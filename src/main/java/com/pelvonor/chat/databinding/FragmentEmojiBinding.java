/*
 * Binds the fragment_emoji layout, a single EmojiRecycleView that is both the root and the only
 * exposed view; bind does no id lookup, it only checks for null and casts.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;
import com.pelvonor.chat.common.emoji.EmojiRecycleView;

public final class FragmentEmojiBinding implements ViewBinding {
  @NonNull
  private final EmojiRecycleView rootView;

  /**
   * Holds the same object as rootView.
   */
  @NonNull
  public final EmojiRecycleView emojiRecyclerView;

  private FragmentEmojiBinding(@NonNull EmojiRecycleView rootView,
      @NonNull EmojiRecycleView emojiRecyclerView) {
    this.rootView = rootView;
    this.emojiRecyclerView = emojiRecyclerView;
  }

  @Override
  @NonNull
  public EmojiRecycleView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmojiBinding bind(@NonNull View rootView) {
    // A null root gives a NullPointerException whose message is just rootView, unlike the
    // missing-id message of bindings that do lookups.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not an EmojiRecycleView.
    EmojiRecycleView emojiRecyclerView = (EmojiRecycleView) rootView;

    return new FragmentEmojiBinding((EmojiRecycleView) rootView, emojiRecyclerView);
  }
}
