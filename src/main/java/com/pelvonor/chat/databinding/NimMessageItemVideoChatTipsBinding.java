/*
 * Binds the video chat tips message item layout to seven child views: top and bottom layouts, a
 * text container, an image and three text views. Both inflate methods inflate a detached root and
 * pass it to bind, with addView attaching it when requested. bind searches the ids in a fixed
 * order, keeps the current id in a local, and throws at the first absent view with that id's
 * resource name. The root is cast to ConstraintLayout once every child has been found.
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

public final class NimMessageItemVideoChatTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ConstraintLayout clText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final ConstraintLayout topLayout;

  private NimMessageItemVideoChatTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull ConstraintLayout clText,
      @NonNull ImageView image, @NonNull TextView text, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull ConstraintLayout topLayout) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.clText = clText;
    this.image = image;
    this.text = text;
    this.text1 = text1;
    this.text2 = text2;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMessageItemVideoChatTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root is detached and has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageItemVideoChatTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root, not parent. That root is what
    // addView attaches and what bind inspects.
    View root = inflater.inflate(R.layout.nim_message_item_video_chat_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageItemVideoChatTipsBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups follow in order from bottomLayout to topLayout. A break at any step skips
    // those after it and reaches the throw.
    missingId: {
      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.clText;
      ConstraintLayout clText = rootView.findViewById(id);
      if (clText == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // The text, text1 and text2 ids are distinct, so each field gets its own view. A layout
      // missing text1 fails here with that name even if text2 is also absent.
      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.topLayout;
      ConstraintLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      // Reached only after all seven children are found. The cast needs a ConstraintLayout root.
      return new NimMessageItemVideoChatTipsBinding((ConstraintLayout) rootView, bottomLayout,
          clText, image, text, text1, text2, topLayout);
    }
    // id still holds the id of the failed step, so the exception names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
