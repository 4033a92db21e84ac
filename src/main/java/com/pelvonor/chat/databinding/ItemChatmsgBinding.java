/*
 * Binds item_chatmsg, whose ConstraintLayout root holds an HTMLTextView, two ImageViews and a
 * plain TextView, to public final fields. Callers inflate through either inflate overload or pass
 * an existing view to bind. bind looks each child up by id in a fixed order and throws a
 * NullPointerException naming the first missing one, so a returned binding always has all four
 * views.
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

import com.jiandanlangman.htmltextview.HTMLTextView;
import com.pelvonor.chat.R;

public final class ItemChatmsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HTMLTextView formattedContent;

  @NonNull
  public final ImageView ivMsgBg;

  @NonNull
  public final ImageView ivRich;

  @NonNull
  public final TextView tvContent;

  private ItemChatmsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull HTMLTextView formattedContent, @NonNull ImageView ivMsgBg,
      @NonNull ImageView ivRich, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.formattedContent = formattedContent;
    this.ivMsgBg = ivMsgBg;
    this.ivRich = ivRich;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatmsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatmsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater returning the inflated item rather than the parent;
    // attaching, if requested, follows on the next lines.
    View root = inflater.inflate(R.layout.item_chatmsg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatmsgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.formattedContent;
      // findViewById infers its return type from the variable, so a view of another class under
      // this id fails here with ClassCastException rather than a null.
      HTMLTextView formattedContent = rootView.findViewById(id);
      if (formattedContent == null) {
        break missingId;
      }

      // Ids are looked up exactly as the layout declares them, iv_msg_bg here but ivRich next. A
      // mismatch yields null and takes the error path.
      id = R.id.iv_msg_bg;
      ImageView ivMsgBg = rootView.findViewById(id);
      if (ivMsgBg == null) {
        break missingId;
      }

      id = R.id.ivRich;
      ImageView ivRich = rootView.findViewById(id);
      if (ivRich == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // Constructed only after all four checks pass; the root cast requires a ConstraintLayout.
      return new ItemChatmsgBinding((ConstraintLayout) rootView, formattedContent, ivMsgBg, ivRich,
          tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
