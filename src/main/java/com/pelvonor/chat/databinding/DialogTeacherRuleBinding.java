/*
 * Binds the dialog_teacher_rule layout, whose root is a RelativeLayout, to final fields. inflate
 * builds the tree and calls bind. bind looks up four text views and one plain View by ID. It also
 * exposes the root itself under a second field, so the binding holds six views besides the private
 * root. The first missing ID ends binding with a NullPointerException naming it.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class DialogTeacherRuleBinding implements ViewBinding {
  /**
   * The root is a RelativeLayout, not the ConstraintLayout used by the other bindings; getRoot
   * returns this type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogTeacherRuleContent;

  /**
   * Refers to the same object as rootView; bind casts the root rather than searching for it.
   */
  @NonNull
  public final RelativeLayout dialogTeacherRuleRoot;

  @NonNull
  public final TextView dialogTeacherRuleTitle;

  @NonNull
  public final TextView teacherDrawKnow;

  @NonNull
  public final TextView teacherGetApprentice;

  /**
   * Declared as plain View, so any view class with the view_line ID satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  /**
   * Only bind calls this, and it passes the root twice: once as rootView and once as
   * dialogTeacherRuleRoot.
   */
  private DialogTeacherRuleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogTeacherRuleContent, @NonNull RelativeLayout dialogTeacherRuleRoot,
      @NonNull TextView dialogTeacherRuleTitle, @NonNull TextView teacherDrawKnow,
      @NonNull TextView teacherGetApprentice, @NonNull View viewLine) {
    this.rootView = rootView;
    this.dialogTeacherRuleContent = dialogTeacherRuleContent;
    this.dialogTeacherRuleRoot = dialogTeacherRuleRoot;
    this.dialogTeacherRuleTitle = dialogTeacherRuleTitle;
    this.teacherDrawKnow = teacherDrawKnow;
    this.teacherGetApprentice = teacherGetApprentice;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTeacherRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTeacherRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the RelativeLayout root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_teacher_rule, parent, false);
    // When true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTeacherRuleBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // A null lookup breaks out with id set to the missing ID; success falls through to the return.
    missingId: {
      id = R.id.dialog_teacher_rule_content;
      TextView dialogTeacherRuleContent = rootView.findViewById(id);
      if (dialogTeacherRuleContent == null) {
        break missingId;
      }

      // The root cast runs after the content lookup and before the title lookup. If content is
      // present but the root is not a RelativeLayout, ClassCastException is thrown here before the
      // remaining views are checked.
      RelativeLayout dialogTeacherRuleRoot = (RelativeLayout) rootView;

      id = R.id.dialog_teacher_rule_title;
      TextView dialogTeacherRuleTitle = rootView.findViewById(id);
      if (dialogTeacherRuleTitle == null) {
        break missingId;
      }

      id = R.id.teacher_draw_know;
      TextView teacherDrawKnow = rootView.findViewById(id);
      if (teacherDrawKnow == null) {
        break missingId;
      }

      id = R.id.teacher_get_apprentice;
      TextView teacherGetApprentice = rootView.findViewById(id);
      if (teacherGetApprentice == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The second cast of the same root repeats the cast above and cannot fail by this point.
      return new DialogTeacherRuleBinding((RelativeLayout) rootView, dialogTeacherRuleContent,
          dialogTeacherRuleRoot, dialogTeacherRuleTitle, teacherDrawKnow, teacherGetApprentice,
          viewLine);
    }
    // For example, if teacher_draw_know were absent, content and title pass, and the message names
    // the teacher_draw_know entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
