/*
 * Binds the popupwindow_get_award layout, whose root is a RelativeLayout, to thirteen typed
 * fields. There is one image button plus three parallel sets numbered 1 to 3, each with a drawee
 * image, a linear layout and two text views. The inflate overloads create the tree and delegate to
 * bind, and bind fills the fields through the private constructor. The fields are final and set
 * once, so a binding always refers to the tree it was built from.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;

public final class PopupwindowGetAwardBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is what a caller shows as the popup content.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView buttonGet;

  /**
   * imageViewGift1 to imageViewGift3 are Fresco SimpleDraweeViews. Images are set through that
   * library, and Fresco must be initialized before this layout is inflated, or inflation of these
   * views fails.
   */
  @NonNull
  public final SimpleDraweeView imageViewGift1;

  @NonNull
  public final SimpleDraweeView imageViewGift2;

  @NonNull
  public final SimpleDraweeView imageViewGift3;

  @NonNull
  public final LinearLayout linear1;

  @NonNull
  public final LinearLayout linear2;

  @NonNull
  public final LinearLayout linear3;

  @NonNull
  public final TextView textViewGift1;

  @NonNull
  public final TextView textViewGift2;

  @NonNull
  public final TextView textViewGift3;

  @NonNull
  public final TextView textViewNum1;

  @NonNull
  public final TextView textViewNum2;

  @NonNull
  public final TextView textViewNum3;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is ever null here.
   */
  private PopupwindowGetAwardBinding(@NonNull RelativeLayout rootView, @NonNull ImageView buttonGet,
      @NonNull SimpleDraweeView imageViewGift1, @NonNull SimpleDraweeView imageViewGift2,
      @NonNull SimpleDraweeView imageViewGift3, @NonNull LinearLayout linear1,
      @NonNull LinearLayout linear2, @NonNull LinearLayout linear3, @NonNull TextView textViewGift1,
      @NonNull TextView textViewGift2, @NonNull TextView textViewGift3, @NonNull TextView textViewNum1,
      @NonNull TextView textViewNum2, @NonNull TextView textViewNum3) {
    this.rootView = rootView;
    this.buttonGet = buttonGet;
    this.imageViewGift1 = imageViewGift1;
    this.imageViewGift2 = imageViewGift2;
    this.imageViewGift3 = imageViewGift3;
    this.linear1 = linear1;
    this.linear2 = linear2;
    this.linear3 = linear3;
    this.textViewGift1 = textViewGift1;
    this.textViewGift2 = textViewGift2;
    this.textViewGift3 = textViewGift3;
    this.textViewNum1 = textViewNum1;
    this.textViewNum2 = textViewNum2;
    this.textViewNum3 = textViewNum3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching, so the root's layout
   * params come from whatever container it is later given to.
   */
  @NonNull
  public static PopupwindowGetAwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowGetAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed on purpose: the parent only supplies layout params here, and attaching is
    // left to the step below.
    View root = inflater.inflate(R.layout.popupwindow_get_award, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up all thirteen ids in declaration order. Each cast must match the real view class, and
   * a wrong class throws ClassCastException at that cast.
   */
  @NonNull
  public static PopupwindowGetAwardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is reassigned before each lookup, so after a break it names exactly the view that failed.
    missingId: {
      id = R.id.button_get;
      ImageView buttonGet = (ImageView) rootView.findViewById(id);
      if (buttonGet == null) {
        break missingId;
      }

      id = R.id.imageView_gift1;
      SimpleDraweeView imageViewGift1 = (SimpleDraweeView) rootView.findViewById(id);
      if (imageViewGift1 == null) {
        break missingId;
      }

      id = R.id.imageView_gift2;
      SimpleDraweeView imageViewGift2 = (SimpleDraweeView) rootView.findViewById(id);
      if (imageViewGift2 == null) {
        break missingId;
      }

      id = R.id.imageView_gift3;
      SimpleDraweeView imageViewGift3 = (SimpleDraweeView) rootView.findViewById(id);
      if (imageViewGift3 == null) {
        break missingId;
      }

      id = R.id.linear1;
      LinearLayout linear1 = (LinearLayout) rootView.findViewById(id);
      if (linear1 == null) {
        break missingId;
      }

      id = R.id.linear2;
      LinearLayout linear2 = (LinearLayout) rootView.findViewById(id);
      if (linear2 == null) {
        break missingId;
      }

      id = R.id.linear3;
      LinearLayout linear3 = (LinearLayout) rootView.findViewById(id);
      if (linear3 == null) {
        break missingId;
      }

      id = R.id.textView_gift1;
      TextView textViewGift1 = (TextView) rootView.findViewById(id);
      if (textViewGift1 == null) {
        break missingId;
      }

      id = R.id.textView_gift2;
      TextView textViewGift2 = (TextView) rootView.findViewById(id);
      if (textViewGift2 == null) {
        break missingId;
      }

      id = R.id.textView_gift3;
      TextView textViewGift3 = (TextView) rootView.findViewById(id);
      if (textViewGift3 == null) {
        break missingId;
      }

      id = R.id.textView_num1;
      TextView textViewNum1 = (TextView) rootView.findViewById(id);
      if (textViewNum1 == null) {
        break missingId;
      }

      id = R.id.textView_num2;
      TextView textViewNum2 = (TextView) rootView.findViewById(id);
      if (textViewNum2 == null) {
        break missingId;
      }

      id = R.id.textView_num3;
      TextView textViewNum3 = (TextView) rootView.findViewById(id);
      if (textViewNum3 == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all lookups. A tree missing a view reports
      // the missing id even if its root has a different type.
      return new PopupwindowGetAwardBinding((RelativeLayout) rootView, buttonGet, imageViewGift1,
          imageViewGift2, imageViewGift3, linear1, linear2, linear3, textViewGift1, textViewGift2,
          textViewGift3, textViewNum1, textViewNum2, textViewNum3);
    }
    // Example: if button_get and the three drawee images are found but linear1 is absent, id is
    // R.id.linear1. The thrown message then ends with a name of the form package:id/linear1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
