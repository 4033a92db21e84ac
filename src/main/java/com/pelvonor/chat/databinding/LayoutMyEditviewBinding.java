package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

/**
 * Views of R.layout.layout_my_editview, looked up once by bind.
 */
public final class LayoutMyEditviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNoEdit;

  @NonNull
  public final TextView tvRight;

  private LayoutMyEditviewBinding(@NonNull LinearLayout rootView, @NonNull EditText etInput,
      @NonNull TextView tvName, @NonNull TextView tvNoEdit, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.tvName = tvName;
    this.tvNoEdit = tvNoEdit;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyEditviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_my_editview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyEditviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the message below.
    int id;
    missingId: {
      id = R.id.etInput;
      EditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNoEdit;
      TextView tvNoEdit = rootView.findViewById(id);
      if (tvNoEdit == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      return new LayoutMyEditviewBinding((LinearLayout) rootView, etInput, tvName, tvNoEdit,
          tvRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
