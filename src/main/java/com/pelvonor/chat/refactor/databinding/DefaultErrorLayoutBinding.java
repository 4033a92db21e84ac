/*
 * Wraps default_error_layout, a ConstraintLayout root with a retry Button, an icon and two
 * TextViews for a tip and its subtitle. Both inflate overloads inflate detached, attach to the
 * parent only when asked, then call bind. bind finds the four children by id in field order and
 * throws NullPointerException naming the first one absent. The private constructor sets each final
 * field once, so the binding never changes after bind returns.
 */
package com.pelvonor.chat.refactor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.refactor.R;

public final class DefaultErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnErrorRetry;

  @NonNull
  public final ImageView ivErrorIcon;

  @NonNull
  public final TextView tvErrorTip;

  @NonNull
  public final TextView tvErrorTipSubtitle;

  private DefaultErrorLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnErrorRetry, @NonNull ImageView ivErrorIcon, @NonNull TextView tvErrorTip,
      @NonNull TextView tvErrorTipSubtitle) {
    this.rootView = rootView;
    this.btnErrorRetry = btnErrorRetry;
    this.ivErrorIcon = ivErrorIcon;
    this.tvErrorTip = tvErrorTip;
    this.tvErrorTipSubtitle = tvErrorTipSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching happens in the next step and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.default_error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultErrorLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // Checks run retry button, icon, tip, subtitle; with tvErrorTip and tvErrorTipSubtitle both
    // missing, for example, the message names tvErrorTip and the subtitle is never looked up.
    missingId: {
      id = R.id.btnErrorRetry;
      Button btnErrorRetry = rootView.findViewById(id);
      if (btnErrorRetry == null) {
        break missingId;
      }

      id = R.id.ivErrorIcon;
      ImageView ivErrorIcon = rootView.findViewById(id);
      if (ivErrorIcon == null) {
        break missingId;
      }

      id = R.id.tvErrorTip;
      TextView tvErrorTip = rootView.findViewById(id);
      if (tvErrorTip == null) {
        break missingId;
      }

      id = R.id.tvErrorTipSubtitle;
      TextView tvErrorTipSubtitle = rootView.findViewById(id);
      if (tvErrorTipSubtitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new DefaultErrorLayoutBinding((ConstraintLayout) rootView, btnErrorRetry, ivErrorIcon,
          tvErrorTip, tvErrorTipSubtitle);
    }
    // id holds the lookup that returned null, and getResourceName gives its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
