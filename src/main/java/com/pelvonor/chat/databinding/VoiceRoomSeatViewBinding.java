/*
 * Holds typed references to the views of the voice_room_seat_view layout, all found by id under
 * one root view. inflate adds the layout's views into a non-null parent and then binds against
 * that parent, so the parent becomes the binding's root. bind can also be called directly on any
 * view whose subtree already contains the views. bind looks up each id in a fixed order and stops
 * at the first one that is missing, reporting that id's resource name in a NullPointerException.
 * The private constructor runs only when every lookup succeeds, so each public field is set once
 * and never changes.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.refactor.widget.AlwaysMarqueeTextView;
import com.pelvonor.chat.modules.chatroom.widget.DragonBall2;
import com.pelvonor.chat.modules.chatroom.widget.SeatView;
import com.pelvonor.chat.modules.chatroom.widget.VoiceRoomMotionView;

import java.util.Objects;

/**
 * Instances come only from bind through the private constructor, so any instance carries every
 * view listed below. The fields are final, so views inflated a second time need a new binding.
 */
public final class VoiceRoomSeatViewBinding implements ViewBinding {
    /**
     * The view that all lookups were made under. After inflate this is the parent passed in, not a
     * view created by the layout, and getRoot returns this same view.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final SimpleDraweeView civVoiceHostAvatar;

    @NonNull
    public final SimpleDraweeView civVoiceHostLeave;

    @NonNull
    public final ImageView close;

    @NonNull
    public final Space gameLayoutSeatSpace;

    @NonNull
    public final TextView gameName;

    @NonNull
    public final RelativeLayout hostLayout;

    @NonNull
    public final ImageView ivFangzhuIcon;

    @NonNull
    public final ImageView ivHostMicClose;

    @NonNull
    public final ImageView ivHostUserGameState;

    @NonNull
    public final ImageView ivHostVideoIcon;

    @NonNull
    public final ImageView ivRoomGameArrow;

    /**
     * Typed as TextView, so the view under iv_room_game_label must be a TextView or a subclass, or
     * bind fails with a ClassCastException.
     */
    @NonNull
    public final TextView ivRoomGameLabel;

    @NonNull
    public final ImageView ivVoiceClassify;

    @NonNull
    public final ImageView ivVoiceClassifyArrow;

    @NonNull
    public final ImageView ivVoiceHostAnim;

    @NonNull
    public final ImageView ivVoiceHostRing;

    @NonNull
    public final ImageView ivVoiceNotice;

    @NonNull
    public final ImageView jifenAnchorLevel;

    @NonNull
    public final LinearLayout linearHorn;

    /**
     * Typed as ConstraintLayout, so the view under linearLayout_jifen_audience must be a
     * ConstraintLayout or a subclass for bind to succeed.
     */
    @NonNull
    public final ConstraintLayout linearLayoutJifenAudience;

    @NonNull
    public final ImageView lock;

    @NonNull
    public final TextView onlineCount;

    @NonNull
    public final TextView onlineCountTop;

    @NonNull
    public final RelativeLayout rlVoiceUpMicQueue;

    @NonNull
    public final ConstraintLayout roomGame;

    @NonNull
    public final ProgressBar roomLiveLevelProgress;

    /**
     * The view under roomTitle must be an AlwaysMarqueeTextView or a subclass. A plain TextView at
     * that id would fail the cast in bind.
     */
    @NonNull
    public final AlwaysMarqueeTextView roomTitle;

    @NonNull
    public final ImageView roomTitleEdit;

    /**
     * seat1 to seat8 each come from their own id and share the SeatView type. They are separate
     * fields rather than an array, so code that walks the seats must name each one.
     */
    @NonNull
    public final SeatView seat1;

    @NonNull
    public final SeatView seat2;

    @NonNull
    public final SeatView seat3;

    @NonNull
    public final SeatView seat4;

    @NonNull
    public final SeatView seat5;

    @NonNull
    public final SeatView seat6;

    @NonNull
    public final SeatView seat7;

    @NonNull
    public final SeatView seat8;

    @NonNull
    public final TextView textViewJifenAudience;

    @NonNull
    public final TextView tvHostLeave;

    @NonNull
    public final TextView tvId;

    @NonNull
    public final TextView tvVoiceClassify;

    @NonNull
    public final TextView tvVoiceHostName;

    @NonNull
    public final LinearLayout tvVoiceHostNameLayout;

    @NonNull
    public final TextView tvVoiceNotice;

    @NonNull
    public final TextView tvVoiceUpMicQueue;

    @NonNull
    public final SimpleDraweeView userSignIn;

    /**
     * Typed as plain View, so any view class under vTopBg satisfies bind, and only its presence is
     * checked.
     */
    @NonNull
    public final View vTopBg;

    @NonNull
    public final TextView viewCount;

    @NonNull
    public final ConstraintLayout voiceClassifyLayout;

    @NonNull
    public final DragonBall2 voiceDragonBall;

    @NonNull
    public final VoiceRoomMotionView voiceHostMotion;

    private VoiceRoomSeatViewBinding(@NonNull View rootView, @NonNull SimpleDraweeView civVoiceHostAvatar,
            @NonNull SimpleDraweeView civVoiceHostLeave, @NonNull ImageView close,
            @NonNull Space gameLayoutSeatSpace, @NonNull TextView gameName, @NonNull RelativeLayout hostLayout,
            @NonNull ImageView ivFangzhuIcon, @NonNull ImageView ivHostMicClose,
            @NonNull ImageView ivHostUserGameState, @NonNull ImageView ivHostVideoIcon,
            @NonNull ImageView ivRoomGameArrow, @NonNull TextView ivRoomGameLabel,
            @NonNull ImageView ivVoiceClassify, @NonNull ImageView ivVoiceClassifyArrow,
            @NonNull ImageView ivVoiceHostAnim, @NonNull ImageView ivVoiceHostRing,
            @NonNull ImageView ivVoiceNotice, @NonNull ImageView jifenAnchorLevel,
            @NonNull LinearLayout linearHorn, @NonNull ConstraintLayout linearLayoutJifenAudience,
            @NonNull ImageView lock, @NonNull TextView onlineCount, @NonNull TextView onlineCountTop,
            @NonNull RelativeLayout rlVoiceUpMicQueue, @NonNull ConstraintLayout roomGame,
            @NonNull ProgressBar roomLiveLevelProgress, @NonNull AlwaysMarqueeTextView roomTitle,
            @NonNull ImageView roomTitleEdit, @NonNull SeatView seat1, @NonNull SeatView seat2,
            @NonNull SeatView seat3, @NonNull SeatView seat4, @NonNull SeatView seat5,
            @NonNull SeatView seat6, @NonNull SeatView seat7, @NonNull SeatView seat8,
            @NonNull TextView textViewJifenAudience, @NonNull TextView tvHostLeave, @NonNull TextView tvId,
            @NonNull TextView tvVoiceClassify, @NonNull TextView tvVoiceHostName,
            @NonNull LinearLayout tvVoiceHostNameLayout, @NonNull TextView tvVoiceNotice,
            @NonNull TextView tvVoiceUpMicQueue, @NonNull SimpleDraweeView userSignIn,
            @NonNull View vTopBg, @NonNull TextView viewCount, @NonNull ConstraintLayout voiceClassifyLayout,
            @NonNull DragonBall2 voiceDragonBall, @NonNull VoiceRoomMotionView voiceHostMotion) {
        this.rootView = rootView;
        this.civVoiceHostAvatar = civVoiceHostAvatar;
        this.civVoiceHostLeave = civVoiceHostLeave;
        this.close = close;
        this.gameLayoutSeatSpace = gameLayoutSeatSpace;
        this.gameName = gameName;
        this.hostLayout = hostLayout;
        this.ivFangzhuIcon = ivFangzhuIcon;
        this.ivHostMicClose = ivHostMicClose;
        this.ivHostUserGameState = ivHostUserGameState;
        this.ivHostVideoIcon = ivHostVideoIcon;
        this.ivRoomGameArrow = ivRoomGameArrow;
        this.ivRoomGameLabel = ivRoomGameLabel;
        this.ivVoiceClassify = ivVoiceClassify;
        this.ivVoiceClassifyArrow = ivVoiceClassifyArrow;
        this.ivVoiceHostAnim = ivVoiceHostAnim;
        this.ivVoiceHostRing = ivVoiceHostRing;
        this.ivVoiceNotice = ivVoiceNotice;
        this.jifenAnchorLevel = jifenAnchorLevel;
        this.linearHorn = linearHorn;
        this.linearLayoutJifenAudience = linearLayoutJifenAudience;
        this.lock = lock;
        this.onlineCount = onlineCount;
        this.onlineCountTop = onlineCountTop;
        this.rlVoiceUpMicQueue = rlVoiceUpMicQueue;
        this.roomGame = roomGame;
        this.roomLiveLevelProgress = roomLiveLevelProgress;
        this.roomTitle = roomTitle;
        this.roomTitleEdit = roomTitleEdit;
        this.seat1 = seat1;
        this.seat2 = seat2;
        this.seat3 = seat3;
        this.seat4 = seat4;
        this.seat5 = seat5;
        this.seat6 = seat6;
        this.seat7 = seat7;
        this.seat8 = seat8;
        this.textViewJifenAudience = textViewJifenAudience;
        this.tvHostLeave = tvHostLeave;
        this.tvId = tvId;
        this.tvVoiceClassify = tvVoiceClassify;
        this.tvVoiceHostName = tvVoiceHostName;
        this.tvVoiceHostNameLayout = tvVoiceHostNameLayout;
        this.tvVoiceNotice = tvVoiceNotice;
        this.tvVoiceUpMicQueue = tvVoiceUpMicQueue;
        this.userSignIn = userSignIn;
        this.vTopBg = vTopBg;
        this.viewCount = viewCount;
        this.voiceClassifyLayout = voiceClassifyLayout;
        this.voiceDragonBall = voiceDragonBall;
        this.voiceHostMotion = voiceHostMotion;
    }

    /**
     * Returns the view given to bind. On the inflate path that is the caller's parent, which still
     * holds any children it had before the layout was added.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Takes no attach flag, unlike the three-argument inflate of the other bindings. The layout is
     * always added into parent, and the returned binding is rooted at parent.
     */
    @NonNull
    public static VoiceRoomSeatViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Fails early with a NullPointerException whose message is just "parent". With a null
        // parent nothing would be attached, and bind would have no view to search.
        Objects.requireNonNull(parent, "parent");
        // The two-argument LayoutInflater.inflate attaches the new views to a non-null parent and
        // returns that parent, so the return value adds nothing and is dropped.
        inflater.inflate(R.layout.voice_room_seat_view, parent);
        // Searches the whole parent subtree. If parent already held a view with one of these ids,
        // findViewById can return that earlier view instead of the newly added one.
        return bind(parent);
    }

    /**
     * Works on any view whose own id or descendants cover every required id, not only on views
     * produced by inflate, because findViewById checks the view itself and then its children.
     */
    @NonNull
    public static VoiceRoomSeatViewBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up. Each step assigns it before the lookup, so after
        // a break it names exactly the view that was missing.
        int id;
        // Labeled block: break missingId jumps past the return to the error code below. This keeps
        // any incomplete set of views from reaching the constructor.
        missingId: {
            id = R.id.civ_voice_host_avatar;
            // The generic findViewById casts to the declared local type. A view that has this id
            // but an unrelated class throws ClassCastException here, not the missing-view error.
            SimpleDraweeView civVoiceHostAvatar = rootView.findViewById(id);
            if (civVoiceHostAvatar == null) {
                break missingId;
            }

            id = R.id.civ_voice_host_leave;
            SimpleDraweeView civVoiceHostLeave = rootView.findViewById(id);
            if (civVoiceHostLeave == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView close = rootView.findViewById(id);
            if (close == null) {
                break missingId;
            }

            id = R.id.gameLayoutSeatSpace;
            Space gameLayoutSeatSpace = rootView.findViewById(id);
            if (gameLayoutSeatSpace == null) {
                break missingId;
            }

            id = R.id.game_name;
            TextView gameName = rootView.findViewById(id);
            if (gameName == null) {
                break missingId;
            }

            id = R.id.hostLayout;
            RelativeLayout hostLayout = rootView.findViewById(id);
            if (hostLayout == null) {
                break missingId;
            }

            id = R.id.iv_fangzhu_icon;
            ImageView ivFangzhuIcon = rootView.findViewById(id);
            if (ivFangzhuIcon == null) {
                break missingId;
            }

            id = R.id.iv_host_mic_close;
            ImageView ivHostMicClose = rootView.findViewById(id);
            if (ivHostMicClose == null) {
                break missingId;
            }

            id = R.id.iv_host_user_game_state;
            ImageView ivHostUserGameState = rootView.findViewById(id);
            if (ivHostUserGameState == null) {
                break missingId;
            }

            id = R.id.iv_host_video_icon;
            ImageView ivHostVideoIcon = rootView.findViewById(id);
            if (ivHostVideoIcon == null) {
                break missingId;
            }

            id = R.id.iv_room_game_arrow;
            ImageView ivRoomGameArrow = rootView.findViewById(id);
            if (ivRoomGameArrow == null) {
                break missingId;
            }

            id = R.id.iv_room_game_label;
            // Declared as TextView, so the view under iv_room_game_label needs TextView as its
            // class or an ancestor class.
            TextView ivRoomGameLabel = rootView.findViewById(id);
            if (ivRoomGameLabel == null) {
                break missingId;
            }

            id = R.id.iv_voice_classify;
            ImageView ivVoiceClassify = rootView.findViewById(id);
            if (ivVoiceClassify == null) {
                break missingId;
            }

            id = R.id.iv_voice_classify_arrow;
            ImageView ivVoiceClassifyArrow = rootView.findViewById(id);
            if (ivVoiceClassifyArrow == null) {
                break missingId;
            }

            id = R.id.iv_voice_host_anim;
            ImageView ivVoiceHostAnim = rootView.findViewById(id);
            if (ivVoiceHostAnim == null) {
                break missingId;
            }

            id = R.id.iv_voice_host_ring;
            ImageView ivVoiceHostRing = rootView.findViewById(id);
            if (ivVoiceHostRing == null) {
                break missingId;
            }

            id = R.id.ivVoiceNotice;
            ImageView ivVoiceNotice = rootView.findViewById(id);
            if (ivVoiceNotice == null) {
                break missingId;
            }

            id = R.id.jifenAnchorLevel;
            ImageView jifenAnchorLevel = rootView.findViewById(id);
            if (jifenAnchorLevel == null) {
                break missingId;
            }

            id = R.id.linear_horn;
            LinearLayout linearHorn = rootView.findViewById(id);
            if (linearHorn == null) {
                break missingId;
            }

            id = R.id.linearLayout_jifen_audience;
            ConstraintLayout linearLayoutJifenAudience = rootView.findViewById(id);
            if (linearLayoutJifenAudience == null) {
                break missingId;
            }

            id = R.id.lock;
            ImageView lock = rootView.findViewById(id);
            if (lock == null) {
                break missingId;
            }

            id = R.id.onlineCount;
            TextView onlineCount = rootView.findViewById(id);
            if (onlineCount == null) {
                break missingId;
            }

            id = R.id.onlineCountTop;
            TextView onlineCountTop = rootView.findViewById(id);
            if (onlineCountTop == null) {
                break missingId;
            }

            id = R.id.rl_voice_up_mic_queue;
            RelativeLayout rlVoiceUpMicQueue = rootView.findViewById(id);
            if (rlVoiceUpMicQueue == null) {
                break missingId;
            }

            id = R.id.room_game;
            ConstraintLayout roomGame = rootView.findViewById(id);
            if (roomGame == null) {
                break missingId;
            }

            id = R.id.room_live_level_progress;
            ProgressBar roomLiveLevelProgress = rootView.findViewById(id);
            if (roomLiveLevelProgress == null) {
                break missingId;
            }

            id = R.id.roomTitle;
            AlwaysMarqueeTextView roomTitle = rootView.findViewById(id);
            if (roomTitle == null) {
                break missingId;
            }

            id = R.id.roomTitleEdit;
            ImageView roomTitleEdit = rootView.findViewById(id);
            if (roomTitleEdit == null) {
                break missingId;
            }

            // Seats are checked in order, seat1 to seat8. If seat2 and seat5 are both absent, the
            // break at seat2 ends the search and only seat2 is reported.
            id = R.id.seat1;
            SeatView seat1 = rootView.findViewById(id);
            if (seat1 == null) {
                break missingId;
            }

            id = R.id.seat2;
            SeatView seat2 = rootView.findViewById(id);
            if (seat2 == null) {
                break missingId;
            }

            id = R.id.seat3;
            SeatView seat3 = rootView.findViewById(id);
            if (seat3 == null) {
                break missingId;
            }

            id = R.id.seat4;
            SeatView seat4 = rootView.findViewById(id);
            if (seat4 == null) {
                break missingId;
            }

            id = R.id.seat5;
            SeatView seat5 = rootView.findViewById(id);
            if (seat5 == null) {
                break missingId;
            }

            id = R.id.seat6;
            SeatView seat6 = rootView.findViewById(id);
            if (seat6 == null) {
                break missingId;
            }

            id = R.id.seat7;
            SeatView seat7 = rootView.findViewById(id);
            if (seat7 == null) {
                break missingId;
            }

            id = R.id.seat8;
            SeatView seat8 = rootView.findViewById(id);
            if (seat8 == null) {
                break missingId;
            }

            id = R.id.textView_jifen_audience;
            TextView textViewJifenAudience = rootView.findViewById(id);
            if (textViewJifenAudience == null) {
                break missingId;
            }

            id = R.id.tv_host_leave;
            TextView tvHostLeave = rootView.findViewById(id);
            if (tvHostLeave == null) {
                break missingId;
            }

            id = R.id.tvId;
            TextView tvId = rootView.findViewById(id);
            if (tvId == null) {
                break missingId;
            }

            id = R.id.tv_voice_classify;
            TextView tvVoiceClassify = rootView.findViewById(id);
            if (tvVoiceClassify == null) {
                break missingId;
            }

            id = R.id.tv_voice_host_name;
            TextView tvVoiceHostName = rootView.findViewById(id);
            if (tvVoiceHostName == null) {
                break missingId;
            }

            id = R.id.tv_voice_host_name_layout;
            LinearLayout tvVoiceHostNameLayout = rootView.findViewById(id);
            if (tvVoiceHostNameLayout == null) {
                break missingId;
            }

            id = R.id.tv_voice_notice;
            TextView tvVoiceNotice = rootView.findViewById(id);
            if (tvVoiceNotice == null) {
                break missingId;
            }

            id = R.id.tv_voice_up_mic_queue;
            TextView tvVoiceUpMicQueue = rootView.findViewById(id);
            if (tvVoiceUpMicQueue == null) {
                break missingId;
            }

            id = R.id.user_sign_in;
            SimpleDraweeView userSignIn = rootView.findViewById(id);
            if (userSignIn == null) {
                break missingId;
            }

            id = R.id.vTopBg;
            // Because the local type is View, this lookup cannot fail on class and only tests that
            // vTopBg exists.
            View vTopBg = rootView.findViewById(id);
            if (vTopBg == null) {
                break missingId;
            }

            id = R.id.viewCount;
            TextView viewCount = rootView.findViewById(id);
            if (viewCount == null) {
                break missingId;
            }

            id = R.id.voice_classify_layout;
            ConstraintLayout voiceClassifyLayout = rootView.findViewById(id);
            if (voiceClassifyLayout == null) {
                break missingId;
            }

            id = R.id.voiceDragonBall;
            // The view under voiceDragonBall must be a DragonBall2 or a subclass, or the cast here
            // throws.
            DragonBall2 voiceDragonBall = rootView.findViewById(id);
            if (voiceDragonBall == null) {
                break missingId;
            }

            id = R.id.voice_host_motion;
            VoiceRoomMotionView voiceHostMotion = rootView.findViewById(id);
            if (voiceHostMotion == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order exactly. Several neighbours
            // share a type, such as the TextViews, ImageViews and the eight SeatViews, so swapping
            // two of them still compiles but wires the wrong views to the fields.
            return new VoiceRoomSeatViewBinding(rootView, civVoiceHostAvatar, civVoiceHostLeave, close,
                    gameLayoutSeatSpace, gameName, hostLayout, ivFangzhuIcon, ivHostMicClose,
                    ivHostUserGameState, ivHostVideoIcon, ivRoomGameArrow, ivRoomGameLabel, ivVoiceClassify,
                    ivVoiceClassifyArrow, ivVoiceHostAnim, ivVoiceHostRing, ivVoiceNotice, jifenAnchorLevel,
                    linearHorn, linearLayoutJifenAudience, lock, onlineCount, onlineCountTop, rlVoiceUpMicQueue,
                    roomGame, roomLiveLevelProgress, roomTitle, roomTitleEdit, seat1, seat2, seat3, seat4, seat5,
                    seat6, seat7, seat8, textViewJifenAudience, tvHostLeave, tvId, tvVoiceClassify, tvVoiceHostName,
                    tvVoiceHostNameLayout, tvVoiceNotice, tvVoiceUpMicQueue, userSignIn, vTopBg, viewCount,
                    voiceClassifyLayout, voiceDragonBall, voiceHostMotion);
        }
        // Reached only through a break, with id still holding the failing id. getResourceName
        // returns the package:type/entry form, so if seat3 is missing the message reads "Missing
        // required view with ID: <package>:id/seat3".
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning null, so callers never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
