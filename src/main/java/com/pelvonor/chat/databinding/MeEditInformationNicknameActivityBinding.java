/*
 * Binds a layout with a LinearLayout root and one EditText, exposed as nickname. inflate passes
 * the inflated root to bind, which constructs the binding if that view exists and otherwise throws
 * a NullPointerException naming the id.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

/**
 * A view binding implementation for {@link R.layout#me_edit_information_nickname_activity} layout
 * files.
 * <p>
 * Use {@link #inflate} or {@link #bind} to acquire an instance.
 */
public final class MeEditInformationNicknameActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText nickname;

  private MeEditInformationNicknameActivityBinding(@NonNull LinearLayout rootView,
      @NonNull EditText nickname) {
    this.rootView = rootView;
    this.nickname = nickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeEditInformationNicknameActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeEditInformationNicknameActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that parent only supplies layout params; addView then attaches
    // it, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.me_edit_information_nickname_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeEditInformationNicknameActivityBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, id can only be R.id.nickname when the block is left early.
    missingId: {
      id = R.id.nickname;
      EditText nickname = rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new MeEditInformationNicknameActivityBinding((LinearLayout) rootView, nickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
