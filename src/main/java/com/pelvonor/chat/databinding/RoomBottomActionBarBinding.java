/*
 * Wraps an inflated room_bottom_action_bar layout and hands out fifteen of its descendant views as
 * final fields, so callers look each one up once instead of calling findViewById again. Both
 * inflate overloads end in bind, which looks the views up by ID in a fixed order, stops at the
 * first lookup that yields null and throws a NullPointerException naming that ID. Only when every
 * lookup succeeds does bind call the private constructor, so a returned binding never holds a null
 * field.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.refactor.widget.AlwaysMarqueeTextView;

public final class RoomBottomActionBarBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout because bind casts the given root to that class; a layout whose
     * root is another class fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flSendMessage;

    @NonNull
    public final ImageView gameButton;

    @NonNull
    public final ImageView giftButton;

    @NonNull
    public final SimpleDraweeView luckyGiftIcon;

    @NonNull
    public final ConstraintLayout luckyGiftLayout;

    @NonNull
    public final ImageView luckyGiftTag;

    @NonNull
    public final ImageView mallButton;

    @NonNull
    public final ImageView moreButton;

    @NonNull
    public final ImageView motionButton;

    @NonNull
    public final ImageView privateMsgButton;

    /**
     * Typed as the app's AlwaysMarqueeTextView, so the view under R.id.sendMessage must be that
     * class or a subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final AlwaysMarqueeTextView sendMessage;

    @NonNull
    public final ImageView shareButton;

    @NonNull
    public final ToggleButton speakerButton;

    @NonNull
    public final TextView unreadNumberTip;

    @NonNull
    public final View vGift;

    /**
     * Only stores the references and checks none of them, so every argument must already be
     * non-null; bind guarantees that before calling it.
     */
    private RoomBottomActionBarBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flSendMessage, @NonNull ImageView gameButton,
            @NonNull ImageView giftButton, @NonNull SimpleDraweeView luckyGiftIcon,
            @NonNull ConstraintLayout luckyGiftLayout, @NonNull ImageView luckyGiftTag,
            @NonNull ImageView mallButton, @NonNull ImageView moreButton,
            @NonNull ImageView motionButton, @NonNull ImageView privateMsgButton,
            @NonNull AlwaysMarqueeTextView sendMessage, @NonNull ImageView shareButton,
            @NonNull ToggleButton speakerButton, @NonNull TextView unreadNumberTip,
            @NonNull View vGift) {
        this.rootView = rootView;
        this.flSendMessage = flSendMessage;
        this.gameButton = gameButton;
        this.giftButton = giftButton;
        this.luckyGiftIcon = luckyGiftIcon;
        this.luckyGiftLayout = luckyGiftLayout;
        this.luckyGiftTag = luckyGiftTag;
        this.mallButton = mallButton;
        this.moreButton = moreButton;
        this.motionButton = motionButton;
        this.privateMsgButton = privateMsgButton;
        this.sendMessage = sendMessage;
        this.shareButton = shareButton;
        this.speakerButton = speakerButton;
        this.unreadNumberTip = unreadNumberTip;
        this.vGift = vGift;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoomBottomActionBarBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent type to build layout params from, so the
        // root's layout_ attributes from the XML are dropped; whoever adds the root later must
        // supply params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomBottomActionBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params from the
        // root's XML; attachToRoot stays false so this call returns the layout root rather than
        // the parent, which is what bind needs.
        View root = inflater.inflate(R.layout.room_bottom_action_bar, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it; a null
        // parent here throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoomBottomActionBarBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break out of the labeled block, it still holds
        // the ID of the view that was not found.
        int id;
        missingId: {
            id = R.id.flSendMessage;
            // findViewById checks rootView itself and then its descendants and returns the first
            // match, so if two views share an ID the first one found is bound.
            FrameLayout flSendMessage = rootView.findViewById(id);
            if (flSendMessage == null) {
                break missingId;
            }

            id = R.id.gameButton;
            ImageView gameButton = rootView.findViewById(id);
            if (gameButton == null) {
                break missingId;
            }

            id = R.id.giftButton;
            ImageView giftButton = rootView.findViewById(id);
            if (giftButton == null) {
                break missingId;
            }

            id = R.id.luckyGiftIcon;
            SimpleDraweeView luckyGiftIcon = rootView.findViewById(id);
            if (luckyGiftIcon == null) {
                break missingId;
            }

            id = R.id.luckyGiftLayout;
            ConstraintLayout luckyGiftLayout = rootView.findViewById(id);
            if (luckyGiftLayout == null) {
                break missingId;
            }

            id = R.id.luckyGiftTag;
            ImageView luckyGiftTag = rootView.findViewById(id);
            if (luckyGiftTag == null) {
                break missingId;
            }

            id = R.id.mallButton;
            ImageView mallButton = rootView.findViewById(id);
            if (mallButton == null) {
                break missingId;
            }

            id = R.id.moreButton;
            ImageView moreButton = rootView.findViewById(id);
            if (moreButton == null) {
                break missingId;
            }

            id = R.id.motionButton;
            ImageView motionButton = rootView.findViewById(id);
            if (motionButton == null) {
                break missingId;
            }

            id = R.id.privateMsgButton;
            ImageView privateMsgButton = rootView.findViewById(id);
            if (privateMsgButton == null) {
                break missingId;
            }

            id = R.id.sendMessage;
            AlwaysMarqueeTextView sendMessage = rootView.findViewById(id);
            if (sendMessage == null) {
                break missingId;
            }

            id = R.id.shareButton;
            ImageView shareButton = rootView.findViewById(id);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.speakerButton;
            ToggleButton speakerButton = rootView.findViewById(id);
            if (speakerButton == null) {
                break missingId;
            }

            id = R.id.unread_number_tip;
            TextView unreadNumberTip = rootView.findViewById(id);
            if (unreadNumberTip == null) {
                break missingId;
            }

            id = R.id.vGift;
            View vGift = rootView.findViewById(id);
            if (vGift == null) {
                break missingId;
            }

            // The cast runs only after all fifteen lookups succeed, so a root of the wrong class
            // that also lacks a child reports the missing child, not a ClassCastException.
            return new RoomBottomActionBarBinding((ConstraintLayout) rootView, flSendMessage,
                    gameButton, giftButton, luckyGiftIcon, luckyGiftLayout, luckyGiftTag,
                    mallButton, moreButton, motionButton, privateMsgButton, sendMessage, shareButton,
                    speakerButton, unreadNumberTip, vGift);
        }
        // Only reached through a break. getResourceName yields "package:type/entry", for example
        // "com.pelvonor.chat:id/giftButton", and that goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning null, which keeps the @NonNull return contract; a caller
        // that must tolerate a missing view has to catch it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
