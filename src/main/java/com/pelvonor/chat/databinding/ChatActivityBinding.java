/*
 * Binds the chat screen layout to typed references for each of its required views, so callers can
 * use fields instead of repeated id lookups. A caller either inflates the layout through inflate,
 * or passes an already inflated tree to bind. bind searches the tree for each id in a fixed order
 * and casts each match to its expected type. It builds the instance only when every lookup
 * succeeds; otherwise it throws NullPointerException naming the first id it could not find. Each
 * field is final and set once in the private constructor, so one binding always points at one view
 * tree.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.GiftEffectView;
import com.pelvonor.chat.refactor.widget.NoNetworkTipsView;
import com.tencent.qcloud.ui.ChatInput;
import com.tencent.qcloud.ui.VoiceSendingView;

/**
 * Implements ViewBinding, so code that accepts any binding can reach the screen's top view through
 * getRoot. The only way to obtain an instance is bind, directly or through inflate, because the
 * constructor is private. The fields refer to views inside one inflated tree, so a binding is only
 * useful while that tree is the one on screen.
 */
public final class ChatActivityBinding implements ViewBinding {

    /**
     * Holds the view passed to bind, cast to ConstraintLayout; it is the same object as the public
     * root field, and getRoot returns it.
     */
    private final ConstraintLayout rootView;

    /**
     * Each public field holds the child found under the layout id of matching name, and none is
     * null after construction, because bind stops at the first null lookup and never calls the
     * constructor with a null.
     */
    public final GiftEffectView accostGiftEffectView;
    public final SimpleDraweeView avatar;
    public final ImageView bg;
    public final LinearLayout btnBack;
    public final ImageView btnClose;
    public final LinearLayout btnMore;
    public final TextView chatFastNewMessage;
    public final ConstraintLayout chatFastToBottom;
    /**
     * This view and accostGiftEffectView share a type but come from different ids, so they are two
     * separate views in the tree.
     */
    public final GiftEffectView chatGiftEffectView;
    public final ChatInput chatInput;
    public final RelativeLayout chatRelativeSecond;
    public final RelativeLayout chatStaffLayout;
    public final ImageView chatStaffLayoutBg;
    public final TextView chatStaffLayoutTv;
    public final ImageView chatStaffStatus;
    public final TextView chatStaffWorktime;
    public final TextView cityDistance;
    public final TextView clear;
    public final TextView coins;
    public final TextView coinsTitle;
    public final TextView exchargeBtn;
    public final TextView forwardCancelBtn;
    public final ImageView ivHeadLevel;
    public final ImageView ivNoDisturbing;
    public final ImageView ivTip;
    public final ImageView ivVipTitleLevel;
    public final ConstraintLayout linearMyCoins;
    public final ImageView loading;
    public final ImageView lovetimesAddImg;
    public final TextView msgTopNotifyTitle;
    public final NoNetworkTipsView noNetworkTips;
    public final ImageView noticeBron;
    public final ImageView noticeClose;
    public final ConstraintLayout noticeLayout;
    public final TextSwitcher noticeSwitcher;
    public final RecyclerView recyclerView;
    public final RelativeLayout rlAvatar;
    public final RelativeLayout rlChatStaffWorktime;
    public final RelativeLayout rlTip;
    /**
     * Unlike every other public field, root is not found by id; bind sets it to the root view
     * itself, so it has no missing-view check and equals rootView.
     */
    public final ConstraintLayout root;
    public final LinearLayout topFloat;
    public final ImageView topLeftBackImg;
    public final TextView tvOnline;
    public final TextView tvPolice;
    public final TextView tvStatus;
    public final TextView tvSysMoney;
    public final TextView tvSysMoneyTitle;
    public final TextView tvTitle;
    public final TextView tvUnreadCount;
    /**
     * vFilterFocus and vFloatLayer are typed as plain View and are not cast in bind, so any view
     * type under their ids is accepted.
     */
    public final View vFilterFocus;
    public final View vFloatLayer;
    public final ImageView vOnline;
    public final VoiceSendingView voiceSendingView;

    /**
     * Takes the root followed by the 53 child references in the same order as the field
     * declarations; many parameters share a type such as TextView or ImageView, so swapping two in
     * the call from bind would still compile but would wire the wrong views.
     */
    private ChatActivityBinding(ConstraintLayout rootView,
            GiftEffectView accostGiftEffectView, SimpleDraweeView avatar, ImageView bg, LinearLayout btnBack,
            ImageView btnClose, LinearLayout btnMore, TextView chatFastNewMessage,
            ConstraintLayout chatFastToBottom, GiftEffectView chatGiftEffectView, ChatInput chatInput,
            RelativeLayout chatRelativeSecond, RelativeLayout chatStaffLayout,
            ImageView chatStaffLayoutBg, TextView chatStaffLayoutTv, ImageView chatStaffStatus,
            TextView chatStaffWorktime, TextView cityDistance, TextView clear, TextView coins,
            TextView coinsTitle, TextView exchargeBtn, TextView forwardCancelBtn,
            ImageView ivHeadLevel, ImageView ivNoDisturbing, ImageView ivTip,
            ImageView ivVipTitleLevel, ConstraintLayout linearMyCoins, ImageView loading,
            ImageView lovetimesAddImg, TextView msgTopNotifyTitle, NoNetworkTipsView noNetworkTips,
            ImageView noticeBron, ImageView noticeClose, ConstraintLayout noticeLayout,
            TextSwitcher noticeSwitcher, RecyclerView recyclerView, RelativeLayout rlAvatar,
            RelativeLayout rlChatStaffWorktime, RelativeLayout rlTip, ConstraintLayout root,
            LinearLayout topFloat, ImageView topLeftBackImg, TextView tvOnline, TextView tvPolice,
            TextView tvStatus, TextView tvSysMoney, TextView tvSysMoneyTitle, TextView tvTitle,
            TextView tvUnreadCount, View vFilterFocus, View vFloatLayer, ImageView vOnline,
            VoiceSendingView voiceSendingView) {
        // Plain assignments with no checks; bind is what guarantees that no argument is null.
        this.rootView = rootView;
        this.accostGiftEffectView = accostGiftEffectView;
        this.avatar = avatar;
        this.bg = bg;
        this.btnBack = btnBack;
        this.btnClose = btnClose;
        this.btnMore = btnMore;
        this.chatFastNewMessage = chatFastNewMessage;
        this.chatFastToBottom = chatFastToBottom;
        this.chatGiftEffectView = chatGiftEffectView;
        this.chatInput = chatInput;
        this.chatRelativeSecond = chatRelativeSecond;
        this.chatStaffLayout = chatStaffLayout;
        this.chatStaffLayoutBg = chatStaffLayoutBg;
        this.chatStaffLayoutTv = chatStaffLayoutTv;
        this.chatStaffStatus = chatStaffStatus;
        this.chatStaffWorktime = chatStaffWorktime;
        this.cityDistance = cityDistance;
        this.clear = clear;
        this.coins = coins;
        this.coinsTitle = coinsTitle;
        this.exchargeBtn = exchargeBtn;
        this.forwardCancelBtn = forwardCancelBtn;
        this.ivHeadLevel = ivHeadLevel;
        this.ivNoDisturbing = ivNoDisturbing;
        this.ivTip = ivTip;
        this.ivVipTitleLevel = ivVipTitleLevel;
        this.linearMyCoins = linearMyCoins;
        this.loading = loading;
        this.lovetimesAddImg = lovetimesAddImg;
        this.msgTopNotifyTitle = msgTopNotifyTitle;
        this.noNetworkTips = noNetworkTips;
        this.noticeBron = noticeBron;
        this.noticeClose = noticeClose;
        this.noticeLayout = noticeLayout;
        this.noticeSwitcher = noticeSwitcher;
        this.recyclerView = recyclerView;
        this.rlAvatar = rlAvatar;
        this.rlChatStaffWorktime = rlChatStaffWorktime;
        this.rlTip = rlTip;
        this.root = root;
        this.topFloat = topFloat;
        this.topLeftBackImg = topLeftBackImg;
        this.tvOnline = tvOnline;
        this.tvPolice = tvPolice;
        this.tvStatus = tvStatus;
        this.tvSysMoney = tvSysMoney;
        this.tvSysMoneyTitle = tvSysMoneyTitle;
        this.tvTitle = tvTitle;
        this.tvUnreadCount = tvUnreadCount;
        this.vFilterFocus = vFilterFocus;
        this.vFloatLayer = vFloatLayer;
        this.vOnline = vOnline;
        this.voiceSendingView = voiceSendingView;
    }

    /**
     * Narrows the return type from View to ConstraintLayout, so callers get the layout type
     * without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and attachToParent false, so the result is detached, and the
     * root's layout parameters are not built against any parent.
     */
    @NonNull
    public static ChatActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent may be null only when attachToParent is false; with true, the parent is
     * dereferenced for addView, and a null parent there throws before bind runs.
     */
    @NonNull
    public static ChatActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, because that makes the inflater
        // return the layout's own root rather than the parent, and bind needs that root; a
        // non-null parent is still used to build the root's layout parameters.
        View root = inflater.inflate(R.layout.chat_activity, parent, false);
        // Attaches by hand after inflating, which keeps the returned root as the layout's view
        // while still adding it to the parent when asked.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so if a required view is missing, the exception is thrown
        // while the inflated root stays added to the parent.
        return bind(root);
    }

    /**
     * Expects rootView to be a ConstraintLayout, since it is cast at the root step and again for
     * the constructor. findViewById searches rootView and its descendants, so the views may sit at
     * any depth. A view found under an id but of a different type fails its cast with
     * ClassCastException rather than the missing-view message.
     */
    @NonNull
    public static ChatActivityBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, its last value is still in
        // scope for building the error message.
        int id;
        // Each step sets id before searching, so a break leaves id on the view that was not found.
        // The success path returns from inside the block, so the code after it runs only on
        // failure. Checks run in field order, and the first failure wins: if both avatar and
        // tv_title were missing, the message would name avatar, since it is checked second.
        missingId: {
            id = R.id.accostGiftEffectView;
            // Casting happens before the null check; a cast of null succeeds in Java, so a missing
            // view still reaches the break instead of throwing here.
            GiftEffectView accostGiftEffectView = (GiftEffectView) rootView.findViewById(id);
            if (accostGiftEffectView == null) {
                break missingId;
            }

            id = R.id.avatar;
            SimpleDraweeView avatar = (SimpleDraweeView) rootView.findViewById(id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.bg;
            ImageView bg = (ImageView) rootView.findViewById(id);
            if (bg == null) {
                break missingId;
            }

            id = R.id.btnBack;
            LinearLayout btnBack = (LinearLayout) rootView.findViewById(id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_close;
            ImageView btnClose = (ImageView) rootView.findViewById(id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btnMore;
            LinearLayout btnMore = (LinearLayout) rootView.findViewById(id);
            if (btnMore == null) {
                break missingId;
            }

            id = R.id.chatFastNewMessage;
            TextView chatFastNewMessage = (TextView) rootView.findViewById(id);
            if (chatFastNewMessage == null) {
                break missingId;
            }

            id = R.id.chatFastToBottom;
            ConstraintLayout chatFastToBottom = (ConstraintLayout) rootView.findViewById(id);
            if (chatFastToBottom == null) {
                break missingId;
            }

            id = R.id.chatGiftEffectView;
            GiftEffectView chatGiftEffectView = (GiftEffectView) rootView.findViewById(id);
            if (chatGiftEffectView == null) {
                break missingId;
            }

            id = R.id.chatInput;
            ChatInput chatInput = (ChatInput) rootView.findViewById(id);
            if (chatInput == null) {
                break missingId;
            }

            id = R.id.chat_relative_second;
            RelativeLayout chatRelativeSecond = (RelativeLayout) rootView.findViewById(id);
            if (chatRelativeSecond == null) {
                break missingId;
            }

            id = R.id.chat_staff_layout;
            RelativeLayout chatStaffLayout = (RelativeLayout) rootView.findViewById(id);
            if (chatStaffLayout == null) {
                break missingId;
            }

            id = R.id.chat_staff_layout_bg;
            ImageView chatStaffLayoutBg = (ImageView) rootView.findViewById(id);
            if (chatStaffLayoutBg == null) {
                break missingId;
            }

            id = R.id.chat_staff_layout_tv;
            TextView chatStaffLayoutTv = (TextView) rootView.findViewById(id);
            if (chatStaffLayoutTv == null) {
                break missingId;
            }

            id = R.id.chat_staff_status;
            ImageView chatStaffStatus = (ImageView) rootView.findViewById(id);
            if (chatStaffStatus == null) {
                break missingId;
            }

            id = R.id.chat_staff_worktime;
            TextView chatStaffWorktime = (TextView) rootView.findViewById(id);
            if (chatStaffWorktime == null) {
                break missingId;
            }

            id = R.id.cityDistance;
            TextView cityDistance = (TextView) rootView.findViewById(id);
            if (cityDistance == null) {
                break missingId;
            }

            id = R.id.clear;
            TextView clear = (TextView) rootView.findViewById(id);
            if (clear == null) {
                break missingId;
            }

            id = R.id.coins;
            TextView coins = (TextView) rootView.findViewById(id);
            if (coins == null) {
                break missingId;
            }

            id = R.id.coinsTitle;
            TextView coinsTitle = (TextView) rootView.findViewById(id);
            if (coinsTitle == null) {
                break missingId;
            }

            id = R.id.exchargeBtn;
            TextView exchargeBtn = (TextView) rootView.findViewById(id);
            if (exchargeBtn == null) {
                break missingId;
            }

            id = R.id.forwardCancelBtn;
            TextView forwardCancelBtn = (TextView) rootView.findViewById(id);
            if (forwardCancelBtn == null) {
                break missingId;
            }

            id = R.id.ivHeadLevel;
            ImageView ivHeadLevel = (ImageView) rootView.findViewById(id);
            if (ivHeadLevel == null) {
                break missingId;
            }

            id = R.id.ivNoDisturbing;
            ImageView ivNoDisturbing = (ImageView) rootView.findViewById(id);
            if (ivNoDisturbing == null) {
                break missingId;
            }

            id = R.id.iv_tip;
            ImageView ivTip = (ImageView) rootView.findViewById(id);
            if (ivTip == null) {
                break missingId;
            }

            id = R.id.iv_vip_title_level;
            ImageView ivVipTitleLevel = (ImageView) rootView.findViewById(id);
            if (ivVipTitleLevel == null) {
                break missingId;
            }

            id = R.id.linear_my_coins;
            ConstraintLayout linearMyCoins = (ConstraintLayout) rootView.findViewById(id);
            if (linearMyCoins == null) {
                break missingId;
            }

            id = R.id.loading;
            ImageView loading = (ImageView) rootView.findViewById(id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.lovetimes_add_img;
            ImageView lovetimesAddImg = (ImageView) rootView.findViewById(id);
            if (lovetimesAddImg == null) {
                break missingId;
            }

            id = R.id.msg_top_notify_title;
            TextView msgTopNotifyTitle = (TextView) rootView.findViewById(id);
            if (msgTopNotifyTitle == null) {
                break missingId;
            }

            id = R.id.noNetworkTips;
            NoNetworkTipsView noNetworkTips = (NoNetworkTipsView) rootView.findViewById(id);
            if (noNetworkTips == null) {
                break missingId;
            }

            id = R.id.noticeBron;
            ImageView noticeBron = (ImageView) rootView.findViewById(id);
            if (noticeBron == null) {
                break missingId;
            }

            id = R.id.noticeClose;
            ImageView noticeClose = (ImageView) rootView.findViewById(id);
            if (noticeClose == null) {
                break missingId;
            }

            id = R.id.noticeLayout;
            ConstraintLayout noticeLayout = (ConstraintLayout) rootView.findViewById(id);
            if (noticeLayout == null) {
                break missingId;
            }

            id = R.id.noticeSwitcher;
            TextSwitcher noticeSwitcher = (TextSwitcher) rootView.findViewById(id);
            if (noticeSwitcher == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rl_avatar;
            RelativeLayout rlAvatar = (RelativeLayout) rootView.findViewById(id);
            if (rlAvatar == null) {
                break missingId;
            }

            id = R.id.rl_chat_staff_worktime;
            RelativeLayout rlChatStaffWorktime = (RelativeLayout) rootView.findViewById(id);
            if (rlChatStaffWorktime == null) {
                break missingId;
            }

            id = R.id.rl_tip;
            RelativeLayout rlTip = (RelativeLayout) rootView.findViewById(id);
            if (rlTip == null) {
                break missingId;
            }

            // The root is cast here, between the rl_tip and topFloat lookups, following field
            // order. If rootView were not a ConstraintLayout, the 39 lookups before this point
            // would run, and then this cast would throw ClassCastException before the remaining
            // 13.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.topFloat;
            LinearLayout topFloat = (LinearLayout) rootView.findViewById(id);
            if (topFloat == null) {
                break missingId;
            }

            id = R.id.top_left_back_img;
            ImageView topLeftBackImg = (ImageView) rootView.findViewById(id);
            if (topLeftBackImg == null) {
                break missingId;
            }

            id = R.id.tvOnline;
            TextView tvOnline = (TextView) rootView.findViewById(id);
            if (tvOnline == null) {
                break missingId;
            }

            id = R.id.tv_police;
            TextView tvPolice = (TextView) rootView.findViewById(id);
            if (tvPolice == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            TextView tvStatus = (TextView) rootView.findViewById(id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tvSysMoney;
            TextView tvSysMoney = (TextView) rootView.findViewById(id);
            if (tvSysMoney == null) {
                break missingId;
            }

            id = R.id.tvSysMoneyTitle;
            TextView tvSysMoneyTitle = (TextView) rootView.findViewById(id);
            if (tvSysMoneyTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_unread_count;
            TextView tvUnreadCount = (TextView) rootView.findViewById(id);
            if (tvUnreadCount == null) {
                break missingId;
            }

            id = R.id.vFilterFocus;
            // No cast is applied, so this lookup can fail only by returning null.
            View vFilterFocus = rootView.findViewById(id);
            if (vFilterFocus == null) {
                break missingId;
            }

            id = R.id.vFloatLayer;
            View vFloatLayer = rootView.findViewById(id);
            if (vFloatLayer == null) {
                break missingId;
            }

            id = R.id.vOnline;
            ImageView vOnline = (ImageView) rootView.findViewById(id);
            if (vOnline == null) {
                break missingId;
            }

            // This is the last of the 52 id lookups; together with root it supplies all 53 public
            // fields.
            id = R.id.voiceSendingView;
            VoiceSendingView voiceSendingView = (VoiceSendingView) rootView.findViewById(id);
            if (voiceSendingView == null) {
                break missingId;
            }

            // Reached only when all 52 lookups returned non-null, so the constructor never
            // receives a null view; rootView is cast again here and passed as both rootView and
            // root.
            return new ChatActivityBinding((ConstraintLayout) rootView, accostGiftEffectView,
                    avatar, bg, btnBack, btnClose, btnMore, chatFastNewMessage,
                    chatFastToBottom, chatGiftEffectView, chatInput, chatRelativeSecond,
                    chatStaffLayout, chatStaffLayoutBg, chatStaffLayoutTv, chatStaffStatus,
                    chatStaffWorktime, cityDistance, clear, coins, coinsTitle, exchargeBtn,
                    forwardCancelBtn, ivHeadLevel, ivNoDisturbing, ivTip, ivVipTitleLevel,
                    linearMyCoins, loading, lovetimesAddImg, msgTopNotifyTitle, noNetworkTips,
                    noticeBron, noticeClose, noticeLayout, noticeSwitcher, recyclerView, rlAvatar,
                    rlChatStaffWorktime, rlTip, root, topFloat, topLeftBackImg, tvOnline, tvPolice,
                    tvStatus, tvSysMoney, tvSysMoneyTitle, tvTitle, tvUnreadCount, vFilterFocus,
                    vFloatLayer, vOnline, voiceSendingView);
        }
        // Runs only after a break, with id set to the first missing view. It turns the id into a
        // readable name such as "com.pelvonor.chat:id/avatar", where the entry is the layout
        // name rather than the Java field name (btn_close versus btnClose).
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so inflate and bind declare nothing and callers see
        // it as a runtime failure. For a missing tv_title the message would read "Missing required
        // view with ID: com.pelvonor.chat:id/tv_title".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
