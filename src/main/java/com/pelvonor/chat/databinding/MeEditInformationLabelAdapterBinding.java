/*
 * Gives a typed, final reference to the single TextView, id me_edit_item_label_text, in the
 * me_edit_information_label_adapter layout under a LinearLayout root. Both inflate methods pass
 * the new root to bind. bind performs that one lookup and either builds the instance or throws a
 * NullPointerException carrying the id's resource name.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class MeEditInformationLabelAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView meEditItemLabelText;

  /**
   * Private; bind is the only caller and passes the root it was given along with the found text
   * view.
   */
  private MeEditInformationLabelAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView meEditItemLabelText) {
    this.rootView = rootView;
    this.meEditItemLabelText = meEditItemLabelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeEditInformationLabelAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeEditInformationLabelAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false even when parent is given keeps addView below as the only
    // attaching step, so the root is never added twice.
    View root = inflater.inflate(R.layout.me_edit_information_label_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeEditInformationLabelAdapterBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.me_edit_item_label_text;
      TextView meEditItemLabelText = rootView.findViewById(id);
      if (meEditItemLabelText == null) {
        break missingId;
      }

      // Both the root cast and the TextView assignment above throw ClassCastException if the
      // layout's view classes differ from these types.
      return new MeEditInformationLabelAdapterBinding((LinearLayout) rootView, meEditItemLabelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
