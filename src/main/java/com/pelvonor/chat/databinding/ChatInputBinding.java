/*
 * Binds the chat_input layout to typed references for its controls. Both inflate overloads build
 * the tree and pass its root to bind, which checks every required id inside that tree. bind then
 * returns one ChatInputBinding, or throws for the first id it cannot find. The root must be a
 * LinearLayout, because bind casts it to one before calling the private constructor. Each field is
 * final and assigned once there, so a binding stays tied to the tree it was built from; a tree
 * rebuilt from the layout needs a new bind call.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.pelvonor.chat.R;
import com.pelvonor.chat.im.ui.group.widget.TEditText;

/**
 * Implements ViewBinding, whose getRoot here is narrowed to return LinearLayout, so callers need
 * no cast to use layout-specific members of the root.
 */
public final class ChatInputBinding implements ViewBinding {
  /**
   * Root of the bound tree, reachable only through getRoot; the thirty-eight public child fields
   * below never include it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field is guaranteed non-null, since bind throws before construction if any
   * of the thirty-eight lookups returns null.
   */
  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ImageView btnAdd;

  @NonNull
  public final LinearLayout btnAvChatImage;

  @NonNull
  public final ImageView btnAvChatImageSelector;

  @NonNull
  public final ImageView btnChatGift;

  /**
   * Declared as CheckBox, so the view at R.id.btnEmoticon must be a CheckBox or a subclass; a
   * plain button there makes bind throw ClassCastException.
   */
  @NonNull
  public final CheckBox btnEmoticon;

  @NonNull
  public final LinearLayout btnGift;

  @NonNull
  public final ImageView btnGiftSelector;

  @NonNull
  public final LinearLayout btnHelp;

  @NonNull
  public final ImageView btnHelpSelector;

  @NonNull
  public final RelativeLayout btnKeyboardRl;

  @NonNull
  public final LinearLayout btnPrivatePhoto;

  @NonNull
  public final ImageView btnPrivatePhotoSelector;

  @NonNull
  public final LinearLayout btnPrivateVideo;

  @NonNull
  public final ImageView btnPrivateVideoSelector;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final LinearLayout btnStaffVideo;

  @NonNull
  public final ImageView btnStaffVideoSelector;

  @NonNull
  public final RelativeLayout btnVoiceRl;

  @NonNull
  public final ConstraintLayout emotionLayout;

  @NonNull
  public final RecyclerView emotionTab;

  @NonNull
  public final ViewPager emotionViewPager;

  /**
   * icon1 through icon7 are seven separate fields with no array grouping them. Adding an eighth
   * means a new field, a constructor parameter, an assignment and a lookup in bind, all kept in
   * the same order.
   */
  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ImageView icon4;

  @NonNull
  public final ImageView icon5;

  @NonNull
  public final ImageView icon6;

  @NonNull
  public final ImageView icon7;

  /**
   * Typed as the project's TEditText from the group widget package rather than a platform
   * EditText, so callers can use TEditText members without casting.
   */
  @NonNull
  public final TEditText input;

  @NonNull
  public final RecyclerView listViewGifface;

  @NonNull
  public final LinearLayout llStaffLine;

  @NonNull
  public final RelativeLayout morePanel;

  @NonNull
  public final LinearLayout morePanelFirstLayout;

  @NonNull
  public final ImageView pay;

  @NonNull
  public final LinearLayout textPanel;

  @NonNull
  public final ImageView videoChat;

  @NonNull
  public final TextView voicePanel;

  /**
   * Takes the root plus thirty-eight child views, in the same order as the fields. Several
   * parameters share a type, so swapping two arguments of the same type, say icon2 and icon3,
   * would still compile; keep this list matched with the call in bind.
   */
  private ChatInputBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull ImageView btnAdd,
      @NonNull LinearLayout btnAvChatImage, @NonNull ImageView btnAvChatImageSelector,
      @NonNull ImageView btnChatGift, @NonNull CheckBox btnEmoticon,
      @NonNull LinearLayout btnGift, @NonNull ImageView btnGiftSelector,
      @NonNull LinearLayout btnHelp, @NonNull ImageView btnHelpSelector,
      @NonNull RelativeLayout btnKeyboardRl, @NonNull LinearLayout btnPrivatePhoto,
      @NonNull ImageView btnPrivatePhotoSelector, @NonNull LinearLayout btnPrivateVideo,
      @NonNull ImageView btnPrivateVideoSelector, @NonNull TextView btnSend,
      @NonNull LinearLayout btnStaffVideo, @NonNull ImageView btnStaffVideoSelector,
      @NonNull RelativeLayout btnVoiceRl, @NonNull ConstraintLayout emotionLayout,
      @NonNull RecyclerView emotionTab, @NonNull ViewPager emotionViewPager,
      @NonNull ImageView icon1, @NonNull ImageView icon2, @NonNull ImageView icon3,
      @NonNull ImageView icon4, @NonNull ImageView icon5, @NonNull ImageView icon6,
      @NonNull ImageView icon7, @NonNull TEditText input, @NonNull RecyclerView listViewGifface,
      @NonNull LinearLayout llStaffLine, @NonNull RelativeLayout morePanel,
      @NonNull LinearLayout morePanelFirstLayout, @NonNull ImageView pay,
      @NonNull LinearLayout textPanel, @NonNull ImageView videoChat, @NonNull TextView voicePanel) {
    // Stores each argument as given, with no further checks, because bind is the only caller and
    // has already rejected nulls.
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnAdd = btnAdd;
    this.btnAvChatImage = btnAvChatImage;
    this.btnAvChatImageSelector = btnAvChatImageSelector;
    this.btnChatGift = btnChatGift;
    this.btnEmoticon = btnEmoticon;
    this.btnGift = btnGift;
    this.btnGiftSelector = btnGiftSelector;
    this.btnHelp = btnHelp;
    this.btnHelpSelector = btnHelpSelector;
    this.btnKeyboardRl = btnKeyboardRl;
    this.btnPrivatePhoto = btnPrivatePhoto;
    this.btnPrivatePhotoSelector = btnPrivatePhotoSelector;
    this.btnPrivateVideo = btnPrivateVideo;
    this.btnPrivateVideoSelector = btnPrivateVideoSelector;
    this.btnSend = btnSend;
    this.btnStaffVideo = btnStaffVideo;
    this.btnStaffVideoSelector = btnStaffVideoSelector;
    this.btnVoiceRl = btnVoiceRl;
    this.emotionLayout = emotionLayout;
    this.emotionTab = emotionTab;
    this.emotionViewPager = emotionViewPager;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.icon5 = icon5;
    this.icon6 = icon6;
    this.icon7 = icon7;
    this.input = input;
    this.listViewGifface = listViewGifface;
    this.llStaffLine = llStaffLine;
    this.morePanel = morePanel;
    this.morePanelFirstLayout = morePanelFirstLayout;
    this.pay = pay;
    this.textPanel = textPanel;
    this.videoChat = videoChat;
    this.voicePanel = voicePanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout passed to bind; when inflate attached it, this is the child that
    // was added to the parent, not the parent itself.
    return rootView;
  }

  @NonNull
  public static ChatInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent
    // and the caller must place it in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's own root; a non-null
    // parent is still used to generate layout params suited to that parent.
    View root = inflater.inflate(R.layout.chat_input, parent, false);
    if (attachToParent) {
      // Attaching here with addView keeps the bound root as the layout root. A true attachToParent
      // requires a non-null parent, since addView is called on it without a check.
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout missing a required id fails at inflate time with
    // the same error bind gives.
    return bind(root);
  }

  /**
   * Can bind any view whose subtree contains the required ids, because findViewById searches the
   * given view and all its descendants.
   */
  @NonNull
  public static ChatInputBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block on the first missing view, keeping its id for the error.
    int id;
    // Control leaves this labelled block without returning only through a break, so falling past
    // its end always means some lookup returned null.
    missingId: {
      // Layout ids mix naming styles such as bottom_layout, btnEmoticon and
      // morePanel_first_layout. Each lookup uses the R constant for the id as written in the
      // layout, while locals and fields use the camelCase form.
      id = R.id.bottom_layout;
      // findViewById's result is cast to the declared local type, so a view of another class at
      // this id throws ClassCastException rather than reaching the missing-view error.
      ConstraintLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      // Lookups run top to bottom and stop at the first miss. If both btn_add and voice_panel were
      // absent, only btn_add would appear in the message.
      id = R.id.btn_add;
      ImageView btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_av_chat_image;
      LinearLayout btnAvChatImage = rootView.findViewById(id);
      if (btnAvChatImage == null) {
        break missingId;
      }

      id = R.id.btn_av_chat_image_selector;
      ImageView btnAvChatImageSelector = rootView.findViewById(id);
      if (btnAvChatImageSelector == null) {
        break missingId;
      }

      id = R.id.btn_chat_gift;
      ImageView btnChatGift = rootView.findViewById(id);
      if (btnChatGift == null) {
        break missingId;
      }

      id = R.id.btnEmoticon;
      CheckBox btnEmoticon = rootView.findViewById(id);
      if (btnEmoticon == null) {
        break missingId;
      }

      id = R.id.btn_gift;
      LinearLayout btnGift = rootView.findViewById(id);
      if (btnGift == null) {
        break missingId;
      }

      id = R.id.btn_gift_selector;
      ImageView btnGiftSelector = rootView.findViewById(id);
      if (btnGiftSelector == null) {
        break missingId;
      }

      id = R.id.btn_help;
      LinearLayout btnHelp = rootView.findViewById(id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btn_help_selector;
      ImageView btnHelpSelector = rootView.findViewById(id);
      if (btnHelpSelector == null) {
        break missingId;
      }

      id = R.id.btn_keyboard_rl;
      RelativeLayout btnKeyboardRl = rootView.findViewById(id);
      if (btnKeyboardRl == null) {
        break missingId;
      }

      id = R.id.btn_private_photo;
      LinearLayout btnPrivatePhoto = rootView.findViewById(id);
      if (btnPrivatePhoto == null) {
        break missingId;
      }

      id = R.id.btn_private_photo_selector;
      ImageView btnPrivatePhotoSelector = rootView.findViewById(id);
      if (btnPrivatePhotoSelector == null) {
        break missingId;
      }

      id = R.id.btn_private_video;
      LinearLayout btnPrivateVideo = rootView.findViewById(id);
      if (btnPrivateVideo == null) {
        break missingId;
      }

      id = R.id.btn_private_video_selector;
      ImageView btnPrivateVideoSelector = rootView.findViewById(id);
      if (btnPrivateVideoSelector == null) {
        break missingId;
      }

      id = R.id.btn_send;
      TextView btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btn_staff_video;
      LinearLayout btnStaffVideo = rootView.findViewById(id);
      if (btnStaffVideo == null) {
        break missingId;
      }

      id = R.id.btn_staff_video_selector;
      ImageView btnStaffVideoSelector = rootView.findViewById(id);
      if (btnStaffVideoSelector == null) {
        break missingId;
      }

      id = R.id.btn_voice_rl;
      RelativeLayout btnVoiceRl = rootView.findViewById(id);
      if (btnVoiceRl == null) {
        break missingId;
      }

      id = R.id.emotionLayout;
      ConstraintLayout emotionLayout = rootView.findViewById(id);
      if (emotionLayout == null) {
        break missingId;
      }

      id = R.id.emotionTab;
      RecyclerView emotionTab = rootView.findViewById(id);
      if (emotionTab == null) {
        break missingId;
      }

      id = R.id.emotionViewPager;
      ViewPager emotionViewPager = rootView.findViewById(id);
      if (emotionViewPager == null) {
        break missingId;
      }

      // The seven icon lookups are independent; a layout that drops only icon4 still fails the
      // whole bind, even though icon1 to icon3 were found.
      id = R.id.icon1;
      ImageView icon1 = rootView.findViewById(id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon2;
      ImageView icon2 = rootView.findViewById(id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.icon3;
      ImageView icon3 = rootView.findViewById(id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.icon4;
      ImageView icon4 = rootView.findViewById(id);
      if (icon4 == null) {
        break missingId;
      }

      id = R.id.icon5;
      ImageView icon5 = rootView.findViewById(id);
      if (icon5 == null) {
        break missingId;
      }

      id = R.id.icon6;
      ImageView icon6 = rootView.findViewById(id);
      if (icon6 == null) {
        break missingId;
      }

      id = R.id.icon7;
      ImageView icon7 = rootView.findViewById(id);
      if (icon7 == null) {
        break missingId;
      }

      // If the view at R.id.input is a plain EditText rather than a TEditText, the implicit cast
      // throws ClassCastException here.
      id = R.id.input;
      TEditText input = rootView.findViewById(id);
      if (input == null) {
        break missingId;
      }

      id = R.id.listView_gifface;
      RecyclerView listViewGifface = rootView.findViewById(id);
      if (listViewGifface == null) {
        break missingId;
      }

      id = R.id.ll_staff_line;
      LinearLayout llStaffLine = rootView.findViewById(id);
      if (llStaffLine == null) {
        break missingId;
      }

      id = R.id.morePanel;
      RelativeLayout morePanel = rootView.findViewById(id);
      if (morePanel == null) {
        break missingId;
      }

      id = R.id.morePanel_first_layout;
      LinearLayout morePanelFirstLayout = rootView.findViewById(id);
      if (morePanelFirstLayout == null) {
        break missingId;
      }

      id = R.id.pay;
      ImageView pay = rootView.findViewById(id);
      if (pay == null) {
        break missingId;
      }

      id = R.id.text_panel;
      LinearLayout textPanel = rootView.findViewById(id);
      if (textPanel == null) {
        break missingId;
      }

      id = R.id.videoChat;
      ImageView videoChat = rootView.findViewById(id);
      if (videoChat == null) {
        break missingId;
      }

      id = R.id.voice_panel;
      TextView voicePanel = rootView.findViewById(id);
      if (voicePanel == null) {
        break missingId;
      }

      // The root is cast only after every child is found; a root that is not a LinearLayout fails
      // here with ClassCastException despite all lookups succeeding.
      return new ChatInputBinding((LinearLayout) rootView, bottomLayout, btnAdd, btnAvChatImage,
          btnAvChatImageSelector, btnChatGift, btnEmoticon, btnGift, btnGiftSelector, btnHelp,
          btnHelpSelector, btnKeyboardRl, btnPrivatePhoto, btnPrivatePhotoSelector, btnPrivateVideo,
          btnPrivateVideoSelector, btnSend, btnStaffVideo, btnStaffVideoSelector, btnVoiceRl,
          emotionLayout, emotionTab, emotionViewPager, icon1, icon2, icon3, icon4, icon5, icon6,
          icon7, input, listViewGifface, llStaffLine, morePanel, morePanelFirstLayout, pay,
          textPanel, videoChat, voicePanel);
    }
    // id still holds the value assigned just before the failed lookup, and getResourceName renders
    // it in package:type/entry form, such as a name ending in :id/btn_send.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the resource name is thrown instead of returning null,
    // preserving the @NonNull contract of bind and of both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
