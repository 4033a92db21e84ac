/*
 * Plays a full-view award celebration. showAwardInfo fills in the nickname and coin amount, makes
 * the view visible, then starts the animations and a local sound. The background animation runs
 * for 9 seconds, and its end hides the view and pauses the falling-flake layer. Both text views
 * share one elastic scale animation. The flake view is built once in initView with 18 flakes,
 * resumed on each show and paused on hide.
 */
package com.pelvonor.chat.modules.chatroom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.GradientTextView;
import com.pelvonor.chat.modules.chatroom.animation.interceplator.EasingType;
import com.pelvonor.chat.modules.chatroom.animation.interceplator.ElasticInterpolator;
import com.pelvonor.chat.modules.chatroom.helper.giftEffect.MusicManager;
import com.pelvonor.chat.modules.chatroom.model.GiftModel;
import com.pelvonor.chat.utils.OtherUtils;

public class RoomHaliluyaView extends CustomBaseViewRelative {


    private RelativeLayout drop_container;
    private ImageView imageView_bg;
    private ImageView imageView_effect;
    private GradientTextView tv_nickname;
    private GradientTextView tv_awardInfo;
    private RelativeLayout haliluya_layout;
    private FlakeView flakeView; // 雪花

    public RoomHaliluyaView(Context context) {
        super(context);
    }

    public RoomHaliluyaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView() {
        drop_container = findViewById(R.id.drop_container);
        imageView_bg = findViewById(R.id.imageView_bg);

        imageView_effect = findViewById(R.id.imageView_effect);
        tv_nickname = findViewById(R.id.textView_nickname);
        tv_awardInfo = findViewById(R.id.textView_money);
        haliluya_layout = findViewById(R.id.haliluya_layout);

        // The flake layer is added in code on top of drop_container's existing children;
        // LAYER_TYPE_NONE keeps it from drawing into an offscreen layer.
        flakeView = new FlakeView(getContext());
        drop_container.addView(flakeView);
        flakeView.addFlakes(18);
        flakeView.setLayerType(View.LAYER_TYPE_NONE, null);
    }

    /**
     * Shows the winner and the coins won, then plays the effect and its sound.
     */
    public void showAwardInfo(GiftModel giftModel) {
        tv_nickname.setText(giftModel.getFrom_nickname());
        // The amount comes from format3Num and is followed directly by the coin string resource.
        tv_awardInfo.setText(OtherUtils.format3Num(giftModel.getWin_coin()) + context.getString(R.string.coin));
        setVisibility(VISIBLE);
        startAnimation();
        playSound();
    }

    private void startAnimation() {

        Animation bgAnim = AnimationUtils.loadAnimation(getContext(), R.anim.luxury_gift_show);

        // fillAfter keeps the final frame after the end, and 9000 ms replaces whatever duration
        // the XML resource sets.
        bgAnim.setFillAfter(true);
        bgAnim.setDuration(9000);
        bgAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The end of the 9-second background animation is what hides the whole view.
                postHide();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        imageView_bg.startAnimation(bgAnim);
        // Flakes are resumed on every show because hide pauses them.
        flakeView.resume();

        //--- textView
        AnimationSet textAnimSet = new AnimationSet(true);
        // Scales from 3x down to 1x around the view's center over 5 s. With an elastic OUT easing,
        // the text overshoots and settles.
        ScaleAnimation textScaleAnim = new ScaleAnimation(3.0f, 1.0f, 3.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        textScaleAnim.setDuration(5000);
        textAnimSet.setInterpolator(new ElasticInterpolator(EasingType.Type.OUT, 1f, 0.3f));
        textAnimSet.addAnimation(textScaleAnim);
        textAnimSet.setFillAfter(true);
        tv_nickname.startAnimation(textAnimSet);
        //-- textView
        tv_awardInfo.startAnimation(textAnimSet);
    }

    private void playSound() {
        MusicManager.getInstance().startLocalMusic(getContext(), "haliluya", R.raw.haliluya, 0);
    }

    private void postHide() {
        // A zero delay still defers hide to the message queue, so it runs after the animation-end
        // callback returns rather than inside it.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                hide();
            }
        }, 0);
    }

    private void hide() {
        // Pausing stops the flakes from moving while the view is gone until the next show resumes
        // them.
        flakeView.pause();
        setVisibility(GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.room_haliluya_view;
    }

}
