/*
 * Holds typed references to the six child views of a dating-list row: an avatar image, city text,
 * gender-age widget, nickname, sign and online text, all under a ConstraintLayout root. Either
 * inflate overload inflates the row layout and passes its root to bind. bind looks each child up
 * in a fixed order and builds the binding only when all six are found, so callers fill the fields
 * without further lookups.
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

public final class IndexDatingListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final TextView city;

  @NonNull
  public final GenderAgeView genderAgeView;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView sign;

  @NonNull
  public final TextView tvOnline;

  private IndexDatingListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView avatar, @NonNull TextView city,
      @NonNull GenderAgeView genderAgeView, @NonNull TextView nickname, @NonNull TextView sign,
      @NonNull TextView tvOnline) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.city = city;
    this.genderAgeView = genderAgeView;
    this.nickname = nickname;
    this.sign = sign;
    this.tvOnline = tvOnline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IndexDatingListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndexDatingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated row itself and bind receives
    // that row. The parent would be returned instead if the inflater attached, so attachment
    // happens afterwards by hand.
    View root = inflater.inflate(R.layout.index_dating_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndexDatingListItemBinding bind(@NonNull View rootView) {
    // id always holds the ID currently being looked up, so when a lookup fails and control breaks
    // out of the labeled block it names exactly that view.
    int id;
    missingId: {
      id = R.id.avatar;
      SimpleDraweeView avatar = (SimpleDraweeView) rootView.findViewById(R.id.avatar);
      if (avatar == null) {
        // Lookups run in field order. With both city and sign missing, id is R.id.city when the
        // first break fires, so only city is reported.
        break missingId;
      }

      id = R.id.city;
      TextView city = (TextView) rootView.findViewById(R.id.city);
      if (city == null) {
        break missingId;
      }

      id = R.id.genderAgeView;
      GenderAgeView genderAgeView = (GenderAgeView) rootView.findViewById(R.id.genderAgeView);
      if (genderAgeView == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = (TextView) rootView.findViewById(R.id.nickname);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.sign;
      TextView sign = (TextView) rootView.findViewById(R.id.sign);
      if (sign == null) {
        break missingId;
      }

      id = R.id.tvOnline;
      TextView tvOnline = (TextView) rootView.findViewById(R.id.tvOnline);
      if (tvOnline == null) {
        break missingId;
      }

      // Reached only when all six views were found. rootView must be a ConstraintLayout or this
      // cast throws ClassCastException.
      return new IndexDatingListItemBinding((ConstraintLayout) rootView, avatar, city,
          genderAgeView, nickname, sign, tvOnline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
