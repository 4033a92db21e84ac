/*
 * Binds a control bar layout that is inflated directly into a required parent, which becomes the
 * root. It exposes fourteen of the layout's views: eight ImageViews, three layout containers, an
 * AlwaysMarqueeTextView and two plain Views. inflate adds the views to parent and hands parent to
 * bind, which finds each id in field order and returns a binding only when all fourteen exist. The
 * first id that findViewById cannot find is turned into its resource name and reported in a
 * NullPointerException. Nothing beyond the references is stored.
 */
package com.pelvonor.chat.refactor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.refactor.R;
import com.pelvonor.chat.refactor.widget.AlwaysMarqueeTextView;

public final class LayoutAvchatBottomControlBarBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view was given to bind, not a view this class
   * creates.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView cameraIcon;

  @NonNull
  public final RelativeLayout cameraOrKanTaLayout;

  @NonNull
  public final FrameLayout flSendMessage;

  @NonNull
  public final ImageView giftButton;

  @NonNull
  public final ImageView kanTaIcon;

  @NonNull
  public final ImageView luckyGiftIcon;

  @NonNull
  public final ConstraintLayout luckyGiftLayout;

  @NonNull
  public final ImageView luckyGiftTag;

  @NonNull
  public final ImageView mallButton;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final ImageView privateMsgButton;

  /**
   * Uses the project's AlwaysMarqueeTextView type, so the view at this id must be that class, or
   * bind fails on assignment with a ClassCastException.
   */
  @NonNull
  public final AlwaysMarqueeTextView sendMessage;

  /**
   * Kept as a plain View; callers need a cast for anything beyond View methods.
   */
  @NonNull
  public final View unreadNumberTip;

  @NonNull
  public final View vGift;

  private LayoutAvchatBottomControlBarBinding(@NonNull View rootView,
      @NonNull ImageView cameraIcon, @NonNull RelativeLayout cameraOrKanTaLayout,
      @NonNull FrameLayout flSendMessage, @NonNull ImageView giftButton,
      @NonNull ImageView kanTaIcon, @NonNull ImageView luckyGiftIcon,
      @NonNull ConstraintLayout luckyGiftLayout, @NonNull ImageView luckyGiftTag,
      @NonNull ImageView mallButton, @NonNull ImageView moreButton,
      @NonNull ImageView privateMsgButton, @NonNull AlwaysMarqueeTextView sendMessage,
      @NonNull View unreadNumberTip, @NonNull View vGift) {
    this.rootView = rootView;
    this.cameraIcon = cameraIcon;
    this.cameraOrKanTaLayout = cameraOrKanTaLayout;
    this.flSendMessage = flSendMessage;
    this.giftButton = giftButton;
    this.kanTaIcon = kanTaIcon;
    this.luckyGiftIcon = luckyGiftIcon;
    this.luckyGiftLayout = luckyGiftLayout;
    this.luckyGiftTag = luckyGiftTag;
    this.mallButton = mallButton;
    this.moreButton = moreButton;
    this.privateMsgButton = privateMsgButton;
    this.sendMessage = sendMessage;
    this.unreadNumberTip = unreadNumberTip;
    this.vGift = vGift;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAvchatBottomControlBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checks the NonNull parent at runtime, throwing with the message "parent" before anything is
    // inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, inflate attaches the inflated views to parent and
    // returns parent, so bind searches the whole parent, including views it held before.
    inflater.inflate(R.layout.layout_avchat_bottom_control_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutAvchatBottomControlBarBinding bind(@NonNull View rootView) {
    // On a missing view, jump out with its id to report it.
    int id;
    // Each step sets id before searching, so on a null result the break leaves id naming that view
    // and skips the remaining lookups. For example, if only moreButton is absent, nine views are
    // found first and privateMsgButton onward are never searched.
    missingId: {
      id = R.id.cameraIcon;
      ImageView cameraIcon = rootView.findViewById(id);
      if (cameraIcon == null) {
        break missingId;
      }

      id = R.id.cameraOrKanTaLayout;
      RelativeLayout cameraOrKanTaLayout = rootView.findViewById(id);
      if (cameraOrKanTaLayout == null) {
        break missingId;
      }

      id = R.id.flSendMessage;
      FrameLayout flSendMessage = rootView.findViewById(id);
      if (flSendMessage == null) {
        break missingId;
      }

      id = R.id.giftButton;
      ImageView giftButton = rootView.findViewById(id);
      if (giftButton == null) {
        break missingId;
      }

      id = R.id.kanTaIcon;
      ImageView kanTaIcon = rootView.findViewById(id);
      if (kanTaIcon == null) {
        break missingId;
      }

      id = R.id.luckyGiftIcon;
      ImageView luckyGiftIcon = rootView.findViewById(id);
      if (luckyGiftIcon == null) {
        break missingId;
      }

      id = R.id.luckyGiftLayout;
      ConstraintLayout luckyGiftLayout = rootView.findViewById(id);
      if (luckyGiftLayout == null) {
        break missingId;
      }

      id = R.id.luckyGiftTag;
      ImageView luckyGiftTag = rootView.findViewById(id);
      if (luckyGiftTag == null) {
        break missingId;
      }

      id = R.id.mallButton;
      ImageView mallButton = rootView.findViewById(id);
      if (mallButton == null) {
        break missingId;
      }

      id = R.id.moreButton;
      ImageView moreButton = rootView.findViewById(id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.privateMsgButton;
      ImageView privateMsgButton = rootView.findViewById(id);
      if (privateMsgButton == null) {
        break missingId;
      }

      id = R.id.sendMessage;
      AlwaysMarqueeTextView sendMessage = rootView.findViewById(id);
      if (sendMessage == null) {
        break missingId;
      }

      id = R.id.unreadNumberTip;
      View unreadNumberTip = rootView.findViewById(id);
      if (unreadNumberTip == null) {
        break missingId;
      }

      id = R.id.vGift;
      View vGift = rootView.findViewById(id);
      if (vGift == null) {
        break missingId;
      }

      // rootView is passed uncast because the field is a plain View, so any root type is accepted
      // here.
      return new LayoutAvchatBottomControlBarBinding(rootView, cameraIcon, cameraOrKanTaLayout,
          flSendMessage, giftButton, kanTaIcon, luckyGiftIcon, luckyGiftLayout, luckyGiftTag,
          mallButton, moreButton, privateMsgButton, sendMessage, unreadNumberTip, vGift);
    }
    // getResourceName gives the full package:type/entry name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
