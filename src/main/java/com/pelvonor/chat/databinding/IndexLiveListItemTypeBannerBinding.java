/*
 * Binds a live-list banner row under a ConstraintLayout root, holding four CardViews and four
 * ConvenientBanners named for left-top, left-bottom, right-top and right-bottom. Either inflate
 * overload inflates the banner layout and passes its root to bind. bind resolves all eight
 * children in a fixed sequence and returns a binding only if every one exists; otherwise it throws
 * with the name of the first missing ID. The fields are final, so a binding keeps referring to the
 * views it was built from.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.pelvonor.chat.R;

public final class IndexLiveListItemTypeBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConvenientBanner bannerLeftBottom;

  @NonNull
  public final ConvenientBanner bannerLeftTop;

  @NonNull
  public final ConvenientBanner bannerRightBottom;

  @NonNull
  public final ConvenientBanner bannerRightTop;

  @NonNull
  public final CardView cardLeftBottom;

  @NonNull
  public final CardView cardLeftTop;

  @NonNull
  public final CardView cardRightBottom;

  @NonNull
  public final CardView cardRightTop;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found in the layout.
   */
  private IndexLiveListItemTypeBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConvenientBanner bannerLeftBottom, @NonNull ConvenientBanner bannerLeftTop,
      @NonNull ConvenientBanner bannerRightBottom, @NonNull ConvenientBanner bannerRightTop,
      @NonNull CardView cardLeftBottom, @NonNull CardView cardLeftTop,
      @NonNull CardView cardRightBottom, @NonNull CardView cardRightTop) {
    this.rootView = rootView;
    this.bannerLeftBottom = bannerLeftBottom;
    this.bannerLeftTop = bannerLeftTop;
    this.bannerRightBottom = bannerRightBottom;
    this.bannerRightTop = bannerRightTop;
    this.cardLeftBottom = cardLeftBottom;
    this.cardLeftTop = cardLeftTop;
    this.cardRightBottom = cardRightBottom;
    this.cardRightTop = cardRightTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IndexLiveListItemTypeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndexLiveListItemTypeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation rather than passed to the inflater. This
    // keeps the inflated root, not parent, as the view that gets bound. A true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.index_live_list_item_type_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndexLiveListItemTypeBannerBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so the throw after the labeled block reports the view
    // whose lookup returned null.
    int id;
    missingId: {
      id = R.id.bannerLeftBottom;
      // Banners are checked before cards, in field order. If bannerRightTop and cardLeftTop are
      // both missing, only bannerRightTop is reported.
      ConvenientBanner bannerLeftBottom = (ConvenientBanner) rootView.findViewById(R.id.bannerLeftBottom);
      if (bannerLeftBottom == null) {
        break missingId;
      }

      id = R.id.bannerLeftTop;
      ConvenientBanner bannerLeftTop = (ConvenientBanner) rootView.findViewById(R.id.bannerLeftTop);
      if (bannerLeftTop == null) {
        break missingId;
      }

      id = R.id.bannerRightBottom;
      ConvenientBanner bannerRightBottom = (ConvenientBanner) rootView.findViewById(R.id.bannerRightBottom);
      if (bannerRightBottom == null) {
        break missingId;
      }

      id = R.id.bannerRightTop;
      ConvenientBanner bannerRightTop = (ConvenientBanner) rootView.findViewById(R.id.bannerRightTop);
      if (bannerRightTop == null) {
        break missingId;
      }

      id = R.id.cardLeftBottom;
      // A view with the right ID but another class fails here with ClassCastException, not with
      // the missing-view exception.
      CardView cardLeftBottom = (CardView) rootView.findViewById(R.id.cardLeftBottom);
      if (cardLeftBottom == null) {
        break missingId;
      }

      id = R.id.cardLeftTop;
      CardView cardLeftTop = (CardView) rootView.findViewById(R.id.cardLeftTop);
      if (cardLeftTop == null) {
        break missingId;
      }

      id = R.id.cardRightBottom;
      CardView cardRightBottom = (CardView) rootView.findViewById(R.id.cardRightBottom);
      if (cardRightBottom == null) {
        break missingId;
      }

      id = R.id.cardRightTop;
      CardView cardRightTop = (CardView) rootView.findViewById(R.id.cardRightTop);
      if (cardRightTop == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The root itself must be a ConstraintLayout
      // for this cast to hold.
      return new IndexLiveListItemTypeBannerBinding((ConstraintLayout) rootView, bannerLeftBottom,
          bannerLeftTop, bannerRightBottom, bannerRightTop, cardLeftBottom, cardLeftTop,
          cardRightBottom, cardRightTop);
    }
    // Formats the ID as a package:id/name resource string, for example one ending in
    // id/cardLeftTop when that card is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
