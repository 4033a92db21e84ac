/*
 * Binds the group settings layout to typed view fields. Either inflate method loads the layout and
 * passes its root to bind. bind looks up each required child view by id and builds the binding
 * only when every lookup succeeds. Callers keep the returned instance, reach views through its
 * public final fields, and pass getRoot to whatever hosts the screen. If any view is absent, bind
 * throws instead of returning a partly filled binding.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

/**
 * 群组设置
 */
public final class ActivityGroupSettingBinding implements ViewBinding {
  /**
   * Holds the layout root given to bind, cast to ConstraintLayout; if the inflated root is some
   * other view type, bind fails with a ClassCastException at that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNoticeArrowRight;

  /**
   * Only the view is looked up here; no adapter or layout manager is set by this class, so the
   * caller must attach them before the list shows anything.
   */
  @NonNull
  public final RecyclerView rvUserList;

  @NonNull
  public final ToggleButton setNoDisturbingBtn;

  @NonNull
  public final ToggleButton setTopBtn;

  @NonNull
  public final TextView tvDeleteChatHistory;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvGroupChat;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvGroupNameTitle;

  @NonNull
  public final TextView tvGroupNickname;

  @NonNull
  public final TextView tvGroupNicknameTitle;

  @NonNull
  public final TextView tvGroupNotice;

  @NonNull
  public final TextView tvGroupNoticeTitle;

  @NonNull
  public final TextView tvGroupUserNumber;

  @NonNull
  public final TextView tvGroupUserTitle;

  @NonNull
  public final TextView tvSetNoDisturbingTitle;

  @NonNull
  public final TextView tvSetTopTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so only View methods are reachable on it without a cast by the caller.
   */
  @NonNull
  public final View vGroupNotice;

  @NonNull
  public final View vGroupUser;

  /**
   * Private, so instances only come from bind, which passes a non-null value for every argument;
   * each public field is therefore set and never null.
   */
  private ActivityGroupSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivNoticeArrowRight,
      @NonNull RecyclerView rvUserList, @NonNull ToggleButton setNoDisturbingBtn,
      @NonNull ToggleButton setTopBtn, @NonNull TextView tvDeleteChatHistory,
      @NonNull TextView tvExit, @NonNull TextView tvGroupChat, @NonNull TextView tvGroupName,
      @NonNull TextView tvGroupNameTitle, @NonNull TextView tvGroupNickname,
      @NonNull TextView tvGroupNicknameTitle, @NonNull TextView tvGroupNotice,
      @NonNull TextView tvGroupNoticeTitle, @NonNull TextView tvGroupUserNumber,
      @NonNull TextView tvGroupUserTitle, @NonNull TextView tvSetNoDisturbingTitle,
      @NonNull TextView tvSetTopTitle, @NonNull TextView tvTitle, @NonNull View vGroupNotice,
      @NonNull View vGroupUser) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivNoticeArrowRight = ivNoticeArrowRight;
    this.rvUserList = rvUserList;
    this.setNoDisturbingBtn = setNoDisturbingBtn;
    this.setTopBtn = setTopBtn;
    this.tvDeleteChatHistory = tvDeleteChatHistory;
    this.tvExit = tvExit;
    this.tvGroupChat = tvGroupChat;
    this.tvGroupName = tvGroupName;
    this.tvGroupNameTitle = tvGroupNameTitle;
    this.tvGroupNickname = tvGroupNickname;
    this.tvGroupNicknameTitle = tvGroupNicknameTitle;
    this.tvGroupNotice = tvGroupNotice;
    this.tvGroupNoticeTitle = tvGroupNoticeTitle;
    this.tvGroupUserNumber = tvGroupUserNumber;
    this.tvGroupUserTitle = tvGroupUserTitle;
    this.tvSetNoDisturbingTitle = tvSetNoDisturbingTitle;
    this.tvSetTopTitle = tvSetTopTitle;
    this.tvTitle = tvTitle;
    this.vGroupNotice = vGroupNotice;
    this.vGroupUser = vGroupUser;
  }

  /**
   * Returns the same root view that bind received, so the activity can hand it to setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the root's own layout_ attributes are not resolved against
   * any container.
   */
  @NonNull
  public static ActivityGroupSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so that the returned view is the layout root
    // itself; inflating with attach true would return the parent, and bind would then search and
    // cast the wrong view.
    View root = inflater.inflate(R.layout.activity_group_setting, parent, false);
    // Attaching requires a non-null parent, since the view is added to it directly; a null parent
    // here ends in a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupSettingBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup currently being tried, so after a break it still names the view
    // that was not found.
    int id;
    // Any failed lookup breaks out of this labelled block, skipping the constructor call and
    // falling through to the error path below it.
    missingId: {
      id = R.id.ivBack;
      // findViewById searches the root and all its descendants, so a view may sit at any depth in
      // the layout; lookups run in a fixed order and stop at the first missing one.
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivNoticeArrowRight;
      ImageView ivNoticeArrowRight = rootView.findViewById(id);
      if (ivNoticeArrowRight == null) {
        break missingId;
      }

      id = R.id.rvUserList;
      RecyclerView rvUserList = rootView.findViewById(id);
      if (rvUserList == null) {
        break missingId;
      }

      id = R.id.setNoDisturbingBtn;
      ToggleButton setNoDisturbingBtn = rootView.findViewById(id);
      if (setNoDisturbingBtn == null) {
        break missingId;
      }

      id = R.id.setTopBtn;
      ToggleButton setTopBtn = rootView.findViewById(id);
      if (setTopBtn == null) {
        break missingId;
      }

      id = R.id.tvDeleteChatHistory;
      TextView tvDeleteChatHistory = rootView.findViewById(id);
      if (tvDeleteChatHistory == null) {
        break missingId;
      }

      id = R.id.tvExit;
      TextView tvExit = rootView.findViewById(id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tvGroupChat;
      TextView tvGroupChat = rootView.findViewById(id);
      if (tvGroupChat == null) {
        break missingId;
      }

      id = R.id.tvGroupName;
      TextView tvGroupName = rootView.findViewById(id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tvGroupNameTitle;
      TextView tvGroupNameTitle = rootView.findViewById(id);
      if (tvGroupNameTitle == null) {
        break missingId;
      }

      id = R.id.tvGroupNickname;
      TextView tvGroupNickname = rootView.findViewById(id);
      if (tvGroupNickname == null) {
        break missingId;
      }

      id = R.id.tvGroupNicknameTitle;
      TextView tvGroupNicknameTitle = rootView.findViewById(id);
      if (tvGroupNicknameTitle == null) {
        break missingId;
      }

      id = R.id.tvGroupNotice;
      TextView tvGroupNotice = rootView.findViewById(id);
      if (tvGroupNotice == null) {
        break missingId;
      }

      id = R.id.tvGroupNoticeTitle;
      TextView tvGroupNoticeTitle = rootView.findViewById(id);
      if (tvGroupNoticeTitle == null) {
        break missingId;
      }

      id = R.id.tvGroupUserNumber;
      TextView tvGroupUserNumber = rootView.findViewById(id);
      if (tvGroupUserNumber == null) {
        break missingId;
      }

      id = R.id.tvGroupUserTitle;
      TextView tvGroupUserTitle = rootView.findViewById(id);
      if (tvGroupUserTitle == null) {
        break missingId;
      }

      id = R.id.tvSetNoDisturbingTitle;
      TextView tvSetNoDisturbingTitle = rootView.findViewById(id);
      if (tvSetNoDisturbingTitle == null) {
        break missingId;
      }

      id = R.id.tvSetTopTitle;
      TextView tvSetTopTitle = rootView.findViewById(id);
      if (tvSetTopTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vGroupNotice;
      View vGroupNotice = rootView.findViewById(id);
      if (vGroupNotice == null) {
        break missingId;
      }

      id = R.id.vGroupUser;
      View vGroupUser = rootView.findViewById(id);
      if (vGroupUser == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups have returned non-null views.
      return new ActivityGroupSettingBinding((ConstraintLayout) rootView, ivBack, ivNoticeArrowRight,
          rvUserList, setNoDisturbingBtn, setTopBtn, tvDeleteChatHistory, tvExit, tvGroupChat,
          tvGroupName, tvGroupNameTitle, tvGroupNickname, tvGroupNicknameTitle, tvGroupNotice,
          tvGroupNoticeTitle, tvGroupUserNumber, tvGroupUserTitle, tvSetNoDisturbingTitle,
          tvSetTopTitle, tvTitle, vGroupNotice, vGroupUser);
    }
    // Turns the numeric id into its full resource name of the form package:id/name. For example,
    // if tvExit alone is absent, id still holds R.id.tvExit, and the message ends with that entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, which keeps the NonNull promise on the return type; the
    // message names the first missing view only.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
