package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.me.withdraw.MyEditView;

/**
 * Views of R.layout.activity_auth_real_name, looked up once by bind.
 */
public final class ActivityAuthRealNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRealName;

  @NonNull
  public final ConstraintLayout clRealNameAlready;

  @NonNull
  public final ConstraintLayout clRealNameState;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llCustomerService;

  @NonNull
  public final MyEditView metIdcard;

  @NonNull
  public final MyEditView metName;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvAlready;

  @NonNull
  public final TextView tvBtnSubmit;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvIdcardValue;

  @NonNull
  public final TextView tvLookOutRealName;

  @NonNull
  public final TextView tvRealNameValue;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvStateDec;

  @NonNull
  public final TextView tvTip;

  private ActivityAuthRealNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRealName, @NonNull ConstraintLayout clRealNameAlready,
      @NonNull ConstraintLayout clRealNameState, @NonNull ImageView ivState,
      @NonNull LinearLayout llBack, @NonNull LinearLayout llCustomerService,
      @NonNull MyEditView metIdcard, @NonNull MyEditView metName, @NonNull TextView tvAgreement,
      @NonNull TextView tvAlready, @NonNull TextView tvBtnSubmit, @NonNull TextView tvConfirm,
      @NonNull TextView tvIdcardValue, @NonNull TextView tvLookOutRealName,
      @NonNull TextView tvRealNameValue, @NonNull TextView tvState, @NonNull TextView tvStateDec,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.clRealName = clRealName;
    this.clRealNameAlready = clRealNameAlready;
    this.clRealNameState = clRealNameState;
    this.ivState = ivState;
    this.llBack = llBack;
    this.llCustomerService = llCustomerService;
    this.metIdcard = metIdcard;
    this.metName = metName;
    this.tvAgreement = tvAgreement;
    this.tvAlready = tvAlready;
    this.tvBtnSubmit = tvBtnSubmit;
    this.tvConfirm = tvConfirm;
    this.tvIdcardValue = tvIdcardValue;
    this.tvLookOutRealName = tvLookOutRealName;
    this.tvRealNameValue = tvRealNameValue;
    this.tvState = tvState;
    this.tvStateDec = tvStateDec;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthRealNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthRealNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_auth_real_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthRealNameBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the message below.
    int id;
    missingId: {
      id = R.id.clRealName;
      ConstraintLayout clRealName = rootView.findViewById(id);
      if (clRealName == null) {
        break missingId;
      }

      id = R.id.clRealNameAlready;
      ConstraintLayout clRealNameAlready = rootView.findViewById(id);
      if (clRealNameAlready == null) {
        break missingId;
      }

      id = R.id.clRealNameState;
      ConstraintLayout clRealNameState = rootView.findViewById(id);
      if (clRealNameState == null) {
        break missingId;
      }

      id = R.id.ivState;
      ImageView ivState = rootView.findViewById(id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.llBack;
      LinearLayout llBack = rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.llCustomerService;
      LinearLayout llCustomerService = rootView.findViewById(id);
      if (llCustomerService == null) {
        break missingId;
      }

      id = R.id.metIdcard;
      MyEditView metIdcard = rootView.findViewById(id);
      if (metIdcard == null) {
        break missingId;
      }

      id = R.id.metName;
      MyEditView metName = rootView.findViewById(id);
      if (metName == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvAlready;
      TextView tvAlready = rootView.findViewById(id);
      if (tvAlready == null) {
        break missingId;
      }

      id = R.id.tvBtnSubmit;
      TextView tvBtnSubmit = rootView.findViewById(id);
      if (tvBtnSubmit == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvIdcardValue;
      TextView tvIdcardValue = rootView.findViewById(id);
      if (tvIdcardValue == null) {
        break missingId;
      }

      id = R.id.tvLookOutRealName;
      TextView tvLookOutRealName = rootView.findViewById(id);
      if (tvLookOutRealName == null) {
        break missingId;
      }

      id = R.id.tvRealNameValue;
      TextView tvRealNameValue = rootView.findViewById(id);
      if (tvRealNameValue == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvStateDec;
      TextView tvStateDec = rootView.findViewById(id);
      if (tvStateDec == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      return new ActivityAuthRealNameBinding((ConstraintLayout) rootView, clRealName,
          clRealNameAlready, clRealNameState, ivState, llBack, llCustomerService, metIdcard,
          metName, tvAgreement, tvAlready, tvBtnSubmit, tvConfirm, tvIdcardValue, tvLookOutRealName,
          tvRealNameValue, tvState, tvStateDec, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
