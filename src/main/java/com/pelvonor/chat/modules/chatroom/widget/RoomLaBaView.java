/*
 * Shows one room horn message. showHorn fills in the avatar, VIP badge, sender name and a
 * scrolling marquee of the content, and starts an animated WebP. Tapping the nickname opens the
 * sender's profile popup through RoomController. doJump asks for confirmation and then opens the
 * message's room when it differs from the current one. destroy stops the marquee and clears its
 * text. pickUpListener plays an Animatable and stops it after mHornDuration seconds.
 */
package com.pelvonor.chat.modules.chatroom.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.pelvonor.chat.R;
import com.pelvonor.chat.config.preference.ImageRes;
import com.pelvonor.chat.customview.PopConfirmView;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.ChatEntity;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.RoomHornEntity;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.refactor.util.ImageLoader;
import com.pelvonor.chat.utils.OtherUtils;

public class RoomLaBaView extends CustomBaseViewRelative {

    private TextView horn_marquee_view;
    private SimpleDraweeView horn_avator;
    private ImageView horn_vip;
    private TextView horn_nickname;
    private ImageView horn_antimation;

    /**
     * The message last passed to showHorn; it is null before that. Nickname taps are ignored while
     * it is null, and doJump needs showHorn to have been called first.
     */
    private RoomHornEntity roomHornEntity;
    /**
     * In seconds; pickUpListener multiplies it by 1000.
     */
    private int mHornDuration;

    public RoomLaBaView(Context context) {
        super(context);
    }

    public RoomLaBaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView() {

        horn_antimation = findViewById(R.id.chat_room_laba_animation);

        horn_avator = findViewById(R.id.chat_room_laba_avator);

        horn_vip = findViewById(R.id.chat_room_laba_vip);
        horn_nickname = findViewById(R.id.chat_room_laba_nickname);
        horn_nickname.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (roomHornEntity != null) {
                    // The call walks a chain of RoomController getters. Any exception along it is
                    // caught and printed, so the tap does nothing instead of crashing.
                    try {
                        RoomController.getInstance().getBaseRoomHelper().getLiveRoomPresenter().getWidgetsHelper().showUserInfoPopWindow(String.valueOf(roomHornEntity.getUid()), roomHornEntity.getSenderName(), roomHornEntity.getAvatar());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        horn_marquee_view = findViewById(R.id.chat_room_laba_horn);
    }


    public void showHorn(ChatEntity chatEntity, int duration) {
        mHornDuration = duration;
        // The entity must be a RoomHornEntity with non-null vip data, or the cast or the level
        // lookups below throw.
        roomHornEntity = (RoomHornEntity) chatEntity;

        horn_avator.setImageURI(OtherUtils.getFileUrl(roomHornEntity.getAvatar()));
        // A level of "0" hides the badge, but the image is still set from ImageRes.getVipLevel for
        // that level.
        horn_vip.setVisibility("0".equalsIgnoreCase(roomHornEntity.getVip_data().getLevel()) ? GONE : VISIBLE);
        horn_vip.setImageResource(ImageRes.getVipLevel(roomHornEntity.getVip_data().getLevel()));
        String nickname = roomHornEntity.getSenderName() + ": ";
        horn_nickname.setText(nickname);
        horn_marquee_view.setText(roomHornEntity.getContent());
        // A marquee scrolls only while the TextView is selected, so setSelected(true) is what
        // starts the scrolling.
        horn_marquee_view.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        horn_marquee_view.setSelected(true);

        ImageLoader.INSTANCE.displayAnimatedWebp(context, R.drawable.gif_room_horn, horn_antimation);

    }

    public void doJump(final Activity activity) {
        // TextUtils.equals treats two nulls as equal. When the ids match, the user is already in
        // that room and no dialog appears.
        if (!TextUtils.equals(roomHornEntity.getIn_room(), RoomController.getInstance().getRoomManager().getRoomId())) {
            PopConfirmView.getInstance().setText(getContext().getString(R.string.confirm_go_to_live_room))
                    .setYesClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            RoomController.getInstance().startVoiceRoom(activity, roomHornEntity.getIn_room());
                        }
                    }).show(activity);

        }

    }

    public void destroy() {
        // Dropping the marquee ellipsize and clearing the selection stops the scrolling before the
        // text is emptied.
        if (horn_marquee_view.getEllipsize() != null) {
            horn_marquee_view.setEllipsize(null);
        }
        horn_marquee_view.setText("");
        horn_marquee_view.setSelected(false);
    }

    private ControllerListener pickUpListener = new BaseControllerListener<ImageInfo>() {

        @Override
        public void onFinalImageSet(String id, @Nullable final ImageInfo imageInfo, @Nullable final Animatable anim) {

            if (anim != null) {
                anim.start();

                // The Handler binds to the calling thread's Looper. Example: a duration of 10
                // stops the animation after 10000 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        anim.stop();

                    }
                }, mHornDuration * 1000);
            }
        }

        @Override
        public void onFailure(String id, Throwable throwable) {
            super.onFailure(id, throwable);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.chat_room_laba;
    }
}
