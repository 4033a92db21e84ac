/*
 * Binds the fragment_room_message layout to typed fields. inflate builds the view tree and hands
 * its root to bind, which looks up each required child by ID and passes them all to the private
 * constructor. Every field is final and set once, so an instance is a fixed snapshot of one
 * inflated tree, and getRoot returns its top-level RelativeLayout. If a looked-up ID is absent,
 * bind throws rather than return a binding with holes.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class FragmentRoomMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView chatList;

  @NonNull
  public final TextView contactLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView conversationLoadingImage;

  @NonNull
  public final RelativeLayout conversationLoadingLayout;

  @NonNull
  public final TextView conversationLoadingText;

  @NonNull
  public final TextView ignoreUnread;

  /**
   * Not found by ID: bind fills it by casting the root, so it is the same RelativeLayout object
   * that getRoot returns.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView title;

  private FragmentRoomMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView chatList, @NonNull TextView contactLayout,
      @NonNull LinearLayout contentLayout, @NonNull ImageView conversationLoadingImage,
      @NonNull RelativeLayout conversationLoadingLayout,
      @NonNull TextView conversationLoadingText, @NonNull TextView ignoreUnread,
      @NonNull RelativeLayout root, @NonNull TextView title) {
    this.rootView = rootView;
    this.chatList = chatList;
    this.contactLayout = contactLayout;
    this.contentLayout = contentLayout;
    this.conversationLoadingImage = conversationLoadingImage;
    this.conversationLoadingLayout = conversationLoadingLayout;
    this.conversationLoadingText = conversationLoadingText;
    this.ignoreUnread = ignoreUnread;
    this.root = root;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the new root has no container and the caller
    // must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so it can build matching layout params; attaching
    // is done by addView below instead, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_room_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomMessageBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing ID is reported below.
    int id;
    // The labeled block acts as a jump: each failed lookup breaks out with id still set to the ID
    // it searched for. Lookups run in the order written, so if both chatList and title are
    // missing, only chatList is reported and title is never searched.
    missingId: {
      id = R.id.chatList;
      RecyclerView chatList = rootView.findViewById(id);
      if (chatList == null) {
        break missingId;
      }

      id = R.id.contactLayout;
      TextView contactLayout = rootView.findViewById(id);
      if (contactLayout == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.conversation_loading_image;
      ImageView conversationLoadingImage = rootView.findViewById(id);
      if (conversationLoadingImage == null) {
        break missingId;
      }

      id = R.id.conversation_loading_layout;
      RelativeLayout conversationLoadingLayout = rootView.findViewById(id);
      if (conversationLoadingLayout == null) {
        break missingId;
      }

      id = R.id.conversation_loading_text;
      TextView conversationLoadingText = rootView.findViewById(id);
      if (conversationLoadingText == null) {
        break missingId;
      }

      id = R.id.ignore_unread;
      TextView ignoreUnread = rootView.findViewById(id);
      if (ignoreUnread == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException here, before
      // title is looked up.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new FragmentRoomMessageBinding((RelativeLayout) rootView, chatList, contactLayout,
          contentLayout, conversationLoadingImage, conversationLoadingLayout,
          conversationLoadingText, ignoreUnread, root, title);
    }
    // Turns the numeric ID left by the failed lookup into its readable resource name, so the
    // exception message names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
