/*
 * Binds the dialog_fragment_plus layout, whose root is a RelativeLayout, to typed public fields.
 * inflate creates the view tree and delegates to bind. bind finds ten children by id in a fixed
 * order and either returns a filled instance or throws naming the first id it could not find. The
 * root is kept private and reached only through getRoot.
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

public final class DialogFragmentPlusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnDynamic;

  @NonNull
  public final TextView btnLive;

  @NonNull
  public final TextView btnSpeedDating;

  @NonNull
  public final TextView btnVoiceRoom;

  @NonNull
  public final TextView gameLabel;

  @NonNull
  public final RecyclerView gameList;

  @NonNull
  public final TextView gameMore;

  @NonNull
  public final View gameSpace;

  /**
   * In a successful bind this is a different view from getRoot(), since the root is a
   * RelativeLayout and this field must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootRl;

  private DialogFragmentPlusBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnClose,
      @NonNull TextView btnDynamic, @NonNull TextView btnLive, @NonNull TextView btnSpeedDating,
      @NonNull TextView btnVoiceRoom, @NonNull TextView gameLabel, @NonNull RecyclerView gameList,
      @NonNull TextView gameMore, @NonNull View gameSpace, @NonNull ConstraintLayout rootRl) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnDynamic = btnDynamic;
    this.btnLive = btnLive;
    this.btnSpeedDating = btnSpeedDating;
    this.btnVoiceRoom = btnVoiceRoom;
    this.gameLabel = gameLabel;
    this.gameList = gameList;
    this.gameMore = gameMore;
    this.gameSpace = gameSpace;
    this.rootRl = rootRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentPlusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root's own layout parameters are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root; the optional
    // addView afterwards performs the attach.
    View root = inflater.inflate(R.layout.dialog_fragment_plus, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentPlusBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // findViewById searches rootView and all its descendants, so a nested view is found as well
      // as a direct child.
      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_dynamic;
      TextView btnDynamic = rootView.findViewById(id);
      if (btnDynamic == null) {
        break missingId;
      }

      id = R.id.btn_live;
      TextView btnLive = rootView.findViewById(id);
      if (btnLive == null) {
        break missingId;
      }

      id = R.id.btn_speed_dating;
      TextView btnSpeedDating = rootView.findViewById(id);
      if (btnSpeedDating == null) {
        break missingId;
      }

      id = R.id.btn_voice_room;
      TextView btnVoiceRoom = rootView.findViewById(id);
      if (btnVoiceRoom == null) {
        break missingId;
      }

      id = R.id.gameLabel;
      TextView gameLabel = rootView.findViewById(id);
      if (gameLabel == null) {
        break missingId;
      }

      id = R.id.gameList;
      RecyclerView gameList = rootView.findViewById(id);
      if (gameList == null) {
        break missingId;
      }

      id = R.id.gameMore;
      TextView gameMore = rootView.findViewById(id);
      if (gameMore == null) {
        break missingId;
      }

      id = R.id.gameSpace;
      View gameSpace = rootView.findViewById(id);
      if (gameSpace == null) {
        break missingId;
      }

      id = R.id.root_rl;
      ConstraintLayout rootRl = rootView.findViewById(id);
      if (rootRl == null) {
        break missingId;
      }

      // The root cast is only checked here, after all lookups, so a root of another type fails
      // with ClassCastException only once every child has been found.
      return new DialogFragmentPlusBinding((RelativeLayout) rootView, btnClose, btnDynamic,
          btnLive, btnSpeedDating, btnVoiceRoom, gameLabel, gameList, gameMore, gameSpace, rootRl);
    }
    // Turns the numeric id of the failed lookup into a readable name of the form package:id/entry
    // for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
