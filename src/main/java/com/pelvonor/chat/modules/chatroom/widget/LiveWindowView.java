/*
 * Reports touches to its room activity without consuming them: on each down event, when enabled
 * and its context is a BaseRoomActivity, it calls setPkViewClick(true) on that activity.
 */
package com.pelvonor.chat.modules.chatroom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;

public class LiveWindowView extends View {

    /**
     * Off by default, so down events are reported only after setEnableClick(true).
     */
    private boolean enableClick = false;

    public LiveWindowView(Context context) {
        super(context);
    }

    public LiveWindowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveWindowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LiveWindowView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(ev.getAction() == MotionEvent.ACTION_DOWN){
            if(getContext() instanceof BaseRoomActivity && enableClick){
                BaseRoomActivity baseRoomActivity = (BaseRoomActivity) getContext();
                baseRoomActivity.setPkViewClick(true);
            }
        }
        // Returning false for the down event means this view gets no later events of the gesture,
        // and the touch passes to views beneath it.
        return false;
    }

    public void setEnableClick(boolean enableClick) {
        this.enableClick = enableClick;
    }
}
