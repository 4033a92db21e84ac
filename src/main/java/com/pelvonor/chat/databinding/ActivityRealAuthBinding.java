/*
 * Gives typed, non-null access to the fourteen child views of the activity_real_auth layout and to
 * its root. Callers either inflate the layout, which hands the new root to bind, or call bind on a
 * view tree they already hold. bind looks each id up under the root in a fixed order. Only when
 * every lookup succeeds does it pass the results to the private constructor, so an instance never
 * exists with a missing view. The first absent id aborts binding with a NullPointerException that
 * names it.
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

public final class ActivityRealAuthBinding implements ViewBinding {
  /**
   * The same view that bind received; it is kept private and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView content;

  @NonNull
  public final ConstraintLayout endLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout startLayout;

  @NonNull
  public final TextView startVerifyBtn;

  @NonNull
  public final TextView statementAgreeBtn;

  @NonNull
  public final ImageView statementBackBtn;

  @NonNull
  public final TextView statementContent;

  @NonNull
  public final ConstraintLayout statementLayout;

  @NonNull
  public final TextView statementTitle;

  @NonNull
  public final TextView statementTitle2;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only way to obtain an instance, and bind has already null-checked
   * every argument.
   */
  private ActivityRealAuthBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageView backBtn,
      @NonNull ImageView closeBtn,
      @NonNull TextView content,
      @NonNull ConstraintLayout endLayout,
      @NonNull ImageView icon,
      @NonNull ConstraintLayout startLayout,
      @NonNull TextView startVerifyBtn,
      @NonNull TextView statementAgreeBtn,
      @NonNull ImageView statementBackBtn,
      @NonNull TextView statementContent,
      @NonNull ConstraintLayout statementLayout,
      @NonNull TextView statementTitle,
      @NonNull TextView statementTitle2,
      @NonNull TextView title
  ) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.closeBtn = closeBtn;
    this.content = content;
    this.endLayout = endLayout;
    this.icon = icon;
    this.startLayout = startLayout;
    this.startVerifyBtn = startVerifyBtn;
    this.statementAgreeBtn = statementAgreeBtn;
    this.statementBackBtn = statementBackBtn;
    this.statementContent = statementContent;
    this.statementLayout = statementLayout;
    this.statementTitle = statementTitle;
    this.statementTitle2 = statementTitle2;
    this.title = title;
  }

  /**
   * Satisfies ViewBinding by returning the root given to bind; no lookup happens here.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attachment, so the returned root
   * has no parent view.
   */
  @NonNull
  public static ActivityRealAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach here. The parent is passed only so the root's layout
    // params are built for it, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_real_auth, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the root and its descendants. Each cast throws ClassCastException if the
   * view found under an id has a different type.
   */
  @NonNull
  public static ActivityRealAuthBinding bind(@NonNull View rootView) {
    // Assigned before every lookup so that, after a break, it holds exactly the id that was not
    // found.
    int id;
    // Leaving this block by break skips the return and falls through to the error path; finishing
    // it normally returns a binding.
    missingId: {
      id = R.id.backBtn;
      ImageView backBtn = (ImageView) rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = (ImageView) rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = (TextView) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.endLayout;
      ConstraintLayout endLayout = (ConstraintLayout) rootView.findViewById(id);
      if (endLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.startLayout;
      ConstraintLayout startLayout = (ConstraintLayout) rootView.findViewById(id);
      if (startLayout == null) {
        break missingId;
      }

      id = R.id.startVerifyBtn;
      TextView startVerifyBtn = (TextView) rootView.findViewById(id);
      if (startVerifyBtn == null) {
        break missingId;
      }

      id = R.id.statementAgreeBtn;
      TextView statementAgreeBtn = (TextView) rootView.findViewById(id);
      if (statementAgreeBtn == null) {
        break missingId;
      }

      id = R.id.statementBackBtn;
      ImageView statementBackBtn = (ImageView) rootView.findViewById(id);
      if (statementBackBtn == null) {
        break missingId;
      }

      id = R.id.statementContent;
      TextView statementContent = (TextView) rootView.findViewById(id);
      if (statementContent == null) {
        break missingId;
      }

      id = R.id.statementLayout;
      ConstraintLayout statementLayout = (ConstraintLayout) rootView.findViewById(id);
      if (statementLayout == null) {
        break missingId;
      }

      id = R.id.statementTitle;
      TextView statementTitle = (TextView) rootView.findViewById(id);
      if (statementTitle == null) {
        break missingId;
      }

      id = R.id.statementTitle2;
      TextView statementTitle2 = (TextView) rootView.findViewById(id);
      if (statementTitle2 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root itself is cast here, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when every child was found.
      return new ActivityRealAuthBinding((ConstraintLayout) rootView, backBtn, closeBtn, content,
          endLayout, icon, startLayout, startVerifyBtn, statementAgreeBtn, statementBackBtn,
          statementContent, statementLayout, statementTitle, statementTitle2, title);
    }
    // Gives the full resource name of the first missing view. For example, if backBtn is found but
    // closeBtn is not, it yields "com.pelvonor.chat:id/closeBtn".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here stops construction rather than handing back a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
