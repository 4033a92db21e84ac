/*
 * Looks up the views of the dialog_login layout and keeps them as typed fields. inflate builds the
 * tree and hands its root to bind. bind checks nine child ids in order, from agreementHint1
 * through userAgreementButton, and throws naming the first one missing. Every field but the root
 * comes from a lookup; the root comes from a cast to ConstraintLayout, done in the final return.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

/**
 * All fields are final and filled once by bind, so an instance reflects the tree it was bound to.
 */
public final class DialogLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agreementHint1;

  @NonNull
  public final TextView agreementHint2;

  @NonNull
  public final ConstraintLayout agreementLayout;

  @NonNull
  public final TextView btnPhone;

  @NonNull
  public final TextView btnQq;

  @NonNull
  public final TextView btnWx;

  @NonNull
  public final TextView privacyAgreementButton;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView userAgreementButton;

  private DialogLoginBinding(@NonNull ConstraintLayout rootView, @NonNull TextView agreementHint1,
      @NonNull TextView agreementHint2, @NonNull ConstraintLayout agreementLayout,
      @NonNull TextView btnPhone, @NonNull TextView btnQq, @NonNull TextView btnWx,
      @NonNull TextView privacyAgreementButton, @NonNull TextView tvTitle,
      @NonNull TextView userAgreementButton) {
    this.rootView = rootView;
    this.agreementHint1 = agreementHint1;
    this.agreementHint2 = agreementHint2;
    this.agreementLayout = agreementLayout;
    this.btnPhone = btnPhone;
    this.btnQq = btnQq;
    this.btnWx = btnWx;
    this.privacyAgreementButton = privacyAgreementButton;
    this.tvTitle = tvTitle;
    this.userAgreementButton = userAgreementButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root itself; attaching, if asked, is
    // done by hand below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the exception below with its id.
    int id;
    // No field here stands for the root, so each of the nine fields maps to its own id and any of
    // them can make bind fail.
    missingId: {
      id = R.id.agreementHint1;
      TextView agreementHint1 = rootView.findViewById(id);
      if (agreementHint1 == null) {
        break missingId;
      }

      id = R.id.agreementHint2;
      TextView agreementHint2 = rootView.findViewById(id);
      if (agreementHint2 == null) {
        break missingId;
      }

      id = R.id.agreementLayout;
      ConstraintLayout agreementLayout = rootView.findViewById(id);
      if (agreementLayout == null) {
        break missingId;
      }

      id = R.id.btn_phone;
      TextView btnPhone = rootView.findViewById(id);
      if (btnPhone == null) {
        break missingId;
      }

      id = R.id.btn_qq;
      TextView btnQq = rootView.findViewById(id);
      if (btnQq == null) {
        break missingId;
      }

      id = R.id.btn_wx;
      TextView btnWx = rootView.findViewById(id);
      if (btnWx == null) {
        break missingId;
      }

      id = R.id.privacyAgreementButton;
      TextView privacyAgreementButton = rootView.findViewById(id);
      if (privacyAgreementButton == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.userAgreementButton;
      TextView userAgreementButton = rootView.findViewById(id);
      if (userAgreementButton == null) {
        break missingId;
      }

      // The root cast happens only after all nine lookups succeed, so a root of the wrong type
      // shows up as ClassCastException only when every child is present.
      return new DialogLoginBinding((ConstraintLayout) rootView, agreementHint1, agreementHint2,
          agreementLayout, btnPhone, btnQq, btnWx, privacyAgreementButton, tvTitle,
          userAgreementButton);
    }
    // For example, a layout lacking btn_qq leaves id at R.id.btn_qq, and the message ends with
    // that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
