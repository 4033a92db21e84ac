/*
 * Binds activity_teenager_pwd, whose ConstraintLayout root holds a back image, a btn_confirm
 * button and a CodeEditText. It also holds texts under the IDs customer_service, desc, modify_pwd
 * and title. inflate builds the tree and passes the root to bind. bind requires all seven
 * children, looks them up in a fixed order and throws naming the first missing ID. Fields are
 * final and public, so callers read views directly from the binding.
 */
package com.pelvonor.chat.databinding;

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

import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.me.teenager.CodeEditText;

/** Views of activity_teenager_pwd. */
public final class ActivityTeenagerPwdBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView back;

  public final Button btnConfirm;

  /**
   * Typed as CodeEditText, so the cast in bind fails if the layout places a view of another class
   * under this ID.
   */
  public final CodeEditText codeEditText;

  public final TextView customerService;

  public final TextView desc;

  public final TextView modifyPwd;

  public final TextView title;

  private ActivityTeenagerPwdBinding(ConstraintLayout rootView, ImageView back, Button btnConfirm,
      CodeEditText codeEditText, TextView customerService, TextView desc, TextView modifyPwd,
      TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.btnConfirm = btnConfirm;
    this.codeEditText = codeEditText;
    this.customerService = customerService;
    this.desc = desc;
    this.modifyPwd = modifyPwd;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeenagerPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeenagerPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root; attaching happens below only when
    // requested, with a non-null parent.
    View root = inflater.inflate(R.layout.activity_teenager_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeenagerPwdBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so the message after the block names the view that was not
    // found.
    missingId: {
      id = R.id.back;
      ImageView back = (ImageView) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = (Button) rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      // Resource IDs here use underscores, such as code_edit_text, while fields are camel case;
      // the lookup depends only on the ID.
      id = R.id.code_edit_text;
      CodeEditText codeEditText = (CodeEditText) rootView.findViewById(id);
      if (codeEditText == null) {
        break missingId;
      }

      id = R.id.customer_service;
      TextView customerService = (TextView) rootView.findViewById(id);
      if (customerService == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = (TextView) rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.modify_pwd;
      TextView modifyPwd = (TextView) rootView.findViewById(id);
      if (modifyPwd == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // All seven children were found; the argument order must match the constructor parameters
      // exactly, and the root is cast to ConstraintLayout.
      return new ActivityTeenagerPwdBinding((ConstraintLayout) rootView, back, btnConfirm,
          codeEditText, customerService, desc, modifyPwd, title);
    }
    // Example: if only title is missing, the six earlier lookups pass and the message ends with
    // the resource name of title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
