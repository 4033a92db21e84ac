/*
 * Wraps a tree inflated from the fans-group voice item layout and exposes ten of its child views
 * through final fields. The inflate overloads inflate the layout, optionally attach it to a
 * parent, and then hand the root to bind. bind resolves the ids one by one and either returns a
 * fully populated binding or throws for the first view it cannot find. This layout is expected to
 * carry the same ids and view types as the non-voice fans-group layout, because bind here checks
 * exactly the same set.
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

public final class ItemInputTextMsgDialogFansGroupLayoutVoiceBinding implements ViewBinding {
  /**
   * Exposed through getRoot. It is the same object that bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
   * Only bind calls this constructor, and only when every view argument has already been found, so
   * no public field can be null.
   */
  private ItemInputTextMsgDialogFansGroupLayoutVoiceBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemInputTextMsgDialogFansGroupLayoutVoiceBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form for callers with no container. The root is inflated without parent layout
    // params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInputTextMsgDialogFansGroupLayoutVoiceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but attachToRoot false gives the root the parent's layout params while
    // keeping inflate's return value equal to the item root.
    View root = inflater.inflate(R.layout.item_input_text_msg_dialog_fans_group_layout_voice, parent, false);
    // addView runs only when requested, so the caller must supply a non-null parent in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view throws even though the root has already
    // been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ItemInputTextMsgDialogFansGroupLayoutVoiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labeled block replaces ten separate throw sites. Any null lookup breaks out with id
    // still set to the failing lookup, and the code after the block reports it. If the first nine
    // resolve and rankText does not, the message names rankText.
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

      // Throws ClassCastException if the root passed in is some other layout class.
      return new ItemInputTextMsgDialogFansGroupLayoutVoiceBinding((ConstraintLayout) rootView,
          bottomLine, btnFansClubPick, fansClubExpire, fansClubOwner, fansClubOwnerLabel,
          fansClubPick, fansGroupLevel, fansGroupName, rankImg, rankText);
    }
    // The id is converted to its resource name so the NullPointerException message says which view
    // was missing, not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
