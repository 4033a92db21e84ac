/*
 * Gives typed access to the views of the phone-binding layout. inflate builds the tree from
 * R.layout.activity_bind_phone and passes it to bind, which finds all seventeen required children
 * by id, stopping at the first absent one with a NullPointerException that names it. The private
 * constructor then stores the top ConstraintLayout for getRoot and each child as a public final
 * field. Four of the fields are ConstraintLayout Group helpers, whose visibility settings apply to
 * the views they reference.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class ActivityBindPhoneBinding implements ViewBinding {
  /**
   * Top of the tree and the value of getRoot; it is the view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etVerificationCode;

  /**
   * A Group draws nothing itself; setting its visibility applies to the views it references, and
   * the four groups are held here like any other child view.
   */
  @NonNull
  public final Group groupCode;

  @NonNull
  public final Group groupNormal;

  @NonNull
  public final Group groupPhone;

  @NonNull
  public final Group groupSuccess;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final TextView tvAgreement;

  /**
   * Backed by R.id.tv_btn_submit, the only snake_case id in this layout; the field name is
   * camelCase anyway.
   */
  @NonNull
  public final TextView tvBtnSubmit;

  @NonNull
  public final TextView tvErrorMsg;

  @NonNull
  public final TextView tvPhoneMsg;

  @NonNull
  public final TextView tvPhoneText;

  @NonNull
  public final TextView tvSendVerificationCode;

  @NonNull
  public final TextView tvSuccessMsg;

  @NonNull
  public final TextView tvSuccessPhone;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind after all seventeen lookups succeed, so no field is ever null.
   */
  private ActivityBindPhoneBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etPhone,
      @NonNull EditText etVerificationCode, @NonNull Group groupCode, @NonNull Group groupNormal,
      @NonNull Group groupPhone, @NonNull Group groupSuccess, @NonNull ImageView ivClear,
      @NonNull LinearLayout llBack, @NonNull TextView tvAgreement, @NonNull TextView tvBtnSubmit,
      @NonNull TextView tvErrorMsg, @NonNull TextView tvPhoneMsg, @NonNull TextView tvPhoneText,
      @NonNull TextView tvSendVerificationCode, @NonNull TextView tvSuccessMsg,
      @NonNull TextView tvSuccessPhone, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etPhone = etPhone;
    this.etVerificationCode = etVerificationCode;
    this.groupCode = groupCode;
    this.groupNormal = groupNormal;
    this.groupPhone = groupPhone;
    this.groupSuccess = groupSuccess;
    this.ivClear = ivClear;
    this.llBack = llBack;
    this.tvAgreement = tvAgreement;
    this.tvBtnSubmit = tvBtnSubmit;
    this.tvErrorMsg = tvErrorMsg;
    this.tvPhoneMsg = tvPhoneMsg;
    this.tvPhoneText = tvPhoneText;
    this.tvSendVerificationCode = tvSendVerificationCode;
    this.tvSuccessMsg = tvSuccessMsg;
    this.tvSuccessPhone = tvSuccessPhone;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree; the caller must attach getRoot() or set it as the activity's
    // content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so parent only supplies layout params; when attachToParent is true, parent
    // must be non-null or the addView below throws.
    View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPhoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if groupPhone is absent, id stays R.id.groupPhone and the lookups from groupSuccess
    // onward are skipped.
    missingId: {
      id = R.id.etPhone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etVerificationCode;
      EditText etVerificationCode = rootView.findViewById(id);
      if (etVerificationCode == null) {
        break missingId;
      }

      id = R.id.groupCode;
      Group groupCode = rootView.findViewById(id);
      if (groupCode == null) {
        break missingId;
      }

      id = R.id.groupNormal;
      Group groupNormal = rootView.findViewById(id);
      if (groupNormal == null) {
        break missingId;
      }

      id = R.id.groupPhone;
      Group groupPhone = rootView.findViewById(id);
      if (groupPhone == null) {
        break missingId;
      }

      id = R.id.groupSuccess;
      Group groupSuccess = rootView.findViewById(id);
      if (groupSuccess == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.llBack;
      LinearLayout llBack = rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      // The lookup uses R.id.tv_btn_submit; renaming that id in the layout means changing this
      // line as well.
      id = R.id.tv_btn_submit;
      TextView tvBtnSubmit = rootView.findViewById(id);
      if (tvBtnSubmit == null) {
        break missingId;
      }

      id = R.id.tvErrorMsg;
      TextView tvErrorMsg = rootView.findViewById(id);
      if (tvErrorMsg == null) {
        break missingId;
      }

      id = R.id.tvPhoneMsg;
      TextView tvPhoneMsg = rootView.findViewById(id);
      if (tvPhoneMsg == null) {
        break missingId;
      }

      id = R.id.tvPhoneText;
      TextView tvPhoneText = rootView.findViewById(id);
      if (tvPhoneText == null) {
        break missingId;
      }

      id = R.id.tvSendVerificationCode;
      TextView tvSendVerificationCode = rootView.findViewById(id);
      if (tvSendVerificationCode == null) {
        break missingId;
      }

      id = R.id.tvSuccessMsg;
      TextView tvSuccessMsg = rootView.findViewById(id);
      if (tvSuccessMsg == null) {
        break missingId;
      }

      id = R.id.tvSuccessPhone;
      TextView tvSuccessPhone = rootView.findViewById(id);
      if (tvSuccessPhone == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only here, so a top view that is not a ConstraintLayout throws
      // ClassCastException after all seventeen lookups have succeeded.
      return new ActivityBindPhoneBinding((ConstraintLayout) rootView, etPhone, etVerificationCode,
          groupCode, groupNormal, groupPhone, groupSuccess, ivClear, llBack, tvAgreement,
          tvBtnSubmit, tvErrorMsg, tvPhoneMsg, tvPhoneText, tvSendVerificationCode, tvSuccessMsg,
          tvSuccessPhone, tvTitle);
    }
    // getResourceName turns the failing id into its full resource name so the message points at
    // the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
