/*
 * Wraps the audio-effect dialog layout and holds its views as final fields. The views include a
 * close icon, a mic checkbox and label, a refreshable list, and a rule panel with its own back
 * icon and texts. inflate builds the tree and delegates to bind, which looks up all thirteen
 * children by id in a fixed order. A failed lookup stops bind with a NullPointerException naming
 * that id. A successful run passes every view to the private constructor, so no field is ever
 * null.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.CustomSwipeRefreshLayout;
import com.pelvonor.chat.customview.LoadMoreRecyclerView;

public final class DialogAudioEffectBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView ivRuleBack;

  /**
   * Unlike contentLayout in the other bindings, mainLayout is found by its own id rather than
   * taken from the root.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final CheckBox mic;

  @NonNull
  public final TextView micLabel;

  @NonNull
  public final LoadMoreRecyclerView recyclerView;

  @NonNull
  public final CustomSwipeRefreshLayout refreshLayout;

  @NonNull
  public final ConstraintLayout ruleLayout;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvRuleContent;

  @NonNull
  public final TextView tvRuleTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only path to an instance and every argument has already been checked
   * for null.
   */
  private DialogAudioEffectBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull ImageView ivRuleBack, @NonNull ConstraintLayout mainLayout, @NonNull CheckBox mic,
      @NonNull TextView micLabel, @NonNull LoadMoreRecyclerView recyclerView,
      @NonNull CustomSwipeRefreshLayout refreshLayout, @NonNull ConstraintLayout ruleLayout,
      @NonNull TextView tips, @NonNull TextView tvRule, @NonNull TextView tvRuleContent,
      @NonNull TextView tvRuleTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.close = close;
    this.ivRuleBack = ivRuleBack;
    this.mainLayout = mainLayout;
    this.mic = mic;
    this.micLabel = micLabel;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.ruleLayout = ruleLayout;
    this.tips = tips;
    this.tvRule = tvRule;
    this.tvRuleContent = tvRuleContent;
    this.tvRuleTitle = tvRuleTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAudioEffectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAudioEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the root is added by hand only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_audio_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAudioEffectBinding bind(@NonNull View rootView) {
    // The labeled block lets any failed lookup jump straight to the error code with id still set
    // to that lookup's id.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = (ImageView) rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.iv_rule_back;
      ImageView ivRuleBack = (ImageView) rootView.findViewById(id);
      if (ivRuleBack == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      ConstraintLayout mainLayout = (ConstraintLayout) rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.mic;
      CheckBox mic = (CheckBox) rootView.findViewById(id);
      if (mic == null) {
        break missingId;
      }

      id = R.id.micLabel;
      TextView micLabel = (TextView) rootView.findViewById(id);
      if (micLabel == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The cast assumes the view with this id is a LoadMoreRecyclerView; a view of another class
      // throws ClassCastException here rather than the missing-id error.
      LoadMoreRecyclerView recyclerView = (LoadMoreRecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      CustomSwipeRefreshLayout refreshLayout = (CustomSwipeRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.ruleLayout;
      ConstraintLayout ruleLayout = (ConstraintLayout) rootView.findViewById(id);
      if (ruleLayout == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = (TextView) rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = (TextView) rootView.findViewById(id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tv_rule_content;
      TextView tvRuleContent = (TextView) rootView.findViewById(id);
      if (tvRuleContent == null) {
        break missingId;
      }

      id = R.id.tv_rule_title;
      TextView tvRuleTitle = (TextView) rootView.findViewById(id);
      if (tvRuleTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout here, so a root of another type fails at this
      // point after all lookups have passed.
      return new DialogAudioEffectBinding((ConstraintLayout) rootView, close, ivRuleBack,
          mainLayout, mic, micLabel, recyclerView, refreshLayout, ruleLayout, tips, tvRule,
          tvRuleContent, tvRuleTitle, tvTitle);
    }
    // Example: if every view up to ruleLayout is found but tips is not, id is R.id.tips and the
    // message ends with that id's resource name in the package:type/entry form getResourceName
    // returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
