/*
 * Binds the four text views of the long-click pop-up menu layout, inside a ConstraintLayout root.
 * An instance comes from inflate, which builds R.layout.chat_text_long_click_pop_menu, or from
 * bind on an existing view. bind looks up the ids textView through textView3 in order and throws
 * on the first one missing.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class ChatTextLongClickPopMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  /**
   * Reached only from bind, once all four text views have been found.
   */
  private ChatTextLongClickPopMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView3) {
    this.rootView = rootView;
    this.textView = textView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatTextLongClickPopMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatTextLongClickPopMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach=false makes inflate return the menu root, not the parent. The parent, if given, still
    // supplies layout params.
    View root = inflater.inflate(R.layout.chat_text_long_click_pop_menu, parent, false);
    // A non-null parent is required when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's ConstraintLayout root; otherwise the cast in the return fails.
   */
  @NonNull
  public static ChatTextLongClickPopMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textView;
      TextView textView = (TextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = (TextView) rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = (TextView) rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = (TextView) rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      // The root cast happens only after all four lookups succeed. A wrong-type root with all the
      // ids present therefore throws ClassCastException.
      return new ChatTextLongClickPopMenuBinding((ConstraintLayout) rootView, textView, textView1,
          textView2, textView3);
    }
    // id still holds the failed lookup's id, so the message names the missing text view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
