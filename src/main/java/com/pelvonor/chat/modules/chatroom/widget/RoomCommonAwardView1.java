/*
 * Shows a banner for a gift win: the sender's avatar, an optional VIP badge and a two-line text
 * whose colors mark the nickname, the gift name and the coin amount. showAwardInfo first cancels
 * any pending hide and running animation, then builds the text, resizes the avatar to the measured
 * text height and plays the entry animation. When that animation ends, postHide schedules hide
 * through the shared handler and runnable, and hide slides the view out to the left while fading,
 * then reset sets it GONE. Sharing one runnable lets a new award cancel the previous award's
 * pending hide.
 */
package com.pelvonor.chat.modules.chatroom.widget;

import android.content.Context;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.config.preference.ImageRes;
import com.pelvonor.chat.customview.NoDoubleClickListener;
import com.pelvonor.chat.modules.chatroom.model.GiftModel;
import com.pelvonor.chat.modules.room.presenters.ARoomPresenter;
import com.pelvonor.chat.modules.room.presenters.LiveRoomPresenter;
import com.pelvonor.chat.utils.OtherUtils;

public class RoomCommonAwardView1 extends RoomCommonAwardView {

    private TextView textView_awardInfo;
    private SimpleDraweeView imageView_avatar;
    private ImageView iv_vip_level;
    private int spaceIndex;

    /**
     * Shared by postHide and showAwardInfo, so the delayed hide of one award can be removed before
     * the next one is shown.
     */
    private Handler handler = new Handler();
    private Runnable runnable = () -> hide();
    private GiftModel mGiftModel;
    private RelativeLayout rlAvatar;
    private RelativeLayout gift_info_container;
    private ARoomPresenter aRoomPresenter;


    public RoomCommonAwardView1(Context context) {
        super(context);
    }

    public RoomCommonAwardView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void showAwardInfo(GiftModel awardInfo) {
        // Without these steps a hide scheduled for the previous award, or the end listener of its
        // running hide animation, could set this view GONE while the new award is showing.
        handler.removeCallbacks(runnable);
        if (getAnimation() != null) {
            getAnimation().setAnimationListener(null);
        }
        clearAnimation();
        setVisibility(GONE);

        mGiftModel = awardInfo;

        imageView_avatar.setImageURI(OtherUtils.getFileUrl(awardInfo.getFrom_avatar()));
        // When the VIP data or its level is null, the badge is hidden.
        if (awardInfo.getUser_vip_data() != null && awardInfo.getUser_vip_data().getLevel() != null) {
            // The level is compared as a string: "0" hides the badge, and any other value picks
            // its image from ImageRes.
            if (!"0".equalsIgnoreCase(awardInfo.getUser_vip_data().getLevel())) {
                iv_vip_level.setImageResource(ImageRes.getVipLevel(awardInfo.getUser_vip_data().getLevel()));
                iv_vip_level.setVisibility(VISIBLE);
            } else {
                iv_vip_level.setVisibility(GONE);
            }
        } else {
            iv_vip_level.setVisibility(GONE);
        }

        // getNewLineText also sets spaceIndex as a side effect, and the span bounds below read it,
        // so this call must come before them.
        String info = getNewLineText(awardInfo.getFrom_nickname() + getContext().getString(R.string.send2)
                + awardInfo.getGift_name() + getContext().getString(R.string.chat_entity_get2) + OtherUtils.format3Num(awardInfo.getWin_coin()) + context.getString(R.string.coin));

        // Span bounds shift by one once they pass the inserted line break
        boolean yjt_begin = true;
        SpannableString ss_award = new SpannableString(info);
        int top1y = awardInfo.getFrom_nickname().length();
        if (top1y >= spaceIndex) {
            top1y++;
            yjt_begin = false;
        }
        // Skips three characters after the nickname to reach the start of the gift name.
        int top1y_ = top1y + 3;
        if (yjt_begin && top1y_ >= spaceIndex) {
            top1y_ = top1y_ + 1;
            yjt_begin = false;
        }

        int top2y = top1y_ + awardInfo.getGift_name().length();
        if (yjt_begin && top2y >= spaceIndex) {
            top2y = top2y + 1;
            yjt_begin = false;
        }

        // Skips four characters after the gift name to reach the start of the coin amount.
        int top2y_ = top2y + 4;
        if (yjt_begin && top2y_ >= spaceIndex) {
            top2y_ = top2y_ + 1;
            yjt_begin = false;
        }

        int top3y = top2y_ + OtherUtils.format3Num(awardInfo.getWin_coin()).length();
        if (yjt_begin && top3y >= spaceIndex)
            top3y++;

        // The nickname and gift name get the white span and the coin amount gets the room_msg_gift
        // color. The connecting text between them keeps the TextView's own color.
        ss_award.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.white)), 0, top1y, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss_award.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.white)), top1y_, top2y, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss_award.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.room_msg_gift)), top2y_, top3y, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView_awardInfo.setText(ss_award);

        // Posting waits until the new two-line text is measured. When the height plus 5dp exceeds
        // 30dp, the avatar square, its container and the text's left margin grow to that height.
        textView_awardInfo.post(() -> {
            int hei = textView_awardInfo.getMeasuredHeight() + OtherUtils.dpToPx(5);
            if (hei > OtherUtils.dpToPx(30)) {
                rlAvatar.getLayoutParams().height = hei;
                rlAvatar.getLayoutParams().width = hei;
                imageView_avatar.getLayoutParams().height = hei;
                imageView_avatar.getLayoutParams().width = hei;
                gift_info_container.getLayoutParams().height = hei;
                ((RelativeLayout.LayoutParams) textView_awardInfo.getLayoutParams()).leftMargin = hei;
                requestLayout();
            }

            // The second post lets the relayout requested above take effect before the entry
            // animation starts.
            textView_awardInfo.post(() -> {
                show(awardInfo.getType());
            });
        });
    }

    /**
     * Inserts a line break near the visual middle, counting characters whose code fits in 8 bits
     * as narrow. count2 counts narrow characters in the first half and count1 those in the rest.
     * Example: 20 narrow chars give count 20, count2 10, count1 10, so breakIndex = (20 - 10 + 10)
     * / 2 + 1 = 11. The break index is stored in spaceIndex.
     */
    private String getNewLineText(String info) {
        // Each char whose code fits in 8 bits, meaning a value below 256, counts as narrow.
        int len = info.length();
        char[] charArray = info.toCharArray();
        int count = 0;
        for (int i = 0; i < charArray.length; i++) {
            String bString = Integer.toBinaryString(charArray[i]);
            if (bString.length() <= 8) {
                count++;
            }
        }

        int count2 = 0;
        for (int i = 0; i < charArray.length / 2; i++) {
            String bString = Integer.toBinaryString(charArray[i]);
            if (bString.length() <= 8) {
                count2++;
            }
        }


        int count1 = count - count2;


        // Example with ten wide chars: count and count2 are 0, so breakIndex = (10 - 0 + 0) / 2 +
        // 1 = 6.
        int breakIndex = (len - count1 + count2) / 2 + 1;
        spaceIndex = breakIndex;
        // substring throws if breakIndex exceeds len. The text built in showAwardInfo always
        // includes the string resources, so the text is not empty.
        String str1 = info.substring(0, breakIndex);
        String str2 = info.substring(breakIndex);
        return str1 + "\n" + str2;
    }

    @Override
    protected void initView() {
        textView_awardInfo = findViewById(R.id.textView_awardInfo);
        imageView_avatar = findViewById(R.id.img_creator_icon);
        iv_vip_level = findViewById(R.id.iv_vip_level);
        rlAvatar = findViewById(R.id.rlAvatar);
        gift_info_container = findViewById(R.id.gift_info_container);
        // The avatar click opens the sender's user popup only after an award has set mGiftModel,
        // and only when the presenter is a LiveRoomPresenter.
        imageView_avatar.setOnClickListener(new NoDoubleClickListener(1000) {
            @Override
            public void onNoDoubleClick(View v) {
                if (mGiftModel != null && aRoomPresenter != null) {
                    if (aRoomPresenter instanceof LiveRoomPresenter) {
                        aRoomPresenter.getWidgetsHelper().showUserInfoPopWindow(String.valueOf(mGiftModel.getFrom_uid()), mGiftModel.getFrom_nickname(), mGiftModel.getFrom_avatar());
                    }
                }
            }
        });
    }

    /**
     * This stays null until set, and while it is null avatar clicks do nothing.
     */
    public void setARoomPresenter(ARoomPresenter aRoomPresenter) {
        this.aRoomPresenter = aRoomPresenter;
    }

    private void show(final int type) {
        setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_common_award_show);
        // Fill-after keeps the view in its final entry position, and the entry starts 200 ms after
        // the call.
        animation.setFillAfter(true);
        animation.setStartOffset(200);
        startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                postHide(type);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        startAnimation(animation);
    }

    private void postHide(int type) {
        // Awards of type 2 stay visible for 5000 ms and all other types for 3000 ms.
        handler.postDelayed(runnable, type == 2 ? 5000 : 3000);
    }

    private void hide() {
        AnimationSet animationSet = new AnimationSet(true);
        // The view moves left by its own current width while fading from opaque to clear over 300
        // ms. When that ends, reset hides it.
        TranslateAnimation outAnimation = new TranslateAnimation(0, (-getWidth()), 0, 0);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        animationSet.addAnimation(outAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                reset();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        animationSet.setDuration(300);
        startAnimation(animationSet);
    }

    @Override
    public void reset() {
        setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.room_common_award_view;
    }
}
