/*
 * Binds the dialog_accost_gift_detail layout to typed references: its ConstraintLayout root and
 * nine child views, exposed as final fields instead of repeated lookups. Both inflate overloads
 * end in bind. bind looks up the ids in a fixed order and either returns a fully populated
 * instance or throws, naming the first id it could not find.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;

public final class DialogAccostGiftDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final ImageView close;

  @NonNull
  public final SimpleDraweeView giftImg;

  @NonNull
  public final TextView giftName;

  @NonNull
  public final TextView giftNumber;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView textSendOrReceive;

  @NonNull
  public final TextView tvCoinNum;

  @NonNull
  public final View viewTag;

  private DialogAccostGiftDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnContinue, @NonNull ImageView close, @NonNull SimpleDraweeView giftImg,
      @NonNull TextView giftName, @NonNull TextView giftNumber, @NonNull LinearLayout linearLayout2,
      @NonNull TextView textSendOrReceive, @NonNull TextView tvCoinNum, @NonNull View viewTag) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.close = close;
    this.giftImg = giftImg;
    this.giftName = giftName;
    this.giftNumber = giftNumber;
    this.linearLayout2 = linearLayout2;
    this.textSendOrReceive = textSendOrReceive;
    this.tvCoinNum = tvCoinNum;
    this.viewTag = viewTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccostGiftDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccostGiftDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout_ attributes are resolved against its
    // LayoutParams type. Attaching is always false here and done by hand below, so the returned
    // view is the layout root, not the parent.
    View root = inflater.inflate(R.layout.dialog_accost_gift_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; with a null parent this line
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccostGiftDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block is a single failure exit: any break leaves id set to the view that was
    // missing, so only the first absent id in this order is reported. For example, if both
    // giftName and tvCoinNum are absent, the message names giftName.
    missingId: {
      id = R.id.btn_continue;
      Button btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.giftImg;
      SimpleDraweeView giftImg = rootView.findViewById(id);
      if (giftImg == null) {
        break missingId;
      }

      id = R.id.giftName;
      TextView giftName = rootView.findViewById(id);
      if (giftName == null) {
        break missingId;
      }

      id = R.id.giftNumber;
      TextView giftNumber = rootView.findViewById(id);
      if (giftNumber == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.text_send_or_receive;
      TextView textSendOrReceive = rootView.findViewById(id);
      if (textSendOrReceive == null) {
        break missingId;
      }

      id = R.id.tv_coin_num;
      TextView tvCoinNum = rootView.findViewById(id);
      if (tvCoinNum == null) {
        break missingId;
      }

      id = R.id.view_tag;
      View viewTag = rootView.findViewById(id);
      if (viewTag == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout; another root type throws
      // ClassCastException even after all nine lookups succeed.
      return new DialogAccostGiftDetailBinding((ConstraintLayout) rootView, btnContinue, close,
          giftImg, giftName, giftNumber, linearLayout2, textSendOrReceive, tvCoinNum, viewTag);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the exception
    // text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
