/*
 * Binds the views of the fragment_index_near_by3 layout to typed final fields, so callers reach
 * each child without repeated lookups. Callers either inflate the layout through one of the two
 * inflate methods, which both end in bind, or pass an already inflated root straight to bind. bind
 * looks up all twenty-six child ids in a fixed order and constructs the object only once every one
 * is found, so every public field is non-null after construction. A missing id stops the lookups
 * at once and is reported by its resource name through a NullPointerException.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.BackTopView;
import com.pelvonor.chat.customview.GiftEffectView;
import com.pelvonor.chat.customview.LoadMoreRecyclerView;
import com.pelvonor.chat.modules.chatroom.widget.PKAssistLayout;
import com.pelvonor.chat.refactor.widget.NoNetworkTipsView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Instances come only from bind, since the constructor is private, and the fields are final, so a
 * binding keeps pointing at the one view tree it was built from.
 */
public final class FragmentIndexNearBy3Binding implements ViewBinding {
  /**
   * Root of the layout, exposed through getRoot; bind casts the given root to ConstraintLayout, so
   * a root of another class fails with a ClassCastException once all lookups have passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GiftEffectView accostGiftEffectView;

  @NonNull
  public final BackTopView backTopView;

  @NonNull
  public final ImageView favAnim;

  @NonNull
  public final PKAssistLayout floatAvatarLayout;

  /**
   * A ConstraintLayout Group draws nothing itself; it lets a visibility change apply to the views
   * it references in the layout.
   */
  @NonNull
  public final Group groupLocationPermissions;

  @NonNull
  public final TextView mass;

  @NonNull
  public final LinearLayout massBtnLayout;

  @NonNull
  public final ImageView massIcon;

  @NonNull
  public final ConstraintLayout massLayout;

  @NonNull
  public final SimpleDraweeView matchFateAvatar;

  @NonNull
  public final TextView matchFateJoin;

  @NonNull
  public final ConstraintLayout matchFateLayout;

  @NonNull
  public final TextView matchFateText;

  @NonNull
  public final TextView matchFateTextAfter;

  @NonNull
  public final TextView matchFateTextPre;

  @NonNull
  public final NoNetworkTipsView noNetworkTips;

  @NonNull
  public final LoadMoreRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView sendPhoto;

  @NonNull
  public final TextView sendText;

  @NonNull
  public final TextView sendVideo;

  @NonNull
  public final RecyclerView tabLayout;

  @NonNull
  public final TextView tvBtnLocationPermissions;

  @NonNull
  public final TextView tvLocationPermissions;

  @NonNull
  public final View vBgLocationPermissions;

  @NonNull
  public final View vBgMatchFate;

  /**
   * Only stores the references and does no lookups or null checks of its own, so the non-null
   * guarantee on the fields comes from bind.
   */
  private FragmentIndexNearBy3Binding(@NonNull ConstraintLayout rootView,
      @NonNull GiftEffectView accostGiftEffectView, @NonNull BackTopView backTopView,
      @NonNull ImageView favAnim, @NonNull PKAssistLayout floatAvatarLayout,
      @NonNull Group groupLocationPermissions, @NonNull TextView mass,
      @NonNull LinearLayout massBtnLayout, @NonNull ImageView massIcon,
      @NonNull ConstraintLayout massLayout, @NonNull SimpleDraweeView matchFateAvatar,
      @NonNull TextView matchFateJoin, @NonNull ConstraintLayout matchFateLayout,
      @NonNull TextView matchFateText, @NonNull TextView matchFateTextAfter,
      @NonNull TextView matchFateTextPre, @NonNull NoNetworkTipsView noNetworkTips,
      @NonNull LoadMoreRecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView sendPhoto, @NonNull TextView sendText, @NonNull TextView sendVideo,
      @NonNull RecyclerView tabLayout, @NonNull TextView tvBtnLocationPermissions,
      @NonNull TextView tvLocationPermissions, @NonNull View vBgLocationPermissions,
      @NonNull View vBgMatchFate) {
    this.rootView = rootView;
    this.accostGiftEffectView = accostGiftEffectView;
    this.backTopView = backTopView;
    this.favAnim = favAnim;
    this.floatAvatarLayout = floatAvatarLayout;
    this.groupLocationPermissions = groupLocationPermissions;
    this.mass = mass;
    this.massBtnLayout = massBtnLayout;
    this.massIcon = massIcon;
    this.massLayout = massLayout;
    this.matchFateAvatar = matchFateAvatar;
    this.matchFateJoin = matchFateJoin;
    this.matchFateLayout = matchFateLayout;
    this.matchFateText = matchFateText;
    this.matchFateTextAfter = matchFateTextAfter;
    this.matchFateTextPre = matchFateTextPre;
    this.noNetworkTips = noNetworkTips;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.sendPhoto = sendPhoto;
    this.sendText = sendText;
    this.sendVideo = sendVideo;
    this.tabLayout = tabLayout;
    this.tvBtnLocationPermissions = tvBtnLocationPermissions;
    this.tvLocationPermissions = tvLocationPermissions;
    this.vBgLocationPermissions = vBgLocationPermissions;
    this.vBgMatchFate = vBgMatchFate;
  }

  /**
   * Returns the same root that was passed to bind, typed as ConstraintLayout instead of the View
   * that the ViewBinding interface declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any
   * container, and the result stays detached for the caller to add.
   */
  @NonNull
  public static FragmentIndexNearBy3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndexNearBy3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root gets layout params that match it, but always passes false for
    // attaching, so the flag below decides attachment instead of the inflater.
    View root = inflater.inflate(R.layout.fragment_index_near_by3, parent, false);
    // When attachToParent is true, parent must not be null because it is dereferenced here; the
    // view is added after parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a failed lookup throws while the view is already inside
    // parent.
    return bind(root);
  }

  /**
   * Accepts any root view, whether it came from inflate or from elsewhere; each id is searched in
   * rootView and its descendants with findViewById, and the first id not found ends the search.
   */
  @NonNull
  public static FragmentIndexNearBy3Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported by name.
    int id;
    // Each successful lookup falls through to the next, and any break skips the constructor and
    // lands on the error path with id still naming the view that was not found. For example, if
    // favAnim is absent but the two earlier views exist, id equals R.id.favAnim at the break and
    // the message ends in id/favAnim.
    missingId: {
      id = R.id.accostGiftEffectView;
      // The explicit cast means a view that exists under this id but has another class throws
      // ClassCastException here, rather than being reported as missing.
      GiftEffectView accostGiftEffectView = (GiftEffectView) rootView.findViewById(id);
      if (accostGiftEffectView == null) {
        break missingId;
      }

      // Lookups run in this order, so when several ids are absent only the earliest is reported;
      // reordering the blocks changes which name appears in the message.
      id = R.id.backTopView;
      BackTopView backTopView = (BackTopView) rootView.findViewById(id);
      if (backTopView == null) {
        break missingId;
      }

      id = R.id.favAnim;
      ImageView favAnim = (ImageView) rootView.findViewById(id);
      if (favAnim == null) {
        break missingId;
      }

      id = R.id.floatAvatarLayout;
      PKAssistLayout floatAvatarLayout = (PKAssistLayout) rootView.findViewById(id);
      if (floatAvatarLayout == null) {
        break missingId;
      }

      id = R.id.group_location_permissions;
      Group groupLocationPermissions = (Group) rootView.findViewById(id);
      if (groupLocationPermissions == null) {
        break missingId;
      }

      id = R.id.mass;
      TextView mass = (TextView) rootView.findViewById(id);
      if (mass == null) {
        break missingId;
      }

      id = R.id.massBtnLayout;
      LinearLayout massBtnLayout = (LinearLayout) rootView.findViewById(id);
      if (massBtnLayout == null) {
        break missingId;
      }

      id = R.id.massIcon;
      ImageView massIcon = (ImageView) rootView.findViewById(id);
      if (massIcon == null) {
        break missingId;
      }

      id = R.id.massLayout;
      ConstraintLayout massLayout = (ConstraintLayout) rootView.findViewById(id);
      if (massLayout == null) {
        break missingId;
      }

      id = R.id.match_fate_avatar;
      SimpleDraweeView matchFateAvatar = (SimpleDraweeView) rootView.findViewById(id);
      if (matchFateAvatar == null) {
        break missingId;
      }

      id = R.id.match_fate_join;
      TextView matchFateJoin = (TextView) rootView.findViewById(id);
      if (matchFateJoin == null) {
        break missingId;
      }

      id = R.id.matchFateLayout;
      ConstraintLayout matchFateLayout = (ConstraintLayout) rootView.findViewById(id);
      if (matchFateLayout == null) {
        break missingId;
      }

      id = R.id.match_fate_text;
      TextView matchFateText = (TextView) rootView.findViewById(id);
      if (matchFateText == null) {
        break missingId;
      }

      id = R.id.match_fate_text_after;
      TextView matchFateTextAfter = (TextView) rootView.findViewById(id);
      if (matchFateTextAfter == null) {
        break missingId;
      }

      id = R.id.match_fate_text_pre;
      TextView matchFateTextPre = (TextView) rootView.findViewById(id);
      if (matchFateTextPre == null) {
        break missingId;
      }

      id = R.id.noNetworkTips;
      NoNetworkTipsView noNetworkTips = (NoNetworkTipsView) rootView.findViewById(id);
      if (noNetworkTips == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      LoadMoreRecyclerView recyclerView = (LoadMoreRecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.sendPhoto;
      TextView sendPhoto = (TextView) rootView.findViewById(id);
      if (sendPhoto == null) {
        break missingId;
      }

      id = R.id.sendText;
      TextView sendText = (TextView) rootView.findViewById(id);
      if (sendText == null) {
        break missingId;
      }

      id = R.id.sendVideo;
      TextView sendVideo = (TextView) rootView.findViewById(id);
      if (sendVideo == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      RecyclerView tabLayout = (RecyclerView) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_btn_location_permissions;
      TextView tvBtnLocationPermissions = (TextView) rootView.findViewById(id);
      if (tvBtnLocationPermissions == null) {
        break missingId;
      }

      id = R.id.tv_location_permissions;
      TextView tvLocationPermissions = (TextView) rootView.findViewById(id);
      if (tvLocationPermissions == null) {
        break missingId;
      }

      id = R.id.v_bg_location_permissions;
      // Typed as plain View, so no cast is needed and any view class with this id is accepted.
      View vBgLocationPermissions = rootView.findViewById(id);
      if (vBgLocationPermissions == null) {
        break missingId;
      }

      id = R.id.v_bg_match_fate;
      View vBgMatchFate = rootView.findViewById(id);
      if (vBgMatchFate == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups returned non-null views.
      return new FragmentIndexNearBy3Binding((ConstraintLayout) rootView, accostGiftEffectView,
          backTopView, favAnim, floatAvatarLayout, groupLocationPermissions, mass, massBtnLayout,
          massIcon, massLayout, matchFateAvatar, matchFateJoin, matchFateLayout, matchFateText,
          matchFateTextAfter, matchFateTextPre, noNetworkTips, recyclerView, refreshLayout,
          sendPhoto, sendText, sendVideo, tabLayout, tvBtnLocationPermissions,
          tvLocationPermissions, vBgLocationPermissions, vBgMatchFate);
    }
    // getResourceName turns the numeric id into a package:type/entry name, such as an entry of
    // match_fate_text_after for the matchFateTextAfter lookup; if the id has no resource name it
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException signals the missing view, and no partial binding is ever returned, so a
    // caller that wants to tolerate an absent view has to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
