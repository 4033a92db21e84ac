/*
 * Holds direct references to the views of the message_item layout so callers can reach them
 * without repeated lookups. Either inflate method builds the view tree from R.layout.message_item
 * and hands its root to bind; a caller can also pass an already-inflated root straight to bind.
 * bind looks up the 27 child views by id in a fixed order, stops at the first one that is absent
 * and throws, and otherwise passes them all to the private constructor. The references never
 * change after construction, and getRoot returns the LinearLayout the lookups started from.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;

/**
 * Binding for a LinearLayout root whose descendants include two ConstraintLayout containers, a
 * checkbox, status and timestamp texts, and parallel groups of avatar, message frame, pay icon,
 * pay status, VIP level image and name text prefixed left and right.
 */
public final class MessageItemBinding implements ViewBinding {
  /**
   * The view bind received, kept private and exposed through getRoot typed as LinearLayout; the
   * cast in bind fails for any other root type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ConstraintLayout customLayout;

  @NonNull
  public final TextView errorAdText;

  @NonNull
  public final TextView evaluate;

  @NonNull
  public final SimpleDraweeView leftAvatar;

  @NonNull
  public final FrameLayout leftMessage;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final ImageView leftPayIcon;

  @NonNull
  public final TextView leftPayStatus;

  @NonNull
  public final ImageView leftVipLevel;

  @NonNull
  public final ConstraintLayout normalLayout;

  @NonNull
  public final SimpleDraweeView rightAvatar;

  @NonNull
  public final LinearLayout rightConent;

  @NonNull
  public final FrameLayout rightMessage;

  /**
   * Unlike leftPanel, which is a LinearLayout, this panel is a RelativeLayout, so code that sets
   * layout params on children of the two panels must use different LayoutParams classes.
   */
  @NonNull
  public final RelativeLayout rightPanel;

  @NonNull
  public final ImageView rightPayIcon;

  @NonNull
  public final TextView rightPayStatus;

  @NonNull
  public final ImageView rightVipLevel;

  /**
   * Extra RelativeLayout that only the right side has; no field on the left side matches it.
   */
  @NonNull
  public final RelativeLayout rlRightAvatarVipLevel;

  @NonNull
  public final ImageView sendError;

  @NonNull
  public final RelativeLayout sendStatus;

  @NonNull
  public final ImageView sending;

  @NonNull
  public final TextView systemMessage;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvLeftName;

  @NonNull
  public final TextView tvRightName;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private, so bind is the only way to get an instance; because bind checks every lookup for null
   * first, no field of a built object is null.
   */
  private MessageItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull ConstraintLayout customLayout, @NonNull TextView errorAdText,
      @NonNull TextView evaluate, @NonNull SimpleDraweeView leftAvatar,
      @NonNull FrameLayout leftMessage, @NonNull LinearLayout leftPanel,
      @NonNull ImageView leftPayIcon, @NonNull TextView leftPayStatus,
      @NonNull ImageView leftVipLevel, @NonNull ConstraintLayout normalLayout,
      @NonNull SimpleDraweeView rightAvatar, @NonNull LinearLayout rightConent,
      @NonNull FrameLayout rightMessage, @NonNull RelativeLayout rightPanel,
      @NonNull ImageView rightPayIcon, @NonNull TextView rightPayStatus,
      @NonNull ImageView rightVipLevel, @NonNull RelativeLayout rlRightAvatarVipLevel,
      @NonNull ImageView sendError, @NonNull RelativeLayout sendStatus, @NonNull ImageView sending,
      @NonNull TextView systemMessage, @NonNull TextView timestamp, @NonNull TextView tvLeftName,
      @NonNull TextView tvRightName, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.customLayout = customLayout;
    this.errorAdText = errorAdText;
    this.evaluate = evaluate;
    this.leftAvatar = leftAvatar;
    this.leftMessage = leftMessage;
    this.leftPanel = leftPanel;
    this.leftPayIcon = leftPayIcon;
    this.leftPayStatus = leftPayStatus;
    this.leftVipLevel = leftVipLevel;
    this.normalLayout = normalLayout;
    this.rightAvatar = rightAvatar;
    this.rightConent = rightConent;
    this.rightMessage = rightMessage;
    this.rightPanel = rightPanel;
    this.rightPayIcon = rightPayIcon;
    this.rightPayStatus = rightPayStatus;
    this.rightVipLevel = rightVipLevel;
    this.rlRightAvatarVipLevel = rlRightAvatarVipLevel;
    this.sendError = sendError;
    this.sendStatus = sendStatus;
    this.sending = sending;
    this.systemMessage = systemMessage;
    this.timestamp = timestamp;
    this.tvLeftName = tvLeftName;
    this.tvRightName = tvRightName;
    this.tvStatus = tvStatus;
  }

  /**
   * Returns the exact view that was passed to bind, so it is the ancestor of every view held in
   * the public fields.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no LayoutParams from a container and is not
   * attached anywhere; the caller has to add it to a parent itself.
   */
  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because this method calls parent.addView
   * itself; false with a null parent behaves like the one-argument form.
   */
  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns the layout's own root rather than parent;
    // parent is still used to build matching LayoutParams, and attaching is done separately below.
    View root = inflater.inflate(R.layout.message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A view id missing from the inflated layout surfaces here as the exception from bind, after
    // the root may already have been added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one inflated here, as long as the root is a LinearLayout and
   * findViewById, which also matches the root itself, finds all 27 ids beneath it.
   */
  @NonNull
  public static MessageItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step assigns id before the lookup, so breaking out leaves id naming the view that
    // failed; if checkBox and customLayout are found but error_ad_text is not, id equals
    // R.id.error_ad_text and the lookups after it never run.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.customLayout;
      ConstraintLayout customLayout = rootView.findViewById(id);
      if (customLayout == null) {
        break missingId;
      }

      id = R.id.error_ad_text;
      TextView errorAdText = rootView.findViewById(id);
      if (errorAdText == null) {
        break missingId;
      }

      id = R.id.evaluate;
      TextView evaluate = rootView.findViewById(id);
      if (evaluate == null) {
        break missingId;
      }

      id = R.id.leftAvatar;
      SimpleDraweeView leftAvatar = rootView.findViewById(id);
      if (leftAvatar == null) {
        break missingId;
      }

      id = R.id.leftMessage;
      FrameLayout leftMessage = rootView.findViewById(id);
      if (leftMessage == null) {
        break missingId;
      }

      id = R.id.leftPanel;
      LinearLayout leftPanel = rootView.findViewById(id);
      if (leftPanel == null) {
        break missingId;
      }

      id = R.id.leftPayIcon;
      ImageView leftPayIcon = rootView.findViewById(id);
      if (leftPayIcon == null) {
        break missingId;
      }

      id = R.id.leftPayStatus;
      TextView leftPayStatus = rootView.findViewById(id);
      if (leftPayStatus == null) {
        break missingId;
      }

      id = R.id.leftVipLevel;
      ImageView leftVipLevel = rootView.findViewById(id);
      if (leftVipLevel == null) {
        break missingId;
      }

      id = R.id.normalLayout;
      ConstraintLayout normalLayout = rootView.findViewById(id);
      if (normalLayout == null) {
        break missingId;
      }

      id = R.id.rightAvatar;
      SimpleDraweeView rightAvatar = rootView.findViewById(id);
      if (rightAvatar == null) {
        break missingId;
      }

      id = R.id.rightConent;
      LinearLayout rightConent = rootView.findViewById(id);
      if (rightConent == null) {
        break missingId;
      }

      id = R.id.rightMessage;
      FrameLayout rightMessage = rootView.findViewById(id);
      if (rightMessage == null) {
        break missingId;
      }

      id = R.id.rightPanel;
      RelativeLayout rightPanel = rootView.findViewById(id);
      if (rightPanel == null) {
        break missingId;
      }

      id = R.id.rightPayIcon;
      ImageView rightPayIcon = rootView.findViewById(id);
      if (rightPayIcon == null) {
        break missingId;
      }

      id = R.id.rightPayStatus;
      TextView rightPayStatus = rootView.findViewById(id);
      if (rightPayStatus == null) {
        break missingId;
      }

      id = R.id.rightVipLevel;
      ImageView rightVipLevel = rootView.findViewById(id);
      if (rightVipLevel == null) {
        break missingId;
      }

      id = R.id.rl_rightAvatar_VipLevel;
      RelativeLayout rlRightAvatarVipLevel = rootView.findViewById(id);
      if (rlRightAvatarVipLevel == null) {
        break missingId;
      }

      id = R.id.sendError;
      ImageView sendError = rootView.findViewById(id);
      if (sendError == null) {
        break missingId;
      }

      id = R.id.sendStatus;
      RelativeLayout sendStatus = rootView.findViewById(id);
      if (sendStatus == null) {
        break missingId;
      }

      id = R.id.sending;
      ImageView sending = rootView.findViewById(id);
      if (sending == null) {
        break missingId;
      }

      id = R.id.systemMessage;
      TextView systemMessage = rootView.findViewById(id);
      if (systemMessage == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = rootView.findViewById(id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.tvLeftName;
      TextView tvLeftName = rootView.findViewById(id);
      if (tvLeftName == null) {
        break missingId;
      }

      id = R.id.tvRightName;
      TextView tvRightName = rootView.findViewById(id);
      if (tvRightName == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeeded, and throws ClassCastException rather than
      // the missing-view exception when the root is not a LinearLayout.
      return new MessageItemBinding((LinearLayout) rootView, checkBox, customLayout, errorAdText,
          evaluate, leftAvatar, leftMessage, leftPanel, leftPayIcon, leftPayStatus, leftVipLevel,
          normalLayout, rightAvatar, rightConent, rightMessage, rightPanel, rightPayIcon,
          rightPayStatus, rightVipLevel, rlRightAvatarVipLevel, sendError, sendStatus, sending,
          systemMessage, timestamp, tvLeftName, tvRightName, tvStatus);
    }
    // getResourceName turns the numeric id into its full resource name in package:type/entry form,
    // so the message shows the readable name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported; after that one is added, a rerun reveals any
    // further ones.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
