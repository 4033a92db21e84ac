/*
 * Gives callers typed references to the views of the share-dialog layout, so code does not have to
 * look them up one at a time: three guidelines, six text views and the ConstraintLayout root.
 * Either inflate overload inflates the layout and passes its root to bind, and bind can also be
 * called on a view inflated elsewhere. bind looks up each child ID in a fixed order. It then
 * either builds the holder through the private constructor or throws, naming the first ID it could
 * not find. Every public field is final, so a binding always refers to the same views.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class DialogVoiceRoomShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final Guideline guideLine2;

  @NonNull
  public final Guideline guideLine3;

  @NonNull
  public final TextView line;

  @NonNull
  public final TextView roomSpeekDialogShareFriend;

  /**
   * bind does not look this up by ID; it assigns the root view itself, so this field and getRoot()
   * are the same object.
   */
  @NonNull
  public final ConstraintLayout roomSpeekDialogShareLayout;

  @NonNull
  public final TextView roomSpeekDialogShareQq;

  @NonNull
  public final TextView roomSpeekDialogShareQqSpace;

  @NonNull
  public final TextView roomSpeekDialogShareWechat;

  @NonNull
  public final TextView title;

  private DialogVoiceRoomShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLine1, @NonNull Guideline guideLine2, @NonNull Guideline guideLine3,
      @NonNull TextView line, @NonNull TextView roomSpeekDialogShareFriend,
      @NonNull ConstraintLayout roomSpeekDialogShareLayout,
      @NonNull TextView roomSpeekDialogShareQq, @NonNull TextView roomSpeekDialogShareQqSpace,
      @NonNull TextView roomSpeekDialogShareWechat, @NonNull TextView title) {
    this.rootView = rootView;
    this.guideLine1 = guideLine1;
    this.guideLine2 = guideLine2;
    this.guideLine3 = guideLine3;
    this.line = line;
    this.roomSpeekDialogShareFriend = roomSpeekDialogShareFriend;
    this.roomSpeekDialogShareLayout = roomSpeekDialogShareLayout;
    this.roomSpeekDialogShareQq = roomSpeekDialogShareQq;
    this.roomSpeekDialogShareQqSpace = roomSpeekDialogShareQqSpace;
    this.roomSpeekDialogShareWechat = roomSpeekDialogShareWechat;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVoiceRoomShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so the view gets no layout params from a
    // parent and the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVoiceRoomShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still applies the parent's layout params, and the caller's
    // flag is honoured by the explicit addView below; attachToParent true with a null parent fails
    // at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_voice_room_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVoiceRoomShareBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks to the shared error path after the block. Because id always holds
    // the last ID tried, the message names exactly the missing view: if line is absent, the three
    // guidelines resolve, id becomes R.id.line, and that is the name reported.
    missingId: {
      id = R.id.guideLine1;
      Guideline guideLine1 = rootView.findViewById(id);
      if (guideLine1 == null) {
        break missingId;
      }

      id = R.id.guideLine2;
      Guideline guideLine2 = rootView.findViewById(id);
      if (guideLine2 == null) {
        break missingId;
      }

      id = R.id.guideLine3;
      Guideline guideLine3 = rootView.findViewById(id);
      if (guideLine3 == null) {
        break missingId;
      }

      id = R.id.line;
      TextView line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.room_speek_dialog_share_friend;
      TextView roomSpeekDialogShareFriend = rootView.findViewById(id);
      if (roomSpeekDialogShareFriend == null) {
        break missingId;
      }

      // This is a cast, not a lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException here, before the four remaining lookups run.
      ConstraintLayout roomSpeekDialogShareLayout = (ConstraintLayout) rootView;

      id = R.id.room_speek_dialog_share_qq;
      TextView roomSpeekDialogShareQq = rootView.findViewById(id);
      if (roomSpeekDialogShareQq == null) {
        break missingId;
      }

      id = R.id.room_speek_dialog_share_qq_space;
      TextView roomSpeekDialogShareQqSpace = rootView.findViewById(id);
      if (roomSpeekDialogShareQqSpace == null) {
        break missingId;
      }

      id = R.id.room_speek_dialog_share_wechat;
      TextView roomSpeekDialogShareWechat = rootView.findViewById(id);
      if (roomSpeekDialogShareWechat == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new DialogVoiceRoomShareBinding((ConstraintLayout) rootView, guideLine1, guideLine2,
          guideLine3, line, roomSpeekDialogShareFriend, roomSpeekDialogShareLayout,
          roomSpeekDialogShareQq, roomSpeekDialogShareQqSpace, roomSpeekDialogShareWechat, title);
    }
    // Only reached through a break; getResourceName turns the numeric ID into its readable
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
