/*
 * Shows a one-line award banner built from HTML, with only the coin amount colored yellow. The
 * flow is the same as the other award view: the view becomes visible, plays the entry animation
 * after a 600 ms offset, waits 3 or 5 seconds depending on the gift type, then slides left and
 * fades out before reset sets it GONE. Each call schedules its own delayed hide through
 * View.postDelayed.
 */
package com.pelvonor.chat.modules.chatroom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.chatroom.model.GiftModel;
import com.pelvonor.chat.utils.OtherUtils;

public class RoomCommonAwardView2 extends RoomCommonAwardView {

    private TextView tv_awardInfo;

    public RoomCommonAwardView2(Context context) {
        super(context);
    }

    public RoomCommonAwardView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void showAwardInfo(GiftModel giftModel) {

        // Only the coin amount sits inside the font tag, so fromHtml in compact mode colors it
        // alone, and the rest keeps the TextView's color.
        String str = getContext().getString(R.string.room_award_congratulation) + giftModel.getFrom_nickname() + getContext().getString(R.string.room_award_happy_get) + "<font color='#FFF579'>" + OtherUtils.format3Num(giftModel.getWin_coin()) + "</font>" + context.getString(R.string.coin);
        tv_awardInfo.setText(HtmlCompat.fromHtml(str, HtmlCompat.FROM_HTML_MODE_COMPACT));
        show(giftModel.getType());
    }


    @Override
    protected void initView() {
        tv_awardInfo = findViewById(R.id.tv_awardInfo);
    }


    private void show(final int type) {
        setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_common_award_show2);
        // Fill-after keeps the final entry state until hide starts its own animation.
        animation.setFillAfter(true);
        animation.setStartOffset(600);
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
        // A new Runnable is posted on this view each time, so each shown award gets its own hide
        // after 5000 ms for type 2 or 3000 ms otherwise.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                hide();
            }
        }, type == 2 ? 5000 : 3000);
    }

    private void hide() {
        AnimationSet animationSet = new AnimationSet(true);
        // The slide distance is the view's width at hide time, and the translate and fade run
        // together for 300 ms before reset.
        TranslateAnimation outAnimation = new TranslateAnimation(0, (-getWidth() ), 0, 0);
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
        return R.layout.room_common_award_view2;
    }
}
