/*
 * Binding for layout_avchat_time_price_voice: a LinearLayout root holding a ChatPriceView, a
 * ChronometerView and three TextViews, all of which must be present. The inflate overloads create
 * the view tree and hand it to bind, which checks each ID in declaration order and stores the
 * found views in final public fields.
 */
package com.pelvonor.chat.refactor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.refactor.R;
import com.pelvonor.chat.refactor.module.avchat.widget.ChatPriceView;
import com.pelvonor.chat.refactor.module.avchat.widget.ChronometerView;

public final class LayoutAvchatTimePriceVoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChatPriceView chatPriceView;

  @NonNull
  public final ChronometerView chronometerView;

  @NonNull
  public final TextView textTag;

  @NonNull
  public final TextView textTag2;

  @NonNull
  public final TextView tvRecharge;

  private LayoutAvchatTimePriceVoiceBinding(@NonNull LinearLayout rootView,
      @NonNull ChatPriceView chatPriceView, @NonNull ChronometerView chronometerView,
      @NonNull TextView textTag, @NonNull TextView textTag2, @NonNull TextView tvRecharge) {
    this.rootView = rootView;
    this.chatPriceView = chatPriceView;
    this.chronometerView = chronometerView;
    this.textTag = textTag;
    this.textTag2 = textTag2;
    this.tvRecharge = tvRecharge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAvchatTimePriceVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAvchatTimePriceVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_avchat_time_price_voice, parent, false);
    // attachToParent is only acted on here, after inflation, so a null parent with true fails in
    // addView rather than in the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAvchatTimePriceVoiceBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // The labelled block acts as a structured jump: each failed lookup breaks out to the error
    // path below and skips the constructor, while a full run returns from inside the block. For
    // example, if textTag is found but textTag2 is not, id equals R.id.textTag2 when the exception
    // is built.
    missingId: {
      id = R.id.chatPriceView;
      ChatPriceView chatPriceView = rootView.findViewById(id);
      if (chatPriceView == null) {
        break missingId;
      }

      id = R.id.chronometerView;
      ChronometerView chronometerView = rootView.findViewById(id);
      if (chronometerView == null) {
        break missingId;
      }

      id = R.id.textTag;
      TextView textTag = rootView.findViewById(id);
      if (textTag == null) {
        break missingId;
      }

      id = R.id.textTag2;
      TextView textTag2 = rootView.findViewById(id);
      if (textTag2 == null) {
        break missingId;
      }

      id = R.id.tvRecharge;
      TextView tvRecharge = rootView.findViewById(id);
      if (tvRecharge == null) {
        break missingId;
      }

      // This cast ties bind to LinearLayout roots; the generic findViewById results above are also
      // cast on assignment, so a matching ID on a view of another class throws ClassCastException.
      return new LayoutAvchatTimePriceVoiceBinding((LinearLayout) rootView, chatPriceView,
          chronometerView, textTag, textTag2, tvRecharge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
