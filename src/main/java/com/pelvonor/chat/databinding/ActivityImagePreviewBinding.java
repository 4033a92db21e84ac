/*
 * Binds the activity_image_preview layout, whose root is a LinearLayout, giving typed access to
 * its eight named views. inflate builds the tree and forwards it to bind. bind looks up each view
 * by ID in a fixed order and either builds the binding with all of them or throws, naming the
 * first ID it could not find.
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
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class ActivityImagePreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backBtn;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final LinearLayout buttonPanel;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CheckBox isOri;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final RelativeLayout topFloat;

  @NonNull
  public final ImageView topLeftBackImg;

  /**
   * Only stores references; bind has already checked each one for null, and the argument order
   * must match the call in bind.
   */
  private ActivityImagePreviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backBtn, @NonNull TextView btnSend, @NonNull LinearLayout buttonPanel,
      @NonNull ImageView image, @NonNull CheckBox isOri, @NonNull TextView nickname,
      @NonNull RelativeLayout topFloat, @NonNull ImageView topLeftBackImg) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.btnSend = btnSend;
    this.buttonPanel = buttonPanel;
    this.image = image;
    this.isOri = isOri;
    this.nickname = nickname;
    this.topFloat = topFloat;
    this.topLeftBackImg = topLeftBackImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the new root is returned instead of the parent; a given parent only lends
    // its layout parameters.
    View root = inflater.inflate(R.layout.activity_image_preview, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagePreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported below.
    int id;
    missingId: {
      id = R.id.backBtn;
      // backBtn must be a LinearLayout in the layout; a view of another class fails with
      // ClassCastException before the null check.
      LinearLayout backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      // The ID btn_send maps to the field btnSend, and top_left_back_img maps to topLeftBackImg;
      // error messages use the ID form.
      id = R.id.btn_send;
      TextView btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.buttonPanel;
      LinearLayout buttonPanel = rootView.findViewById(id);
      if (buttonPanel == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.isOri;
      CheckBox isOri = rootView.findViewById(id);
      if (isOri == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = rootView.findViewById(id);
      if (nickname == null) {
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

      // Requires the layout's root element to be a LinearLayout, otherwise this cast throws after
      // all lookups succeed.
      return new ActivityImagePreviewBinding((LinearLayout) rootView, backBtn, btnSend,
          buttonPanel, image, isOri, nickname, topFloat, topLeftBackImg);
    }
    // id holds the first missing ID, for example the one for isOri if everything before it was
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
