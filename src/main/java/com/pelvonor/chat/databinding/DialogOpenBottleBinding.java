/*
 * Binds the dialog_open_bottle layout to nine typed child views, among them a GenderAgeView and a
 * SimpleDraweeView avatar. Both inflate overloads delegate to bind. bind looks up each ID in a
 * fixed order and builds the binding only if none is missing; otherwise it throws with the name of
 * the first absent ID.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.refactor.widget.GenderAgeView;

public final class DialogOpenBottleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GenderAgeView genderAgeView;

  /**
   * Typed as a plain View, so bind applies no cast and accepts a view of any class under
   * R.id.ivTopBg.
   */
  @NonNull
  public final View ivTopBg;

  @NonNull
  public final SimpleDraweeView sdvAvatar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOnline;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvRespond;

  @NonNull
  public final TextView tvThrowBack;

  /**
   * Private, so every instance comes from bind with all nine views already found.
   */
  private DialogOpenBottleBinding(@NonNull ConstraintLayout rootView,
      @NonNull GenderAgeView genderAgeView, @NonNull View ivTopBg,
      @NonNull SimpleDraweeView sdvAvatar, @NonNull TextView tvContent, @NonNull TextView tvName,
      @NonNull TextView tvOnline, @NonNull TextView tvReport, @NonNull TextView tvRespond,
      @NonNull TextView tvThrowBack) {
    this.rootView = rootView;
    this.genderAgeView = genderAgeView;
    this.ivTopBg = ivTopBg;
    this.sdvAvatar = sdvAvatar;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvOnline = tvOnline;
    this.tvReport = tvReport;
    this.tvRespond = tvRespond;
    this.tvThrowBack = tvThrowBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpenBottleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenBottleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root that container's layout
    // parameters; when an add is asked for, it happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_open_bottle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenBottleBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being looked up, so the failure path can name it.
    int id;
    missingId: {
      id = R.id.genderAgeView;
      // A view with this ID that is not a GenderAgeView throws ClassCastException here instead of
      // taking the missing-ID path.
      GenderAgeView genderAgeView = (GenderAgeView) rootView.findViewById(id);
      if (genderAgeView == null) {
        break missingId;
      }

      id = R.id.ivTopBg;
      View ivTopBg = rootView.findViewById(id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.sdvAvatar;
      SimpleDraweeView sdvAvatar = (SimpleDraweeView) rootView.findViewById(id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOnline;
      TextView tvOnline = (TextView) rootView.findViewById(id);
      if (tvOnline == null) {
        break missingId;
      }

      id = R.id.tvReport;
      TextView tvReport = (TextView) rootView.findViewById(id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tvRespond;
      TextView tvRespond = (TextView) rootView.findViewById(id);
      if (tvRespond == null) {
        break missingId;
      }

      id = R.id.tvThrowBack;
      TextView tvThrowBack = (TextView) rootView.findViewById(id);
      if (tvThrowBack == null) {
        break missingId;
      }

      // All nine lookups succeeded at this point; the root that was passed in must be a
      // ConstraintLayout or the cast throws.
      return new DialogOpenBottleBinding((ConstraintLayout) rootView, genderAgeView, ivTopBg,
          sdvAvatar, tvContent, tvName, tvOnline, tvReport, tvRespond, tvThrowBack);
    }
    // If sdvAvatar were the first missing view, id would still be R.id.sdvAvatar here and the
    // message would end in its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
