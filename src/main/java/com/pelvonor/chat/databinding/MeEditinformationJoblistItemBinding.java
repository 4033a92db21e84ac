/*
 * Binds a layout whose LinearLayout root holds a TextView exposed as job. The root is exposed
 * twice, through getRoot and through iconLine, as the same object. inflate hands the root to bind,
 * which casts it, looks up the text view and throws a NullPointerException naming the id if it is
 * absent.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

/**
 * A view binding implementation for {@link R.layout#me_editinformation_joblist_item} layout
 * files.
 * <p>
 * Use {@link #inflate} or {@link #bind} to acquire an instance.
 */
public final class MeEditinformationJoblistItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout iconLine;

  @NonNull
  public final TextView job;

  private MeEditinformationJoblistItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout iconLine, @NonNull TextView job) {
    this.rootView = rootView;
    this.iconLine = iconLine;
    this.job = job;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeEditinformationJoblistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeEditinformationJoblistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only shapes layout params; the addView below attaches, and
    // needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.me_editinformation_joblist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast for iconLine runs before any lookup, so a root that is not a LinearLayout fails with
   * ClassCastException before the job id is checked.
   */
  @NonNull
  public static MeEditinformationJoblistItemBinding bind(@NonNull View rootView) {
    // The root view itself serves as the icon line.
    LinearLayout iconLine = (LinearLayout) rootView;

    int id;
    // id holds R.id.job when the block is left, which is the only possible missing view here.
    missingId: {
      id = R.id.job;
      TextView job = rootView.findViewById(id);
      if (job == null) {
        break missingId;
      }

      // rootView and iconLine are the same object, so both fields refer to the root.
      return new MeEditinformationJoblistItemBinding((LinearLayout) rootView, iconLine, job);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
