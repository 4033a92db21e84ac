/*
 * Binds the activity_interest_to_you layout: a RecyclerView list, a title, back and menu images, a
 * loading layout with its image and text, and an included empty-state section wrapped in its own
 * IncludeChatListEmptyBinding. Every path goes through bind, which looks up the views in a fixed
 * order. bind either builds the object or throws with the first missing ID. The returned object
 * holds only final references and does no work of its own.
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

public final class ActivityInterestToYouBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView chatMenu;

  @NonNull
  public final ImageView conversationLoadingImage;

  @NonNull
  public final RelativeLayout conversationLoadingLayout;

  @NonNull
  public final TextView conversationLoadingText;

  /**
   * Nested binding for the included empty-state layout; callers reach its inner views through this
   * object, not through fields here.
   */
  @NonNull
  public final IncludeChatListEmptyBinding includeEmpty;

  @NonNull
  public final RecyclerView rvChatList;

  @NonNull
  public final TextView title;

  private ActivityInterestToYouBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backBtn, @NonNull ImageView chatMenu,
      @NonNull ImageView conversationLoadingImage,
      @NonNull RelativeLayout conversationLoadingLayout,
      @NonNull TextView conversationLoadingText, @NonNull IncludeChatListEmptyBinding includeEmpty,
      @NonNull RecyclerView rvChatList, @NonNull TextView title) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.chatMenu = chatMenu;
    this.conversationLoadingImage = conversationLoadingImage;
    this.conversationLoadingLayout = conversationLoadingLayout;
    this.conversationLoadingText = conversationLoadingText;
    this.includeEmpty = includeEmpty;
    this.rvChatList = rvChatList;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInterestToYouBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInterestToYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the optional addView below does that, and it requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_interest_to_you, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInterestToYouBinding bind(@NonNull View rootView) {
    int id;
    // On any null lookup, control leaves this labeled block with id set to the failing ID, and the
    // code after the block reports it.
    missingId: {
      id = R.id.backBtn;
      ImageView backBtn = (ImageView) rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.chatMenu;
      ImageView chatMenu = (ImageView) rootView.findViewById(id);
      if (chatMenu == null) {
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
      // Fetched as a plain View with no cast, since only the nested binding needs its type. The
      // null check still runs here, so an absent include reports includeEmpty.
      View includeEmpty = rootView.findViewById(id);
      if (includeEmpty == null) {
        break missingId;
      }
      // The nested bind runs before rvChatList and title are checked, and nothing here catches
      // what it throws. A failure inside the included layout therefore surfaces before a missing
      // list or title would be reported.
      IncludeChatListEmptyBinding binding_includeEmpty = IncludeChatListEmptyBinding.bind(includeEmpty);

      id = R.id.rvChatList;
      RecyclerView rvChatList = (RecyclerView) rootView.findViewById(id);
      if (rvChatList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the bound view is a ConstraintLayout.
      return new ActivityInterestToYouBinding((ConstraintLayout) rootView, backBtn, chatMenu,
          conversationLoadingImage, conversationLoadingLayout, conversationLoadingText,
          binding_includeEmpty, rvChatList, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
