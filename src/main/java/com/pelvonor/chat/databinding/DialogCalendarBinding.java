/*
 * Gives typed access to the views of the dialog_calendar layout: a GregorianLunarCalendarView, a
 * radio group with two buttons, a header and two text actions. Both inflate overloads inflate the
 * layout and delegate to bind. bind resolves each child by ID in a fixed order and throws on the
 * first one that is absent. One field, layout, is not looked up at all: it is the root itself, so
 * it and rootView refer to the same RelativeLayout.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;
import com.pelvonor.chat.refactor.widget.lunarCalendar.GregorianLunarCalendarView;

public final class DialogCalendarBinding implements ViewBinding {
  /**
   * Root returned by getRoot; every ID lookup in bind searches from this view downward.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GregorianLunarCalendarView calendarView;

  @NonNull
  public final LinearLayout dateBox;

  /**
   * Same object as rootView. bind takes it by casting the root, not by ID, so it can never be the
   * missing view.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final RadioButton radioButtonGregorianCalendar;

  @NonNull
  public final RadioButton radioButtonLunarCalendar;

  @NonNull
  public final RadioGroup radioGroupCalendar;

  @NonNull
  public final RelativeLayout relativeHead;

  @NonNull
  public final TextView textViewCancel;

  @NonNull
  public final TextView textViewOk;

  private DialogCalendarBinding(@NonNull RelativeLayout rootView,
      @NonNull GregorianLunarCalendarView calendarView, @NonNull LinearLayout dateBox,
      @NonNull RelativeLayout layout, @NonNull RadioButton radioButtonGregorianCalendar,
      @NonNull RadioButton radioButtonLunarCalendar, @NonNull RadioGroup radioGroupCalendar,
      @NonNull RelativeLayout relativeHead, @NonNull TextView textViewCancel,
      @NonNull TextView textViewOk) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.dateBox = dateBox;
    this.layout = layout;
    this.radioButtonGregorianCalendar = radioButtonGregorianCalendar;
    this.radioButtonLunarCalendar = radioButtonLunarCalendar;
    this.radioGroupCalendar = radioGroupCalendar;
    this.relativeHead = relativeHead;
    this.textViewCancel = textViewCancel;
    this.textViewOk = textViewOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root keeps no parent-derived layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the root itself afterwards, so the
    // returned binding wraps the inflated root rather than the parent. A null parent with
    // attachToParent true would throw on addView.
    View root = inflater.inflate(R.layout.dialog_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCalendarBinding bind(@NonNull View rootView) {
    // Holds the ID being resolved; each lookup assigns it first so that the exception after the
    // block reports the right one.
    int id;
    missingId: {
      id = R.id.calendar_view;
      GregorianLunarCalendarView calendarView = rootView.findViewById(id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.date_box;
      LinearLayout dateBox = rootView.findViewById(id);
      if (dateBox == null) {
        break missingId;
      }

      // Placed between lookups but performs none, so id still holds date_box here. This cast can
      // only fail with ClassCastException if the root is not a RelativeLayout.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.radioButton_gregorian_calendar;
      RadioButton radioButtonGregorianCalendar = rootView.findViewById(id);
      if (radioButtonGregorianCalendar == null) {
        break missingId;
      }

      id = R.id.radioButton_lunar_calendar;
      RadioButton radioButtonLunarCalendar = rootView.findViewById(id);
      if (radioButtonLunarCalendar == null) {
        break missingId;
      }

      id = R.id.radioGroup_calendar;
      RadioGroup radioGroupCalendar = rootView.findViewById(id);
      if (radioGroupCalendar == null) {
        break missingId;
      }

      id = R.id.relative_head;
      RelativeLayout relativeHead = rootView.findViewById(id);
      if (relativeHead == null) {
        break missingId;
      }

      id = R.id.textView_cancel;
      TextView textViewCancel = rootView.findViewById(id);
      if (textViewCancel == null) {
        break missingId;
      }

      id = R.id.textView_ok;
      TextView textViewOk = rootView.findViewById(id);
      if (textViewOk == null) {
        break missingId;
      }

      // Reached only after all seven ID lookups succeeded. The root is passed twice, once as
      // rootView and once as layout.
      return new DialogCalendarBinding((RelativeLayout) rootView, calendarView, dateBox, layout,
          radioButtonGregorianCalendar, radioButtonLunarCalendar, radioGroupCalendar, relativeHead,
          textViewCancel, textViewOk);
    }
    // Maps the failing ID to its resource name for the message; the thrown exception is a
    // NullPointerException, not a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
