/*
 * Gives typed access to dating_room_continue_gift_container, a LinearLayout root holding two
 * ContinueGiftView children. inflate inflates detached, attaches to the parent when asked, and
 * calls bind. bind looks up giftView1 and then giftView2 by id and throws NullPointerException
 * naming the first one that is absent.
 */
package com.pelvonor.chat.refactor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.refactor.R;
import com.pelvonor.chat.refactor.widget.ContinueGiftView;

public final class DatingRoomContinueGiftContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContinueGiftView giftView1;

  @NonNull
  public final ContinueGiftView giftView2;

  private DatingRoomContinueGiftContainerBinding(@NonNull LinearLayout rootView,
      @NonNull ContinueGiftView giftView1, @NonNull ContinueGiftView giftView2) {
    this.rootView = rootView;
    this.giftView1 = giftView1;
    this.giftView2 = giftView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatingRoomContinueGiftContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatingRoomContinueGiftContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dating_room_continue_gift_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatingRoomContinueGiftContainerBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.giftView1;
      // findViewById searches the root and its descendants, and the typed assignment casts the
      // result, so a view with this id that is not a ContinueGiftView throws ClassCastException.
      ContinueGiftView giftView1 = rootView.findViewById(id);
      if (giftView1 == null) {
        break missingId;
      }

      id = R.id.giftView2;
      ContinueGiftView giftView2 = rootView.findViewById(id);
      if (giftView2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new DatingRoomContinueGiftContainerBinding((LinearLayout) rootView, giftView1,
          giftView2);
    }
    // id is the one whose lookup came back null; if only the second gift view is missing, for
    // example, it is R.id.giftView2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
