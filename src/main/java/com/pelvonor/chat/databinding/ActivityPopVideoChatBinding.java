/*
 * Holds typed references to the views of the activity_pop_video_chat layout, so callers avoid
 * repeated lookups and casts. Both inflate overloads inflate that layout and pass its root to
 * bind, and bind can also be given a tree that is already inflated. bind resolves all fourteen
 * required children by ID in a fixed order and builds the instance only when every lookup
 * succeeds. The first absent ID ends the process with a NullPointerException that names that
 * resource. Every field is final and set once, so a binding always reflects the view tree it was
 * built from.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;

public final class ActivityPopVideoChatBinding implements ViewBinding {
  /**
   * This is the inflated layout root. It is private and exposed only through getRoot, unlike the
   * public child fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final ConstraintLayout connect;

  @NonNull
  public final TextView hangUp;

  @NonNull
  public final TextView id;

  @NonNull
  public final TextView locationAndAge;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final SimpleDraweeView sdvConnect;

  @NonNull
  public final TextView sign;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView videoChatPrice;

  @NonNull
  public final TextView videoChatPriceBefore;

  @NonNull
  public final TextView videoChatPriceBeforeEnd;

  @NonNull
  public final FrameLayout videoLayout;

  /**
   * The constructor is private, so instances come only from bind, which passes each argument only
   * after its lookup returned non-null.
   */
  private ActivityPopVideoChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView avatar, @NonNull ConstraintLayout connect, @NonNull TextView hangUp,
      @NonNull TextView id, @NonNull TextView locationAndAge, @NonNull TextView nickname,
      @NonNull SimpleDraweeView sdvConnect, @NonNull TextView sign, @NonNull View topLine,
      @NonNull TextView tvNext, @NonNull TextView videoChatPrice,
      @NonNull TextView videoChatPriceBefore, @NonNull TextView videoChatPriceBeforeEnd,
      @NonNull FrameLayout videoLayout) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.connect = connect;
    this.hangUp = hangUp;
    this.id = id;
    this.locationAndAge = locationAndAge;
    this.nickname = nickname;
    this.sdvConnect = sdvConnect;
    this.sign = sign;
    this.topLine = topLine;
    this.tvNext = tvNext;
    this.videoChatPrice = videoChatPrice;
    this.videoChatPriceBefore = videoChatPriceBefore;
    this.videoChatPriceBeforeEnd = videoChatPriceBeforeEnd;
    this.videoLayout = videoLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPopVideoChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for. Use the
    // three-argument form when the view will sit in a known container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPopVideoChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pop_video_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a view is missing, the exception is thrown even though
    // the root may already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPopVideoChatBinding bind(@NonNull View rootView) {
    // id always holds the resource being looked up, so after a break it names the first view that
    // was not found. For example, if avatar is found but connect is absent, id is R.id.connect
    // when the block exits.
    int id;
    missingId: {
      id = R.id.avatar;
      // findViewById searches rootView and its descendants. If the view with this ID is of another
      // type, the cast throws ClassCastException instead of taking the missing-ID path.
      SimpleDraweeView avatar = (SimpleDraweeView) rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.connect;
      ConstraintLayout connect = (ConstraintLayout) rootView.findViewById(id);
      if (connect == null) {
        break missingId;
      }

      id = R.id.hangUp;
      TextView hangUp = (TextView) rootView.findViewById(id);
      if (hangUp == null) {
        break missingId;
      }

      id = R.id.id;
      // The local is named id_ because id already holds the resource ID integer in this method.
      TextView id_ = (TextView) rootView.findViewById(id);
      if (id_ == null) {
        break missingId;
      }

      id = R.id.locationAndAge;
      TextView locationAndAge = (TextView) rootView.findViewById(id);
      if (locationAndAge == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = (TextView) rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.sdv_connect;
      SimpleDraweeView sdvConnect = (SimpleDraweeView) rootView.findViewById(id);
      if (sdvConnect == null) {
        break missingId;
      }

      id = R.id.sign;
      TextView sign = (TextView) rootView.findViewById(id);
      if (sign == null) {
        break missingId;
      }

      id = R.id.topLine;
      // topLine is kept as a plain View with no cast, so any view type with this ID is accepted.
      View topLine = rootView.findViewById(id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = (TextView) rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.video_chat_price;
      TextView videoChatPrice = (TextView) rootView.findViewById(id);
      if (videoChatPrice == null) {
        break missingId;
      }

      id = R.id.video_chat_price_before;
      TextView videoChatPriceBefore = (TextView) rootView.findViewById(id);
      if (videoChatPriceBefore == null) {
        break missingId;
      }

      id = R.id.video_chat_price_before_end;
      TextView videoChatPriceBeforeEnd = (TextView) rootView.findViewById(id);
      if (videoChatPriceBeforeEnd == null) {
        break missingId;
      }

      id = R.id.videoLayout;
      FrameLayout videoLayout = (FrameLayout) rootView.findViewById(id);
      if (videoLayout == null) {
        break missingId;
      }

      // This return is reached only when all fourteen lookups succeeded. The root cast requires
      // the layout's top element to be a ConstraintLayout.
      return new ActivityPopVideoChatBinding((ConstraintLayout) rootView, avatar, connect, hangUp,
          id_, locationAndAge, nickname, sdvConnect, sign, topLine, tvNext, videoChatPrice,
          videoChatPriceBefore, videoChatPriceBeforeEnd, videoLayout);
    }
    // This line runs only after a break. It turns the numeric ID into its resource name so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
