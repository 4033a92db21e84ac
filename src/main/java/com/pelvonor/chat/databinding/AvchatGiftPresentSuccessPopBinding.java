/*
 * Binds the views of the avchat_gift_present_success_pop layout, whose root is a LinearLayout.
 * inflate inflates the layout and passes the root to bind. bind looks up four children by id and
 * throws, naming the first one that is absent. The root itself fills both rootView and
 * avchatPresentSuccessRoot.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class AvchatGiftPresentSuccessPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not found by id: bind assigns the root view here, so this is the same object that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout avchatPresentSuccessRoot;

  @NonNull
  public final TextView giftInfoCoins;

  @NonNull
  public final ImageView giftInfoImage;

  @NonNull
  public final TextView giftInfoName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, and only after all four lookups have succeeded.
   */
  private AvchatGiftPresentSuccessPopBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout avchatPresentSuccessRoot, @NonNull TextView giftInfoCoins,
      @NonNull ImageView giftInfoImage, @NonNull TextView giftInfoName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.avchatPresentSuccessRoot = avchatPresentSuccessRoot;
    this.giftInfoCoins = giftInfoCoins;
    this.giftInfoImage = giftInfoImage;
    this.giftInfoName = giftInfoName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvchatGiftPresentSuccessPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvchatGiftPresentSuccessPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, a null parent fails at addView; with false, a given parent only
    // shapes the layout params of the root.
    View root = inflater.inflate(R.layout.avchat_gift_present_success_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvchatGiftPresentSuccessPopBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // even when every child is present.
      LinearLayout avchatPresentSuccessRoot = (LinearLayout) rootView;

      id = R.id.gift_info_coins;
      TextView giftInfoCoins = rootView.findViewById(id);
      if (giftInfoCoins == null) {
        break missingId;
      }

      id = R.id.gift_info_image;
      ImageView giftInfoImage = rootView.findViewById(id);
      if (giftInfoImage == null) {
        break missingId;
      }

      id = R.id.gift_info_name;
      TextView giftInfoName = rootView.findViewById(id);
      if (giftInfoName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AvchatGiftPresentSuccessPopBinding((LinearLayout) rootView,
          avchatPresentSuccessRoot, giftInfoCoins, giftInfoImage, giftInfoName, tvTitle);
    }
    // id still holds the id whose lookup returned null, for example R.id.tv_title when only the
    // title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
