package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

/**
 * Views of R.layout.activity_choose_friend, looked up once by bind.
 */
public final class ActivityChooseFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarSubpageBinding titleBarSubpage;

  private ActivityChooseFriendBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarSubpageBinding titleBarSubpage) {
    this.rootView = rootView;
    this.titleBarSubpage = titleBarSubpage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_choose_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseFriendBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the message below.
    int id;
    missingId: {
      id = R.id.titleBarSubpage;
      View titleBarSubpage = rootView.findViewById(id);
      if (titleBarSubpage == null) {
        break missingId;
      }
      TitleBarSubpageBinding binding_titleBarSubpage = TitleBarSubpageBinding.bind(titleBarSubpage);

      return new ActivityChooseFriendBinding((LinearLayout) rootView, binding_titleBarSubpage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
