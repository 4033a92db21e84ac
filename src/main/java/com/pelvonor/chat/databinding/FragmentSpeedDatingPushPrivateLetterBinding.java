/*
 * Binds the fragment_speed_dating_push_private_letter layout. inflate creates the tree and bind
 * resolves ten child IDs in a fixed order, then passes them with the root to the private
 * constructor, which stores each once in a final field. The first ID that cannot be found stops
 * bind with a NullPointerException that names it; the root is not looked up but cast, and fills
 * both the private rootView and the public root field.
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

public final class FragmentSpeedDatingPushPrivateLetterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contactLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView conversationLoadingImage;

  @NonNull
  public final RelativeLayout conversationLoadingLayout;

  @NonNull
  public final TextView conversationLoadingText;

  @NonNull
  public final TextView ignoreUnread;

  /**
   * Typed as plain View, so the lookup accepts a widget of any kind under this ID and no cast can
   * fail for it.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView roomMessageList;

  /**
   * Same object as the private rootView that getRoot returns; bind casts the root rather than
   * finding it by ID.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView title1;

  @NonNull
  public final ConstraintLayout titleLayout;

  private FragmentSpeedDatingPushPrivateLetterBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView contactLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView conversationLoadingImage,
      @NonNull RelativeLayout conversationLoadingLayout,
      @NonNull TextView conversationLoadingText, @NonNull TextView ignoreUnread,
      @NonNull View line, @NonNull RecyclerView roomMessageList, @NonNull RelativeLayout root,
      @NonNull TextView title1, @NonNull ConstraintLayout titleLayout) {
    this.rootView = rootView;
    this.contactLayout = contactLayout;
    this.contentLayout = contentLayout;
    this.conversationLoadingImage = conversationLoadingImage;
    this.conversationLoadingLayout = conversationLoadingLayout;
    this.conversationLoadingText = conversationLoadingText;
    this.ignoreUnread = ignoreUnread;
    this.line = line;
    this.roomMessageList = roomMessageList;
    this.root = root;
    this.title1 = title1;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpeedDatingPushPrivateLetterBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpeedDatingPushPrivateLetterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; attaching happens through addView below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_speed_dating_push_private_letter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpeedDatingPushPrivateLetterBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing ID is reported below.
    int id;
    // A failed lookup breaks out with id still set to its ID. The order matters for diagnosis:
    // with both line and titleLayout missing, only line is reported, since titleLayout comes later
    // and is never reached.
    missingId: {
      id = R.id.contactLayout;
      TextView contactLayout = rootView.findViewById(id);
      if (contactLayout == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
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

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.room_message_list;
      RecyclerView roomMessageList = rootView.findViewById(id);
      if (roomMessageList == null) {
        break missingId;
      }

      // Casting here, between lookups, means a root that is not a RelativeLayout throws
      // ClassCastException before title1 and titleLayout are checked.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.title_1;
      TextView title1 = rootView.findViewById(id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      ConstraintLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, so rootView and root hold one and the same
      // reference.
      return new FragmentSpeedDatingPushPrivateLetterBinding((RelativeLayout) rootView,
          contactLayout, contentLayout, conversationLoadingImage, conversationLoadingLayout,
          conversationLoadingText, ignoreUnread, line, roomMessageList, root, title1, titleLayout);
    }
    // Maps the failed numeric ID to its resource name so the message shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
