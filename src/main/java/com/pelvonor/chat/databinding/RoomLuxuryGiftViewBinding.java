/*
 * Binds the views of a gift display layout rooted at a ConstraintLayout, built as a standalone
 * view that the caller may attach to a container. The inflate overloads create a new tree,
 * optionally add its root to a parent, and hand that root to bind. bind finds 23 views by ID in a
 * fixed order, from avatar to txt_times_2, and passes them with the root to the private
 * constructor, so a returned binding always holds every view non-null. A missing view aborts
 * binding with a NullPointerException that names its resource, and no partial binding is returned.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.widgets.EffectView;

public final class RoomLuxuryGiftViewBinding implements ViewBinding {
  /**
   * This is the same object bind received, narrowed to ConstraintLayout; getRoot returns it with
   * that narrower type, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final FrameLayout crit;

  @NonNull
  public final EffectView effectView;

  @NonNull
  public final SimpleDraweeView giftImg;

  @NonNull
  public final ConstraintLayout giftInfoLayout;

  @NonNull
  public final TextView giftName;

  @NonNull
  public final TextView giftPrice;

  @NonNull
  public final ImageView imageViewBg;

  @NonNull
  public final ImageView imageViewGift;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView nickname2;

  @NonNull
  public final RelativeLayout rlImg;

  @NonNull
  public final RelativeLayout rlWebp;

  @NonNull
  public final SimpleDraweeView sdvGiftWebp;

  @NonNull
  public final ConstraintLayout textContent;

  @NonNull
  public final TextView textViewDesc;

  @NonNull
  public final FrameLayout times;

  @NonNull
  public final TextView txtCrit;

  @NonNull
  public final TextView txtCrit2;

  @NonNull
  public final TextView txtTimes;

  @NonNull
  public final TextView txtTimes2;

  /**
   * Takes the root plus 23 views in the same order bind looks them up. It is private, so every
   * instance comes from bind after all lookups have succeeded.
   */
  private RoomLuxuryGiftViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView avatar, @NonNull FrameLayout crit, @NonNull EffectView effectView,
      @NonNull SimpleDraweeView giftImg, @NonNull ConstraintLayout giftInfoLayout,
      @NonNull TextView giftName, @NonNull TextView giftPrice, @NonNull ImageView imageViewBg,
      @NonNull ImageView imageViewGift, @NonNull ConstraintLayout infoLayout,
      @NonNull ImageView ivStar, @NonNull TextView nickname, @NonNull TextView nickname2,
      @NonNull RelativeLayout rlImg, @NonNull RelativeLayout rlWebp,
      @NonNull SimpleDraweeView sdvGiftWebp, @NonNull ConstraintLayout textContent,
      @NonNull TextView textViewDesc, @NonNull FrameLayout times, @NonNull TextView txtCrit,
      @NonNull TextView txtCrit2, @NonNull TextView txtTimes, @NonNull TextView txtTimes2) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.crit = crit;
    this.effectView = effectView;
    this.giftImg = giftImg;
    this.giftInfoLayout = giftInfoLayout;
    this.giftName = giftName;
    this.giftPrice = giftPrice;
    this.imageViewBg = imageViewBg;
    this.imageViewGift = imageViewGift;
    this.infoLayout = infoLayout;
    this.ivStar = ivStar;
    this.nickname = nickname;
    this.nickname2 = nickname2;
    this.rlImg = rlImg;
    this.rlWebp = rlWebp;
    this.sdvGiftWebp = sdvGiftWebp;
    this.textContent = textContent;
    this.textViewDesc = textViewDesc;
    this.times = times;
    this.txtCrit = txtCrit;
    this.txtCrit2 = txtCrit2;
    this.txtTimes = txtTimes;
    this.txtTimes2 = txtTimes2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomLuxuryGiftViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so root-level layout_ attributes from the layout file are not
    // applied against any container and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomLuxuryGiftViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. When parent is given, it only supplies layout params, so inflate
    // returns the inflated root rather than parent; attaching is left to the addView below.
    View root = inflater.inflate(R.layout.room_luxury_gift_view, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; the root is added as the parent's
      // last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomLuxuryGiftViewBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // id is updated before each lookup, so on a break it still holds the ID that came back null.
    // findViewById checks rootView itself and all its descendants, so a match anywhere under the
    // root counts.
    missingId: {
      id = R.id.avatar;
      SimpleDraweeView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.crit;
      FrameLayout crit = rootView.findViewById(id);
      if (crit == null) {
        break missingId;
      }

      id = R.id.effectView;
      EffectView effectView = rootView.findViewById(id);
      if (effectView == null) {
        break missingId;
      }

      id = R.id.giftImg;
      SimpleDraweeView giftImg = rootView.findViewById(id);
      if (giftImg == null) {
        break missingId;
      }

      id = R.id.giftInfoLayout;
      ConstraintLayout giftInfoLayout = rootView.findViewById(id);
      if (giftInfoLayout == null) {
        break missingId;
      }

      id = R.id.giftName;
      TextView giftName = rootView.findViewById(id);
      if (giftName == null) {
        break missingId;
      }

      id = R.id.giftPrice;
      TextView giftPrice = rootView.findViewById(id);
      if (giftPrice == null) {
        break missingId;
      }

      id = R.id.imageView_bg;
      ImageView imageViewBg = rootView.findViewById(id);
      if (imageViewBg == null) {
        break missingId;
      }

      id = R.id.imageView_gift;
      ImageView imageViewGift = rootView.findViewById(id);
      if (imageViewGift == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      ConstraintLayout infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.ivStar;
      ImageView ivStar = rootView.findViewById(id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.nickname2;
      TextView nickname2 = rootView.findViewById(id);
      if (nickname2 == null) {
        break missingId;
      }

      id = R.id.rl_img;
      RelativeLayout rlImg = rootView.findViewById(id);
      if (rlImg == null) {
        break missingId;
      }

      id = R.id.rl_webp;
      RelativeLayout rlWebp = rootView.findViewById(id);
      if (rlWebp == null) {
        break missingId;
      }

      id = R.id.sdv_gift_webp;
      SimpleDraweeView sdvGiftWebp = rootView.findViewById(id);
      if (sdvGiftWebp == null) {
        break missingId;
      }

      id = R.id.textContent;
      ConstraintLayout textContent = rootView.findViewById(id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.textView_desc;
      TextView textViewDesc = rootView.findViewById(id);
      if (textViewDesc == null) {
        break missingId;
      }

      id = R.id.times;
      FrameLayout times = rootView.findViewById(id);
      if (times == null) {
        break missingId;
      }

      // Example: if txt_crit is absent, the 19 lookups before it succeed, the break leaves id at
      // R.id.txt_crit, and the message ends with that ID's resource name.
      id = R.id.txt_crit;
      TextView txtCrit = rootView.findViewById(id);
      if (txtCrit == null) {
        break missingId;
      }

      id = R.id.txt_crit_2;
      TextView txtCrit2 = rootView.findViewById(id);
      if (txtCrit2 == null) {
        break missingId;
      }

      id = R.id.txt_times;
      TextView txtTimes = rootView.findViewById(id);
      if (txtTimes == null) {
        break missingId;
      }

      id = R.id.txt_times_2;
      TextView txtTimes2 = rootView.findViewById(id);
      if (txtTimes2 == null) {
        break missingId;
      }

      // The cast runs only once all 23 lookups succeed; a root that is not a ConstraintLayout then
      // throws ClassCastException rather than the missing-view error.
      return new RoomLuxuryGiftViewBinding((ConstraintLayout) rootView, avatar, crit, effectView,
          giftImg, giftInfoLayout, giftName, giftPrice, imageViewBg, imageViewGift, infoLayout,
          ivStar, nickname, nickname2, rlImg, rlWebp, sdvGiftWebp, textContent, textViewDesc, times,
          txtCrit, txtCrit2, txtTimes, txtTimes2);
    }
    // Reached only through a break; getResourceName gives the failing ID's package:type/entry form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate need no throws clause, and
    // the failure propagates out of both inflate overloads unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
