/*
 * Binds the dialog_speed_dating_share layout's three Guidelines, four share text views and a title
 * to final fields of one object. inflate builds the view tree and delegates to bind. bind finds
 * each view by ID in a fixed order and throws a NullPointerException naming the first ID it cannot
 * find. When all are present, it passes them with the root cast to ConstraintLayout to the private
 * constructor.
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

public final class DialogSpeedDatingShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are looked up like any other view, so a layout without guideLine1, guideLine2 or
   * guideLine3 fails binding even though they hold no content.
   */
  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final Guideline guideLine2;

  @NonNull
  public final Guideline guideLine3;

  @NonNull
  public final TextView roomSpeekDialogShareFriend;

  @NonNull
  public final TextView roomSpeekDialogShareQq;

  @NonNull
  public final TextView roomSpeekDialogShareQqSpace;

  @NonNull
  public final TextView roomSpeekDialogShareWechat;

  @NonNull
  public final TextView title;

  /**
   * Reached only from bind, after all eight views have been found.
   */
  private DialogSpeedDatingShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLine1, @NonNull Guideline guideLine2, @NonNull Guideline guideLine3,
      @NonNull TextView roomSpeekDialogShareFriend, @NonNull TextView roomSpeekDialogShareQq,
      @NonNull TextView roomSpeekDialogShareQqSpace,
      @NonNull TextView roomSpeekDialogShareWechat, @NonNull TextView title) {
    this.rootView = rootView;
    this.guideLine1 = guideLine1;
    this.guideLine2 = guideLine2;
    this.guideLine3 = guideLine3;
    this.roomSpeekDialogShareFriend = roomSpeekDialogShareFriend;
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
  public static DialogSpeedDatingShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSpeedDatingShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching and makes it return the layout root; the
    // parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_speed_dating_share, parent, false);
    // Requesting attachment with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSpeedDatingShareBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Any failed lookup leaves this block with id set to that view's ID, skipping the return
    // below.
    missingId: {
      // The three guidelines are checked first, so a missing guideline is reported ahead of any
      // missing text view.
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

      // The four share views use the room_speek_dialog_share_ prefix in their IDs, and their
      // fields follow the same names in camel case.
      id = R.id.room_speek_dialog_share_friend;
      TextView roomSpeekDialogShareFriend = rootView.findViewById(id);
      if (roomSpeekDialogShareFriend == null) {
        break missingId;
      }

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

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout, and only after all eight lookups pass.
      return new DialogSpeedDatingShareBinding((ConstraintLayout) rootView, guideLine1, guideLine2,
          guideLine3, roomSpeekDialogShareFriend, roomSpeekDialogShareQq,
          roomSpeekDialogShareQqSpace, roomSpeekDialogShareWechat, title);
    }
    // For example, if room_speek_dialog_share_qq were absent, the three guidelines and the friend
    // view pass, and the message names the qq entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
