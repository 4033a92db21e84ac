/*
 * Binds a layout with a LinearLayout root holding an EditText, a FlowLayout and a TextView,
 * exposing each as a typed final field. Both inflate overloads lead to bind, which checks editor,
 * then editor_flayout, then strNum, and builds the binding only when all three exist. The first
 * missing one is reported in a NullPointerException carrying its resource name.
 */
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
import com.pelvonor.chat.customview.flowlayout.FlowLayout;

/**
 * A view binding implementation for {@link R.layout#me_edit_information_type_activity} layout
 * files.
 * <p>
 * Use {@link #inflate} or {@link #bind} to acquire an instance.
 */
public final class MeEditInformationTypeActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editor;

  @NonNull
  public final FlowLayout editorFlayout;

  @NonNull
  public final TextView strNum;

  private MeEditInformationTypeActivityBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editor, @NonNull FlowLayout editorFlayout, @NonNull TextView strNum) {
    this.rootView = rootView;
    this.editor = editor;
    this.editorFlayout = editorFlayout;
    this.strNum = strNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeEditInformationTypeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeEditInformationTypeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent serves only for layout params, and the explicit
    // addView requires it to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.me_edit_information_type_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeEditInformationTypeActivityBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so the message after the block names the view that was not
    // found.
    missingId: {
      id = R.id.editor;
      EditText editor = rootView.findViewById(id);
      if (editor == null) {
        break missingId;
      }

      id = R.id.editor_flayout;
      FlowLayout editorFlayout = rootView.findViewById(id);
      if (editorFlayout == null) {
        break missingId;
      }

      // Checked last, so it is reported only when editor and editor_flayout were both found.
      id = R.id.strNum;
      TextView strNum = rootView.findViewById(id);
      if (strNum == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new MeEditInformationTypeActivityBinding((LinearLayout) rootView, editor, editorFlayout,
          strNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
