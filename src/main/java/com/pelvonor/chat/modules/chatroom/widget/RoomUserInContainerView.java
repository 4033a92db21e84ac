/*
 * Stacks room-entry notices as child views, each inserted at index 0. In voice rooms addUserInfo
 * adds a small one-line notice and shifts the earlier ones up by translationY, tracking at most
 * three of them in viewList. In other rooms it picks a guard notice, a chat-level notice or a
 * plain notice, in that order of priority, and alternates the top margin by child-count parity.
 * Children leave through remove(), which posts a message so that the handler removes the view from
 * the layout and from viewList later.
 */
package com.pelvonor.chat.modules.chatroom.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.pelvonor.chat.R;
import com.pelvonor.chat.model.Vip_data;
import com.pelvonor.chat.model.Ward_data;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.utils.OtherUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class RoomUserInContainerView extends CustomBaseViewRelative {

    /**
     * Handles the posted remove messages on the thread whose Looper it was created with.
     */
    private Handler handler;
    private static final int MESSAGE_WHAT_REMOVE_VIEW = 1000;
    /**
     * Tracked voice-room notices, oldest first; only setVoiceRoomUserInViewAnimator adds to it.
     */
    private List<View> viewList;

    public RoomUserInContainerView(Context context) {
        super(context);
    }

    public RoomUserInContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView() {
        handler = new MyHandler();
        viewList = Collections.synchronizedList( new ArrayList<View>() );
    }

    /**
     * The room type from RoomController decides between the voice path and the guard, chat-level
     * and plain paths.
     */
    public void addUserInfo(String avatar, int level, String nickname, Vip_data vip_data, Ward_data ward_data, String effect_pic, int chat_level) {
        if("voice".equals(RoomController.getInstance().getRoomManager().getRoomType())){
            VoiceRoomUserInView voiceRoomUserInView=new VoiceRoomUserInView(getContext());
            // Voice notices are 14dp high with a 30dp top margin.
            RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,OtherUtils.dpToPx(14));
            layoutParams.setMargins(0,OtherUtils.dpToPx(30),0,0);
            addView(voiceRoomUserInView,0,layoutParams);
            // The shift runs before the new view is tracked, so only earlier notices move and the
            // new one stays at its margin.
            setVoiceRoomUserInViewAnimator(voiceRoomUserInView);
            voiceRoomUserInView.show(nickname);
        }else{
            // The ward level must parse as a decimal integer; null or non-numeric text counts
            // as level 0.
            if (ward_data != null && parseWardLevel(ward_data.getLevel()) > 0) {//守护
                // Parity is taken before the add: 0 children gives a 2dp top margin and 1 child
                // gives 24dp, so consecutive notices alternate between two rows.
                RoomUserInProtectView roomUserInProtectView = new RoomUserInProtectView(getContext());
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, OtherUtils.dpToPx(81));
                if (getChildCount() % 2 == 0) {
                    layoutParams.setMargins(0, OtherUtils.dpToPx(2), 0, 0);
                } else {
                    layoutParams.setMargins(0, OtherUtils.dpToPx(24), 0, 0);
                }
                addView(roomUserInProtectView, 0, layoutParams);
                roomUserInProtectView.show(avatar, level, nickname, vip_data, ward_data, effect_pic);
            } else if (0 < chat_level) {//公聊等级
                // The chat-level notice is 40dp high and alternates between a 0 and a 41dp top
                // margin.
                RoomUserInRichView roomUserInChatView = new RoomUserInRichView(getContext());
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, OtherUtils.dpToPx(40));
                if (getChildCount() % 2 == 0) {
                    layoutParams.setMargins(0, 0, 0, 0);
                } else {
                    layoutParams.setMargins(0, OtherUtils.dpToPx(41), 0, 0);
                }
                addView(roomUserInChatView, 0, layoutParams);
                // show runs later through the view's message queue rather than directly after
                // addView.
                post(() -> roomUserInChatView.show(avatar, level, nickname, effect_pic, chat_level));
            } else {
                // The plain notice is 36dp high, with the same 2dp and 24dp alternation as the
                // guard notice.
                RoomUserInView roomUserInView = new RoomUserInView(getContext());
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, OtherUtils.dpToPx(36));
                if (getChildCount() % 2 == 0) {
                    layoutParams.setMargins(0, OtherUtils.dpToPx(2), 0, 0);
                } else {
                    layoutParams.setMargins(0, OtherUtils.dpToPx(24), 0, 0);
                }
                addView(roomUserInView, 0, layoutParams);
                roomUserInView.show(avatar, level, nickname, effect_pic);
            }
        }
    }

    /**
     * Removes the view from the layout and from viewList; a view that viewList does not hold is
     * removed from the layout only.
     */
    class MyHandler extends Handler {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MESSAGE_WHAT_REMOVE_VIEW:
                    removeView((View) msg.obj);
                    viewList.remove(msg.obj);
                    break;
            }
        }
    }

    /**
     * Removal is queued rather than done in place, so a caller inside its own callback is not
     * removed mid-call.
     */
    public void remove(View view) {
        Message message = Message.obtain();
        message.what = MESSAGE_WHAT_REMOVE_VIEW;
        message.obj = view;
        handler.sendMessage(message);
    }

    /**
     * Returns a random pixel offset from 0 up to, but not including, the pixel value of 78dp.
     */
    private int getCasualY() {
        Random random = new Random();
        return random.nextInt(OtherUtils.dpToPx(78));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.room_user_in_container;
    }

    /**
     * Integer.parseInt throws NumberFormatException for null too, so "2" gives 2, null or "abc"
     * gives 0, and "-1" gives -1, which the caller treats as no guard.
     */
    private static int parseWardLevel(String level) {
        try {
            return Integer.parseInt(level);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * If three views are tracked, the oldest is dropped; then the second-newest moves from -15dp
     * to -30dp and the newest from 0 to -15dp. With [A,B,C] and a new D, A is removed, B and C
     * shift, and the list becomes [B,C,D].
     */
    private void setVoiceRoomUserInViewAnimator(View view){
        if(viewList.size()>2){
            removeView(viewList.get(0));
            viewList.remove(0);
        }
        if(viewList.size()>0){
            if(viewList.size()>1){
                View voiceRoomUserInView1=viewList.get(viewList.size()-2);
                if(voiceRoomUserInView1!=null){
                    // With three evenly spaced values whose last two are equal, the move finishes
                    // at the halfway point and holds there.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(voiceRoomUserInView1,"translationY",-OtherUtils.dpToPx(15),-OtherUtils.dpToPx(15)*2,-OtherUtils.dpToPx(15)*2);
                    animator.start();
                }
            }
            View voiceRoomUserInView2=viewList.get(viewList.size()-1);
            if(voiceRoomUserInView2!=null){
                ObjectAnimator animator = ObjectAnimator.ofFloat(voiceRoomUserInView2,"translationY",0,-OtherUtils.dpToPx(15),-OtherUtils.dpToPx(15));
                animator.start();
            }

        }
        viewList.add(view);
    }
}
