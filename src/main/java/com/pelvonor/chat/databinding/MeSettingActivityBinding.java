/*
 * Holds typed references to the thirty child views of the me_setting_activity layout under its
 * LinearLayout root. Those children are twelve ToggleButtons, thirteen RelativeLayouts, two
 * ConstraintLayouts and three TextViews. inflate builds the layout and hands the root to bind.
 * bind looks up each child by id in alphabetical order and passes them all to the private
 * constructor. If any lookup returns null, bind stops at once and throws an exception carrying
 * that view's resource name. No partial binding is ever returned.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class MeSettingActivityBinding implements ViewBinding {
  /**
   * bind casts the view it is given to LinearLayout only in its final step. A root of another type
   * passes every lookup and then fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is set once by the constructor from a lookup in bind. Its declared
   * type must match the view in the layout, or the cast done on assignment from findViewById
   * fails.
   */
  @NonNull
  public final RelativeLayout accostChat;

  @NonNull
  public final RelativeLayout agreement1;

  @NonNull
  public final RelativeLayout agreement2;

  /**
   * First of twelve ToggleButton fields. Each one is the live view from the inflated tree, so
   * reading or changing its checked state acts on the screen directly.
   */
  @NonNull
  public final ToggleButton audioOnlineBtn;

  @NonNull
  public final RelativeLayout autoReplyLayout;

  @NonNull
  public final RelativeLayout blacklistLayout;

  @NonNull
  public final ToggleButton chatPushNotice;

  @NonNull
  public final RelativeLayout clearCache;

  @NonNull
  public final RelativeLayout closeAccount;

  /**
   * debugSettingLayout and logoutLayout are the only ConstraintLayout children bound here; the
   * root is a LinearLayout.
   */
  @NonNull
  public final ConstraintLayout debugSettingLayout;

  @NonNull
  public final ToggleButton limoSound;

  @NonNull
  public final RelativeLayout limoSoundLayout;

  @NonNull
  public final ToggleButton locationBtn;

  @NonNull
  public final ConstraintLayout logoutLayout;

  @NonNull
  public final ToggleButton massMsgBtn;

  @NonNull
  public final RelativeLayout privacySettings;

  @NonNull
  public final ToggleButton redPacketSound;

  /**
   * The field name matches the id rlVipHidden as written. Snake_case ids such as teenager_mode
   * become camelCase fields, and camelCase ids are kept unchanged.
   */
  @NonNull
  public final RelativeLayout rlVipHidden;

  @NonNull
  public final ToggleButton slotMachineSound;

  @NonNull
  public final RelativeLayout slotMachineSoundLayout;

  @NonNull
  public final RelativeLayout teenagerMode;

  @NonNull
  public final ToggleButton teenagerToggle;

  /**
   * tvVideoChatJia and videoChatJia are separate views with separate ids. Each is checked on its
   * own, so either can be the one reported missing.
   */
  @NonNull
  public final TextView tvDebugSettingLabel;

  @NonNull
  public final TextView tvLogoutLabel;

  @NonNull
  public final TextView tvVideoChatJia;

  @NonNull
  public final ToggleButton vibrationNoticeBtn;

  @NonNull
  public final RelativeLayout videoChatJia;

  @NonNull
  public final ToggleButton videoOnlineBtn;

  @NonNull
  public final ToggleButton vipHiddenBtn;

  @NonNull
  public final ToggleButton voiceNoticeBtn;

  /**
   * Private, so instances come only through bind. It stores the references without checking them
   * and relies on bind having already rejected every null lookup.
   */
  private MeSettingActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout accostChat, @NonNull RelativeLayout agreement1,
      @NonNull RelativeLayout agreement2, @NonNull ToggleButton audioOnlineBtn,
      @NonNull RelativeLayout autoReplyLayout, @NonNull RelativeLayout blacklistLayout,
      @NonNull ToggleButton chatPushNotice, @NonNull RelativeLayout clearCache,
      @NonNull RelativeLayout closeAccount, @NonNull ConstraintLayout debugSettingLayout,
      @NonNull ToggleButton limoSound, @NonNull RelativeLayout limoSoundLayout,
      @NonNull ToggleButton locationBtn, @NonNull ConstraintLayout logoutLayout,
      @NonNull ToggleButton massMsgBtn, @NonNull RelativeLayout privacySettings,
      @NonNull ToggleButton redPacketSound, @NonNull RelativeLayout rlVipHidden,
      @NonNull ToggleButton slotMachineSound, @NonNull RelativeLayout slotMachineSoundLayout,
      @NonNull RelativeLayout teenagerMode, @NonNull ToggleButton teenagerToggle,
      @NonNull TextView tvDebugSettingLabel, @NonNull TextView tvLogoutLabel,
      @NonNull TextView tvVideoChatJia, @NonNull ToggleButton vibrationNoticeBtn,
      @NonNull RelativeLayout videoChatJia, @NonNull ToggleButton videoOnlineBtn,
      @NonNull ToggleButton vipHiddenBtn, @NonNull ToggleButton voiceNoticeBtn) {
    this.rootView = rootView;
    this.accostChat = accostChat;
    this.agreement1 = agreement1;
    this.agreement2 = agreement2;
    this.audioOnlineBtn = audioOnlineBtn;
    this.autoReplyLayout = autoReplyLayout;
    this.blacklistLayout = blacklistLayout;
    this.chatPushNotice = chatPushNotice;
    this.clearCache = clearCache;
    this.closeAccount = closeAccount;
    this.debugSettingLayout = debugSettingLayout;
    this.limoSound = limoSound;
    this.limoSoundLayout = limoSoundLayout;
    this.locationBtn = locationBtn;
    this.logoutLayout = logoutLayout;
    this.massMsgBtn = massMsgBtn;
    this.privacySettings = privacySettings;
    this.redPacketSound = redPacketSound;
    this.rlVipHidden = rlVipHidden;
    this.slotMachineSound = slotMachineSound;
    this.slotMachineSoundLayout = slotMachineSoundLayout;
    this.teenagerMode = teenagerMode;
    this.teenagerToggle = teenagerToggle;
    this.tvDebugSettingLabel = tvDebugSettingLabel;
    this.tvLogoutLabel = tvLogoutLabel;
    this.tvVideoChatJia = tvVideoChatJia;
    this.vibrationNoticeBtn = vibrationNoticeBtn;
    this.videoChatJia = videoChatJia;
    this.videoOnlineBtn = videoOnlineBtn;
    this.vipHiddenBtn = vipHiddenBtn;
    this.voiceNoticeBtn = voiceNoticeBtn;
  }

  /**
   * Satisfies ViewBinding by returning the same LinearLayout that was passed to bind, so the view
   * tree under it holds every bound child.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static MeSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params only. When attachToParent is true, the root is
    // added afterwards with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.me_setting_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the thirty children in alphabetical field order and stops at the first missing one.
   * If agreement2 is absent, accost_chat and agreement1 are found first, id is left as
   * R.id.agreement2, and the exception names agreement2.
   */
  @NonNull
  public static MeSettingActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.accost_chat;
      RelativeLayout accostChat = rootView.findViewById(id);
      if (accostChat == null) {
        break missingId;
      }

      id = R.id.agreement1;
      RelativeLayout agreement1 = rootView.findViewById(id);
      if (agreement1 == null) {
        break missingId;
      }

      id = R.id.agreement2;
      RelativeLayout agreement2 = rootView.findViewById(id);
      if (agreement2 == null) {
        break missingId;
      }

      // Ids here mix camelCase and snake_case as the layout declares them. audioOnlineBtn is used
      // unchanged, while auto_reply_layout below maps to autoReplyLayout.
      id = R.id.audioOnlineBtn;
      ToggleButton audioOnlineBtn = rootView.findViewById(id);
      if (audioOnlineBtn == null) {
        break missingId;
      }

      id = R.id.auto_reply_layout;
      RelativeLayout autoReplyLayout = rootView.findViewById(id);
      if (autoReplyLayout == null) {
        break missingId;
      }

      id = R.id.blacklist_layout;
      RelativeLayout blacklistLayout = rootView.findViewById(id);
      if (blacklistLayout == null) {
        break missingId;
      }

      id = R.id.chat_push_notice;
      ToggleButton chatPushNotice = rootView.findViewById(id);
      if (chatPushNotice == null) {
        break missingId;
      }

      id = R.id.clear_cache;
      RelativeLayout clearCache = rootView.findViewById(id);
      if (clearCache == null) {
        break missingId;
      }

      id = R.id.close_account;
      RelativeLayout closeAccount = rootView.findViewById(id);
      if (closeAccount == null) {
        break missingId;
      }

      // findViewById searches rootView and all its descendants. If a view with this id exists but
      // is not a ConstraintLayout, the assignment throws ClassCastException rather than taking the
      // missing-view path.
      id = R.id.debug_setting_layout;
      ConstraintLayout debugSettingLayout = rootView.findViewById(id);
      if (debugSettingLayout == null) {
        break missingId;
      }

      id = R.id.limoSound;
      ToggleButton limoSound = rootView.findViewById(id);
      if (limoSound == null) {
        break missingId;
      }

      id = R.id.limoSoundLayout;
      RelativeLayout limoSoundLayout = rootView.findViewById(id);
      if (limoSoundLayout == null) {
        break missingId;
      }

      id = R.id.locationBtn;
      ToggleButton locationBtn = rootView.findViewById(id);
      if (locationBtn == null) {
        break missingId;
      }

      id = R.id.logout_layout;
      ConstraintLayout logoutLayout = rootView.findViewById(id);
      if (logoutLayout == null) {
        break missingId;
      }

      id = R.id.massMsgBtn;
      ToggleButton massMsgBtn = rootView.findViewById(id);
      if (massMsgBtn == null) {
        break missingId;
      }

      id = R.id.privacy_settings;
      RelativeLayout privacySettings = rootView.findViewById(id);
      if (privacySettings == null) {
        break missingId;
      }

      id = R.id.redPacketSound;
      ToggleButton redPacketSound = rootView.findViewById(id);
      if (redPacketSound == null) {
        break missingId;
      }

      id = R.id.rlVipHidden;
      RelativeLayout rlVipHidden = rootView.findViewById(id);
      if (rlVipHidden == null) {
        break missingId;
      }

      id = R.id.slotMachineSound;
      ToggleButton slotMachineSound = rootView.findViewById(id);
      if (slotMachineSound == null) {
        break missingId;
      }

      id = R.id.slotMachineSoundLayout;
      RelativeLayout slotMachineSoundLayout = rootView.findViewById(id);
      if (slotMachineSoundLayout == null) {
        break missingId;
      }

      // teenager_mode and teenager_toggle are looked up independently; finding one says nothing
      // about the other.
      id = R.id.teenager_mode;
      RelativeLayout teenagerMode = rootView.findViewById(id);
      if (teenagerMode == null) {
        break missingId;
      }

      id = R.id.teenager_toggle;
      ToggleButton teenagerToggle = rootView.findViewById(id);
      if (teenagerToggle == null) {
        break missingId;
      }

      id = R.id.tv_debug_setting_label;
      TextView tvDebugSettingLabel = rootView.findViewById(id);
      if (tvDebugSettingLabel == null) {
        break missingId;
      }

      id = R.id.tv_logout_label;
      TextView tvLogoutLabel = rootView.findViewById(id);
      if (tvLogoutLabel == null) {
        break missingId;
      }

      id = R.id.tvVideoChatJia;
      TextView tvVideoChatJia = rootView.findViewById(id);
      if (tvVideoChatJia == null) {
        break missingId;
      }

      id = R.id.vibrationNoticeBtn;
      ToggleButton vibrationNoticeBtn = rootView.findViewById(id);
      if (vibrationNoticeBtn == null) {
        break missingId;
      }

      id = R.id.videoChatJia;
      RelativeLayout videoChatJia = rootView.findViewById(id);
      if (videoChatJia == null) {
        break missingId;
      }

      id = R.id.videoOnlineBtn;
      ToggleButton videoOnlineBtn = rootView.findViewById(id);
      if (videoOnlineBtn == null) {
        break missingId;
      }

      id = R.id.vipHiddenBtn;
      ToggleButton vipHiddenBtn = rootView.findViewById(id);
      if (vipHiddenBtn == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all thirty ids were found under rootView.
      id = R.id.voiceNoticeBtn;
      ToggleButton voiceNoticeBtn = rootView.findViewById(id);
      if (voiceNoticeBtn == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. Swapping two of the same type,
      // such as two RelativeLayouts, would still compile but bind the wrong views.
      return new MeSettingActivityBinding((LinearLayout) rootView, accostChat, agreement1,
          agreement2, audioOnlineBtn, autoReplyLayout, blacklistLayout, chatPushNotice, clearCache,
          closeAccount, debugSettingLayout, limoSound, limoSoundLayout, locationBtn, logoutLayout,
          massMsgBtn, privacySettings, redPacketSound, rlVipHidden, slotMachineSound,
          slotMachineSoundLayout, teenagerMode, teenagerToggle, tvDebugSettingLabel, tvLogoutLabel,
          tvVideoChatJia, vibrationNoticeBtn, videoChatJia, videoOnlineBtn, vipHiddenBtn,
          voiceNoticeBtn);
    }
    // getResourceName returns the full package:type/entry form of the id, so the message
    // identifies exactly which layout view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
