/*
 * Binds the dialog_avchat_share layout into one object with its ConstraintLayout root, three
 * Guidelines, a title and four TextViews with share-related names. Callers can inflate the layout,
 * which runs bind, or call bind on a root view they already have. bind checks each id in turn and
 * fails fast on the first one it cannot find. After that the public fields give direct, typed
 * access to every view.
 */
package com.pelvonor.chat.refactor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.refactor.R;

public final class DialogAvchatShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Guideline views are required too, so a layout variant that drops one fails in bind even
   * though a Guideline draws nothing.
   */
  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final Guideline guideLine2;

  @NonNull
  public final Guideline guideLine3;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvShareQQ;

  @NonNull
  public final TextView tvShareQQZone;

  @NonNull
  public final TextView tvShareWechat;

  @NonNull
  public final TextView tvShareWechatFriend;

  private DialogAvchatShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLine1, @NonNull Guideline guideLine2, @NonNull Guideline guideLine3,
      @NonNull TextView title, @NonNull TextView tvShareQQ, @NonNull TextView tvShareQQZone,
      @NonNull TextView tvShareWechat, @NonNull TextView tvShareWechatFriend) {
    this.rootView = rootView;
    this.guideLine1 = guideLine1;
    this.guideLine2 = guideLine2;
    this.guideLine3 = guideLine3;
    this.title = title;
    this.tvShareQQ = tvShareQQ;
    this.tvShareQQZone = tvShareQQZone;
    this.tvShareWechat = tvShareWechat;
    this.tvShareWechatFriend = tvShareWechatFriend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAvchatShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAvchatShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the new root rather than parent. That keeps
    // bind working on the layout's own root; addView then attaches it when requested, and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_avchat_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAvchatShareBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Each lookup casts to the field type. A view that exists under this id but has another
      // class causes a ClassCastException rather than the missing-view exception below.
      id = R.id.guideLine1;
      Guideline guideLine1 = (Guideline) rootView.findViewById(id);
      if (guideLine1 == null) {
        break missingId;
      }

      id = R.id.guideLine2;
      Guideline guideLine2 = (Guideline) rootView.findViewById(id);
      if (guideLine2 == null) {
        break missingId;
      }

      id = R.id.guideLine3;
      Guideline guideLine3 = (Guideline) rootView.findViewById(id);
      if (guideLine3 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvShareQQ;
      TextView tvShareQQ = (TextView) rootView.findViewById(id);
      if (tvShareQQ == null) {
        break missingId;
      }

      id = R.id.tvShareQQZone;
      TextView tvShareQQZone = (TextView) rootView.findViewById(id);
      if (tvShareQQZone == null) {
        break missingId;
      }

      id = R.id.tvShareWechat;
      TextView tvShareWechat = (TextView) rootView.findViewById(id);
      if (tvShareWechat == null) {
        break missingId;
      }

      id = R.id.tvShareWechatFriend;
      TextView tvShareWechatFriend = (TextView) rootView.findViewById(id);
      if (tvShareWechatFriend == null) {
        break missingId;
      }

      // All seven children and the root are in place at this point. The root is cast to
      // ConstraintLayout once more, so a root of another type still fails here.
      return new DialogAvchatShareBinding((ConstraintLayout) rootView, guideLine1, guideLine2,
          guideLine3, title, tvShareQQ, tvShareQQZone, tvShareWechat, tvShareWechatFriend);
    }
    // id is the last value assigned before the break, so the exception names the first view in
    // lookup order that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
