/*
 * Holds typed references to the views of the chat room message layout, so callers can reach them
 * without calling findViewById each time. There are two ways to get an instance. inflate builds
 * R.layout.chat_room_message_fragment and hands its root to bind. bind can also be called directly
 * on a view that already holds this layout. bind looks up each required child by id in a fixed
 * order and throws a NullPointerException naming the first id it cannot find. The bottom action
 * bar is exposed as its own nested binding rather than as a plain view.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.AutoScaleVerticalRadioButton;
import com.pelvonor.chat.refactor.widget.FadingRecyclerView;

/**
 * Immutable once built: every field is final and is set only by the private constructor. Each
 * instance therefore reflects the view tree that was passed to bind at that moment.
 */
public final class ChatRoomMessageFragmentBinding implements ViewBinding {
  /**
   * The root of the layout, returned by getRoot. It is the same object as messageActivityLayout,
   * because bind assigns both from the one rootView.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTipAt;

  @NonNull
  public final LinearLayout linearRedDot;

  @NonNull
  public final LinearLayout linearUnread;

  @NonNull
  public final FrameLayout messageActivityBottomLayout;

  /**
   * Not found by id; bind uses the root view itself here. Changing this field's type therefore
   * also requires the layout's root element to change.
   */
  @NonNull
  public final RelativeLayout messageActivityLayout;

  @NonNull
  public final FadingRecyclerView messageListView;

  @NonNull
  public final AutoScaleVerticalRadioButton rbMsgAll;

  @NonNull
  public final AutoScaleVerticalRadioButton rbMsgSys;

  @NonNull
  public final AutoScaleVerticalRadioButton rbMsgTxt;

  @NonNull
  public final AutoScaleVerticalRadioButton rbVoiceMsgAll;

  @NonNull
  public final AutoScaleVerticalRadioButton rbVoiceMsgRoom;

  @NonNull
  public final RadioGroup rgMsg;

  @NonNull
  public final RadioGroup rgVoiceMsg;

  @NonNull
  public final RelativeLayout rlRgMsg;

  /**
   * A nested binding, not a View. Reach the action bar's own children through this object, and
   * reach its root view through its getRoot.
   */
  @NonNull
  public final RoomBottomActionBarBinding roomBottomActionBar;

  @NonNull
  public final TextView sendFreeGiftBtn;

  @NonNull
  public final ImageView sendFreeGiftClose;

  @NonNull
  public final TextView sendFreeGiftContent;

  @NonNull
  public final ConstraintLayout sendFreeGiftGuide;

  @NonNull
  public final ImageView sendFreeGiftIcon;

  @NonNull
  public final TextView sendFreeGiftTitle;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView textViewUnread;

  @NonNull
  public final TextView tvFirstRecharge1YuanTips;

  /**
   * Private, so bind is the only way in. bind calls it only after every id lookup has returned a
   * non-null view.
   */
  private ChatRoomMessageFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivTipAt, @NonNull LinearLayout linearRedDot,
      @NonNull LinearLayout linearUnread, @NonNull FrameLayout messageActivityBottomLayout,
      @NonNull RelativeLayout messageActivityLayout, @NonNull FadingRecyclerView messageListView,
      @NonNull AutoScaleVerticalRadioButton rbMsgAll, @NonNull AutoScaleVerticalRadioButton rbMsgSys,
      @NonNull AutoScaleVerticalRadioButton rbMsgTxt,
      @NonNull AutoScaleVerticalRadioButton rbVoiceMsgAll,
      @NonNull AutoScaleVerticalRadioButton rbVoiceMsgRoom, @NonNull RadioGroup rgMsg,
      @NonNull RadioGroup rgVoiceMsg, @NonNull RelativeLayout rlRgMsg,
      @NonNull RoomBottomActionBarBinding roomBottomActionBar, @NonNull TextView sendFreeGiftBtn,
      @NonNull ImageView sendFreeGiftClose, @NonNull TextView sendFreeGiftContent,
      @NonNull ConstraintLayout sendFreeGiftGuide, @NonNull ImageView sendFreeGiftIcon,
      @NonNull TextView sendFreeGiftTitle, @NonNull Space space, @NonNull TextView textViewUnread,
      @NonNull TextView tvFirstRecharge1YuanTips) {
    this.rootView = rootView;
    this.ivTipAt = ivTipAt;
    this.linearRedDot = linearRedDot;
    this.linearUnread = linearUnread;
    this.messageActivityBottomLayout = messageActivityBottomLayout;
    this.messageActivityLayout = messageActivityLayout;
    this.messageListView = messageListView;
    this.rbMsgAll = rbMsgAll;
    this.rbMsgSys = rbMsgSys;
    this.rbMsgTxt = rbMsgTxt;
    this.rbVoiceMsgAll = rbVoiceMsgAll;
    this.rbVoiceMsgRoom = rbVoiceMsgRoom;
    this.rgMsg = rgMsg;
    this.rgVoiceMsg = rgVoiceMsg;
    this.rlRgMsg = rlRgMsg;
    this.roomBottomActionBar = roomBottomActionBar;
    this.sendFreeGiftBtn = sendFreeGiftBtn;
    this.sendFreeGiftClose = sendFreeGiftClose;
    this.sendFreeGiftContent = sendFreeGiftContent;
    this.sendFreeGiftGuide = sendFreeGiftGuide;
    this.sendFreeGiftIcon = sendFreeGiftIcon;
    this.sendFreeGiftTitle = sendFreeGiftTitle;
    this.space = space;
    this.textViewUnread = textViewUnread;
    this.tvFirstRecharge1YuanTips = tvFirstRecharge1YuanTips;
  }

  /**
   * Returns the same RelativeLayout that was passed to bind, narrowed from the View type of the
   * interface.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach. The root therefore gets no layout params from a
   * container; the caller sets them when adding it somewhere.
   */
  @NonNull
  public static ChatRoomMessageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomMessageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach=false lets the parent supply layout params, and makes inflate
    // return the new layout root. With attach=true, LayoutInflater would return the parent itself,
    // and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.chat_room_message_fragment, parent, false);
    // When attachToParent is true, parent must be non-null; a null parent fails here on addView.
    // The new root is added as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view must be the root of this layout, since it is cast to RelativeLayout at the end. A
   * view that holds the layout only as a descendant fails that cast.
   */
  @NonNull
  public static ChatRoomMessageFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labelled block to the shared error path below.
    // Reaching the return means all lookups succeeded. For example, if R.id.space is absent, the
    // loop stops at that check and the code after the block reports it.
    missingId: {
      id = R.id.iv_tip_at;
      // findViewById searches rootView and its descendants. If a view with this id exists but has
      // another type, the cast throws ClassCastException, not the missing-id error.
      ImageView ivTipAt = (ImageView) rootView.findViewById(id);
      if (ivTipAt == null) {
        break missingId;
      }

      id = R.id.linear_red_dot;
      LinearLayout linearRedDot = (LinearLayout) rootView.findViewById(id);
      if (linearRedDot == null) {
        break missingId;
      }

      id = R.id.linear_unread;
      LinearLayout linearUnread = (LinearLayout) rootView.findViewById(id);
      if (linearUnread == null) {
        break missingId;
      }

      id = R.id.messageActivityBottomLayout;
      FrameLayout messageActivityBottomLayout = (FrameLayout) rootView.findViewById(id);
      if (messageActivityBottomLayout == null) {
        break missingId;
      }

      // No lookup and no null check are needed here: the root view was already given as non-null.
      RelativeLayout messageActivityLayout = (RelativeLayout) rootView;

      id = R.id.messageListView;
      FadingRecyclerView messageListView = (FadingRecyclerView) rootView.findViewById(id);
      if (messageListView == null) {
        break missingId;
      }

      id = R.id.rb_msg_all;
      AutoScaleVerticalRadioButton rbMsgAll = (AutoScaleVerticalRadioButton) rootView.findViewById(id);
      if (rbMsgAll == null) {
        break missingId;
      }

      id = R.id.rb_msg_sys;
      AutoScaleVerticalRadioButton rbMsgSys = (AutoScaleVerticalRadioButton) rootView.findViewById(id);
      if (rbMsgSys == null) {
        break missingId;
      }

      id = R.id.rb_msg_txt;
      AutoScaleVerticalRadioButton rbMsgTxt = (AutoScaleVerticalRadioButton) rootView.findViewById(id);
      if (rbMsgTxt == null) {
        break missingId;
      }

      id = R.id.rb_voice_msg_all;
      AutoScaleVerticalRadioButton rbVoiceMsgAll = (AutoScaleVerticalRadioButton) rootView.findViewById(id);
      if (rbVoiceMsgAll == null) {
        break missingId;
      }

      id = R.id.rb_voice_msg_room;
      AutoScaleVerticalRadioButton rbVoiceMsgRoom = (AutoScaleVerticalRadioButton) rootView.findViewById(id);
      if (rbVoiceMsgRoom == null) {
        break missingId;
      }

      id = R.id.rg_msg;
      RadioGroup rgMsg = (RadioGroup) rootView.findViewById(id);
      if (rgMsg == null) {
        break missingId;
      }

      id = R.id.rg_voice_msg;
      RadioGroup rgVoiceMsg = (RadioGroup) rootView.findViewById(id);
      if (rgVoiceMsg == null) {
        break missingId;
      }

      id = R.id.rl_rg_msg;
      RelativeLayout rlRgMsg = (RelativeLayout) rootView.findViewById(id);
      if (rlRgMsg == null) {
        break missingId;
      }

      id = R.id.room_bottom_action_bar;
      View roomBottomActionBar = rootView.findViewById(id);
      if (roomBottomActionBar == null) {
        break missingId;
      }
      // Delegates to the nested binding's own bind on the included view. Whatever that method
      // checks or throws happens here, before any later ids are looked up.
      RoomBottomActionBarBinding binding_roomBottomActionBar = RoomBottomActionBarBinding.bind(roomBottomActionBar);

      id = R.id.sendFreeGiftBtn;
      TextView sendFreeGiftBtn = (TextView) rootView.findViewById(id);
      if (sendFreeGiftBtn == null) {
        break missingId;
      }

      id = R.id.sendFreeGiftClose;
      ImageView sendFreeGiftClose = (ImageView) rootView.findViewById(id);
      if (sendFreeGiftClose == null) {
        break missingId;
      }

      id = R.id.sendFreeGiftContent;
      TextView sendFreeGiftContent = (TextView) rootView.findViewById(id);
      if (sendFreeGiftContent == null) {
        break missingId;
      }

      id = R.id.sendFreeGiftGuide;
      ConstraintLayout sendFreeGiftGuide = (ConstraintLayout) rootView.findViewById(id);
      if (sendFreeGiftGuide == null) {
        break missingId;
      }

      id = R.id.sendFreeGiftIcon;
      ImageView sendFreeGiftIcon = (ImageView) rootView.findViewById(id);
      if (sendFreeGiftIcon == null) {
        break missingId;
      }

      id = R.id.sendFreeGiftTitle;
      TextView sendFreeGiftTitle = (TextView) rootView.findViewById(id);
      if (sendFreeGiftTitle == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = (Space) rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.textView_unread;
      TextView textViewUnread = (TextView) rootView.findViewById(id);
      if (textViewUnread == null) {
        break missingId;
      }

      id = R.id.tvFirstRecharge1YuanTips;
      TextView tvFirstRecharge1YuanTips = (TextView) rootView.findViewById(id);
      if (tvFirstRecharge1YuanTips == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException at this point.
      return new ChatRoomMessageFragmentBinding((RelativeLayout) rootView, ivTipAt, linearRedDot,
          linearUnread, messageActivityBottomLayout, messageActivityLayout, messageListView,
          rbMsgAll, rbMsgSys, rbMsgTxt, rbVoiceMsgAll, rbVoiceMsgRoom, rgMsg, rgVoiceMsg, rlRgMsg,
          binding_roomBottomActionBar, sendFreeGiftBtn, sendFreeGiftClose, sendFreeGiftContent,
          sendFreeGiftGuide, sendFreeGiftIcon, sendFreeGiftTitle, space, textViewUnread,
          tvFirstRecharge1YuanTips);
    }
    // Converts the numeric id into its full resource name, ending in id/ plus the id's name, such
    // as id/space. This gives the exception message a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced; it signals that the
    // view tree does not match this layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
