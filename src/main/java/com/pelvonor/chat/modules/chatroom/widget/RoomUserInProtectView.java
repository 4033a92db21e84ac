/*
 * Shows one guard-member entrance notice and then removes itself. show() fills the avatar, VIP
 * badge, guard frame, background, label and info text, nickname and optional effect, then plays a
 * show animation. Three seconds after it ends hide() runs; 200 ms after the hide animation ends a
 * close message asks a RoomUserInContainerView parent to remove this view. If show() is called
 * before initView has set init, its arguments are packed into a Bundle and retried every 200 ms.
 * Every deferred step goes through the one MyHandler.
 */
package com.pelvonor.chat.modules.chatroom.widget;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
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
import com.pelvonor.chat.model.Vip_data;
import com.pelvonor.chat.model.Ward_data;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;

public class RoomUserInProtectView extends CustomBaseViewLinear {

    private SimpleDraweeView sdv_protect_anim;
    private SimpleDraweeView sdv_avatar;
    private ImageView iv_vip;
    private ImageView iv_protect_bg;
    private TextView tv_nickname;
    private ImageView iv_protect_label;
    private TextView tv_protect_info;
    private SimpleDraweeView sdv_pet;

    /**
     * Queue for the retried show and the later hide and close steps.
     */
    private Handler handler = new MyHandler();
    /**
     * Set true only in initView; show() checks it before touching any child view.
     */
    private boolean init;

    /**
     * Codes for the three deferred steps: retry show, start hide, remove from parent.
     */
    private static final int MESSAGE_WHAT_START_SHOW = 1000;
    private static final int MESSAGE_WHAT_START_HIDE = 1001;
    private static final int MESSAGE_WHAT_START_CLOSE = 1002;

    @Override
    protected int getLayoutId() {
        return R.layout.room_user_in_protect;
    }

    public RoomUserInProtectView(Context context) {
        super(context);
    }

    public RoomUserInProtectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView() {
        sdv_protect_anim = findViewById(R.id.sdv_protect_anim);
        sdv_avatar = findViewById(R.id.sdv_avatar);
        iv_vip = findViewById(R.id.iv_vip);
        iv_protect_bg = findViewById(R.id.iv_protect_bg);
        tv_nickname = findViewById(R.id.tv_nickname);
        iv_protect_label = findViewById(R.id.iv_protect_label);
        tv_protect_info = findViewById(R.id.tv_protect_info);
        sdv_pet = findViewById(R.id.sdv_pet);
        handler = new MyHandler();
        init = true;
    }

    /**
     * Called by RoomUserInContainerView right after this view is added to it.
     */
    public void show(String avatar, int level, String nickname, Vip_data vip_data, Ward_data ward_data, String effect_pic) {
        // Not ready yet: the arguments are copied into a Bundle, the VIP and guard data as
        // Serializable, and show() is retried in 200 ms; it keeps re-queuing while init stays
        // false.
        if (!init) {
            Message message = Message.obtain();
            message.what = MESSAGE_WHAT_START_SHOW;
            Bundle bundle = new Bundle();
            bundle.putString("nick", nickname);
            bundle.putString("avatar", avatar);
            bundle.putInt("level", level);
            bundle.putSerializable("vip_data", vip_data);
            bundle.putSerializable("ward_data", ward_data);
            bundle.putString("effect_pic", effect_pic);
            message.setData(bundle);
            handler.sendMessageDelayed(message, 200);
            return;
        }

        sdv_avatar.setImageURI(OtherUtils.getFileUrl(avatar));

        // Level "0" hides the badge; a null VIP object or level keeps the badge's current
        // visibility.
        if (vip_data != null && vip_data.getLevel() != null) {
            if (!"0".equalsIgnoreCase(vip_data.getLevel())) {
                iv_vip.setImageResource(ImageRes.getVipLevel(vip_data.getLevel()));
                iv_vip.setVisibility(VISIBLE);
            } else {
                iv_vip.setVisibility(GONE);
            }
        }

        // Only a non-null guard level other than "0" sets the frame, background, label and info
        // text; otherwise they keep their layout defaults.
        if (ward_data != null && ward_data.getLevel() != null) {
            if (!"0".equalsIgnoreCase(ward_data.getLevel())) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) sdv_protect_anim.getLayoutParams();
                // The level gives a width and height in dp, which are converted to pixels before
                // the animated frame is loaded from the asset host.
                int[] size = ImageRes.getProtectRotateSize(ward_data.getLevel());
                layoutParams.width = OtherUtils.dpToPx(size[0]);
                layoutParams.height = OtherUtils.dpToPx(size[1]);
                sdv_protect_anim.setLayoutParams(layoutParams);
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setUri(Uri.parse(ApiUtils.getAssetHost() + ImageRes.getProtectRotateUrl(ward_data.getLevel())))
                        .setAutoPlayAnimations(true)
                        .setOldController(sdv_protect_anim.getController())
                        .build();
                sdv_protect_anim.setController(controller);
                iv_protect_bg.setImageResource(ImageRes.getWardRoomInBg(ward_data.getLevel()));
                // The label index is capped at the last entry, so with a 10-entry array level 15
                // uses index 9.
                iv_protect_label.setImageResource(ImageRes.imageWealthRes[Math.min(level, ImageRes.imageWealthRes.length - 1)]);
                tv_protect_info.setText(ImageRes.getWardRoomInString(ward_data.getLevel(), context));
            }
        }

        tv_nickname.setText(nickname);

        // A null or empty effect picture hides the effect view; any other value is loaded with
        // autoplay and shown.
        if (!TextUtils.isEmpty(effect_pic)){
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(OtherUtils.getFileUrl(effect_pic))
                    .setAutoPlayAnimations(true)
                    .setOldController(sdv_pet.getController())
                    .build();
            sdv_pet.setController(controller);
            sdv_pet.setVisibility(VISIBLE);
        }else {
            sdv_pet.setVisibility(GONE);
        }

        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_room_user_in_protect_show);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation nimation) {
                    // The hide step is always queued 3000 ms after the show animation ends,
                    // whatever the data.
                    Message message = Message.obtain();
                    message.what = MESSAGE_WHAT_START_HIDE;
                    handler.sendMessageDelayed(message, 3000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        startAnimation(anim);
    }

    /**
     * Plays the hide animation; only when it ends is the close step queued.
     */
    private void hide() {
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_room_user_in_hide);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation nimation) {
                    // Closing waits 200 ms after the hide animation ends.
                    Message message = Message.obtain();
                    message.what = MESSAGE_WHAT_START_CLOSE;
                    handler.sendMessageDelayed(message, 200);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        startAnimation(anim);
    }

    class MyHandler extends Handler {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MESSAGE_WHAT_START_SHOW:
                    // Unpacks the Bundle and calls show() again, which re-queues if init is still
                    // false; any exception, such as a failed cast, is printed and that retry ends
                    // there.
                    try {
                        Bundle bundle = msg.getData();
                        String nickname = bundle.getString("nick");
                        String avatar = bundle.getString("avatar");
                        int level = bundle.getInt("level");
                        Vip_data vip_data = (Vip_data) bundle.getSerializable("vip_data");
                        Ward_data ward_data = (Ward_data) bundle.getSerializable("ward_data");
                        String effect_pic = bundle.getString("effect_pic");
                        show(avatar, level, nickname, vip_data, ward_data, effect_pic);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case MESSAGE_WHAT_START_HIDE:
                    hide();
                    break;
                case MESSAGE_WHAT_START_CLOSE:
                    // Only a RoomUserInContainerView parent is asked to remove this view, through
                    // its queued remove(); under any other parent the view stays attached.
                    if (getParent() instanceof RoomUserInContainerView) {
                        ((RoomUserInContainerView) getParent()).remove(RoomUserInProtectView.this);
                    }
                    break;
            }
        }
    }

}
