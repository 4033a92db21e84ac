/*
 * Binds the chat_group_activity layout to typed view references. The inflate overloads build the
 * view tree from that layout and hand its root to bind. bind looks up each required child by id
 * and either builds one binding holding all of them or throws, naming the first id it could not
 * find. The root must be a ConstraintLayout, since bind casts it to one. Fields are set once in
 * the private constructor, so callers get instances only through inflate or bind.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;
import com.tencent.qcloud.ui.ChatInput;
import com.tencent.qcloud.ui.VoiceSendingView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot without knowing which
 * layout it came from.
 */
public final class ChatGroupActivityBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and returned only by getRoot; it is not repeated among
   * the public child fields below.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view below is non-null by construction, because bind throws before calling the
   * constructor whenever any lookup returns null.
   */
  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final LinearLayout btnMore;

  @NonNull
  public final TextView chatFastNewMessage;

  @NonNull
  public final ConstraintLayout chatFastToBottom;

  /**
   * Declared as the imported ChatInput view type, so the view at R.id.chatInput must be that class
   * or a subclass, or bind fails with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final ChatInput chatInput;

  @NonNull
  public final RelativeLayout chatRelativeSecond;

  @NonNull
  public final ImageFilterView ivAvatar;

  @NonNull
  public final ImageView ivNoDisturbing;

  @NonNull
  public final ImageView loading;

  @NonNull
  public final ImageView lovetimesAddImg;

  @NonNull
  public final ImageView noticeBron;

  @NonNull
  public final ImageView noticeClose;

  @NonNull
  public final ConstraintLayout noticeLayout;

  @NonNull
  public final TextSwitcher noticeSwitcher;

  @NonNull
  public final LinearLayout onlineLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout topFloat;

  @NonNull
  public final ImageView topLeftBackImg;

  @NonNull
  public final TextView tvOnline;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnreadCount;

  @NonNull
  public final View vFilterFocus;

  @NonNull
  public final ImageView vOnline;

  @NonNull
  public final VoiceSendingView voiceSendingView;

  /**
   * Private so instances come only from bind, which has already checked every argument; it stores
   * all twenty-four child views and the root as given.
   */
  private ChatGroupActivityBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnBack,
      @NonNull LinearLayout btnMore, @NonNull TextView chatFastNewMessage,
      @NonNull ConstraintLayout chatFastToBottom, @NonNull ChatInput chatInput,
      @NonNull RelativeLayout chatRelativeSecond, @NonNull ImageFilterView ivAvatar,
      @NonNull ImageView ivNoDisturbing, @NonNull ImageView loading,
      @NonNull ImageView lovetimesAddImg, @NonNull ImageView noticeBron,
      @NonNull ImageView noticeClose, @NonNull ConstraintLayout noticeLayout,
      @NonNull TextSwitcher noticeSwitcher, @NonNull LinearLayout onlineLayout,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout topFloat,
      @NonNull ImageView topLeftBackImg, @NonNull TextView tvOnline, @NonNull TextView tvTitle,
      @NonNull TextView tvUnreadCount, @NonNull View vFilterFocus, @NonNull ImageView vOnline,
      @NonNull VoiceSendingView voiceSendingView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnMore = btnMore;
    this.chatFastNewMessage = chatFastNewMessage;
    this.chatFastToBottom = chatFastToBottom;
    this.chatInput = chatInput;
    this.chatRelativeSecond = chatRelativeSecond;
    this.ivAvatar = ivAvatar;
    this.ivNoDisturbing = ivNoDisturbing;
    this.loading = loading;
    this.lovetimesAddImg = lovetimesAddImg;
    this.noticeBron = noticeBron;
    this.noticeClose = noticeClose;
    this.noticeLayout = noticeLayout;
    this.noticeSwitcher = noticeSwitcher;
    this.onlineLayout = onlineLayout;
    this.recyclerView = recyclerView;
    this.topFloat = topFloat;
    this.topLeftBackImg = topLeftBackImg;
    this.tvOnline = tvOnline;
    this.tvTitle = tvTitle;
    this.tvUnreadCount = tvUnreadCount;
    this.vFilterFocus = vFilterFocus;
    this.vOnline = vOnline;
    this.voiceSendingView = voiceSendingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, whether or not inflate attached it to a
    // parent.
    return rootView;
  }

  @NonNull
  public static ChatGroupActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the returned root has no layout params from a parent, and
    // the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatGroupActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // parent. A non-null parent still lets the inflater build matching layout params for it.
    View root = inflater.inflate(R.layout.chat_group_activity, parent, false);
    if (attachToParent) {
      // Attachment is done afterwards with addView, so bind still receives the layout root; a true
      // attachToParent needs a non-null parent, as addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the given view and its descendants, so this works on any tree that
   * contains the required ids, not only one freshly inflated by this class.
   */
  @NonNull
  public static ChatGroupActivityBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block on the first missing view, keeping its id for the error.
    int id;
    // The block ends in a return, so control can leave it without returning only through a break,
    // and that happens only when a lookup came back null.
    missingId: {
      // Lookups run in this fixed order and stop at the first missing id. If both btnMore and
      // tvOnline were absent, the error names btnMore only.
      id = R.id.btnBack;
      // findViewById's result is cast to the declared local type, so a view of the wrong class at
      // this id throws ClassCastException here instead of breaking out.
      LinearLayout btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnMore;
      LinearLayout btnMore = rootView.findViewById(id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.chatFastNewMessage;
      TextView chatFastNewMessage = rootView.findViewById(id);
      if (chatFastNewMessage == null) {
        break missingId;
      }

      id = R.id.chatFastToBottom;
      ConstraintLayout chatFastToBottom = rootView.findViewById(id);
      if (chatFastToBottom == null) {
        break missingId;
      }

      id = R.id.chatInput;
      ChatInput chatInput = rootView.findViewById(id);
      if (chatInput == null) {
        break missingId;
      }

      id = R.id.chat_relative_second;
      RelativeLayout chatRelativeSecond = rootView.findViewById(id);
      if (chatRelativeSecond == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageFilterView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivNoDisturbing;
      ImageView ivNoDisturbing = rootView.findViewById(id);
      if (ivNoDisturbing == null) {
        break missingId;
      }

      id = R.id.loading;
      ImageView loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.lovetimes_add_img;
      ImageView lovetimesAddImg = rootView.findViewById(id);
      if (lovetimesAddImg == null) {
        break missingId;
      }

      id = R.id.noticeBron;
      ImageView noticeBron = rootView.findViewById(id);
      if (noticeBron == null) {
        break missingId;
      }

      id = R.id.noticeClose;
      ImageView noticeClose = rootView.findViewById(id);
      if (noticeClose == null) {
        break missingId;
      }

      id = R.id.noticeLayout;
      ConstraintLayout noticeLayout = rootView.findViewById(id);
      if (noticeLayout == null) {
        break missingId;
      }

      id = R.id.noticeSwitcher;
      TextSwitcher noticeSwitcher = rootView.findViewById(id);
      if (noticeSwitcher == null) {
        break missingId;
      }

      id = R.id.onlineLayout;
      LinearLayout onlineLayout = rootView.findViewById(id);
      if (onlineLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.topFloat;
      RelativeLayout topFloat = rootView.findViewById(id);
      if (topFloat == null) {
        break missingId;
      }

      id = R.id.top_left_back_img;
      ImageView topLeftBackImg = rootView.findViewById(id);
      if (topLeftBackImg == null) {
        break missingId;
      }

      id = R.id.tvOnline;
      TextView tvOnline = rootView.findViewById(id);
      if (tvOnline == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unread_count;
      TextView tvUnreadCount = rootView.findViewById(id);
      if (tvUnreadCount == null) {
        break missingId;
      }

      id = R.id.vFilterFocus;
      View vFilterFocus = rootView.findViewById(id);
      if (vFilterFocus == null) {
        break missingId;
      }

      id = R.id.vOnline;
      ImageView vOnline = rootView.findViewById(id);
      if (vOnline == null) {
        break missingId;
      }

      id = R.id.voiceSendingView;
      VoiceSendingView voiceSendingView = rootView.findViewById(id);
      if (voiceSendingView == null) {
        break missingId;
      }

      // The root is cast only after all children are found; a root that is not a ConstraintLayout
      // fails here with ClassCastException even though every lookup succeeded.
      return new ChatGroupActivityBinding((ConstraintLayout) rootView, btnBack, btnMore,
          chatFastNewMessage, chatFastToBottom, chatInput, chatRelativeSecond, ivAvatar,
          ivNoDisturbing, loading, lovetimesAddImg, noticeBron, noticeClose, noticeLayout,
          noticeSwitcher, onlineLayout, recyclerView, topFloat, topLeftBackImg, tvOnline, tvTitle,
          tvUnreadCount, vFilterFocus, vOnline, voiceSendingView);
    }
    // id still holds the value set just before the failed lookup. getResourceName turns it into
    // the package:type/entry form, such as a name ending in :id/btnBack.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind, and of both inflate
    // overloads, which return bind's result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
