/*
 * Binds the fragment_beauty_layout layout: a LinearLayout root with four TextView controls, a
 * LinearLayout, a RecyclerView and a SeekBar. inflate inflates the layout and always passes the
 * root to bind. bind looks up the seven ids in order and, on the first miss, throws a
 * NullPointerException naming that id. A returned binding therefore has every field non-null.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class FragmentBeautyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field and the next three are all TextView instances looked up under the btn_ ids; their
   * type gives no Button behaviour beyond TextView's own.
   */
  @NonNull
  public final TextView btnBeauty;

  @NonNull
  public final TextView btnFilter;

  @NonNull
  public final TextView btnSticker;

  @NonNull
  public final TextView btnStyle;

  @NonNull
  public final LinearLayout llType;

  /**
   * Looked up under R.id.lrv_list and typed as RecyclerView. The binding only holds the reference;
   * any adapter or layout manager has to be set by the caller.
   */
  @NonNull
  public final RecyclerView lrvList;

  /**
   * Looked up under R.id.sb_seek_bar. The binding sets no range or listener on it.
   */
  @NonNull
  public final SeekBar sbSeekBar;

  /**
   * Private, so every instance comes from bind after all seven lookups have been checked for null.
   */
  private FragmentBeautyLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBeauty,
      @NonNull TextView btnFilter, @NonNull TextView btnSticker, @NonNull TextView btnStyle,
      @NonNull LinearLayout llType, @NonNull RecyclerView lrvList, @NonNull SeekBar sbSeekBar) {
    this.rootView = rootView;
    this.btnBeauty = btnBeauty;
    this.btnFilter = btnFilter;
    this.btnSticker = btnSticker;
    this.btnStyle = btnStyle;
    this.llType = llType;
    this.lrvList = lrvList;
    this.sbSeekBar = sbSeekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBeautyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBeautyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind always gets the inflated root; with attachToParent true,
    // parent must be non-null since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_beauty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBeautyLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The four button lookups run first. If btn_filter and sb_seek_bar are both missing, for
    // example, the message names only btn_filter.
    missingId: {
      id = R.id.btn_beauty;
      TextView btnBeauty = rootView.findViewById(id);
      if (btnBeauty == null) {
        break missingId;
      }

      id = R.id.btn_filter;
      TextView btnFilter = rootView.findViewById(id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.btn_sticker;
      TextView btnSticker = rootView.findViewById(id);
      if (btnSticker == null) {
        break missingId;
      }

      id = R.id.btn_style;
      TextView btnStyle = rootView.findViewById(id);
      if (btnStyle == null) {
        break missingId;
      }

      id = R.id.ll_type;
      LinearLayout llType = rootView.findViewById(id);
      if (llType == null) {
        break missingId;
      }

      id = R.id.lrv_list;
      RecyclerView lrvList = rootView.findViewById(id);
      if (lrvList == null) {
        break missingId;
      }

      id = R.id.sb_seek_bar;
      SeekBar sbSeekBar = rootView.findViewById(id);
      if (sbSeekBar == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the root passed to bind is of another
      // type.
      return new FragmentBeautyLayoutBinding((LinearLayout) rootView, btnBeauty, btnFilter,
          btnSticker, btnStyle, llType, lrvList, sbSeekBar);
    }
    // Converts the int id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
