/*
 * Inflates or wraps the dialog_index_chat_up layout and holds its six named children beside the
 * ConstraintLayout root: one plain View, one ImageView and four TextViews. Both inflate overloads
 * end in bind, which looks each child up once and returns only when all are present. Every field
 * is therefore non-null for the life of the binding.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class DialogIndexChatUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so only View methods such as setOnClickListener or setVisibility are
   * available without a cast.
   */
  @NonNull
  public final View indexChatUpBtn;

  @NonNull
  public final TextView indexChatUpContent;

  @NonNull
  public final ImageView indexChatUpGift;

  @NonNull
  public final TextView indexChatUpGiftCount;

  @NonNull
  public final TextView indexChatUpText;

  @NonNull
  public final TextView indexChatUpTitle;

  private DialogIndexChatUpBinding(@NonNull ConstraintLayout rootView, @NonNull View indexChatUpBtn,
      @NonNull TextView indexChatUpContent, @NonNull ImageView indexChatUpGift,
      @NonNull TextView indexChatUpGiftCount, @NonNull TextView indexChatUpText,
      @NonNull TextView indexChatUpTitle) {
    this.rootView = rootView;
    this.indexChatUpBtn = indexChatUpBtn;
    this.indexChatUpContent = indexChatUpContent;
    this.indexChatUpGift = indexChatUpGift;
    this.indexChatUpGiftCount = indexChatUpGiftCount;
    this.indexChatUpText = indexChatUpText;
    this.indexChatUpTitle = indexChatUpTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIndexChatUpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters stay unapplied until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIndexChatUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for LayoutParams and adding is done by hand below, so attachToParent
    // true needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_index_chat_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIndexChatUpBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each step overwrites id before its lookup, so a break leaves the failing id behind. If
    // indexChatUpGift and indexChatUpTitle are both absent, indexChatUpGift is reported because it
    // is checked earlier.
    missingId: {
      id = R.id.indexChatUpBtn;
      View indexChatUpBtn = rootView.findViewById(id);
      if (indexChatUpBtn == null) {
        break missingId;
      }

      id = R.id.indexChatUpContent;
      TextView indexChatUpContent = rootView.findViewById(id);
      if (indexChatUpContent == null) {
        break missingId;
      }

      id = R.id.indexChatUpGift;
      ImageView indexChatUpGift = rootView.findViewById(id);
      if (indexChatUpGift == null) {
        break missingId;
      }

      id = R.id.indexChatUpGiftCount;
      TextView indexChatUpGiftCount = rootView.findViewById(id);
      if (indexChatUpGiftCount == null) {
        break missingId;
      }

      id = R.id.indexChatUpText;
      TextView indexChatUpText = rootView.findViewById(id);
      if (indexChatUpText == null) {
        break missingId;
      }

      id = R.id.indexChatUpTitle;
      TextView indexChatUpTitle = rootView.findViewById(id);
      if (indexChatUpTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind was given a view that is not a
      // ConstraintLayout.
      return new DialogIndexChatUpBinding((ConstraintLayout) rootView, indexChatUpBtn,
          indexChatUpContent, indexChatUpGift, indexChatUpGiftCount, indexChatUpText,
          indexChatUpTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child fails here with its resource name rather than later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
