/*
 * Binds one user list row, a ConstraintLayout holding a Fresco avatar, a check box, a
 * GenderAgeView, two level images and nickname and sign texts. inflate loads user_list_item,
 * optionally adds it to a parent, and passes its root to bind. bind resolves seven children by ID
 * in declaration order and builds the holder only when every lookup succeeds. When bind is used on
 * rows from other sources, each one must still contain all seven IDs.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.refactor.widget.GenderAgeView;

public final class UserListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final CheckBox checkBox;

  /**
   * A custom widget; bind requires that the view carrying this ID is a GenderAgeView, or the
   * assignment fails with ClassCastException.
   */
  @NonNull
  public final GenderAgeView genderAgeView;

  @NonNull
  public final ImageView liveLevel;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView sign;

  @NonNull
  public final ImageView wealthLevel;

  private UserListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView avatar, @NonNull CheckBox checkBox,
      @NonNull GenderAgeView genderAgeView, @NonNull ImageView liveLevel,
      @NonNull TextView nickname, @NonNull TextView sign, @NonNull ImageView wealthLevel) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.checkBox = checkBox;
    this.genderAgeView = genderAgeView;
    this.liveLevel = liveLevel;
    this.nickname = nickname;
    this.sign = sign;
    this.wealthLevel = wealthLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is built without parent LayoutParams and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives correct LayoutParams; an adapter can
    // pass false here and add the row later itself.
    View root = inflater.inflate(R.layout.user_list_item, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserListItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so a break leaves the ID that failed; for example, if
    // avatar and checkBox are found but genderAgeView is not, the error names genderAgeView.
    missingId: {
      id = R.id.avatar;
      SimpleDraweeView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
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

      id = R.id.nickname;
      TextView nickname = rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.sign;
      TextView sign = rootView.findViewById(id);
      if (sign == null) {
        break missingId;
      }

      id = R.id.wealthLevel;
      ImageView wealthLevel = rootView.findViewById(id);
      if (wealthLevel == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check; any other root type throws
      // ClassCastException.
      return new UserListItemBinding((ConstraintLayout) rootView, avatar, checkBox, genderAgeView,
          liveLevel, nickname, sign, wealthLevel);
    }
    // The full resource name of the first absent child goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
