/*
 * Holds typed references to the views of the me_video_set_cover_activity layout: a RelativeLayout
 * root containing a ViewPager, a TextView, a LinearLayout and a RecyclerView. inflate builds the
 * layout and passes its root to bind. bind looks up the four children in order and returns a
 * binding holding them all. It throws on the first one it cannot find.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.pelvonor.chat.R;

public final class MeVideoSetCoverActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A ViewPager found by R.id.big_img_vpager. It shows nothing until a caller gives it an adapter.
   */
  @NonNull
  public final ViewPager bigImgVpager;

  @NonNull
  public final TextView infoSave;

  @NonNull
  public final LinearLayout ll;

  /**
   * A RecyclerView found by R.id.recyclerView. It needs a layout manager and an adapter set by the
   * caller before it shows items.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private MeVideoSetCoverActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager bigImgVpager, @NonNull TextView infoSave, @NonNull LinearLayout ll,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.bigImgVpager = bigImgVpager;
    this.infoSave = infoSave;
    this.ll = ll;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeVideoSetCoverActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeVideoSetCoverActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false and attached by hand afterwards, so a null parent is allowed only
    // while attachToParent is false.
    View root = inflater.inflate(R.layout.me_video_set_cover_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeVideoSetCoverActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Lookups run in the order big_img_vpager, info_save, ll, recyclerView. The first null
      // leaves its id in id and skips the rest.
      id = R.id.big_img_vpager;
      ViewPager bigImgVpager = rootView.findViewById(id);
      if (bigImgVpager == null) {
        break missingId;
      }

      id = R.id.info_save;
      TextView infoSave = rootView.findViewById(id);
      if (infoSave == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all four lookups succeed. A root of another
      // type therefore fails with ClassCastException at this point.
      return new MeVideoSetCoverActivityBinding((RelativeLayout) rootView, bigImgVpager, infoSave,
          ll, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
