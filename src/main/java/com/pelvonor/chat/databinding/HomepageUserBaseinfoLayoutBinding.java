/*
 * Binds R.layout.homepage_user_baseinfo_layout to fourteen typed view fields, including the
 * project's own GenderAgeView and PKLevelView widgets. The inflate overloads create the view tree
 * and delegate to bind. bind finds each view by id under the given root and throws if any is
 * missing, so a finished binding never has a null field. Nothing here sets text or images; callers
 * fill the exposed views.
 */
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
import com.pelvonor.chat.refactor.widget.GenderAgeView;
import com.pelvonor.chat.modules.chatroom.widget.PKLevelView;

public final class HomepageUserBaseinfoLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView administrator;

  @NonNull
  public final ImageView caifuLevel;

  @NonNull
  public final TextView constellation;

  @NonNull
  public final TextView faction;

  @NonNull
  public final ImageView fansGroupLevel;

  @NonNull
  public final TextView fansGroupName;

  /**
   * Typed as GenderAgeView, so the view under R.id.genderAgeView must be that class or a subclass.
   * Otherwise the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final GenderAgeView genderAgeView;

  @NonNull
  public final ImageView liveLevel;

  @NonNull
  public final TextView location;

  @NonNull
  public final PKLevelView pkLevelView;

  @NonNull
  public final TextView sign;

  @NonNull
  public final TextView userId;

  /**
   * Typed only as View, so any view class placed under R.id.vSpace satisfies bind.
   */
  @NonNull
  public final View vSpace;

  @NonNull
  public final ImageView videoVerification;

  private HomepageUserBaseinfoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView administrator, @NonNull ImageView caifuLevel,
      @NonNull TextView constellation, @NonNull TextView faction, @NonNull ImageView fansGroupLevel,
      @NonNull TextView fansGroupName, @NonNull GenderAgeView genderAgeView,
      @NonNull ImageView liveLevel, @NonNull TextView location, @NonNull PKLevelView pkLevelView,
      @NonNull TextView sign, @NonNull TextView userId, @NonNull View vSpace,
      @NonNull ImageView videoVerification) {
    this.rootView = rootView;
    this.administrator = administrator;
    this.caifuLevel = caifuLevel;
    this.constellation = constellation;
    this.faction = faction;
    this.fansGroupLevel = fansGroupLevel;
    this.fansGroupName = fansGroupName;
    this.genderAgeView = genderAgeView;
    this.liveLevel = liveLevel;
    this.location = location;
    this.pkLevelView = pkLevelView;
    this.sign = sign;
    this.userId = userId;
    this.vSpace = vSpace;
    this.videoVerification = videoVerification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomepageUserBaseinfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root: with a null parent nothing is attached, and the root gets no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomepageUserBaseinfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.homepage_user_baseinfo_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomepageUserBaseinfoLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that fails leaves the block with id set to that view's id. If only pkLevelView
    // is absent, the nine lookups before it succeed and id is left at R.id.pkLevelView. The
    // lookups for sign, userId, vSpace and videoVerification then never run.
    missingId: {
      id = R.id.administrator;
      ImageView administrator = rootView.findViewById(id);
      if (administrator == null) {
        break missingId;
      }

      id = R.id.caifuLevel;
      ImageView caifuLevel = rootView.findViewById(id);
      if (caifuLevel == null) {
        break missingId;
      }

      id = R.id.constellation;
      TextView constellation = rootView.findViewById(id);
      if (constellation == null) {
        break missingId;
      }

      id = R.id.faction;
      TextView faction = rootView.findViewById(id);
      if (faction == null) {
        break missingId;
      }

      id = R.id.fansGroupLevel;
      ImageView fansGroupLevel = rootView.findViewById(id);
      if (fansGroupLevel == null) {
        break missingId;
      }

      id = R.id.fansGroupName;
      TextView fansGroupName = rootView.findViewById(id);
      if (fansGroupName == null) {
        break missingId;
      }

      id = R.id.genderAgeView;
      GenderAgeView genderAgeView = rootView.findViewById(id);
      if (genderAgeView == null) {
        break missingId;
      }

      id = R.id.liveLevel;
      ImageView liveLevel = rootView.findViewById(id);
      if (liveLevel == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = rootView.findViewById(id);
      if (location == null) {
        break missingId;
      }

      id = R.id.pkLevelView;
      PKLevelView pkLevelView = rootView.findViewById(id);
      if (pkLevelView == null) {
        break missingId;
      }

      id = R.id.sign;
      TextView sign = rootView.findViewById(id);
      if (sign == null) {
        break missingId;
      }

      id = R.id.userId;
      TextView userId = rootView.findViewById(id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.vSpace;
      View vSpace = rootView.findViewById(id);
      if (vSpace == null) {
        break missingId;
      }

      id = R.id.videoVerification;
      ImageView videoVerification = rootView.findViewById(id);
      if (videoVerification == null) {
        break missingId;
      }

      // Only reached once all fourteen views are found; rootView itself must be a ConstraintLayout
      // for this cast to succeed.
      return new HomepageUserBaseinfoLayoutBinding((ConstraintLayout) rootView, administrator,
          caifuLevel, constellation, faction, fansGroupLevel, fansGroupName, genderAgeView,
          liveLevel, location, pkLevelView, sign, userId, vSpace, videoVerification);
    }
    // The exception names the first missing id. Because bind is thrown from directly, both inflate
    // overloads let it escape to their callers too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
