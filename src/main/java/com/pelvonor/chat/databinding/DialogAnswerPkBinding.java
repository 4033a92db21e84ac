/*
 * Wraps the answer-PK dialog layout in an object that holds each required child view as a final
 * field. The dialog is created through inflate, which builds the view tree and hands it to bind.
 * It can also be created by calling bind directly on a tree that already exists. bind looks up
 * every child by id in a fixed order and then passes them all to the private constructor. When a
 * lookup fails, bind throws a NullPointerException that names the first id it could not find.
 * Because of this, a returned binding never holds a null view.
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
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;

public final class DialogAnswerPkBinding implements ViewBinding {
  /**
   * The view that bind was given, cast to ConstraintLayout and returned by getRoot; the same
   * object is also stored as contentLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView acceptButton;

  @NonNull
  public final TextView acceptConnectingHint;

  /**
   * Not looked up by id: bind assigns the root itself here, so contentLayout and getRoot() always
   * return the same object.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RelativeLayout layoutAcceptRefuse;

  @NonNull
  public final TextView myNickname;

  @NonNull
  public final SimpleDraweeView myPic;

  @NonNull
  public final TextView otherNickName;

  @NonNull
  public final SimpleDraweeView otherPic;

  @NonNull
  public final ImageView progress1;

  @NonNull
  public final ImageView progress2;

  @NonNull
  public final TextView refuseButton;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, and only after every lookup has succeeded.
   */
  private DialogAnswerPkBinding(@NonNull ConstraintLayout rootView, @NonNull TextView acceptButton,
      @NonNull TextView acceptConnectingHint, @NonNull ConstraintLayout contentLayout,
      @NonNull RelativeLayout layoutAcceptRefuse, @NonNull TextView myNickname,
      @NonNull SimpleDraweeView myPic, @NonNull TextView otherNickName,
      @NonNull SimpleDraweeView otherPic, @NonNull ImageView progress1,
      @NonNull ImageView progress2, @NonNull TextView refuseButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.acceptConnectingHint = acceptConnectingHint;
    this.contentLayout = contentLayout;
    this.layoutAcceptRefuse = layoutAcceptRefuse;
    this.myNickname = myNickname;
    this.myPic = myPic;
    this.otherNickName = otherNickName;
    this.otherPic = otherPic;
    this.progress1 = progress1;
    this.progress2 = progress2;
    this.refuseButton = refuseButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnswerPkBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached, so
    // the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnswerPkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent is still passed so it can supply the
    // root's layout params. Attaching is then done by hand, so a null parent with attachToParent
    // true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_answer_pk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnswerPkBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up. A null result breaks out of the labeled block with
    // id still naming that view, so the code after the block reports only the first missing one,
    // in field order.
    int id;
    missingId: {
      id = R.id.acceptButton;
      TextView acceptButton = (TextView) rootView.findViewById(id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.acceptConnectingHint;
      TextView acceptConnectingHint = (TextView) rootView.findViewById(id);
      if (acceptConnectingHint == null) {
        break missingId;
      }

      // No lookup is done here; if the root is not a ConstraintLayout this cast throws
      // ClassCastException instead of the missing-id error.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.layout_accept_refuse;
      RelativeLayout layoutAcceptRefuse = (RelativeLayout) rootView.findViewById(id);
      if (layoutAcceptRefuse == null) {
        break missingId;
      }

      id = R.id.myNickname;
      TextView myNickname = (TextView) rootView.findViewById(id);
      if (myNickname == null) {
        break missingId;
      }

      id = R.id.myPic;
      SimpleDraweeView myPic = (SimpleDraweeView) rootView.findViewById(id);
      if (myPic == null) {
        break missingId;
      }

      id = R.id.otherNickName;
      TextView otherNickName = (TextView) rootView.findViewById(id);
      if (otherNickName == null) {
        break missingId;
      }

      id = R.id.otherPic;
      SimpleDraweeView otherPic = (SimpleDraweeView) rootView.findViewById(id);
      if (otherPic == null) {
        break missingId;
      }

      id = R.id.progress1;
      ImageView progress1 = (ImageView) rootView.findViewById(id);
      if (progress1 == null) {
        break missingId;
      }

      id = R.id.progress2;
      ImageView progress2 = (ImageView) rootView.findViewById(id);
      if (progress2 == null) {
        break missingId;
      }

      id = R.id.refuseButton;
      TextView refuseButton = (TextView) rootView.findViewById(id);
      if (refuseButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new DialogAnswerPkBinding((ConstraintLayout) rootView, acceptButton,
          acceptConnectingHint, contentLayout, layoutAcceptRefuse, myNickname, myPic, otherNickName,
          otherPic, progress1, progress2, refuseButton, title);
    }
    // Reached only through a break. Example: acceptButton and acceptConnectingHint are found but
    // layout_accept_refuse is not, so id is R.id.layout_accept_refuse and the message ends with
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
