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

/**
 * Views of R.layout.activity_fee_setting, looked up once by bind.
 */
public final class ActivityFeeSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView jiaView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final View topLine;

  @NonNull
  public final ConstraintLayout videoPriceSetting;

  private ActivityFeeSettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull TextView jiaView, @NonNull TextView textView, @NonNull View topLine,
      @NonNull ConstraintLayout videoPriceSetting) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.jiaView = jiaView;
    this.textView = textView;
    this.topLine = topLine;
    this.videoPriceSetting = videoPriceSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fee_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeeSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the message below.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.jiaView;
      TextView jiaView = rootView.findViewById(id);
      if (jiaView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = rootView.findViewById(id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.videoPriceSetting;
      ConstraintLayout videoPriceSetting = rootView.findViewById(id);
      if (videoPriceSetting == null) {
        break missingId;
      }

      return new ActivityFeeSettingBinding((ConstraintLayout) rootView, ivBack, jiaView, textView,
          topLine, videoPriceSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
