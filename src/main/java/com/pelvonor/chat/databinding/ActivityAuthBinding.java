package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

/**
 * Views of R.layout.activity_auth, looked up once by bind.
 */
public final class ActivityAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupDoubleAuth;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final TextView tvBtnBindPhone;

  @NonNull
  public final TextView tvBtnDoubleAuth;

  @NonNull
  public final TextView tvBtnRealName;

  @NonNull
  public final View vBg1;

  @NonNull
  public final View vBg2;

  @NonNull
  public final View vBg3;

  private ActivityAuthBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupDoubleAuth,
      @NonNull LinearLayout llBack, @NonNull TextView tvBtnBindPhone,
      @NonNull TextView tvBtnDoubleAuth, @NonNull TextView tvBtnRealName, @NonNull View vBg1,
      @NonNull View vBg2, @NonNull View vBg3) {
    this.rootView = rootView;
    this.groupDoubleAuth = groupDoubleAuth;
    this.llBack = llBack;
    this.tvBtnBindPhone = tvBtnBindPhone;
    this.tvBtnDoubleAuth = tvBtnDoubleAuth;
    this.tvBtnRealName = tvBtnRealName;
    this.vBg1 = vBg1;
    this.vBg2 = vBg2;
    this.vBg3 = vBg3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the message below.
    int id;
    missingId: {
      id = R.id.groupDoubleAuth;
      Group groupDoubleAuth = rootView.findViewById(id);
      if (groupDoubleAuth == null) {
        break missingId;
      }

      id = R.id.llBack;
      LinearLayout llBack = rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.tvBtnBindPhone;
      TextView tvBtnBindPhone = rootView.findViewById(id);
      if (tvBtnBindPhone == null) {
        break missingId;
      }

      id = R.id.tvBtnDoubleAuth;
      TextView tvBtnDoubleAuth = rootView.findViewById(id);
      if (tvBtnDoubleAuth == null) {
        break missingId;
      }

      id = R.id.tvBtnRealName;
      TextView tvBtnRealName = rootView.findViewById(id);
      if (tvBtnRealName == null) {
        break missingId;
      }

      id = R.id.vBg1;
      View vBg1 = rootView.findViewById(id);
      if (vBg1 == null) {
        break missingId;
      }

      id = R.id.vBg2;
      View vBg2 = rootView.findViewById(id);
      if (vBg2 == null) {
        break missingId;
      }

      id = R.id.vBg3;
      View vBg3 = rootView.findViewById(id);
      if (vBg3 == null) {
        break missingId;
      }

      return new ActivityAuthBinding((ConstraintLayout) rootView, groupDoubleAuth, llBack,
          tvBtnBindPhone, tvBtnDoubleAuth, tvBtnRealName, vBg1, vBg2, vBg3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
