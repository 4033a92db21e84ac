/*
 * Shows a one-shot room-entry banner for a user and then removes itself. show fills the banner
 * from the user's level, nickname, avatar and optional animated effect picture, then plays a show
 * animation. The end of that animation queues a hide message 2000 ms later, hide plays the exit
 * animation, and its end queues a close message 200 ms later that detaches the view from a
 * RoomUserInContainerView parent. MyHandler runs these timed steps, so the banner lives for the
 * show animation plus 2000 ms plus the hide animation plus 200 ms.
 */
package com.pelvonor.chat.modules.chatroom.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.config.preference.ImageRes;
import com.pelvonor.chat.customview.BorderGradientView;
import com.pelvonor.chat.customview.CustomBaseViewLinear;
import com.pelvonor.chat.utils.OtherUtils;

public class RoomUserInView extends CustomBaseViewLinear {

    /**
     * Message codes MyHandler switches on; each step of the banner's lifetime posts the code of
     * the next step.
     */
    private final static int MESSAGE_WHAT_START_SHOW = 1000;
    private final static int MESSAGE_WHAT_START_HIDE = 1001;
    private final static int MESSAGE_WHAT_START_CLOSE = 1002;

    private Handler handler;

    private View avatar_layout;
    private SimpleDraweeView sdv_avatar;
    private BorderGradientView borderGradientView;
    private ImageView iv_bg;
    private ImageView iv_fg;
    private Animation anim_fg_light;
    private ImageView room_in_level;
    private TextView textView_info;
    private SimpleDraweeView sdv_pet;

    public RoomUserInView(Context context) {
        super(context);
    }

    public RoomUserInView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Set once initView has looked up the child views and created the handler; show checks it
     * before touching any view.
     */
    private boolean init;

    @Override
    protected int getLayoutId() {
        return R.layout.room_user_in;
    }

    @Override
    protected void initView() {
        avatar_layout = findViewById(R.id.avatar_layout);
        sdv_avatar = findViewById(R.id.sdv_avatar);
        borderGradientView = findViewById(R.id.borderGradientView);
        iv_bg = findViewById(R.id.iv_bg);
        iv_fg = findViewById(R.id.iv_fg);
        room_in_level = findViewById(R.id.room_in_level);
        textView_info = findViewById(R.id.room_in_info);
        sdv_pet = findViewById(R.id.sdv_pet);
        handler = new MyHandler();
        init = true;
    }

    /**
     * The level picks one of three tiers. Below 30 the banner has only the background, name and
     * badge; 30 to 59 adds the avatar; 60 and up also adds a gradient border, plus a light sweep
     * over the foreground once the show animation ends. For example, level 45 shows the avatar
     * with the border hidden.
     */
    public void show(String avatar, int finalLevel, String nick, String effectPic) {
        // Before init, the arguments go into a Bundle under the keys that MyHandler's START_SHOW
        // case reads back, and show is called again from there 200 ms later.
        if (!init) {
            Message message = Message.obtain();
            message.what = MESSAGE_WHAT_START_SHOW;
            Bundle bundle = new Bundle();
            bundle.putString("nick", nick);
            bundle.putInt("level", finalLevel);
            bundle.putString("avatar", avatar);
            bundle.putString("effect_pic", effectPic);
            message.setData(bundle);
            handler.sendMessageDelayed(message, 200);
            return;
        }
        // Resets the level-60 extras first, since a reused view may still show them from an
        // earlier, higher-level banner.
        iv_fg.setVisibility(View.GONE);
        borderGradientView.setVisibility(View.GONE);
        if (finalLevel < 30) {
            avatar_layout.setVisibility(View.GONE);
        } else {
            avatar_layout.setVisibility(View.VISIBLE);
            sdv_avatar.setImageURI(OtherUtils.getFileUrl(avatar));
            if(finalLevel < 60) {
                borderGradientView.setVisibility(View.GONE);
            } else {
                borderGradientView.setVisibility(View.VISIBLE);
                borderGradientView.setSpeed(30);
                borderGradientView.setCircle(true);
                borderGradientView.setColorList(ImageRes.getRoomUserInBorderGradientViewColorList(finalLevel));
            }
        }
        iv_bg.setImageResource(ImageRes.getRoomUserInBg(finalLevel));
        textView_info.setText(nick);
        // Clamps the level to the last badge index, so any level past the table's end reuses the
        // final badge; with 100 entries, level 150 uses index 99.
        room_in_level.setImageResource(ImageRes.imageWealthRes[Math.min(finalLevel, ImageRes.imageWealthRes.length - 1)]);
        if(!TextUtils.isEmpty(effectPic)) {
            // Passing the old controller lets Fresco reuse it when the effect picture changes;
            // auto-play starts an animated image as soon as it loads.
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(OtherUtils.getFileUrl(effectPic))
                    .setAutoPlayAnimations(true).setOldController(sdv_pet.getController()).build();
            sdv_pet.setController(controller);
            sdv_pet.setVisibility(View.VISIBLE);
        } else {
            sdv_pet.setVisibility(View.GONE);
        }
        Animation anim_show = AnimationUtils.loadAnimation(getContext(), R.anim.anim_room_user_in_show);
        anim_show.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Uses the same 60 threshold as the border, so only the top tier gets the light
                // sweep; the animation is loaded once and cached in anim_fg_light.
                if(60 <= finalLevel) {
                    if (anim_fg_light == null) {
                        anim_fg_light = AnimationUtils.loadAnimation(getContext(), R.anim.anim_room_user_in_fg_light);
                    }
                    setLayerType(View.LAYER_TYPE_HARDWARE, null);
                    iv_fg.clearAnimation();
                    iv_fg.startAnimation(anim_fg_light);
                    iv_fg.setVisibility(View.VISIBLE);
                }
                // The banner stays fully shown for 2000 ms before hide starts.
                Message message = Message.obtain();
                message.what = MESSAGE_WHAT_START_HIDE;
                handler.sendMessageDelayed(message, 2000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        startAnimation(anim_show);
    }

    /**
     * Plays the exit animation, then stops the light sweep and queues the close step 200 ms later;
     * hide is only reached from the START_HIDE message.
     */
    private void hide() {
        Animation anim_hide = AnimationUtils.loadAnimation(getContext(), R.anim.anim_room_user_in_hide);
        anim_hide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (iv_fg != null) {
                    iv_fg.clearAnimation();
                    iv_fg.setVisibility(View.GONE);
                }
                Message message = Message.obtain();
                message.what = MESSAGE_WHAT_START_CLOSE;
                handler.sendMessageDelayed(message, 200);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        startAnimation(anim_hide);
    }

    /**
     * Runs the deferred steps on the looper of the thread that created it in initView.
     */
    class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MESSAGE_WHAT_START_SHOW:
                    try {
                        Bundle bundle = msg.getData();
                        String nick = bundle.getString("nick");
                        int level = bundle.getInt("level");
                        String avatar = bundle.getString("avatar");
                        String effect_pic = bundle.getString("effect_pic");
                        show(avatar, level, nick, effect_pic);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case MESSAGE_WHAT_START_HIDE:
                    hide();
                    break;
                case MESSAGE_WHAT_START_CLOSE:
                    // Only a RoomUserInContainerView parent is asked to remove the banner; with
                    // any other parent the view stays attached.
                    if (getParent() instanceof RoomUserInContainerView) {
                        ((RoomUserInContainerView) getParent()).remove(RoomUserInView.this);
                    }
                    break;
            }
        }
    }

}
