/*
 * Plays grand-prize win banners one at a time from a queue. show appends a GiftModel and starts
 * playback only when nothing is running. showAnim polls the next model, fills the four texts,
 * starts the frame animation and runs a fade-and-bounce AnimatorSet. It also plays a sound and,
 * for the current user's own win, vibrates. When the fade-out ends without being cancelled,
 * working is cleared and the next model is polled. An empty queue calls hide, which clears the
 * queue, stops every animation and hides the view.
 */
package com.pelvonor.chat.modules.room.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.chatroom.helper.giftEffect.MusicManager;
import com.pelvonor.chat.modules.chatroom.model.GiftModel;
import com.pelvonor.chat.utils.OtherUtils;

import java.util.LinkedList;

public class RoomGrandPrizeAnimationView extends ConstraintLayout {
    public final static String TAG = "RoomGrandPrizeAnimationView";
    /**
     * True from the start of showAnim until the fade-out ends or hide runs.
     */
    private boolean working = false;
    /**
     * FIFO queue: show adds at the tail and showAnim polls from the head.
     */
    private LinkedList<GiftModel> animList = new LinkedList<>();
    private TextView tv_1;
    private TextView tv_2;
    private TextView tv_3;
    private TextView tv_4;
    private AnimationDrawable animationDrawable;
    /**
     * Kept so that hide can cancel the banner in progress.
     */
    private AnimatorSet runningAnimatorSet;

    public RoomGrandPrizeAnimationView(Context context) {
        super(context);
        init();
    }

    public RoomGrandPrizeAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoomGrandPrizeAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(this.getContext()).inflate(R.layout.room_grand_prize_animation, this, true);

        tv_1 = findViewById(R.id.tv_1);
        tv_2 = findViewById(R.id.tv_2);
        tv_3 = findViewById(R.id.tv_3);
        tv_4 = findViewById(R.id.tv_4);

        // The view stays hidden until the first banner plays.
        this.setVisibility(View.GONE);
    }

    public void show(GiftModel giftModel) {
        animList.add(giftModel);
        // While a banner runs, the new model just waits in the queue.
        if (working) {
            return;
        }
        showAnim();
    }

    private void showAnim() {
        GiftModel giftModel = animList.poll();
        // An empty queue ends the chain, and hide resets all state.
        if (giftModel == null) {
            hide();
            return;
        }
        working = true;
        this.setVisibility(View.VISIBLE);
        String name = giftModel.getFrom_nickname();
        tv_1.setText(name);
        tv_2.setText(getContext().getString(R.string.chat_entity_get1));
        String coin = OtherUtils.format3Num(giftModel.getWin_coin());
        tv_3.setText(coin);
        tv_4.setText(String.format("%s！", getContext().getString(R.string.coin)));
        // Built lazily. hide nulls it, so the next banner rebuilds it from the resource.
        if (animationDrawable == null) {
            ImageView iv_animation = findViewById(R.id.iv_animation);
            iv_animation.setBackgroundResource(R.drawable.animation_list_room_grand_prize);
            animationDrawable = (AnimationDrawable) iv_animation.getBackground();
        }
        if (animationDrawable != null) {
            animationDrawable.start();
        }
        // Alpha timeline: fade in over 400 ms, hold for 5440 ms (3300 + 2140), fade out over 400
        // ms, 6240 ms in all.
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f);
        objectAnimator1.setDuration(400);
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(this, "alpha", 1f, 1f);
        objectAnimator2.setDuration(3300 + 2140);
        ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
        objectAnimator3.setDuration(400);

        // Scale bounce: 0.45 to 1.5 over 600 ms, then 1.5 to 0.9, then 0.9 to 1 over 267 ms.
        ObjectAnimator objectAnimator4 = ObjectAnimator.ofFloat(this, "scaleX", 0.45f, 1.5f);
        objectAnimator4.setDuration(600);
        ObjectAnimator objectAnimator5 = ObjectAnimator.ofFloat(this, "scaleY", 0.45f, 1.5f);
        objectAnimator5.setDuration(600);
        ObjectAnimator objectAnimator6 = ObjectAnimator.ofFloat(this, "scaleX", 1.5f, 0.9f);
        // Integer arithmetic: 600 * 7 / 9 = 4200 / 9 = 466 ms.
        objectAnimator6.setDuration(600 * 7 / 9);
        ObjectAnimator objectAnimator7 = ObjectAnimator.ofFloat(this, "scaleY", 1.5f, 0.9f);
        objectAnimator7.setDuration(600 * 7 / 9);
        ObjectAnimator objectAnimator8 = ObjectAnimator.ofFloat(this, "scaleX", 0.9f, 1f);
        objectAnimator8.setDuration(267);
        ObjectAnimator objectAnimator9 = ObjectAnimator.ofFloat(this, "scaleY", 0.9f, 1f);
        objectAnimator9.setDuration(267);

        // A cancelled animator reports onAnimationCancel before onAnimationEnd. The flag keeps a
        // cancel from hide from starting the next banner.
        objectAnimator3.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (canceled) {
                    return;
                }
                working = false;
                showAnim();
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        // The fade-in and the first scale step start together. Each later step is chained after
        // its predecessor, so the scale finishes long before the alpha hold ends.
        animatorSet.play(objectAnimator1).with(objectAnimator4).with(objectAnimator5);
        animatorSet.play(objectAnimator6).after(objectAnimator4);
        animatorSet.play(objectAnimator7).after(objectAnimator5);
        animatorSet.play(objectAnimator8).after(objectAnimator6);
        animatorSet.play(objectAnimator9).after(objectAnimator7);
        animatorSet.play(objectAnimator2).after(objectAnimator1);
        animatorSet.play(objectAnimator3).after(objectAnimator2);
        animatorSet.start();
        runningAnimatorSet = animatorSet;
        playSound();
        // The device vibrates only when the winner's uid matches the stored user id.
        if (giftModel.getFrom_uid() == PreferenceManager.getInstance().getUserId()) {
            vibrator();
        }
    }

    public void hide() {
        // Pending banners are dropped along with the current one.
        animList.clear();
        if (animationDrawable != null) {
            animationDrawable.stop();
            animationDrawable = null;
        }
        // Cancels any property animation on this view as well as the stored set.
        this.animate().cancel();
        if (runningAnimatorSet != null) {
            runningAnimatorSet.cancel();
            runningAnimatorSet = null;
        }
        this.setVisibility(View.GONE);
        working = false;
    }

    private void playSound() {
        // A sound is started for every banner shown.
        MusicManager.getInstance().startLocalMusic(getContext(), "haliluya", R.raw.haliluya, 0);
    }

    private void vibrator(){
        // Vibrates for 300 ms, but only when the vibration setting is on and the device has a
        // vibrator. Any exception is printed.
        if (PreferenceManager.getInstance().getSendGiftVibration()) {
            Context context = getContext();
            if (context != null) {
                try {
                    Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                    if (vibrator != null) {
                        if (vibrator.hasVibrator()) {
                            vibrator.vibrate(300);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
