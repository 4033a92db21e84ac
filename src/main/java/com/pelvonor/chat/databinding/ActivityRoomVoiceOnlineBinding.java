/*
 * Binds the activity_room_voice_online layout's ConstraintLayout root and three children, a
 * ViewPager and two TextViews, to final fields. inflate creates the tree and passes its root to
 * bind. bind finds the children in order and returns a binding only if none is missing. Otherwise
 * it throws a NullPointerException naming the first absent id.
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
import androidx.viewpager.widget.ViewPager;

import com.pelvonor.chat.R;

public final class ActivityRoomVoiceOnlineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager activityVoiceRoomOnlineViewpager;

  @NonNull
  public final TextView tab1;

  @NonNull
  public final TextView tab2;

  private ActivityRoomVoiceOnlineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager activityVoiceRoomOnlineViewpager, @NonNull TextView tab1,
      @NonNull TextView tab2) {
    this.rootView = rootView;
    this.activityVoiceRoomOnlineViewpager = activityVoiceRoomOnlineViewpager;
    this.tab1 = tab1;
    this.tab2 = tab2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoomVoiceOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomVoiceOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; if attachToParent is true, the root is added to parent afterwards, so
    // parent must be non-null then.
    View root = inflater.inflate(R.layout.activity_room_voice_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoomVoiceOnlineBinding bind(@NonNull View rootView) {
    // Records the id currently being looked up for use by the error path.
    int id;
    missingId: {
      id = R.id.activity_voice_room_online_viewpager;
      ViewPager activityVoiceRoomOnlineViewpager = (ViewPager) rootView.findViewById(id);
      if (activityVoiceRoomOnlineViewpager == null) {
        break missingId;
      }

      id = R.id.tab1;
      TextView tab1 = (TextView) rootView.findViewById(id);
      if (tab1 == null) {
        break missingId;
      }

      id = R.id.tab2;
      TextView tab2 = (TextView) rootView.findViewById(id);
      if (tab2 == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityRoomVoiceOnlineBinding((ConstraintLayout) rootView,
          activityVoiceRoomOnlineViewpager, tab1, tab2);
    }
    // For example, if the viewpager and tab1 are found but tab2 is not, id still holds tab2's id,
    // and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
