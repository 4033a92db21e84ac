/*
 * An overlay that replays a received doodle gift. showGift loads the gift image and hands it, with
 * the model, to DoodleGiftView. When that view reports the drawing finished, the overlay clears it
 * and schedules hiding after 2 seconds. The hide goes through MyHandler, which reaches this view
 * only through a weak reference, and reset cancels every pending message so an old timer cannot
 * hide a newer gift or fire after detachment.
 */
package com.pelvonor.chat.modules.chatroom.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.chatroom.model.GiftModel;
import com.pelvonor.chat.utils.OtherUtils;

import java.lang.ref.WeakReference;

public class RoomDoodleGiftView extends CustomBaseViewRelative {

    private static final int MESSAGE_WHAT_START_GONE = 1002;


    private MyHandler mMyHandler;

    private DoodleGiftView mDoodleGiftView;


    public RoomDoodleGiftView(Context context) {
        super(context);
    }

    public RoomDoodleGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView() {
        mMyHandler = new MyHandler(this);
        mDoodleGiftView = findViewById(R.id.doodle_view);
    }

    public void showGift(GiftModel giftModel) {
        if (giftModel == null) {
            return;
        }
        // Cancels a hide scheduled by a previous gift so the new one is not cut short.
        mMyHandler.removeMessages(MESSAGE_WHAT_START_GONE);
        setVisibility(View.VISIBLE);
        OtherUtils.glideLoadImage(giftModel.getGift_img(), getContext(), new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                mDoodleGiftView.setData(giftModel, resource);
                mDoodleGiftView.setOnDrawListener(new DoodleGiftView.onDrawListener() {
                    @Override
                    public void onDrawFinish() {
                        mDoodleGiftView.clearScreen();
                        // The cleared overlay stays visible for 2000 ms before MyHandler calls
                        // reset.
                        mMyHandler.sendEmptyMessageDelayed(MESSAGE_WHAT_START_GONE, 2000);
                    }
                });
            }
        });
    }

    public void reset() {
        setVisibility(View.GONE);
        // The null check lets reset run even when the handler has not been created yet.
        if (mMyHandler != null) {
            mMyHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        reset();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.room_doodle_gift_view;
    }

    private static class MyHandler extends Handler {
        /**
         * A weak reference lets the view be collected while a delayed message is still queued;
         * once it is cleared, the message does nothing.
         */
        private final WeakReference<RoomDoodleGiftView> mRoomDoodleGiftView;

        private MyHandler(RoomDoodleGiftView roomDoodleGiftView) {
            mRoomDoodleGiftView = new WeakReference<>(roomDoodleGiftView);
        }
        @Override
        public void handleMessage(Message msg) {
            RoomDoodleGiftView roomDoodleGiftView = mRoomDoodleGiftView.get();
            if (roomDoodleGiftView == null) { return; }

            switch (msg.what) {
                case MESSAGE_WHAT_START_GONE://这里是延迟消失
                    roomDoodleGiftView.reset();
                    break;
            }
        }
    }
}
