/*
 * Wraps the fragment_room_connect_list layout: a ConstraintLayout root with fold and mic
 * containers, icons, a mic animation image, a LinearLayout and eight seat views. The inflate
 * overloads build the tree and hand its root to bind, which finds each child by id in order. The
 * seats are not kept as plain views. Each one is wrapped in its own LiveRoomConnectMicItemBinding
 * through that class's bind, so callers reach a seat's inner views through seat1 to seat8. A
 * missing child stops bind with an exception naming its id, so a built instance never holds a null
 * field.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class FragmentRoomConnectListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * imageViewFold and imageViewMic are ConstraintLayout containers despite their names, so they
   * group other views rather than show an image themselves.
   */
  @NonNull
  public final ConstraintLayout imageViewFold;

  @NonNull
  public final ConstraintLayout imageViewMic;

  @NonNull
  public final ImageView ivConnectIcon;

  @NonNull
  public final ImageView ivConnectIconFold;

  @NonNull
  public final ImageView ivMicAnim;

  @NonNull
  public final LinearLayout linearMic;

  /**
   * seat1 to seat8 hold nested bindings, not views; a seat's own root view is reached through the
   * nested binding's getRoot.
   */
  @NonNull
  public final LiveRoomConnectMicItemBinding seat1;

  @NonNull
  public final LiveRoomConnectMicItemBinding seat2;

  @NonNull
  public final LiveRoomConnectMicItemBinding seat3;

  @NonNull
  public final LiveRoomConnectMicItemBinding seat4;

  @NonNull
  public final LiveRoomConnectMicItemBinding seat5;

  @NonNull
  public final LiveRoomConnectMicItemBinding seat6;

  @NonNull
  public final LiveRoomConnectMicItemBinding seat7;

  @NonNull
  public final LiveRoomConnectMicItemBinding seat8;

  /**
   * A Space takes room in the layout but draws nothing.
   */
  @NonNull
  public final Space space;

  private FragmentRoomConnectListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout imageViewFold, @NonNull ConstraintLayout imageViewMic,
      @NonNull ImageView ivConnectIcon, @NonNull ImageView ivConnectIconFold,
      @NonNull ImageView ivMicAnim, @NonNull LinearLayout linearMic,
      @NonNull LiveRoomConnectMicItemBinding seat1, @NonNull LiveRoomConnectMicItemBinding seat2,
      @NonNull LiveRoomConnectMicItemBinding seat3, @NonNull LiveRoomConnectMicItemBinding seat4,
      @NonNull LiveRoomConnectMicItemBinding seat5, @NonNull LiveRoomConnectMicItemBinding seat6,
      @NonNull LiveRoomConnectMicItemBinding seat7, @NonNull LiveRoomConnectMicItemBinding seat8,
      @NonNull Space space) {
    this.rootView = rootView;
    this.imageViewFold = imageViewFold;
    this.imageViewMic = imageViewMic;
    this.ivConnectIcon = ivConnectIcon;
    this.ivConnectIconFold = ivConnectIconFold;
    this.ivMicAnim = ivMicAnim;
    this.linearMic = linearMic;
    this.seat1 = seat1;
    this.seat2 = seat2;
    this.seat3 = seat3;
    this.seat4 = seat4;
    this.seat5 = seat5;
    this.seat6 = seat6;
    this.seat7 = seat7;
    this.seat8 = seat8;
    this.space = space;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomConnectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomConnectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching, if requested, happens after
    // inflation and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_room_connect_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomConnectListBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    // id always holds the id currently being checked, so when a lookup breaks out, the message
    // after the block names that exact view.
    missingId: {
      id = R.id.imageView_fold;
      ConstraintLayout imageViewFold = rootView.findViewById(id);
      if (imageViewFold == null) {
        break missingId;
      }

      id = R.id.imageView_mic;
      ConstraintLayout imageViewMic = rootView.findViewById(id);
      if (imageViewMic == null) {
        break missingId;
      }

      id = R.id.iv_connect_icon;
      ImageView ivConnectIcon = rootView.findViewById(id);
      if (ivConnectIcon == null) {
        break missingId;
      }

      id = R.id.iv_connect_icon_fold;
      ImageView ivConnectIconFold = rootView.findViewById(id);
      if (ivConnectIconFold == null) {
        break missingId;
      }

      id = R.id.iv_mic_anim;
      ImageView ivMicAnim = rootView.findViewById(id);
      if (ivMicAnim == null) {
        break missingId;
      }

      id = R.id.linear_mic;
      LinearLayout linearMic = rootView.findViewById(id);
      if (linearMic == null) {
        break missingId;
      }

      id = R.id.seat_1;
      // Found as a plain View because only its presence is checked here; typed access to its
      // children comes from the nested binding made next.
      View seat1 = rootView.findViewById(id);
      if (seat1 == null) {
        break missingId;
      }
      // The nested bind runs right after each seat's null check, so seats are wrapped one at a
      // time, seat_1 through seat_8, before space is looked up.
      LiveRoomConnectMicItemBinding binding_seat1 = LiveRoomConnectMicItemBinding.bind(seat1);

      id = R.id.seat_2;
      View seat2 = rootView.findViewById(id);
      if (seat2 == null) {
        break missingId;
      }
      LiveRoomConnectMicItemBinding binding_seat2 = LiveRoomConnectMicItemBinding.bind(seat2);

      id = R.id.seat_3;
      View seat3 = rootView.findViewById(id);
      if (seat3 == null) {
        break missingId;
      }
      LiveRoomConnectMicItemBinding binding_seat3 = LiveRoomConnectMicItemBinding.bind(seat3);

      id = R.id.seat_4;
      View seat4 = rootView.findViewById(id);
      if (seat4 == null) {
        break missingId;
      }
      LiveRoomConnectMicItemBinding binding_seat4 = LiveRoomConnectMicItemBinding.bind(seat4);

      id = R.id.seat_5;
      View seat5 = rootView.findViewById(id);
      if (seat5 == null) {
        break missingId;
      }
      LiveRoomConnectMicItemBinding binding_seat5 = LiveRoomConnectMicItemBinding.bind(seat5);

      id = R.id.seat_6;
      View seat6 = rootView.findViewById(id);
      if (seat6 == null) {
        break missingId;
      }
      LiveRoomConnectMicItemBinding binding_seat6 = LiveRoomConnectMicItemBinding.bind(seat6);

      id = R.id.seat_7;
      View seat7 = rootView.findViewById(id);
      if (seat7 == null) {
        break missingId;
      }
      LiveRoomConnectMicItemBinding binding_seat7 = LiveRoomConnectMicItemBinding.bind(seat7);

      id = R.id.seat_8;
      View seat8 = rootView.findViewById(id);
      if (seat8 == null) {
        break missingId;
      }
      LiveRoomConnectMicItemBinding binding_seat8 = LiveRoomConnectMicItemBinding.bind(seat8);

      // space is checked last, after all eight seats have been found and wrapped.
      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; the seat parameters receive the nested bindings,
      // not the raw seat views.
      return new FragmentRoomConnectListBinding((ConstraintLayout) rootView, imageViewFold,
          imageViewMic, ivConnectIcon, ivConnectIconFold, ivMicAnim, linearMic, binding_seat1,
          binding_seat2, binding_seat3, binding_seat4, binding_seat5, binding_seat6, binding_seat7,
          binding_seat8, space);
    }
    // For a seat, the message names the seat id itself, for example seat_3 when that view is
    // absent; anything the nested bind throws is not caught here and passes straight to the
    // caller.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
