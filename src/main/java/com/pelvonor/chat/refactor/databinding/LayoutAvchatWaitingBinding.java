/*
 * Collects nine required views of layout_avchat_waiting after the layout is inflated into a
 * caller's container: five ImageViews, an AlwaysMarqueeTextView, a TextView and two plain Views.
 * inflate puts the layout's views into parent and binds parent, so parent is the root, while bind
 * alone serves views that already hold these IDs. Any missing ID aborts binding with an exception
 * naming it, so the layout and this class must change together.
 */
package com.pelvonor.chat.refactor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.refactor.R;
import com.pelvonor.chat.refactor.widget.AlwaysMarqueeTextView;

public final class LayoutAvchatWaitingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView btnBeautyWaitCall;

  @NonNull
  public final ImageView btnPrivateChat;

  @NonNull
  public final ImageView closeTag;

  @NonNull
  public final AlwaysMarqueeTextView datingSkillText;

  @NonNull
  public final ImageView ivShowDatingWaitOpenVideo;

  @NonNull
  public final ImageView share;

  @NonNull
  public final TextView tvWaitCall;

  /**
   * vLine and vRedDot are held only as View, so callers get base View operations such as
   * visibility without a cast.
   */
  @NonNull
  public final View vLine;

  @NonNull
  public final View vRedDot;

  private LayoutAvchatWaitingBinding(@NonNull View rootView,
      @NonNull ImageView btnBeautyWaitCall, @NonNull ImageView btnPrivateChat,
      @NonNull ImageView closeTag, @NonNull AlwaysMarqueeTextView datingSkillText,
      @NonNull ImageView ivShowDatingWaitOpenVideo, @NonNull ImageView share,
      @NonNull TextView tvWaitCall, @NonNull View vLine, @NonNull View vRedDot) {
    this.rootView = rootView;
    this.btnBeautyWaitCall = btnBeautyWaitCall;
    this.btnPrivateChat = btnPrivateChat;
    this.closeTag = closeTag;
    this.datingSkillText = datingSkillText;
    this.ivShowDatingWaitOpenVideo = ivShowDatingWaitOpenVideo;
    this.share = share;
    this.tvWaitCall = tvWaitCall;
    this.vLine = vLine;
    this.vRedDot = vRedDot;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAvchatWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards the annotated parameter at runtime, where @NonNull has no effect.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches into parent; the call's return value, which is parent, is ignored and parent is
    // bound directly.
    inflater.inflate(R.layout.layout_avchat_waiting, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutAvchatWaitingBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Resource IDs such as btn_beauty_wait_call, dating_skill_text and tv_wait_call are
      // snake_case while their fields are camelCase, so renaming an ID in the layout means editing
      // these R.id references, not the field names.
      id = R.id.btn_beauty_wait_call;
      ImageView btnBeautyWaitCall = rootView.findViewById(id);
      if (btnBeautyWaitCall == null) {
        break missingId;
      }

      id = R.id.btnPrivateChat;
      ImageView btnPrivateChat = rootView.findViewById(id);
      if (btnPrivateChat == null) {
        break missingId;
      }

      id = R.id.closeTag;
      ImageView closeTag = rootView.findViewById(id);
      if (closeTag == null) {
        break missingId;
      }

      id = R.id.dating_skill_text;
      AlwaysMarqueeTextView datingSkillText = rootView.findViewById(id);
      if (datingSkillText == null) {
        break missingId;
      }

      id = R.id.ivShowDatingWaitOpenVideo;
      ImageView ivShowDatingWaitOpenVideo = rootView.findViewById(id);
      if (ivShowDatingWaitOpenVideo == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = rootView.findViewById(id);
      if (share == null) {
        break missingId;
      }

      id = R.id.tv_wait_call;
      TextView tvWaitCall = rootView.findViewById(id);
      if (tvWaitCall == null) {
        break missingId;
      }

      id = R.id.vLine;
      // Typed as View, so a view of any widget class with this ID satisfies the lookup.
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vRedDot;
      View vRedDot = rootView.findViewById(id);
      if (vRedDot == null) {
        break missingId;
      }

      return new LayoutAvchatWaitingBinding(rootView, btnBeautyWaitCall, btnPrivateChat, closeTag,
          datingSkillText, ivShowDatingWaitOpenVideo, share, tvWaitCall, vLine, vRedDot);
    }
    // With nine lookups in sequence, if only vRedDot is absent, the first eight succeed, id ends
    // as R.id.vRedDot, and that name appears in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
