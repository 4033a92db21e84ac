/*
 * Hosts three RoomContinueGiftView slots and routes each incoming gift from its
 * RoomContinueGiftsManager to one of them. A slot counts as busy while VISIBLE. A gift first goes
 * to the visible slot already showing its sender, where out-of-date gifts are dropped and newer
 * ones are added as one more. Otherwise it goes to an idle slot, or, for long animations with no
 * idle slot, to a replaced slot. The layout, and so which slots exist, depends on a room type read
 * from a styleable attribute in init.
 */
package com.pelvonor.chat.modules.chatroom.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.CustomBaseViewLinear;
import com.pelvonor.chat.modules.chatroom.helper.RoomContinueGiftsManager;
import com.pelvonor.chat.modules.chatroom.model.GiftModel;
import com.pelvonor.chat.modules.room.presenters.ARoomPresenter;

public class RoomContinueGiftContainerView extends CustomBaseViewLinear implements RoomContinueGiftsManager.ContinueGiftListener {
    private RoomContinueGiftView roomContinueGiftView;
    private RoomContinueGiftView roomContinueGiftView1;
    private RoomContinueGiftView roomContinueGiftView2;


    /**
     * Each container owns its own manager, and the constructor registers this view as the
     * manager's listener.
     */
    private RoomContinueGiftsManager roomContinueGiftsManager = RoomContinueGiftsManager.newInstance();

    public RoomContinueGiftContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        roomContinueGiftsManager.setContinueGiftListener(this);
    }

    public void setRoomPresenter(ARoomPresenter aRoomPresenter) {
        // findViewById gives null when the chosen layout lacks a slot id, so every slot access
        // checks for null.
        if (roomContinueGiftView != null)
            roomContinueGiftView.setRoomPresenter(aRoomPresenter);
        if (roomContinueGiftView1 != null)
            roomContinueGiftView1.setRoomPresenter(aRoomPresenter);
        if (roomContinueGiftView2 != null)
            roomContinueGiftView2.setRoomPresenter(aRoomPresenter);
    }

    private int mRoomType;

    @Override
    protected void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RoomContinueGiftContainerView);
        // 0 selects the old room layout, 1 the voice room layout and any other value the dating
        // room layout, as getLayoutId shows.
        mRoomType = typedArray.getInt(0, 0);
        typedArray.recycle();
    }

    private RoomContinueGiftView getGiftViewBySender(GiftModel giftModel) {
        if (giftModel == null)
            return null;
        // A sender uid of 0 never matches a slot, so such gifts are never merged into a running
        // combo.
        if (giftModel.getFrom_uid() == 0)
            return null;
        // Slots are checked in order, and only visible ones count, so a hidden slot that still
        // holds an old model is not reused for that sender.
        if (roomContinueGiftView != null && roomContinueGiftView.getVisibility() == VISIBLE && roomContinueGiftView.isSelft(giftModel)) {
            return roomContinueGiftView;
        }

        if (roomContinueGiftView1 != null && roomContinueGiftView1.getVisibility() == VISIBLE && roomContinueGiftView1.isSelft(giftModel)) {
            return roomContinueGiftView1;
        }

        if (roomContinueGiftView2 != null && roomContinueGiftView2.getVisibility() == VISIBLE && roomContinueGiftView2.isSelft(giftModel)) {
            return roomContinueGiftView2;
        }
        return null;
    }

    private RoomContinueGiftView getNotShowingGiftView() {
        if (roomContinueGiftView != null && roomContinueGiftView.getVisibility() != VISIBLE) {
            return roomContinueGiftView;
        }

        if (roomContinueGiftView1 != null && roomContinueGiftView1.getVisibility() != VISIBLE) {
            return roomContinueGiftView1;
        }

        if (roomContinueGiftView2 != null && roomContinueGiftView2.getVisibility() != VISIBLE) {
            return roomContinueGiftView2;
        }
        return null;
    }

    @Override
    protected void initView() {
        roomContinueGiftView = findViewById(R.id.giftView1);
        roomContinueGiftView1 = findViewById(R.id.giftView2);
        roomContinueGiftView2 = findViewById(R.id.giftView3);
    }

    @Override
    public void showGift(GiftModel giftModel, boolean isLongAnim) {
        if (giftModel == null)
            return;
        RoomContinueGiftView view = getGiftViewBySender(giftModel);
        if (view != null) {
            GiftModel continueGiftModel = view.getGiftModel();
            if (continueGiftModel != null) {
                // Gifts older than the slot's current one are ignored: the same created_at with a
                // smaller id, or an earlier created_at. Example: with the slot at created_at 100
                // and id 7, a gift at 100 with id 5 is dropped, and one at 100 with id 9 calls
                // onceMore.
                if (giftModel.getCreated_at() == continueGiftModel.getCreated_at()) {
                    if (giftModel.getId() < continueGiftModel.getId()) {
                        return;
                    }
                } else if (giftModel.getCreated_at() < continueGiftModel.getCreated_at()) {
                    return;
                }
            }
            view.onceMore(giftModel);
        } else {
            RoomContinueGiftView idleView = getNotShowingGiftView();
            if (idleView == null) {
                // With every slot busy, only long-animation gifts replace a slot and other gifts
                // are not shown.
                if (isLongAnim) {
                    RoomContinueGiftView myGiftSpace = getMyGiftSpace();
                    myGiftSpace.reset();
                    myGiftSpace.start(giftModel);
                }

            } else if (giftModel.getType() == 0) {
                if (giftModel.getCombo() == 1) {
                    idleView.start(giftModel);
                } else
                    idleView.showForOnce(giftModel);
            }
        }
    }

    private RoomContinueGiftView getMyGiftSpace() {
        // Prefers a slot whose model is absent or not of type 0, so an ordinary combo is the last
        // to be replaced. The first slot is the fallback.
        if (roomContinueGiftView != null && roomContinueGiftView.getGiftModel() == null || roomContinueGiftView.getGiftModel().getType() != 0)
            return roomContinueGiftView;
        if (roomContinueGiftView1 != null && roomContinueGiftView1.getGiftModel() == null || roomContinueGiftView1.getGiftModel().getType() != 0)
            return roomContinueGiftView1;
        if (roomContinueGiftView2 != null && (roomContinueGiftView2.getGiftModel() == null || roomContinueGiftView2.getGiftModel().getType() != 0))
            return roomContinueGiftView2;
        return roomContinueGiftView;
    }

    public boolean hasVoidSpace(GiftModel giftModel) {
        if (giftModel == null)
            return false;

        // True when any slot is idle, or when this sender already has a visible slot to merge
        // into.
        if (hasVoidSpace())
            return true;

        if (getGiftViewBySender(giftModel) != null)
            return true;
        return false;
    }

    @Override
    public boolean hasAnSpace(GiftModel giftModel) {
        if (giftModel == null)
            return false;

        // Unlike hasVoidSpace(GiftModel), idle slots are not counted, so this is true only when
        // the sender's combo is on screen.
        if (getGiftViewBySender(giftModel) != null)
            return true;
        return false;
    }

    public boolean isPlaying() {
        // True while at least one existing slot is visible.
        if ((roomContinueGiftView != null && roomContinueGiftView.getVisibility() == VISIBLE) || (roomContinueGiftView1 != null && roomContinueGiftView1.getVisibility() == VISIBLE) || (roomContinueGiftView2 != null && roomContinueGiftView2.getVisibility() == VISIBLE))
            return true;
        else
            return false;
    }

    @Override
    public boolean hasVoidSpace() {
        if ((roomContinueGiftView != null && roomContinueGiftView.getVisibility() != VISIBLE) || (roomContinueGiftView1 != null && roomContinueGiftView1.getVisibility() != VISIBLE) || (roomContinueGiftView2 != null && roomContinueGiftView2.getVisibility() != VISIBLE))
            return true;
        else
            return false;
    }

    @Override
    public void reset() {
        // Resetting every slot returns each to its idle state.
        stopAll();
    }

    public void stopAll() {
        if (roomContinueGiftView != null)
            roomContinueGiftView.reset();
        if (roomContinueGiftView1 != null)
            roomContinueGiftView1.reset();
        if (roomContinueGiftView2 != null)
            roomContinueGiftView2.reset();
    }

    @Override
    protected int getLayoutId() {
        // Reads mRoomType, so init must have read the attribute before the layout is chosen.
        if (mRoomType == 0) {
            return R.layout.room_continue_gift_container_old;
        } else if (mRoomType == 1) {
            return R.layout.voice_room_continue_gift_container;
        }
        return R.layout.dating_room_continue_gift_container;
    }



    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public RoomContinueGiftsManager getRoomGiftsManager() {
        return roomContinueGiftsManager;
    }
}
