/*
 * Plays a one-line banner in which a nickname and a fixed string slide in, stay for two seconds,
 * then slide up and fade out. After that the view removes itself from a RoomUserInContainerView
 * parent. MyHandler messages drive the timing: the end of the show animation posts HIDE after 2000
 * ms, and the end of the hide animation makes the view GONE and posts CLOSE after 200 ms. If show
 * is called before initView has run, the nickname is posted back as a SHOW message and retried
 * every 200 ms until the view is ready.
 */
package com.pelvonor.chat.modules.chatroom.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.CustomBaseViewLinear;

public class VoiceRoomUserInView extends CustomBaseViewLinear{

    private static final int MESSAGE_WHAT_START_SHOW = 1000;
    private static final int MESSAGE_WHAT_START_HIDE = 1001;
    private static final int MESSAGE_WHAT_START_CLOSE = 1002;

    private TextView textView_info;

    private AnimationSet anim_hide = null;

    private Handler handler;
    /**
     * initView sets this. Until then textView_info has not been looked up, and show only
     * reschedules itself.
     */
    private boolean isInited;

    public VoiceRoomUserInView(Context context) {
        super(context);
    }

    public VoiceRoomUserInView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.voice_room_user_in;
    }

    @Override
    protected void initView() {
        textView_info = findViewById(R.id.room_in_info);
        handler = new MyHandler();
        isInited = true;
    }

    public void show(String nick) {
        if (!isInited) {
            // The handler may not exist yet because initView creates it. The no-argument Handler
            // constructor binds to the calling thread's Looper.
            if (handler == null) {
                handler = new MyHandler();
            }
            Message msg = Message.obtain();
            msg.what = MESSAGE_WHAT_START_SHOW;
            Bundle bundle = new Bundle();
            bundle.putString("nick", nick);
            msg.setData(bundle);
            handler.sendMessageDelayed(msg, 200);
            return;
        }
        // The nickname is placed into HTML markup and colored differently from the white trailing
        // string.
        textView_info.setText(Html.fromHtml("<font color='#F0D388'>" + nick + "</font><font color='#ffffff'>" + getContext().getString(R.string.has_commin) + "</font>"));
        Animation animation_show = AnimationUtils.loadAnimation(getContext(), R.anim.anim_room_user_in_show);
        animation_show.setDuration(300);
        animation_show.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Message msg = Message.obtain();
                msg.what = MESSAGE_WHAT_START_HIDE;
                // Keeps the banner up for two seconds after the show animation ends, then hide
                // runs.
                handler.sendMessageDelayed(msg, 2000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        startAnimation(animation_show);
    }

    private void hide() {
        if (anim_hide == null) {
            // The animation is built once and cached, so the slide distance uses the height at the
            // first hide. A 40 px view moves up 120 px, and later height changes are not picked
            // up.
            TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, 0.0f, -getHeight() * 3);
            AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
            anim_hide = new AnimationSet(true);
            anim_hide.addAnimation(animation);
            anim_hide.addAnimation(alphaAnimation);
            // The listener is on the translate part. When it ends, the view becomes GONE and
            // removal is scheduled 200 ms later.
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    setVisibility(GONE);
                    Message msg = Message.obtain();
                    msg.what = MESSAGE_WHAT_START_CLOSE;
                    handler.sendMessageDelayed(msg, 200);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            anim_hide.setDuration(800);
        }
        startAnimation(anim_hide);
    }

    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MESSAGE_WHAT_START_SHOW:
                    try {
                        String nick = msg.getData().getString("nick");
                        show(nick);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case MESSAGE_WHAT_START_HIDE:
                    hide();
                    break;
                case MESSAGE_WHAT_START_CLOSE:
                    // Removal is handed to the container only when it is the direct parent.
                    // Otherwise the view just stays GONE.
                    if (getParent() instanceof RoomUserInContainerView) {
                        RoomUserInContainerView mParent = (RoomUserInContainerView) getParent();
                        mParent.remove(VoiceRoomUserInView.this);
                    }
                    break;
            }
        }
    }

}
