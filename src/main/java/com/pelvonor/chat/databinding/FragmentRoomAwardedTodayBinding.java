/*
 * Wraps the fragment_room_awarded_today layout: a RelativeLayout root holding a close image, a
 * panel and four text views, each exposed as a field. Inflation goes through bind, which finds the
 * six children in a fixed order and throws naming the first one absent. As a result, callers can
 * use every field without null checks.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class FragmentRoomAwardedTodayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dialogAwardedClose;

  @NonNull
  public final LinearLayout llPanel;

  @NonNull
  public final TextView tvAwardedToday;

  @NonNull
  public final TextView tvExpendToday;

  @NonNull
  public final TextView tvRechargeToday;

  @NonNull
  public final TextView tvShowDetail;

  private FragmentRoomAwardedTodayBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView dialogAwardedClose, @NonNull LinearLayout llPanel,
      @NonNull TextView tvAwardedToday, @NonNull TextView tvExpendToday,
      @NonNull TextView tvRechargeToday, @NonNull TextView tvShowDetail) {
    // The private constructor only stores references; bind is its only caller, so the fields are
    // always the views bind found.
    this.rootView = rootView;
    this.dialogAwardedClose = dialogAwardedClose;
    this.llPanel = llPanel;
    this.tvAwardedToday = tvAwardedToday;
    this.tvExpendToday = tvExpendToday;
    this.tvRechargeToday = tvRechargeToday;
    this.tvShowDetail = tvShowDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomAwardedTodayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomAwardedTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below, so the returned view is always the layout's own
    // root, never the parent.
    View root = inflater.inflate(R.layout.fragment_room_awarded_today, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomAwardedTodayBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    // Lookups run in field order, so if both ll_panel and tv_show_detail are missing, the error
    // names ll_panel.
    missingId: {
      id = R.id.dialog_awarded_close;
      ImageView dialogAwardedClose = rootView.findViewById(id);
      if (dialogAwardedClose == null) {
        break missingId;
      }

      id = R.id.ll_panel;
      LinearLayout llPanel = rootView.findViewById(id);
      if (llPanel == null) {
        break missingId;
      }

      id = R.id.tv_awarded_today;
      TextView tvAwardedToday = rootView.findViewById(id);
      if (tvAwardedToday == null) {
        break missingId;
      }

      id = R.id.tv_expend_today;
      TextView tvExpendToday = rootView.findViewById(id);
      if (tvExpendToday == null) {
        break missingId;
      }

      id = R.id.tv_recharge_today;
      TextView tvRechargeToday = rootView.findViewById(id);
      if (tvRechargeToday == null) {
        break missingId;
      }

      id = R.id.tv_show_detail;
      TextView tvShowDetail = rootView.findViewById(id);
      if (tvShowDetail == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout for this cast to succeed; a different root type throws
      // ClassCastException.
      return new FragmentRoomAwardedTodayBinding((RelativeLayout) rootView, dialogAwardedClose,
          llPanel, tvAwardedToday, tvExpendToday, tvRechargeToday, tvShowDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The id name is appended to a fixed prefix and raised as an unchecked NullPointerException,
    // so callers are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
