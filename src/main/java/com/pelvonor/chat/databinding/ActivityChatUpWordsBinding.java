package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

/**
 * Views of R.layout.activity_chat_up_words, looked up once by bind.
 */
public final class ActivityChatUpWordsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chatUpWordsAdd;

  @NonNull
  public final TextView chatUpWordsEmpty;

  @NonNull
  public final RecyclerView chatUpWordsList;

  @NonNull
  public final TitleBarSubpageBinding titleBar;

  private ActivityChatUpWordsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chatUpWordsAdd, @NonNull TextView chatUpWordsEmpty,
      @NonNull RecyclerView chatUpWordsList, @NonNull TitleBarSubpageBinding titleBar) {
    this.rootView = rootView;
    this.chatUpWordsAdd = chatUpWordsAdd;
    this.chatUpWordsEmpty = chatUpWordsEmpty;
    this.chatUpWordsList = chatUpWordsList;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatUpWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatUpWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_chat_up_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatUpWordsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the message below.
    int id;
    missingId: {
      id = R.id.chatUpWordsAdd;
      TextView chatUpWordsAdd = rootView.findViewById(id);
      if (chatUpWordsAdd == null) {
        break missingId;
      }

      id = R.id.chatUpWordsEmpty;
      TextView chatUpWordsEmpty = rootView.findViewById(id);
      if (chatUpWordsEmpty == null) {
        break missingId;
      }

      id = R.id.chatUpWordsList;
      RecyclerView chatUpWordsList = rootView.findViewById(id);
      if (chatUpWordsList == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      TitleBarSubpageBinding binding_titleBar = TitleBarSubpageBinding.bind(titleBar);

      return new ActivityChatUpWordsBinding((ConstraintLayout) rootView, chatUpWordsAdd,
          chatUpWordsEmpty, chatUpWordsList, binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
