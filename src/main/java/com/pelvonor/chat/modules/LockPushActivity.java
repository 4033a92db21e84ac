/*
 * Shows a new-message prompt, built from a count extra, that can appear over the lock screen and
 * turn the screen on. Tapping the background opens a group chat or a one-to-one chat for the uid
 * of the latest push, and the close icon finishes the prompt. A screen wake lock is created in
 * onNewIntent, released in onStop, taken again in onStart and dropped in onDestroy.
 */
package com.pelvonor.chat.modules;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.R;
import com.pelvonor.chat.im.ui.chat.ChatActivity;
import com.pelvonor.chat.im.ui.group.GroupChatActivity;

public class LockPushActivity extends Activity implements View.OnClickListener {

    /**
     * The message view is kept as a field so onNewIntent can rewrite it for a later push.
     */
    private TextView textView_close;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags let the window show over the keyguard, dismiss it, turn the screen on, and
        // keep the screen on while the window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        setContentView(R.layout.activity_push);
        ImageView iv_close = findViewById(R.id.iv_close);
        textView_close = findViewById(R.id.tv_msg);
        iv_close.setOnClickListener(this);
        // The text is set only when the intent carries count, and a missing value reads as 0. For
        // example, a count of 3 gives you_received, 3, unit_each, the app name and new_msg joined
        // in that order with nothing between them.
        if (getIntent() != null && getIntent().hasExtra("count")) {
            int count = getIntent().getIntExtra("count", 0);
            String msg = getString(R.string.you_received) + count + getString(R.string.unit_each) + getString(R.string.application_name) + getString(R.string.new_msg);
            textView_close.setText(msg);
        }
        findViewById(R.id.root).setOnClickListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, such as the one in onClick, read this push's
        // extras.
        setIntent(intent);
        // The wake lock is created here rather than in onCreate, so a prompt that has only gone
        // through onCreate holds none.
        acquireWakeLock();
        if (intent != null && intent.hasExtra("count")) {
            int count = intent.getIntExtra("count", 0);
            String msg = getString(R.string.you_received) + count + getString(R.string.unit_each) + getString(R.string.application_name) + getString(R.string.new_msg);
            textView_close.setText(msg);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A wake lock let go in onStop is taken again when the screen shows again.
        if (mWakeLock != null && !mWakeLock.isHeld()) {
            mWakeLock.acquire();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The lock is held only while the screen shows, so a prompt left in the background does not keep the screen on.
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseWakeLock();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.root:
                // onNewIntent replaces the intent, so taps use the uid of the latest push.
                if (getIntent() != null && getIntent().hasExtra("uid")) {
                    String uid = getIntent().getStringExtra("uid");
                    // When isGroup is true, the uid goes to GroupChatActivity as GROUP_ID;
                    // otherwise it goes to ChatActivity as uid.
                    if (getIntent().hasExtra("isGroup") && getIntent().getBooleanExtra("isGroup", false)) {
                        Intent intent = new Intent(MyApplication.applicationContext, GroupChatActivity.class);
                        intent.putExtra(GroupChatActivity.GROUP_ID, uid);
                        // CLEAR_TOP together with SINGLE_TOP reuses an existing chat activity in
                        // the task rather than stacking another.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(MyApplication.applicationContext, ChatActivity.class);
                        intent.putExtra("uid", uid);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                }
                break;
        }
    }


    /**
     * Null until acquireWakeLock first runs, and set back to null by releaseWakeLock.
     */
    private PowerManager.WakeLock mWakeLock;

    /**
     * Creates and takes the lock only when none exists; once it exists, later calls do nothing,
     * and onStart takes it again after onStop has let it go.
     */
    public void acquireWakeLock() {
        if (mWakeLock == null) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            if (pm != null) {
                // SCREEN_BRIGHT_WAKE_LOCK keeps the screen on at full brightness, and the tag
                // joins the class name with a fixed suffix.
                mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, LockPushActivity.class.getSimpleName() + ":MyWakeLockTag");
                mWakeLock.acquire();
            }
        }
    }

    /**
     * Lets go of the lock if it is held and then clears the field, so a later acquireWakeLock
     * builds a new lock.
     */
    public void releaseWakeLock() {
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
        mWakeLock = null;
    }

}
