/*
 * Binds the dialog_seat_drive layout: a RelativeLayout root holding a MaterialCardView, a close
 * image, a SimpleDraweeView, and text views for a name, coins, days and a confirm action, plus two
 * label text views. Both inflate paths go through bind, which resolves nine children by id in a
 * fixed order and returns an instance only when all are present. The root is exposed twice,
 * through getRoot and through the dialogSeatDriveRoot field, and both refer to one object.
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
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;
import com.pelvonor.chat.R;

public final class DialogSeatDriveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView cardDialogSeatDrive;

  @NonNull
  public final ImageView dialogSeatDriveClose;

  @NonNull
  public final TextView dialogSeatDriveCoins;

  @NonNull
  public final TextView dialogSeatDriveConfirm;

  @NonNull
  public final TextView dialogSeatDriveDays;

  /**
   * SimpleDraweeView is Fresco's image view; this class only holds the reference and loads
   * nothing.
   */
  @NonNull
  public final SimpleDraweeView dialogSeatDriveImage;

  @NonNull
  public final TextView dialogSeatDriveName;

  /**
   * Not found by id; bind fills it with the root view itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout dialogSeatDriveRoot;

  @NonNull
  public final TextView tvCoinsLabel;

  @NonNull
  public final TextView tvDaysLabel;

  private DialogSeatDriveBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView cardDialogSeatDrive, @NonNull ImageView dialogSeatDriveClose,
      @NonNull TextView dialogSeatDriveCoins, @NonNull TextView dialogSeatDriveConfirm,
      @NonNull TextView dialogSeatDriveDays, @NonNull SimpleDraweeView dialogSeatDriveImage,
      @NonNull TextView dialogSeatDriveName, @NonNull RelativeLayout dialogSeatDriveRoot,
      @NonNull TextView tvCoinsLabel, @NonNull TextView tvDaysLabel) {
    this.rootView = rootView;
    this.cardDialogSeatDrive = cardDialogSeatDrive;
    this.dialogSeatDriveClose = dialogSeatDriveClose;
    this.dialogSeatDriveCoins = dialogSeatDriveCoins;
    this.dialogSeatDriveConfirm = dialogSeatDriveConfirm;
    this.dialogSeatDriveDays = dialogSeatDriveDays;
    this.dialogSeatDriveImage = dialogSeatDriveImage;
    this.dialogSeatDriveName = dialogSeatDriveName;
    this.dialogSeatDriveRoot = dialogSeatDriveRoot;
    this.tvCoinsLabel = tvCoinsLabel;
    this.tvDaysLabel = tvDaysLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSeatDriveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSeatDriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so bind always receives the layout root and not the parent.
    // attachToParent true requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.dialog_seat_drive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSeatDriveBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one ends the block with its id.
    int id;
    missingId: {
      // Lookups run in constructor-parameter order, and id is reassigned before each one so that
      // the code after the block can name the child that failed.
      id = R.id.card_dialog_seat_drive;
      MaterialCardView cardDialogSeatDrive = rootView.findViewById(id);
      if (cardDialogSeatDrive == null) {
        break missingId;
      }

      id = R.id.dialog_seat_drive_close;
      ImageView dialogSeatDriveClose = rootView.findViewById(id);
      if (dialogSeatDriveClose == null) {
        break missingId;
      }

      id = R.id.dialog_seat_drive_coins;
      TextView dialogSeatDriveCoins = rootView.findViewById(id);
      if (dialogSeatDriveCoins == null) {
        break missingId;
      }

      id = R.id.dialog_seat_drive_confirm;
      TextView dialogSeatDriveConfirm = rootView.findViewById(id);
      if (dialogSeatDriveConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_seat_drive_days;
      TextView dialogSeatDriveDays = rootView.findViewById(id);
      if (dialogSeatDriveDays == null) {
        break missingId;
      }

      id = R.id.dialog_seat_drive_image;
      // Because findViewById is generic, a view of another class under this id throws
      // ClassCastException here, not the missing-view NullPointerException.
      SimpleDraweeView dialogSeatDriveImage = rootView.findViewById(id);
      if (dialogSeatDriveImage == null) {
        break missingId;
      }

      id = R.id.dialog_seat_drive_name;
      TextView dialogSeatDriveName = rootView.findViewById(id);
      if (dialogSeatDriveName == null) {
        break missingId;
      }

      // Taken by cast, not by findViewById, so id is not updated. A root of another type throws
      // ClassCastException at this line before any later lookup runs, which also means the cast in
      // the return below cannot fail.
      RelativeLayout dialogSeatDriveRoot = (RelativeLayout) rootView;

      id = R.id.tv_coins_label;
      TextView tvCoinsLabel = rootView.findViewById(id);
      if (tvCoinsLabel == null) {
        break missingId;
      }

      id = R.id.tv_days_label;
      TextView tvDaysLabel = rootView.findViewById(id);
      if (tvDaysLabel == null) {
        break missingId;
      }

      // rootView goes in twice, as the private root and as dialogSeatDriveRoot.
      return new DialogSeatDriveBinding((RelativeLayout) rootView, cardDialogSeatDrive,
          dialogSeatDriveClose, dialogSeatDriveCoins, dialogSeatDriveConfirm, dialogSeatDriveDays,
          dialogSeatDriveImage, dialogSeatDriveName, dialogSeatDriveRoot, tvCoinsLabel,
          tvDaysLabel);
    }
    // For example, if tv_days_label is the only missing view, all eight earlier lookups succeed,
    // id ends as R.id.tv_days_label, and the exception text ends in id/tv_days_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
