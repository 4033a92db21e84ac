/*
 * Wraps a statistics row layout under a ConstraintLayout root, whose fields come in three sets
 * named pkCount, profit and winning. Each set has an AutoScaleTextView, an AnnularStatisticsLayout
 * and a label TextView, alongside two hint TextViews and a plain View. bind finds all twelve
 * children in field order before building the object, so a binding is either complete or not
 * created. Callers get one by inflating through either overload or by binding an existing view.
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
import com.pelvonor.chat.customview.AnnularStatisticsLayout;
import com.pelvonor.chat.customview.AutoScaleTextView;

public final class PkRecyclerviewItemStatisticalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView historyHint;

  @NonNull
  public final View line;

  @NonNull
  public final TextView noHistoryHintView;

  @NonNull
  public final AutoScaleTextView pkCount;

  @NonNull
  public final AnnularStatisticsLayout pkCountStatistics;

  @NonNull
  public final AutoScaleTextView profit;

  @NonNull
  public final AnnularStatisticsLayout profitStatistics;

  @NonNull
  public final TextView tvPkCountLabel;

  @NonNull
  public final TextView tvProfitLabel;

  @NonNull
  public final TextView tvWinningLabel;

  @NonNull
  public final AutoScaleTextView winning;

  @NonNull
  public final AnnularStatisticsLayout winningStatistics;

  private PkRecyclerviewItemStatisticalBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView historyHint, @NonNull View line, @NonNull TextView noHistoryHintView,
      @NonNull AutoScaleTextView pkCount, @NonNull AnnularStatisticsLayout pkCountStatistics,
      @NonNull AutoScaleTextView profit, @NonNull AnnularStatisticsLayout profitStatistics,
      @NonNull TextView tvPkCountLabel, @NonNull TextView tvProfitLabel,
      @NonNull TextView tvWinningLabel, @NonNull AutoScaleTextView winning,
      @NonNull AnnularStatisticsLayout winningStatistics) {
    this.rootView = rootView;
    this.historyHint = historyHint;
    this.line = line;
    this.noHistoryHintView = noHistoryHintView;
    this.pkCount = pkCount;
    this.pkCountStatistics = pkCountStatistics;
    this.profit = profit;
    this.profitStatistics = profitStatistics;
    this.tvPkCountLabel = tvPkCountLabel;
    this.tvProfitLabel = tvProfitLabel;
    this.tvWinningLabel = tvWinningLabel;
    this.winning = winning;
    this.winningStatistics = winningStatistics;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkRecyclerviewItemStatisticalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the row is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkRecyclerviewItemStatisticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. A true attachToParent with a null parent throws in
    // addView.
    View root = inflater.inflate(R.layout.pk_recyclerview_item_statistical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkRecyclerviewItemStatisticalBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to that child's ID, so a null result breaks here with id
    // naming the child that is missing.
    missingId: {
      id = R.id.historyHint;
      TextView historyHint = rootView.findViewById(R.id.historyHint);
      if (historyHint == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missingId;
      }

      id = R.id.noHistoryHintView;
      TextView noHistoryHintView = rootView.findViewById(R.id.noHistoryHintView);
      if (noHistoryHintView == null) {
        break missingId;
      }

      id = R.id.pkCount;
      // findViewById is generic, so assigning the result to AutoScaleTextView casts it. A view of
      // another type under this ID throws ClassCastException instead of reaching the missing-ID
      // message.
      AutoScaleTextView pkCount = rootView.findViewById(R.id.pkCount);
      if (pkCount == null) {
        break missingId;
      }

      id = R.id.pkCountStatistics;
      // Same cast rule for AnnularStatisticsLayout: the ID must resolve to that exact widget type
      // or a subclass.
      AnnularStatisticsLayout pkCountStatistics = rootView.findViewById(R.id.pkCountStatistics);
      if (pkCountStatistics == null) {
        break missingId;
      }

      id = R.id.profit;
      AutoScaleTextView profit = rootView.findViewById(R.id.profit);
      if (profit == null) {
        break missingId;
      }

      id = R.id.profitStatistics;
      AnnularStatisticsLayout profitStatistics = rootView.findViewById(R.id.profitStatistics);
      if (profitStatistics == null) {
        break missingId;
      }

      // The label IDs use resource names such as tv_pkCount_label, which differ from the
      // camel-case field names, so lookups must use the resource name.
      id = R.id.tv_pkCount_label;
      TextView tvPkCountLabel = rootView.findViewById(R.id.tv_pkCount_label);
      if (tvPkCountLabel == null) {
        break missingId;
      }

      id = R.id.tv_profit_label;
      TextView tvProfitLabel = rootView.findViewById(R.id.tv_profit_label);
      if (tvProfitLabel == null) {
        break missingId;
      }

      id = R.id.tv_winning_label;
      TextView tvWinningLabel = rootView.findViewById(R.id.tv_winning_label);
      if (tvWinningLabel == null) {
        break missingId;
      }

      id = R.id.winning;
      AutoScaleTextView winning = rootView.findViewById(R.id.winning);
      if (winning == null) {
        break missingId;
      }

      id = R.id.winningStatistics;
      AnnularStatisticsLayout winningStatistics = rootView.findViewById(R.id.winningStatistics);
      if (winningStatistics == null) {
        break missingId;
      }

      // Reached only when all twelve children are non-null. The root cast is the last check that
      // can fail.
      return new PkRecyclerviewItemStatisticalBinding((ConstraintLayout) rootView, historyHint,
          line, noHistoryHintView, pkCount, pkCountStatistics, profit, profitStatistics,
          tvPkCountLabel, tvProfitLabel, tvWinningLabel, winning, winningStatistics);
    }
    // getResourceName gives the readable name of the first missing child for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
