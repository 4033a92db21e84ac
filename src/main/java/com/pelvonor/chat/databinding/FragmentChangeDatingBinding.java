/*
 * Holds typed references to the thirteen views of the fragment_change_dating layout, from its
 * ConstraintLayout root down to three PickDatingView pickers, a banner inside a card and several
 * text views. inflate builds the view tree and hands it to bind, which looks up every child by id
 * once. Callers then read these fields instead of calling findViewById again. Both paths end in
 * bind, so a layout that lacks any listed id fails there and not later.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.index.dating.PickDatingView;

public final class FragmentChangeDatingBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConvenientBanner banner;

  @NonNull
  public final ToggleButton cameraCheck;

  @NonNull
  public final CardView cardBanner;

  @NonNull
  public final ImageView ivExplain;

  /**
   * The three pickers share one type and are told apart only by their ids, pickDating1 to
   * pickDating3.
   */
  @NonNull
  public final PickDatingView pickDating1;

  @NonNull
  public final PickDatingView pickDating2;

  @NonNull
  public final PickDatingView pickDating3;

  @NonNull
  public final TextView tvBtnRandom;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvChangeBatch;

  @NonNull
  public final TextView tvExplain1;

  @NonNull
  public final TextView tvExplain2;

  private FragmentChangeDatingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConvenientBanner banner, @NonNull ToggleButton cameraCheck,
      @NonNull CardView cardBanner, @NonNull ImageView ivExplain,
      @NonNull PickDatingView pickDating1, @NonNull PickDatingView pickDating2,
      @NonNull PickDatingView pickDating3, @NonNull TextView tvBtnRandom,
      @NonNull TextView tvCamera, @NonNull TextView tvChangeBatch, @NonNull TextView tvExplain1,
      @NonNull TextView tvExplain2) {
    this.rootView = rootView;
    this.banner = banner;
    this.cameraCheck = cameraCheck;
    this.cardBanner = cardBanner;
    this.ivExplain = ivExplain;
    this.pickDating1 = pickDating1;
    this.pickDating2 = pickDating2;
    this.pickDating3 = pickDating3;
    this.tvBtnRandom = tvBtnRandom;
    this.tvCamera = tvCamera;
    this.tvChangeBatch = tvChangeBatch;
    this.tvExplain1 = tvExplain1;
    this.tvExplain2 = tvExplain2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root stays detached and the inflater has no parent to
   * build layout params from.
   */
  @NonNull
  public static FragmentChangeDatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeDatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when attachToParent is true: the parent only supplies layout params
    // here, and the root is added by hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_change_dating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in the order below, searching rootView and its descendants. If banner
   * through tvBtnRandom are found but tvCamera is not, id still holds R.id.tvCamera at the break
   * and the exception names it.
   */
  @NonNull
  public static FragmentChangeDatingBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.banner;
      ConvenientBanner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.cameraCheck;
      ToggleButton cameraCheck = rootView.findViewById(id);
      if (cameraCheck == null) {
        break missingId;
      }

      id = R.id.cardBanner;
      CardView cardBanner = rootView.findViewById(id);
      if (cardBanner == null) {
        break missingId;
      }

      id = R.id.ivExplain;
      ImageView ivExplain = rootView.findViewById(id);
      if (ivExplain == null) {
        break missingId;
      }

      id = R.id.pickDating1;
      PickDatingView pickDating1 = rootView.findViewById(id);
      if (pickDating1 == null) {
        break missingId;
      }

      id = R.id.pickDating2;
      PickDatingView pickDating2 = rootView.findViewById(id);
      if (pickDating2 == null) {
        break missingId;
      }

      id = R.id.pickDating3;
      PickDatingView pickDating3 = rootView.findViewById(id);
      if (pickDating3 == null) {
        break missingId;
      }

      id = R.id.tvBtnRandom;
      TextView tvBtnRandom = rootView.findViewById(id);
      if (tvBtnRandom == null) {
        break missingId;
      }

      id = R.id.tvCamera;
      TextView tvCamera = rootView.findViewById(id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.tvChangeBatch;
      TextView tvChangeBatch = rootView.findViewById(id);
      if (tvChangeBatch == null) {
        break missingId;
      }

      id = R.id.tvExplain1;
      TextView tvExplain1 = rootView.findViewById(id);
      if (tvExplain1 == null) {
        break missingId;
      }

      id = R.id.tvExplain2;
      TextView tvExplain2 = rootView.findViewById(id);
      if (tvExplain2 == null) {
        break missingId;
      }

      return new FragmentChangeDatingBinding((ConstraintLayout) rootView, banner, cameraCheck,
          cardBanner, ivExplain, pickDating1, pickDating2, pickDating3, tvBtnRandom, tvCamera,
          tvChangeBatch, tvExplain1, tvExplain2);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message shows a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
