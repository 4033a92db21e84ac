/*
 * Binds a progress row with a name, a ProgressBar and a progress text: inflate creates
 * fans_group_user_club_progress_list_item and may add it to a parent, and bind looks up the three
 * views, throwing if any is absent.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class FansGroupUserClubProgressListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView name;

  /**
   * progress is the ProgressBar itself; progressText is a separate TextView, and nothing here
   * keeps the two in step.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView progressText;

  private FansGroupUserClubProgressListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView name, @NonNull ProgressBar progress, @NonNull TextView progressText) {
    this.rootView = rootView;
    this.name = name;
    this.progress = progress;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FansGroupUserClubProgressListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FansGroupUserClubProgressListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent supplies only layout params; the addView that follows
    // does the attaching and requires a non-null parent.
    View root = inflater.inflate(R.layout.fans_group_user_club_progress_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FansGroupUserClubProgressListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored in id before its lookup so the exception code after the block reports the
    // exact view that failed.
    missingId: {
      id = R.id.name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = (TextView) rootView.findViewById(id);
      if (progressText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other type throws ClassCastException.
      return new FansGroupUserClubProgressListItemBinding((ConstraintLayout) rootView, name,
          progress, progressText);
    }
    // The name in the message looks like com.pelvonor.chat:id/progress_text, naming the first
    // missing view in the order name, progress, progress_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
