/*
 * Binds the four LinearLayout rows of the dialog_fragment_share layout, whose root is also a
 * LinearLayout, to public final fields. Either inflate overload inflates the layout and hands the
 * root to bind, the only caller of the private constructor. bind checks the rows in field order
 * and throws a NullPointerException naming the first missing ID, so a returned binding always has
 * every field set.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class DialogFragmentShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llShareMoments;

  @NonNull
  public final LinearLayout llShareQq;

  @NonNull
  public final LinearLayout llShareQqzone;

  @NonNull
  public final LinearLayout llShareWechat;

  private DialogFragmentShareBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llShareMoments, @NonNull LinearLayout llShareQq,
      @NonNull LinearLayout llShareQqzone, @NonNull LinearLayout llShareWechat) {
    this.rootView = rootView;
    this.llShareMoments = llShareMoments;
    this.llShareQq = llShareQq;
    this.llShareQqzone = llShareQqzone;
    this.llShareWechat = llShareWechat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the inflated root, not the parent, is what bind
    // receives; attachToParent then adds it by hand.
    View root = inflater.inflate(R.layout.dialog_fragment_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentShareBinding bind(@NonNull View rootView) {
    int id;
    // On a null lookup the break leaves id at that ID; for example, if ll_share_qqzone is missing
    // it is reported after the first two rows were found, and ll_share_wechat is never searched.
    missingId: {
      id = R.id.ll_share_moments;
      LinearLayout llShareMoments = rootView.findViewById(id);
      if (llShareMoments == null) {
        break missingId;
      }

      id = R.id.ll_share_qq;
      LinearLayout llShareQq = rootView.findViewById(id);
      if (llShareQq == null) {
        break missingId;
      }

      id = R.id.ll_share_qqzone;
      LinearLayout llShareQqzone = rootView.findViewById(id);
      if (llShareQqzone == null) {
        break missingId;
      }

      id = R.id.ll_share_wechat;
      LinearLayout llShareWechat = rootView.findViewById(id);
      if (llShareWechat == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogFragmentShareBinding((LinearLayout) rootView, llShareMoments, llShareQq,
          llShareQqzone, llShareWechat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
