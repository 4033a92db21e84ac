/*
 * Binds the popup_av_chat_to layout to typed references. inflate builds the view tree from the
 * layout resource. bind then walks that tree by ID, checks that each of eighteen required child
 * views exists, and passes them with the root to the private constructor. Callers reach the
 * popup's images, text views, nested layouts and player view through the public final fields, and
 * reach the root through getRoot. The fields are set once, so a binding stays tied to the one view
 * tree it was built from. Calling bind again on the same root gives a second object that points at
 * the same views.
 */
package com.pelvonor.chat.refactor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.pelvonor.chat.refactor.R;
import com.pelvonor.chat.refactor.widget.RoundImageView;

public final class PopupAvChatToBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot. bind casts the given view to
     * ConstraintLayout, so the layout's root element must be that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView connectBg;

    @NonNull
    public final ImageView connectCloseCameraBg;

    @NonNull
    public final ConstraintLayout connectCloseCameraLayout;

    @NonNull
    public final ImageView connectIcon;

    @NonNull
    public final ConstraintLayout connectLayout;

    /**
     * A PlayerView from the ExoPlayer UI library. This binding only stores the reference and never
     * attaches a player to it.
     */
    @NonNull
    public final PlayerView playView;

    @NonNull
    public final ImageView refuseBg;

    @NonNull
    public final ImageView refuseIcon;

    @NonNull
    public final ConstraintLayout refuseLayout;

    @NonNull
    public final RoundImageView sdvAvatar;

    @NonNull
    public final ImageView sdvBg;

    @NonNull
    public final TextView tvConnect;

    @NonNull
    public final TextView tvConnectFreeCount;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvDot;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final TextView tvVideoChatPrice;

    /**
     * Private, so instances come only from bind, which has already checked every argument for null
     * before calling here.
     */
    private PopupAvChatToBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView connectBg,
            @NonNull ImageView connectCloseCameraBg, @NonNull ConstraintLayout connectCloseCameraLayout,
            @NonNull ImageView connectIcon, @NonNull ConstraintLayout connectLayout,
            @NonNull PlayerView playView, @NonNull ImageView refuseBg, @NonNull ImageView refuseIcon,
            @NonNull ConstraintLayout refuseLayout, @NonNull RoundImageView sdvAvatar,
            @NonNull ImageView sdvBg, @NonNull TextView tvConnect, @NonNull TextView tvConnectFreeCount,
            @NonNull TextView tvContent, @NonNull TextView tvDot, @NonNull TextView tvName,
            @NonNull TextView tvTips, @NonNull TextView tvVideoChatPrice) {
        this.rootView = rootView;
        this.connectBg = connectBg;
        this.connectCloseCameraBg = connectCloseCameraBg;
        this.connectCloseCameraLayout = connectCloseCameraLayout;
        this.connectIcon = connectIcon;
        this.connectLayout = connectLayout;
        this.playView = playView;
        this.refuseBg = refuseBg;
        this.refuseIcon = refuseIcon;
        this.refuseLayout = refuseLayout;
        this.sdvAvatar = sdvAvatar;
        this.sdvBg = sdvBg;
        this.tvConnect = tvConnect;
        this.tvConnectFreeCount = tvConnectFreeCount;
        this.tvContent = tvContent;
        this.tvDot = tvDot;
        this.tvName = tvName;
        this.tvTips = tvTips;
        this.tvVideoChatPrice = tvVideoChatPrice;
    }

    /**
     * Returns the same view that was passed to bind, typed as ConstraintLayout rather than plain
     * View, so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent. The root's layout_* attributes from the XML are then not resolved
     * against any container, and the view is left detached.
     */
    @NonNull
    public static PopupAvChatToBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used only to build layout parameters for the root. Adding the view is done
     * separately, so parent must be non-null whenever attachToParent is true, because
     * parent.addView is called on it.
     */
    @NonNull
    public static PopupAvChatToBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that the inflater returns the layout's own root. With
        // true it would return parent instead, and bind would then search and cast the wrong view.
        View root = inflater.inflate(R.layout.popup_av_chat_to, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view whose subtree holds the required IDs, since findViewById also checks the
     * root and all its descendants. Example: if every view before tvName exists but tvName is
     * absent, the checks stop there and the exception names tvName's ID.
     */
    @NonNull
    public static PopupAvChatToBinding bind(@NonNull View rootView) {
        // Look up each required view; the first missing one is reported by its ID.
        int id;
        // Each failed lookup breaks out of this block with id still holding the ID that failed, so
        // the code after the block knows which one to report. Falling through to the return means
        // all eighteen lookups succeeded.
        missingId: {
            id = R.id.connectBg;
            ImageView connectBg = rootView.findViewById(id);
            if (connectBg == null) {
                break missingId;
            }

            id = R.id.connectCloseCameraBg;
            ImageView connectCloseCameraBg = rootView.findViewById(id);
            if (connectCloseCameraBg == null) {
                break missingId;
            }

            id = R.id.connectCloseCameraLayout;
            ConstraintLayout connectCloseCameraLayout = rootView.findViewById(id);
            if (connectCloseCameraLayout == null) {
                break missingId;
            }

            id = R.id.connectIcon;
            ImageView connectIcon = rootView.findViewById(id);
            if (connectIcon == null) {
                break missingId;
            }

            id = R.id.connectLayout;
            ConstraintLayout connectLayout = rootView.findViewById(id);
            if (connectLayout == null) {
                break missingId;
            }

            // findViewById's generic result is cast to PlayerView on assignment. A view with this
            // ID but a different class fails with ClassCastException here, not at the null check.
            id = R.id.playView;
            PlayerView playView = rootView.findViewById(id);
            if (playView == null) {
                break missingId;
            }

            id = R.id.refuseBg;
            ImageView refuseBg = rootView.findViewById(id);
            if (refuseBg == null) {
                break missingId;
            }

            id = R.id.refuseIcon;
            ImageView refuseIcon = rootView.findViewById(id);
            if (refuseIcon == null) {
                break missingId;
            }

            id = R.id.refuseLayout;
            ConstraintLayout refuseLayout = rootView.findViewById(id);
            if (refuseLayout == null) {
                break missingId;
            }

            id = R.id.sdvAvatar;
            RoundImageView sdvAvatar = rootView.findViewById(id);
            if (sdvAvatar == null) {
                break missingId;
            }

            id = R.id.sdvBg;
            ImageView sdvBg = rootView.findViewById(id);
            if (sdvBg == null) {
                break missingId;
            }

            id = R.id.tvConnect;
            TextView tvConnect = rootView.findViewById(id);
            if (tvConnect == null) {
                break missingId;
            }

            id = R.id.tvConnectFreeCount;
            TextView tvConnectFreeCount = rootView.findViewById(id);
            if (tvConnectFreeCount == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvDot;
            TextView tvDot = rootView.findViewById(id);
            if (tvDot == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvTips;
            TextView tvTips = rootView.findViewById(id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.tvVideoChatPrice;
            TextView tvVideoChatPrice = rootView.findViewById(id);
            if (tvVideoChatPrice == null) {
                break missingId;
            }

            // The cast requires the root itself to be a ConstraintLayout. Another root type throws
            // ClassCastException even when every child was found.
            return new PopupAvChatToBinding((ConstraintLayout) rootView, connectBg,
                    connectCloseCameraBg, connectCloseCameraLayout, connectIcon, connectLayout,
                    playView, refuseBg, refuseIcon, refuseLayout, sdvAvatar, sdvBg, tvConnect,
                    tvConnectFreeCount, tvContent, tvDot, tvName, tvTips, tvVideoChatPrice);
        }
        // getResourceName turns the int ID into its package:type/entry form for a readable
        // message. This runs only on the failure path.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers of bind and inflate never receive a
        // partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
