/*
 * Gives typed access to the dialog_close_account layout: cancel and confirm text views, a uid edit
 * field, two tip labels and a nickname with its label. Both inflate overloads inflate the layout
 * and hand the root to bind. bind looks up all seven children by ID in a fixed order. The binding
 * is built only if every lookup succeeds; otherwise bind throws with the missing view's resource
 * name.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class DialogCloseAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  /**
   * The one editable view in the layout; the other six children are read-only TextViews.
   */
  @NonNull
  public final EditText etUid;

  @NonNull
  public final TextView tvEditTip;

  @NonNull
  public final TextView tvEditTip1;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvNicknameLabel;

  private DialogCloseAccountBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull EditText etUid, @NonNull TextView tvEditTip,
      @NonNull TextView tvEditTip1, @NonNull TextView tvNickname,
      @NonNull TextView tvNicknameLabel) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.etUid = etUid;
    this.tvEditTip = tvEditTip;
    this.tvEditTip1 = tvEditTip1;
    this.tvNickname = tvNickname;
    this.tvNicknameLabel = tvNicknameLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCloseAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCloseAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attaching is a separate addView,
    // so attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.dialog_close_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCloseAccountBinding bind(@NonNull View rootView) {
    // Holds the current lookup's ID, assigned before each findViewById so that the failure path
    // reports the right view.
    int id;
    missingId: {
      // Lookups run from btn_cancel to tv_nickname_label. If several views are missing, only the
      // first in this order is reported.
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_uid;
      EditText etUid = rootView.findViewById(id);
      if (etUid == null) {
        break missingId;
      }

      id = R.id.tv_edit_tip;
      TextView tvEditTip = rootView.findViewById(id);
      if (tvEditTip == null) {
        break missingId;
      }

      id = R.id.tv_edit_tip1;
      TextView tvEditTip1 = rootView.findViewById(id);
      if (tvEditTip1 == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      // Last lookup; passing it means all seven children exist under the root.
      id = R.id.tv_nickname_label;
      TextView tvNicknameLabel = rootView.findViewById(id);
      if (tvNicknameLabel == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a layout whose top element differs fails
      // with ClassCastException after the lookups.
      return new DialogCloseAccountBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          etUid, tvEditTip, tvEditTip1, tvNickname, tvNicknameLabel);
    }
    // Converts the failing numeric ID to its resource name so the exception text identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
