/*
 * Binds show_contact_info_layout, a RelativeLayout holding a title, a text content view, an OK
 * button and a view with the id root. bind resolves the four ids in order and throws a
 * NullPointerException naming the first one missing. Here etContent is declared as a TextView,
 * unlike the EditText of the same name in the search screen binding.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class ShowContactInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnOk;

  /**
   * Declared as TextView, so the layout may hold any TextView subclass under this id, EditText
   * included.
   */
  @NonNull
  public final TextView etContent;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvTitle;

  private ShowContactInfoLayoutBinding(@NonNull RelativeLayout rootView, @NonNull Button btnOk,
      @NonNull TextView etContent, @NonNull RelativeLayout root, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.etContent = etContent;
    this.root = root;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowContactInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowContactInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root to the parent only on request; a true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.show_contact_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowContactInfoLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.et_content;
      TextView etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      // findViewById tests the view it is called on before its children. So if the layout's top
      // element carries this id, root is the same object as getRoot(); otherwise it is a nested
      // RelativeLayout.
      id = R.id.root;
      RelativeLayout root = rootView.findViewById(id);
      if (root == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Returned only after all four lookups succeed. The outer root must also be a RelativeLayout
      // for the cast to pass.
      return new ShowContactInfoLayoutBinding((RelativeLayout) rootView, btnOk, etContent, root,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
