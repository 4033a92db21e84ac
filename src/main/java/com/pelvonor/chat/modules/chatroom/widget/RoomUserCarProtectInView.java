/*
 * Shows one entrance banner for a user arriving with a vehicle. show() fills the avatar, VIP
 * badge, guard frame and background, wealth icon, texts and optional effect image from a
 * RoomDriveCar, then plays a show animation. When that animation ends, a delayed message goes to
 * the view's own Handler, which plays the hide animation. The delay is derived from the entity's
 * Android animation time. Every child view and the Handler are set only in initView, so show()
 * needs initView to have run first.
 */
package com.pelvonor.chat.modules.chatroom.widget;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.config.preference.ImageRes;
import com.pelvonor.chat.customview.CustomBaseViewLinear;
import com.pelvonor.chat.model.RoomDriveCar;
import com.pelvonor.chat.model.Vip_data;
import com.pelvonor.chat.model.Ward_data;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;

//带守护车入场动画布局
public class RoomUserCarProtectInView extends CustomBaseViewLinear {

    private SimpleDraweeView mAvatar;
    private ImageView mVipImage;
    private ImageView mBackgroud;
    private SimpleDraweeView mProtectImage;
    private ImageView mEffectImage;
    private ImageView mLevelImage;
    private TextView mNickName;
    private TextView mRide;
    private TextView mCarName;
    private SimpleDraweeView sdv_pet;

    /**
     * Carries the delayed hide message; a no-argument Handler binds to the Looper of the thread
     * that creates it, so hide() runs on that thread.
     */
    private Handler handler;

    private static final int MESSAGE_WHAT_START_HIDE = 1001;

    @Override
    protected int getLayoutId() {
        return R.layout.room_user_car_protect_in;
    }

    public RoomUserCarProtectInView(Context context) {
        super(context);
    }

    public RoomUserCarProtectInView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Looks up the child views by id and creates the Handler; show() uses these fields without
     * null checks.
     */
    @Override
    protected void initView() {
        mAvatar = findViewById(R.id.sdv_avatar);
        mVipImage = findViewById(R.id.iv_vip);
        mProtectImage = findViewById(R.id.sdv_protect_anim);
        mBackgroud = findViewById(R.id.iv_protect_bg);
        mEffectImage = findViewById(R.id.car_in_effect);
        mLevelImage = findViewById(R.id.iv_protect_level);
        mNickName = findViewById(R.id.tv_nickname);
        mRide = findViewById(R.id.car_in_ride);
        mCarName = findViewById(R.id.car_in_carname);
        sdv_pet = findViewById(R.id.sdv_pet);
        handler = new MyHandler();
    }

    /**
     * A null entity returns at once, so no fields change and no show or hide animation runs.
     */
    public void show(final RoomDriveCar entity) {
        if(entity == null) {
            return;
        }
        String avatar = entity.getAvatar();
        // A null or empty avatar falls back to the default drawable instead of loading a URL.
        if (avatar != null && !avatar.isEmpty()) {
            mAvatar.setImageURI(OtherUtils.getFileUrl(avatar));
        } else {
            mAvatar.setImageResource(R.drawable.avatar_gender);
        }

        Vip_data vip_data = entity.getVip_data();
        // Level "0" hides the badge; if the VIP data or its level is null, the badge keeps
        // whatever visibility it already had.
        if (vip_data != null && vip_data.getLevel() != null) {
            if (!"0".equalsIgnoreCase(vip_data.getLevel())) {
                mVipImage.setImageResource(ImageRes.getVipLevel(vip_data.getLevel()));
                mVipImage.setVisibility(VISIBLE);
            } else {
                mVipImage.setVisibility(GONE);
            }
        }

        Ward_data ward_data = entity.getWard_data();
        // A guard level that is non-null and not "0" gets a level-sized animated frame and a level
        // background; any other case clears the image and uses the default background resource.
        if (ward_data != null && ward_data.getLevel() != null && !"0".equalsIgnoreCase(ward_data.getLevel())) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mProtectImage.getLayoutParams();
            // size[0] is taken as the width and size[1] as the height, both in dp and converted to
            // pixels before being applied.
            int[] size = ImageRes.getProtectRotateSize(ward_data.getLevel());
            layoutParams.width = OtherUtils.dpToPx(size[0]);
            layoutParams.height = OtherUtils.dpToPx(size[1]);
            mProtectImage.setLayoutParams(layoutParams);
            // setOldController hands the current controller to Fresco for reuse, and autoplay
            // starts the animated image as soon as it loads.
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.parse(ApiUtils.getAssetHost() + ImageRes.getProtectRotateUrl(ward_data.getLevel())))
                    .setAutoPlayAnimations(true)
                    .setOldController(mProtectImage.getController())
                    .build();
            mProtectImage.setController(controller);
            mBackgroud.setImageResource(ImageRes.getWardRoomInBg(ward_data.getLevel()));
        }else {
            // The image drawable is cleared so only the background resource set next is visible.
            mBackgroud.setImageDrawable(null);
            mBackgroud.setBackgroundResource(R.drawable.pic_bg_zj);
        }

        int wealth_level = entity.getWealth_level();
        // The index is capped at the last entry, so with a 10-entry array a wealth level of 15
        // uses index 9.
        mLevelImage.setImageResource(ImageRes.imageWealthRes[Math.min(wealth_level, ImageRes.imageWealthRes.length - 1)]);


        // A null nickname, car name or ride text leaves whatever text the view already shows.
        if (entity.getNickname() != null) {
            mNickName.setText(entity.getNickname());
        }

        if (entity.getName() != null){
            mCarName.setText(entity.getName());
        }

        if (entity.getRide() != null){
            mRide.setText(entity.getRide());
        }

        // A non-empty effect picture is loaded through Fresco and shown; null or empty hides that
        // view.
        if (!TextUtils.isEmpty(entity.getEffect_pic())){
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(OtherUtils.getFileUrl(entity.getEffect_pic()))
                    .setAutoPlayAnimations(true)
                    .setOldController(sdv_pet.getController())
                    .build();
            sdv_pet.setController(controller);
            sdv_pet.setVisibility(VISIBLE);
        } else {
            sdv_pet.setVisibility(GONE);
        }

        // Only the exact string "1" selects the expensive effect; any other value, null included,
        // selects the cheap one.
        int res = "1".equals(entity.getExpensive()) ? R.drawable.car_in_effect_expensive : R.drawable.car_in_effect_cheap;
        mEffectImage.setImageResource(res);

        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_room_user_in_show);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation nimation) {
                // Hide delay: 0 gives 3000 ms; otherwise 1500 is subtracted and a result of 0 or
                // less becomes 1000. For example 4000 gives 2500 and 1200 gives 1000.
                Message message = Message.obtain();
                message.what = MESSAGE_WHAT_START_HIDE;
                long animation_android_time = entity.getAnimation_android_time();
                if(animation_android_time==0){
                    animation_android_time = 3000;
                }else{
                    animation_android_time = animation_android_time - 1500;
                    animation_android_time = animation_android_time>0?animation_android_time:1000;
                }
                handler.sendMessageDelayed(message, animation_android_time);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        startAnimation(anim);
    }

    /**
     * Plays the hide animation; its listener takes no action at the end.
     */
    private void hide() {
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_room_user_in_hide);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation nimation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        startAnimation(anim);
    }

    /**
     * Only MESSAGE_WHAT_START_HIDE is handled; other message codes are ignored.
     */
    class MyHandler extends Handler {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MESSAGE_WHAT_START_HIDE:
                    hide();
                    break;
            }
        }
    }

}
