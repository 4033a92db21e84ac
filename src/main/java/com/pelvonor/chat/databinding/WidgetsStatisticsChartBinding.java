/*
 * Binds the widgets_statistics_chart layout, whose root ConstraintLayout holds the chart's guide
 * lines, six y-axis title texts and a unit label. inflate always inflates without attaching, adds
 * the root to parent only on request, then calls bind. bind looks up fourteen views by id in a
 * fixed order and takes chartParent directly from the root instead of searching for it. A null
 * lookup jumps to an exception that names the missing id's resource name.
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

import com.pelvonor.chat.R;

public final class WidgetsStatisticsChartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View chartLine1;

  @NonNull
  public final View chartLine2;

  /**
   * The same object as rootView and getRoot(), since bind takes it from the root rather than
   * looking it up by id.
   */
  @NonNull
  public final ConstraintLayout chartParent;

  @NonNull
  public final TextView chartYTitle1;

  @NonNull
  public final TextView chartYTitle2;

  @NonNull
  public final TextView chartYTitle3;

  @NonNull
  public final TextView chartYTitle4;

  @NonNull
  public final TextView chartYTitle5;

  @NonNull
  public final TextView chartYTitle6;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  @NonNull
  public final View line6;

  @NonNull
  public final View line7;

  @NonNull
  public final TextView unit;

  /**
   * Private; bind passes rootView twice, once as the root and once as chartParent.
   */
  private WidgetsStatisticsChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull View chartLine1, @NonNull View chartLine2, @NonNull ConstraintLayout chartParent,
      @NonNull TextView chartYTitle1, @NonNull TextView chartYTitle2,
      @NonNull TextView chartYTitle3, @NonNull TextView chartYTitle4,
      @NonNull TextView chartYTitle5, @NonNull TextView chartYTitle6, @NonNull View line3,
      @NonNull View line4, @NonNull View line5, @NonNull View line6, @NonNull View line7,
      @NonNull TextView unit) {
    this.rootView = rootView;
    this.chartLine1 = chartLine1;
    this.chartLine2 = chartLine2;
    this.chartParent = chartParent;
    this.chartYTitle1 = chartYTitle1;
    this.chartYTitle2 = chartYTitle2;
    this.chartYTitle3 = chartYTitle3;
    this.chartYTitle4 = chartYTitle4;
    this.chartYTitle5 = chartYTitle5;
    this.chartYTitle6 = chartYTitle6;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
    this.line7 = line7;
    this.unit = unit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetsStatisticsChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetsStatisticsChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams; the root is attached below if asked, so bind always
    // gets the layout root.
    View root = inflater.inflate(R.layout.widgets_statistics_chart, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetsStatisticsChartBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // A break from this labeled block leads to the exception below instead of the return.
    missingId: {
      id = R.id.chartLine1;
      View chartLine1 = rootView.findViewById(id);
      if (chartLine1 == null) {
        break missingId;
      }

      id = R.id.chartLine2;
      View chartLine2 = rootView.findViewById(id);
      if (chartLine2 == null) {
        break missingId;
      }

      // The cast runs after only two lookups, so if the root is not a ConstraintLayout this throws
      // ClassCastException first; for example, a missing chartYTitle1 would then never be
      // reported.
      ConstraintLayout chartParent = (ConstraintLayout) rootView;

      // From here on each lookup sets id first, so the exception message names this view if it is
      // absent.
      id = R.id.chartYTitle1;
      TextView chartYTitle1 = rootView.findViewById(id);
      if (chartYTitle1 == null) {
        break missingId;
      }

      id = R.id.chartYTitle2;
      TextView chartYTitle2 = rootView.findViewById(id);
      if (chartYTitle2 == null) {
        break missingId;
      }

      id = R.id.chartYTitle3;
      TextView chartYTitle3 = rootView.findViewById(id);
      if (chartYTitle3 == null) {
        break missingId;
      }

      id = R.id.chartYTitle4;
      TextView chartYTitle4 = rootView.findViewById(id);
      if (chartYTitle4 == null) {
        break missingId;
      }

      id = R.id.chartYTitle5;
      TextView chartYTitle5 = rootView.findViewById(id);
      if (chartYTitle5 == null) {
        break missingId;
      }

      id = R.id.chartYTitle6;
      TextView chartYTitle6 = rootView.findViewById(id);
      if (chartYTitle6 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = rootView.findViewById(id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line5;
      View line5 = rootView.findViewById(id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.line6;
      View line6 = rootView.findViewById(id);
      if (line6 == null) {
        break missingId;
      }

      id = R.id.line7;
      View line7 = rootView.findViewById(id);
      if (line7 == null) {
        break missingId;
      }

      id = R.id.unit;
      TextView unit = rootView.findViewById(id);
      if (unit == null) {
        break missingId;
      }

      // The root was already cast at chartParent; this second cast of the same object cannot fail
      // once the first has succeeded.
      return new WidgetsStatisticsChartBinding((ConstraintLayout) rootView, chartLine1, chartLine2,
          chartParent, chartYTitle1, chartYTitle2, chartYTitle3, chartYTitle4, chartYTitle5,
          chartYTitle6, line3, line4, line5, line6, line7, unit);
    }
    // getResourceName converts the first failing id into its full package:id/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
