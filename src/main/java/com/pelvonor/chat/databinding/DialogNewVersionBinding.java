/*
 * Binds the dialog_new_version layout to typed fields, so callers can reach its fifteen child
 * views without looking each one up. Callers either inflate the layout through one of the two
 * inflate overloads, both of which end in bind, or pass an already inflated root straight to bind.
 * bind resolves every child ID in a fixed order and builds the instance only when all of them are
 * found, so a constructed binding never holds a null view. The root is exposed through getRoot as
 * a ConstraintLayout, and every field is final, so each reference stays as it was at bind time.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class DialogNewVersionBinding implements ViewBinding {
  /**
   * Held privately and reached only through getRoot; bind fills it by casting the passed view to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final ConstraintLayout downloadingLayout;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView retryButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView smile;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout top;

  @NonNull
  public final ImageView topBg;

  @NonNull
  public final TextView updateButton;

  @NonNull
  public final ConstraintLayout versionDescLayout;

  @NonNull
  public final TextView versionName;

  /**
   * Private, so instances come only from bind after every view has been checked for null.
   */
  private DialogNewVersionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelButton, @NonNull ConstraintLayout downloadingLayout,
      @NonNull ImageView ivTitle, @NonNull ProgressBar progressBar,
      @NonNull TextView progressText, @NonNull TextView retryButton, @NonNull ScrollView scrollView,
      @NonNull ImageView smile, @NonNull TextView tips, @NonNull TextView title,
      @NonNull ConstraintLayout top, @NonNull ImageView topBg, @NonNull TextView updateButton,
      @NonNull ConstraintLayout versionDescLayout, @NonNull TextView versionName) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.downloadingLayout = downloadingLayout;
    this.ivTitle = ivTitle;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.retryButton = retryButton;
    this.scrollView = scrollView;
    this.smile = smile;
    this.tips = tips;
    this.title = title;
    this.top = top;
    this.topBg = topBg;
    this.updateButton = updateButton;
    this.versionDescLayout = versionDescLayout;
    this.versionName = versionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root gets layout parameters for that container;
   * attaching is always false in that call and is handled by the check below.
   */
  @NonNull
  public static DialogNewVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_new_version, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewVersionBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID that was not found.
    int id;
    // Lookups run in declaration order and the first null breaks out, skipping the rest; if
    // iv_title and tips were both missing, only iv_title would be reported.
    missingId: {
      id = R.id.cancelButton;
      // A view found under this ID but of another class fails the cast with ClassCastException
      // instead of reaching the missing-ID path.
      TextView cancelButton = (TextView) rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.downloadingLayout;
      ConstraintLayout downloadingLayout = (ConstraintLayout) rootView.findViewById(id);
      if (downloadingLayout == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = (ImageView) rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = (TextView) rootView.findViewById(id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.retryButton;
      TextView retryButton = (TextView) rootView.findViewById(id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.smile;
      ImageView smile = (ImageView) rootView.findViewById(id);
      if (smile == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = (TextView) rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top;
      ConstraintLayout top = (ConstraintLayout) rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.topBg;
      ImageView topBg = (ImageView) rootView.findViewById(id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.updateButton;
      TextView updateButton = (TextView) rootView.findViewById(id);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.versionDescLayout;
      ConstraintLayout versionDescLayout = (ConstraintLayout) rootView.findViewById(id);
      if (versionDescLayout == null) {
        break missingId;
      }

      id = R.id.versionName;
      TextView versionName = (TextView) rootView.findViewById(id);
      if (versionName == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the root itself must be a
      // ConstraintLayout or this cast throws ClassCastException.
      return new DialogNewVersionBinding((ConstraintLayout) rootView, cancelButton,
          downloadingLayout, ivTitle, progressBar, progressText, retryButton, scrollView, smile,
          tips, title, top, topBg, updateButton, versionDescLayout, versionName);
    }
    // getResourceName gives the ID's full package:type/entry name, and throws
    // Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
