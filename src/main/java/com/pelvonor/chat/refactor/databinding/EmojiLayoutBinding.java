/*
 * Inflates the emoji_layout layout and binds its root ConstraintLayout, an ImageView and a
 * RecyclerView into one immutable object. Both inflate overloads lead to bind, the only path to
 * the private constructor, so all fields are non-null. The emojiLayout field is the root itself
 * rather than a looked-up child, so it and getRoot return the same object.
 */
package com.pelvonor.chat.refactor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.refactor.R;

public final class EmojiLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emojiDel;

  /**
   * Same object as rootView; no id lookup backs it.
   */
  @NonNull
  public final ConstraintLayout emojiLayout;

  @NonNull
  public final RecyclerView rvEmoji;

  private EmojiLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView emojiDel,
      @NonNull ConstraintLayout emojiLayout, @NonNull RecyclerView rvEmoji) {
    this.rootView = rootView;
    this.emojiDel = emojiDel;
    this.emojiLayout = emojiLayout;
    this.rvEmoji = rvEmoji;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmojiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; adding to it is a separate step that needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.emoji_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.emojiDel;
      ImageView emojiDel = rootView.findViewById(id);
      if (emojiDel == null) {
        break missingId;
      }

      // Cast runs after emojiDel is found but before rvEmoji is checked, so a root of another type
      // throws ClassCastException even when rvEmoji is missing.
      ConstraintLayout emojiLayout = (ConstraintLayout) rootView;

      id = R.id.rvEmoji;
      RecyclerView rvEmoji = rootView.findViewById(id);
      if (rvEmoji == null) {
        break missingId;
      }

      return new EmojiLayoutBinding((ConstraintLayout) rootView, emojiDel, emojiLayout, rvEmoji);
    }
    // If emojiDel is present and rvEmoji is absent, id still holds R.id.rvEmoji, so the message
    // ends in id/rvEmoji.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
