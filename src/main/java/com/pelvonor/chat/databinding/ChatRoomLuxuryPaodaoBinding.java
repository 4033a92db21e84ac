/*
 * Wraps the chat_room_luxury_paodao layout, rooted at a ConstraintLayout, and exposes its border
 * line, two images, marquee text and background view as fields. Both inflate overloads end in
 * bind. bind resolves the five IDs in order and only then constructs the binding. A missing ID
 * stops the sequence and produces a NullPointerException carrying that ID's resource name.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.AlwaysMarqueeDirectTextView;
import com.pelvonor.chat.customview.BorderLineView;

public final class ChatRoomLuxuryPaodaoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BorderLineView borderGradientView;

  @NonNull
  public final ImageView ivAperture;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final AlwaysMarqueeDirectTextView tvContent;

  /**
   * vBg is kept as a plain View because bind does not cast its lookup, so any widget class may
   * carry this ID.
   */
  @NonNull
  public final View vBg;

  private ChatRoomLuxuryPaodaoBinding(@NonNull ConstraintLayout rootView,
      @NonNull BorderLineView borderGradientView, @NonNull ImageView ivAperture,
      @NonNull ImageView ivStar, @NonNull AlwaysMarqueeDirectTextView tvContent, @NonNull View vBg) {
    this.rootView = rootView;
    this.borderGradientView = borderGradientView;
    this.ivAperture = ivAperture;
    this.ivStar = ivStar;
    this.tvContent = tvContent;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRoomLuxuryPaodaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomLuxuryPaodaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; when attachToParent is true the root is added through
    // addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.chat_room_luxury_paodao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomLuxuryPaodaoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The shared id variable records the last ID searched; for example, a layout lacking tvContent
    // breaks after ivStar succeeds, leaving id at R.id.tvContent.
    missingId: {
      id = R.id.borderGradientView;
      BorderLineView borderGradientView = (BorderLineView) rootView.findViewById(id);
      if (borderGradientView == null) {
        break missingId;
      }

      id = R.id.ivAperture;
      ImageView ivAperture = (ImageView) rootView.findViewById(id);
      if (ivAperture == null) {
        break missingId;
      }

      id = R.id.ivStar;
      ImageView ivStar = (ImageView) rootView.findViewById(id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AlwaysMarqueeDirectTextView tvContent = (AlwaysMarqueeDirectTextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.vBg;
      // Without a cast, any view found under this ID is accepted, and only a null result counts as
      // missing.
      View vBg = rootView.findViewById(id);
      if (vBg == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind must receive this layout's outermost view.
      return new ChatRoomLuxuryPaodaoBinding((ConstraintLayout) rootView, borderGradientView,
          ivAperture, ivStar, tvContent, vBg);
    }
    // The failed ID is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
