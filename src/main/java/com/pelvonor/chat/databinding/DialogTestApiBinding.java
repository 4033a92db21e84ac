package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

/**
 * Views of R.layout.dialog_test_api, looked up once by bind.
 */
public final class DialogTestApiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final EditText etRequest;

  @NonNull
  public final EditText etResponseUrl;

  private DialogTestApiBinding(@NonNull FrameLayout rootView, @NonNull TextView btnLogin,
      @NonNull ConstraintLayout clContent, @NonNull EditText etRequest,
      @NonNull EditText etResponseUrl) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.clContent = clContent;
    this.etRequest = etRequest;
    this.etResponseUrl = etResponseUrl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTestApiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_test_api, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTestApiBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the message below.
    int id;
    missingId: {
      id = R.id.btnLogin;
      TextView btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.etRequest;
      EditText etRequest = rootView.findViewById(id);
      if (etRequest == null) {
        break missingId;
      }

      id = R.id.etResponseUrl;
      EditText etResponseUrl = rootView.findViewById(id);
      if (etResponseUrl == null) {
        break missingId;
      }

      return new DialogTestApiBinding((FrameLayout) rootView, btnLogin, clContent, etRequest,
          etResponseUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
