/*
 * Plays a queue of grand-prize banners one at a time, each naming the winner and the coin amount,
 * and lets a tap jump to the winning room. show enqueues a GiftModel and starts showAnim only when
 * nothing is playing. showAnim fades in over 200 ms, waits 8600 ms, fades out over 200 ms, then
 * calls itself for the next entry, so each banner lasts about 9 seconds. The working flag marks a
 * banner on screen and gates both new starts and taps.
 */
package com.pelvonor.chat.modules.room.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelvonor.chat.PreferenceManager2;
import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.chatroom.model.GiftModel;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.widgets.SelectDialog;
import com.pelvonor.chat.utils.OtherUtils;

import java.util.LinkedList;

public class OtherRoomGrandPrizeAnimationView extends ConstraintLayout {

    private ImageView iv_animation;
    private AnimationDrawable animationDrawable;

    private TextView tv_1;
    private TextView tv_2;
    private TextView tv_3;
    private TextView tv_4;

    /**
     * True from showAnim until the fade-out ends or hide runs; show uses it to queue a banner
     * instead of restarting.
     */
    boolean working = false;

    private LinkedList<GiftModel> animList = new LinkedList<>();

    /**
     * Room of the banner on screen; the tap handler opens this room.
     */
    private String roomId;

    /**
     * Kept so hide can remove a fade-out still waiting on its delay.
     */
    private Runnable fadeOut;

    /**
     * When false, taps on the banner do nothing.
     */
    private boolean canJumpOtherRoom = true;

    public OtherRoomGrandPrizeAnimationView(Context context) {
        super(context);
        init();
    }

    public OtherRoomGrandPrizeAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OtherRoomGrandPrizeAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        LayoutInflater.from(getContext()).inflate(R.layout.other_room_grand_prize_animation, this, true);
        this.iv_animation = findViewById(R.id.iv_animation);

        this.tv_1 = findViewById(R.id.tv_1);
        this.tv_2 = findViewById(R.id.tv_2);
        this.tv_3 = findViewById(R.id.tv_3);
        this.tv_4 = findViewById(R.id.tv_4);

        setVisibility(GONE);

        findViewById(R.id.clickView).setOnClickListener(view -> {
            // Taps act only while a banner is showing, jumping is allowed, and the banner's room
            // differs from the room already open.
            if (working && canJumpOtherRoom && !TextUtils.equals(roomId, RoomController.getInstance().getRoomManager().getRoomId())) {
                Activity activity = RoomController.getInstance().getBaseRoomHelper().getActivity();
                // While the tips preference is on, a confirm dialog asks first. Choice 0 cancels;
                // any other choice enters the room, and a checked status also turns the prompt off
                // for later taps.
                if (PreferenceManager2.getInstance().getOtherRoomGrandPrizeJumpTips()) {
                    SelectDialog.Builder(activity)
                            .setTitle("是否跳转房间？")
                            .setNoLongerCheckBoxStatus(true, false)
                            .setOnSelectedListener((i, status) -> {
                                if (i == 0) {
                                    // cancel
                                } else {
                                    if (status) {
                                        PreferenceManager2.getInstance().setOtherRoomGrandPrizeJumpTips(false);
                                    }
                                    RoomController.getInstance().startVoiceRoom(activity, roomId);
                                }
                            }).build().show();
                } else {
                    RoomController.getInstance().startVoiceRoom(activity, roomId);
                }
            }
        });
    }

    public void setCanJumpOtherRoom(boolean canJumpOtherRoom) {
        this.canJumpOtherRoom = canJumpOtherRoom;
    }

    public void show(GiftModel giftModel) {
        animList.add(giftModel);
        if (working) return;

        showAnim();
    }

    final void showAnim() {
        // An empty queue ends the chain through hide.
        GiftModel giftModel = animList.poll();
        if (giftModel == null) {
            hide();
            return;
        }

        working = true;

        setVisibility(VISIBLE);

        roomId = String.valueOf(giftModel.getRoomid());

        String name = giftModel.getFrom_nickname();
        tv_1.setText(name);
        tv_2.setText(getContext().getString(R.string.chat_entity_get1));
        String amount = OtherUtils.format3Num(giftModel.getWin_coin());
        tv_3.setText(amount);
        tv_4.setText(String.format("%s！", getContext().getString(R.string.coin)));

        //加载帧动画
        if (animationDrawable == null) {
            // The frame animation is loaded once and reused across banners. hide drops it, so the
            // next showAnim reloads it from the drawable resource.
            iv_animation.setBackgroundResource(R.drawable.animation_list_other_room_grand_prize);
            animationDrawable = (AnimationDrawable) iv_animation.getBackground();
        }

        //开启帧动画
        if (animationDrawable != null) animationDrawable.start();

        animate()
                .alpha(1.0f)
                .setDuration(200)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        fadeOut = () -> animate()
                                    .alpha(0.0f)
                                    .setDuration(200)
                                    .setListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            working = false;
                                            showAnim();
                                        }
                                    }).start();
                        // The banner stays at full alpha for 8600 ms before the 200 ms fade-out.
                        // The end of that fade clears working and moves on to the next banner.
                        postDelayed(fadeOut, 8600);
                    }
                }).start();
    }

    /**
     * Drops every pending banner, not only the current one, and cancels any running or pending
     * fade.
     */
    public void hide() {
        animList.clear();
        if (animationDrawable != null) {
            //停止帧动画并取消引用
            animationDrawable.stop();
            animationDrawable = null;
        }
        // Cancelling stops an in-progress fade, and removeCallbacks drops a fade-out still waiting
        // to start.
        animate().cancel();
        removeCallbacks(fadeOut);

        working = false;
        setVisibility(GONE);
    }
}
