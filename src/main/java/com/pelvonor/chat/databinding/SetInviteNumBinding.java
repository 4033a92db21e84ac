/*
 * Binds the set_invite_num layout, whose root is a RelativeLayout holding a finish button and an
 * input field. bind looks up the two child ids and throws on the first missing one. The root field
 * needs no lookup, because it reuses the view passed in.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class SetInviteNumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnInviteFinish;

  @NonNull
  public final EditText invitateEt;

  /**
   * The same object as rootView and as the one getRoot returns, exposed under a public field. It
   * cannot be null once bind succeeds.
   */
  @NonNull
  public final RelativeLayout root;

  private SetInviteNumBinding(@NonNull RelativeLayout rootView, @NonNull Button btnInviteFinish,
      @NonNull EditText invitateEt, @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.btnInviteFinish = btnInviteFinish;
    this.invitateEt = invitateEt;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetInviteNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetInviteNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.set_invite_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetInviteNumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_invite_finish;
      Button btnInviteFinish = rootView.findViewById(id);
      if (btnInviteFinish == null) {
        break missingId;
      }

      id = R.id.invitateEt;
      EditText invitateEt = rootView.findViewById(id);
      if (invitateEt == null) {
        break missingId;
      }

      // Reuses the bound root instead of searching for an id, so this step has no null check. A
      // root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout root = (RelativeLayout) rootView;

      return new SetInviteNumBinding((RelativeLayout) rootView, btnInviteFinish, invitateEt, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
