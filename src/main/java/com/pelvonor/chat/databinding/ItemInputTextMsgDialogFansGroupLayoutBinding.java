/*
 * Holds one inflated item layout, rooted at a ConstraintLayout, and keeps direct references to ten
 * of its child views, so callers can fill them without looking each one up again. Both inflate
 * methods build the view tree and pass it to bind. bind checks every required id and constructs
 * the binding only when all ten are present. bind can also wrap a tree that was inflated
 * elsewhere. The fields are set once in the private constructor, so a binding keeps pointing at
 * the tree it was built from.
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

public final class ItemInputTextMsgDialogFansGroupLayoutBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so any view class carrying this id in the layout satisfies bind.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView btnFansClubPick;

  @NonNull
  public final ImageView fansClubExpire;

  @NonNull
  public final TextView fansClubOwner;

  @NonNull
  public final TextView fansClubOwnerLabel;

  @NonNull
  public final ImageView fansClubPick;

  @NonNull
  public final ImageView fansGroupLevel;

  @NonNull
  public final TextView fansGroupName;

  @NonNull
  public final ImageView rankImg;

  @NonNull
  public final TextView rankText;

  /**
   * Private, so bind is the only way to create an instance, and bind calls it only after every
   * lookup returned a non-null view.
   */
  private ItemInputTextMsgDialogFansGroupLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLine, @NonNull TextView btnFansClubPick, @NonNull ImageView fansClubExpire,
      @NonNull TextView fansClubOwner, @NonNull TextView fansClubOwnerLabel,
      @NonNull ImageView fansClubPick, @NonNull ImageView fansGroupLevel,
      @NonNull TextView fansGroupName, @NonNull ImageView rankImg, @NonNull TextView rankText) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.btnFansClubPick = btnFansClubPick;
    this.fansClubExpire = fansClubExpire;
    this.fansClubOwner = fansClubOwner;
    this.fansClubOwnerLabel = fansClubOwnerLabel;
    this.fansClubPick = fansClubPick;
    this.fansGroupLevel = fansGroupLevel;
    this.fansGroupName = fansGroupName;
    this.rankImg = rankImg;
    this.rankText = rankText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInputTextMsgDialogFansGroupLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, and the false flag keeps
    // that null parent from ever being used.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInputTextMsgDialogFansGroupLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the item's own root rather than
    // the parent, which is the view bind must receive. The parent only supplies layout params, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.item_input_text_msg_dialog_fans_group_layout, parent, false);
    // With attachToParent true, the caller must pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInputTextMsgDialogFansGroupLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id before searching, so a break leaves id naming exactly the view that
    // was missing. For example, if bottomLine and btnFansClubPick resolve but fansClubExpire does
    // not, id holds R.id.fansClubExpire and the seven later views are never searched.
    missingId: {
      id = R.id.bottomLine;
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.btnFansClubPick;
      TextView btnFansClubPick = rootView.findViewById(id);
      if (btnFansClubPick == null) {
        break missingId;
      }

      id = R.id.fansClubExpire;
      ImageView fansClubExpire = rootView.findViewById(id);
      if (fansClubExpire == null) {
        break missingId;
      }

      id = R.id.fansClubOwner;
      TextView fansClubOwner = rootView.findViewById(id);
      if (fansClubOwner == null) {
        break missingId;
      }

      id = R.id.fansClubOwnerLabel;
      TextView fansClubOwnerLabel = rootView.findViewById(id);
      if (fansClubOwnerLabel == null) {
        break missingId;
      }

      id = R.id.fansClubPick;
      ImageView fansClubPick = rootView.findViewById(id);
      if (fansClubPick == null) {
        break missingId;
      }

      id = R.id.fansGroupLevel;
      ImageView fansGroupLevel = rootView.findViewById(id);
      if (fansGroupLevel == null) {
        break missingId;
      }

      id = R.id.fansGroupName;
      TextView fansGroupName = rootView.findViewById(id);
      if (fansGroupName == null) {
        break missingId;
      }

      id = R.id.rankImg;
      ImageView rankImg = rootView.findViewById(id);
      if (rankImg == null) {
        break missingId;
      }

      id = R.id.rankText;
      TextView rankText = rootView.findViewById(id);
      if (rankText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout,
      // even when all ten children were found.
      return new ItemInputTextMsgDialogFansGroupLayoutBinding((ConstraintLayout) rootView,
          bottomLine, btnFansClubPick, fansClubExpire, fansClubOwner, fansClubOwnerLabel,
          fansClubPick, fansGroupLevel, fansGroupName, rankImg, rankText);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable
    // package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
