/*
 * Gives typed access to a chat message item: a ConstraintLayout root with an HTMLTextView, two
 * ImageViews and a TextView. The inflate overloads produce the tree and call bind. bind finds the
 * four children by id in field order and wraps them in a binding, or throws a NullPointerException
 * naming the first id it could not find.
 */
package com.pelvonor.chat.refactor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jiandanlangman.htmltextview.HTMLTextView;
import com.pelvonor.chat.refactor.R;

public final class ItemChatMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the library's HTMLTextView, so the layout must declare that class at this id, or the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final HTMLTextView formattedContent;

  @NonNull
  public final ImageView ivMsgBg;

  @NonNull
  public final ImageView ivRich;

  @NonNull
  public final TextView tvMsgContent;

  private ItemChatMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull HTMLTextView formattedContent, @NonNull ImageView ivMsgBg, @NonNull ImageView ivRich,
      @NonNull TextView tvMsgContent) {
    this.rootView = rootView;
    this.formattedContent = formattedContent;
    this.ivMsgBg = ivMsgBg;
    this.ivRich = ivRich;
    this.tvMsgContent = tvMsgContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the inflater uses parent only for layout params. A true flag adds
    // the root afterwards and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_chat_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMsgBinding bind(@NonNull View rootView) {
    // On a missing view, jump out with its id to report it.
    int id;
    missingId: {
      id = R.id.formattedContent;
      HTMLTextView formattedContent = rootView.findViewById(id);
      if (formattedContent == null) {
        break missingId;
      }

      id = R.id.ivMsgBg;
      ImageView ivMsgBg = rootView.findViewById(id);
      if (ivMsgBg == null) {
        break missingId;
      }

      id = R.id.ivRich;
      ImageView ivRich = rootView.findViewById(id);
      if (ivRich == null) {
        break missingId;
      }

      id = R.id.tvMsgContent;
      TextView tvMsgContent = rootView.findViewById(id);
      if (tvMsgContent == null) {
        break missingId;
      }

      return new ItemChatMsgBinding((ConstraintLayout) rootView, formattedContent, ivMsgBg, ivRich,
          tvMsgContent);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly
    // that view, for example ivRich when only it is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
