/*
 * Plays room entry effects for arriving cars. An entry with both video URLs goes straight to the
 * EffectView. An entry with only an Android animation URL is queued and played one at a time.
 * playWebpAnimation polls one entry, downloads its WebP, shows it through a Fresco controller,
 * adds an entry banner and optional sound, and hides it after the entry's animation time. A
 * WHAT_CHECK_ROOM_IN message one second later clears the banner, resets mIsCarIn and starts the
 * next entry. Attaching to a window resumes the queue. Detaching cancels pending work and clears
 * the display but leaves queued entries in place.
 */
package com.pelvonor.chat.modules.chatroom.widget;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.model.RoomDriveCar;
import com.pelvonor.chat.model.Ward_data;
import com.pelvonor.chat.modules.chatroom.helper.WebpHelper;
import com.pelvonor.chat.modules.chatroom.helper.giftEffect.MusicManager;
import com.pelvonor.chat.modules.widgets.EffectView;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;

import java.util.LinkedList;

public class RoomDriveCarView extends CustomBaseViewRelative {

    private SimpleDraweeView mRoomDriveCar;
    /**
     * Created without a Looper argument, so it binds to the Looper of the thread that constructs
     * the view. Both the delayed stop Runnable and the WHAT_CHECK_ROOM_IN messages go through this
     * one handler, which lets removeCallbacksAndMessages(null) cancel both.
     */
    private MyHandler handler = new MyHandler();
    /**
     * FIFO queue of entries that have only an animation URL; poll takes the oldest first.
     */
    private LinkedList<RoomDriveCar> carLinkedList = new LinkedList<RoomDriveCar>();
    /**
     * True from the moment an entry is polled until WHAT_CHECK_ROOM_IN is handled or the view
     * detaches; while true, new entries are only queued.
     */
    private boolean mIsCarIn = false;
    private final int WHAT_CHECK_ROOM_IN = 101;
    /**
     * Gap in milliseconds between hiding one animation and starting the next.
     */
    private final int TIME_CHECK_ROOM_IN = 1000;
    private RelativeLayout mRoomUserCarInView;
    private EffectView effectView;

    /**
     * Ends one playback cycle: drops the banner, clears the busy flag and starts the next queued
     * entry, if there is one.
     */
    class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == WHAT_CHECK_ROOM_IN) {
                // Reset before calling playWebpAnimation so that, if the queue is empty, the flag
                // stays false and the next addDriveCarView starts playback at once.
                mIsCarIn = false;
                mRoomUserCarInView.removeAllViews();
                playWebpAnimation();
            }
        }
    }

    public RoomDriveCarView(Context context) {
        super(context);
    }

    public RoomDriveCarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView() {
        mRoomDriveCar = findViewById(R.id.room_drive_car);
        mRoomUserCarInView = findViewById(R.id.room_drive_in);
        effectView = findViewById(R.id.effectView);
    }


    public void addDriveCarView(RoomDriveCar roomDriveCar) {
        if (roomDriveCar == null) {
            return;
        }
        // Example: an entry with both 1080p and 540p URLs goes to effectView and is never queued,
        // even if it also has an animation URL. An entry with only one of the two falls through to
        // the animation check. An entry with neither is dropped.
        if (!TextUtils.isEmpty(roomDriveCar.getVideo_effect_1080p()) && !TextUtils.isEmpty(roomDriveCar.getVideo_effect_540p())) {
            effectView.addEffect(roomDriveCar.getVideo_effect_1080p(), roomDriveCar.getVideo_effect_540p());
        } else if (!TextUtils.isEmpty(roomDriveCar.getAnimation_android())) {
            carLinkedList.add(roomDriveCar);
            // While a car is playing, the new entry just waits; the handler's next
            // WHAT_CHECK_ROOM_IN picks it up.
            if (!mIsCarIn) {
                playWebpAnimation();
            }
        }
    }

    private void playWebpAnimation() {
        // With an empty queue nothing changes; every caller reaches here with mIsCarIn false or a
        // non-empty queue.
        if (carLinkedList == null || carLinkedList.size() == 0) {
            return;
        }
        final RoomDriveCar roomDriveCar = carLinkedList.poll();
        // Set before the asynchronous download so that entries arriving during the download are
        // queued instead of starting a second playback.
        mIsCarIn = true;
        // Each outcome below sends WHAT_CHECK_ROOM_IN: download failure, Fresco failure, a
        // non-animated image, or the end of the animation. This keeps the queue moving.
        WebpHelper.getInstance().downLoadWebp(roomDriveCar.getAnimation_android(), new WebpHelper.OnDownLoadWebpListener() {
            @Override
            public void downloadSuccess(String localPath) {
                mRoomDriveCar.setVisibility(View.VISIBLE);
                ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse("file://" + localPath))
                        .build();
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(imageRequest)
                        .setControllerListener(new BaseControllerListener<ImageInfo>() {
                            @Override
                            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable final Animatable anim) {
                                // A null Animatable means the decoded image is not animated, so it
                                // is hidden at once instead of being played.
                                if (anim != null) {
                                    setComeInEffect(roomDriveCar);
                                    anim.start();
                                    // Sound plays only when the entry has a non-empty sound path
                                    // and the stored preference equals 1; the URL is the asset
                                    // host followed by that path.
                                    if (roomDriveCar.getSound() != null && !roomDriveCar.getSound().isEmpty() && PreferenceManager.getInstance().getLimoSound() == 1) {
                                        MusicManager.getInstance().StartMusic(ApiUtils.getAssetHost() + roomDriveCar.getSound(), 0);
                                    }

                                    // The delay is in milliseconds. Example: an animation time of
                                    // 5000 shows the car for 5 s, then hides it, and the next
                                    // entry starts 1 s later, so each entry takes about 6 s.
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            anim.stop();
                                            mRoomDriveCar.setVisibility(View.GONE);
                                            handler.sendEmptyMessageDelayed(WHAT_CHECK_ROOM_IN, TIME_CHECK_ROOM_IN);
                                        }
                                    }, roomDriveCar.getAnimation_android_time());
                                } else {
                                    mRoomDriveCar.setVisibility(View.GONE);
                                    handler.sendEmptyMessageDelayed(WHAT_CHECK_ROOM_IN, TIME_CHECK_ROOM_IN);
                                }
                            }

                            @Override
                            public void onFailure(String id, Throwable throwable) {
                                super.onFailure(id, throwable);
                                mRoomDriveCar.setVisibility(View.GONE);
                                handler.sendEmptyMessageDelayed(WHAT_CHECK_ROOM_IN, TIME_CHECK_ROOM_IN);
                            }
                        })
                        .setOldController(mRoomDriveCar.getController())
                        .build();
                mRoomDriveCar.setController(controller);
            }

            @Override
            public void fail() {
                mRoomDriveCar.setVisibility(View.GONE);
                handler.sendEmptyMessageDelayed(WHAT_CHECK_ROOM_IN, TIME_CHECK_ROOM_IN);
            }
        });

    }


    @Override
    protected int getLayoutId() {
        return R.layout.room_drive_car_view;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts draining of entries that stayed queued while the view was detached.
        if (!mIsCarIn) {
            playWebpAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the pending stop Runnable and any queued WHAT_CHECK_ROOM_IN message. mIsCarIn is
        // then cleared so that the next attach or add can start playback again.
        handler.removeCallbacksAndMessages(null);
        mIsCarIn = false;
        mRoomDriveCar.setVisibility(View.GONE);
        mRoomUserCarInView.removeAllViews();
        super.onDetachedFromWindow();
    }


    /**
     * Picks the banner by ward level: a non-null level other than "0" gets
     * RoomUserCarProtectInView, anything else gets RoomUserCarInView. Both are 81dp tall and
     * inserted at index 0. The handler's removeAllViews clears them at the end of the cycle.
     */
    private void setComeInEffect(RoomDriveCar roomDriveCar) {
        Ward_data wardData = roomDriveCar.getWard_data();
        if (wardData != null && wardData.getLevel() != null && !"0".equalsIgnoreCase(wardData.getLevel())) {
            RoomUserCarProtectInView roomUserCarProtectInView = new RoomUserCarProtectInView(getContext());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, OtherUtils.dpToPx(81));
            mRoomUserCarInView.addView(roomUserCarProtectInView, 0, params);
            roomUserCarProtectInView.show(roomDriveCar);
        } else {
            RoomUserCarInView roomUserCarInView = new RoomUserCarInView(getContext());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, OtherUtils.dpToPx(81));
            mRoomUserCarInView.addView(roomUserCarInView, 0, params);
            roomUserCarInView.show(roomDriveCar);
        }
    }
}
