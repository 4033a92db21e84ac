/*
 * Binds the fragment_gift layout: a ConstraintLayout root with a RecyclerView and an included
 * layout. The include is found as a plain View and then wrapped by RoomBagGiftEmptyBinding.bind,
 * so callers reach its inner views through includeEmpty instead of through fields of this class.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class FragmentGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, not a View; its root is the view carrying R.id.includeEmpty in this layout.
   */
  @NonNull
  public final RoomBagGiftEmptyBinding includeEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoomBagGiftEmptyBinding includeEmpty, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.includeEmpty = includeEmpty;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.includeEmpty;
      View includeEmpty = rootView.findViewById(id);
      if (includeEmpty == null) {
        break missingId;
      }
      // Built as soon as the include is found and before recyclerView is checked, so this nested
      // bind runs even when the later lookup fails.
      RoomBagGiftEmptyBinding binding_includeEmpty = RoomBagGiftEmptyBinding.bind(includeEmpty);

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentGiftBinding((ConstraintLayout) rootView, binding_includeEmpty,
          recyclerView);
    }
    // id names whichever of includeEmpty or recyclerView was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
