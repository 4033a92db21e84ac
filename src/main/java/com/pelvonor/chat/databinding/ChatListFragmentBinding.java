/*
 * Inflates or wraps the chat list fragment layout and exposes its views as typed final fields,
 * each looked up once by ID. Both inflate overloads end in bind. bind finds the four required
 * views and the included empty-state root in a fixed order, wraps that root in its own binding,
 * and then calls the private constructor. A caller gets either a binding with every field set or a
 * NullPointerException naming the first ID that was not found.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class ChatListFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView chatList;

  @NonNull
  public final ImageView conversationLoadingImage;

  @NonNull
  public final RelativeLayout conversationLoadingLayout;

  @NonNull
  public final TextView conversationLoadingText;

  @NonNull
  public final IncludeChatListEmptyBinding includeEmpty;

  private ChatListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView chatList, @NonNull ImageView conversationLoadingImage,
      @NonNull RelativeLayout conversationLoadingLayout,
      @NonNull TextView conversationLoadingText,
      @NonNull IncludeChatListEmptyBinding includeEmpty) {
    this.rootView = rootView;
    this.chatList = chatList;
    this.conversationLoadingImage = conversationLoadingImage;
    this.conversationLoadingLayout = conversationLoadingLayout;
    this.conversationLoadingText = conversationLoadingText;
    this.includeEmpty = includeEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false even when attaching, so the parent only supplies layout params
    // here and the view is added by hand afterwards. With attachToParent true the parent must be
    // non-null, otherwise addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.chat_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatListFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the ID just
    // tried. For example, if chatList is found but conversationLoadingImage is not, id equals
    // R.id.conversationLoadingImage when the throw below runs.
    missingId: {
      id = R.id.chatList;
      RecyclerView chatList = (RecyclerView) rootView.findViewById(id);
      if (chatList == null) {
        break missingId;
      }

      id = R.id.conversationLoadingImage;
      ImageView conversationLoadingImage = (ImageView) rootView.findViewById(id);
      if (conversationLoadingImage == null) {
        break missingId;
      }

      id = R.id.conversationLoadingLayout;
      RelativeLayout conversationLoadingLayout = (RelativeLayout) rootView.findViewById(id);
      if (conversationLoadingLayout == null) {
        break missingId;
      }

      id = R.id.conversationLoadingText;
      TextView conversationLoadingText = (TextView) rootView.findViewById(id);
      if (conversationLoadingText == null) {
        break missingId;
      }

      id = R.id.includeEmpty;
      View includeEmpty = rootView.findViewById(id);
      if (includeEmpty == null) {
        break missingId;
      }
      // The included layout's root goes to that class's own bind, so includeEmpty is a nested
      // binding and not a plain View.
      IncludeChatListEmptyBinding binding_includeEmpty = IncludeChatListEmptyBinding.bind(includeEmpty);

      // The root is cast only after every lookup succeeds, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new ChatListFragmentBinding((ConstraintLayout) rootView, chatList,
          conversationLoadingImage, conversationLoadingLayout, conversationLoadingText,
          binding_includeEmpty);
    }
    // This is reached only through a break; getResourceName turns the numeric ID into a readable
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
