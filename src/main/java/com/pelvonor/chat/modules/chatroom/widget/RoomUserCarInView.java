/*
 * Banner announcing a user who enters the room with a ride, filled from a RoomDriveCar. show binds
 * the avatar, VIP badge, wealth level, names and an optional animated effect, then plays the enter
 * animation. When that animation ends, it posts a delayed hide message to MyHandler, which plays
 * the exit animation. Because show first removes any pending hide message, a new entry that
 * arrives mid-display restarts the timer instead of being cut short by the earlier one.
 */
package com.pelvonor.chat.modules.chatroom.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.config.preference.ImageRes;
import com.pelvonor.chat.customview.CustomBaseViewLinear;
import com.pelvonor.chat.model.RoomDriveCar;
import com.pelvonor.chat.model.Vip_data;
import com.pelvonor.chat.utils.OtherUtils;

//房间用户进入得座驾提示
public class RoomUserCarInView extends CustomBaseViewLinear {

    private SimpleDraweeView mAvatar;
    private SimpleDraweeView sdv_pet;
    private ImageView mVipImage;
    private ImageView mEffectImage;
    private ImageView mLevelImage;
    private ImageView mBackgroud;
    private TextView mNickName;
    private TextView mCarName;
    private TextView mRide;
    /**
     * Created in initView with the no-argument constructor, so delayed hide messages run on the
     * looper of the thread that built the view.
     */
    private Handler handler;

    /**
     * Single message code, which lets show cancel just the pending hide.
     */
    private static final int MESSAGE_WHAT_START_HIDE = 1001;

    public RoomUserCarInView(Context context) {
        super(context);
    }

    public RoomUserCarInView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.room_user_car_in;
    }

    @Override
    protected void initView() {
        mAvatar = findViewById(R.id.car_in_avatar);
        mVipImage = findViewById(R.id.car_in_vip);
        mBackgroud = findViewById(R.id.car_in_bg);
        mEffectImage = findViewById(R.id.car_in_effect);
        mLevelImage = findViewById(R.id.car_in_level);
        mNickName = findViewById(R.id.car_in_nickname);
        mCarName = findViewById(R.id.car_in_carname);
        mRide = findViewById(R.id.car_in_ride);
        sdv_pet = findViewById(R.id.sdv_pet);
        handler = new MyHandler();
    }

    public void show(final RoomDriveCar roomDriveCar) {
        if (roomDriveCar == null)
            return;
        handler.removeMessages(MESSAGE_WHAT_START_HIDE);

        String avatar = roomDriveCar.getAvatar();
        // A null or empty avatar falls back to the gender placeholder.
        if (avatar != null && !avatar.isEmpty()) {
            mAvatar.setImageURI(OtherUtils.getFileUrl(avatar));
        } else {
            mAvatar.setImageResource(R.drawable.avatar_gender);
        }
        Vip_data vipData = roomDriveCar.getVip_data();
        // Level "0" hides the badge; if the VIP data or its level is null, the badge keeps
        // whatever state an earlier show left.
        if (vipData != null && vipData.getLevel() != null) {
            if (!"0".equalsIgnoreCase(vipData.getLevel())) {
                mVipImage.setImageResource(ImageRes.getVipLevel(vipData.getLevel()));
                mVipImage.setVisibility(VISIBLE);
            } else {
                mVipImage.setVisibility(GONE);
            }
        }
        mBackgroud.setBackgroundResource(R.drawable.pic_bg_zj);

        int wealthLevel = roomDriveCar.getWealth_level();
        int length = ImageRes.imageWealthRes.length;
        // Levels past the end of the table are clamped to its last image; for example, with 10
        // images a level of 12 uses index 9.
        mLevelImage.setImageResource(ImageRes.imageWealthRes[wealthLevel >= length ? length - 1 : wealthLevel]);
        // A null nickname, car name or ride text leaves the text from the previous entry in place.
        if (roomDriveCar.getNickname() != null) {
            mNickName.setText(roomDriveCar.getNickname());
        }
        if (roomDriveCar.getName() != null) {
            mCarName.setText(roomDriveCar.getName());
        }
        if (roomDriveCar.getRide() != null) {
            mRide.setText(roomDriveCar.getRide());
        }

        if (!TextUtils.isEmpty(roomDriveCar.getEffect_pic())) {
            // Passing the old controller lets Fresco swap the image in place, and the effect
            // animation plays automatically; without an effect picture the view is hidden.
            AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                    .setUri(OtherUtils.getFileUrl(roomDriveCar.getEffect_pic()))
                    .setAutoPlayAnimations(true)
                    .setOldController(sdv_pet.getController())
                    .build();
            sdv_pet.setController(draweeController);
            sdv_pet.setVisibility(VISIBLE);
        } else {
            sdv_pet.setVisibility(GONE);
        }

        // Only the string "1" picks the expensive effect; anything else, null included, picks the
        // cheap one.
        int ResId = "1".equals(roomDriveCar.getExpensive()) ? R.drawable.car_in_effect_expensive : R.drawable.car_in_effect_cheap;

        mEffectImage.setImageResource(ResId);
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_room_user_in_show);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Message message = Message.obtain();
                message.what = MESSAGE_WHAT_START_HIDE;
                long animation_android_time = roomDriveCar.getAnimation_android_time();
                // The hide delay is the server time minus 1500 ms. A value of 0 means unset and
                // gives 3000 ms, 4000 gives 2500 ms, and 1200 would go negative, so it becomes
                // 1000 ms.
                if (animation_android_time == 0) {
                    animation_android_time = 3000;
                } else {
                    animation_android_time = animation_android_time - 1500;
                    if (animation_android_time <= 0) {
                        animation_android_time = 1000;
                    }
                }
                handler.sendMessageDelayed(message, animation_android_time);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        startAnimation(animation);
    }

    private void hide() {
        // Plays the exit animation; the listener's callbacks are empty, so nothing else happens
        // when it ends.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_room_user_in_hide);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        startAnimation(animation);
    }


    /**
     * Runs hide when the delayed message fires; any other message code is ignored.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MESSAGE_WHAT_START_HIDE) {
                hide();
            }
        }
    }
}
