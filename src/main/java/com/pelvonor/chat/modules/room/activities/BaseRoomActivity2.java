/*
 * Shows a room full-screen and lets the user swipe vertically between rooms. The static launcher
 * records the caller's task and the on-screen bounds of the tapped view. parseIntent, called from
 * onCreate and onNewIntent, resets the room list to the launched room, plays a grow-from-view
 * transition and then enters the room. Gesture callbacks drag the content together with cover
 * previews of neighbouring rooms, fetch an extra room over the network when the list has none on
 * that side, and hand the release to sliding, which settles the swipe and moves roomSlideIndex.
 * Task bookkeeping keeps only one of this task and the caller's task in recents, and back returns
 * to the caller's task.
 */
package com.pelvonor.chat.modules.room.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.BaseRoomActivityGestureLayout;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.RoomSlideBean;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.JSONUtil;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.common.log.Log;

import java.util.ArrayList;
import java.util.List;

public class BaseRoomActivity2 extends AppCompatActivity {
    /**
     * Rooms in swipe order; new rooms are inserted at the front or appended at the end as the user
     * swipes past either edge.
     */
    private List<RoomSlideBean> roomSlideBeans = new ArrayList<>();
    /**
     * Position of the shown room in roomSlideBeans; inserting at the front shifts it, so that path
     * increments it to keep pointing at the same room.
     */
    private int roomSlideIndex = 0;
    private ActivityManager am;
    private SimpleDraweeView coverView, prevCoverView, nextCoverView;
    private View contentLayout;
    private String roomId;
    private BaseRoomActivityGestureLayout gestureLayout;

    /**
     * Task of the activity that launched this one; it stays 0 until an intent carries a different
     * task id, and back only switches tasks when it is positive.
     */
    private int fromTaskId;
    /**
     * Measured height of the cover view, set after the first layout; until then it is 0 and both
     * neighbour covers sit at offset 0.
     */
    private int screenHeight;
    private boolean requestingPrevRoomSlideBean;
    private boolean requestingNextRoomSlideBean;
    /**
     * -1 while a gesture is running, 0 after a swipe to the previous room finished and 1 after a
     * swipe to the next room, letting a late network reply know which side the user already landed
     * on.
     */
    private int isAnimationEnd;

    /**
     * view may be null, in which case no bounds are passed and the room opens without the grow
     * transition.
     */
    public static void toBaseRoomActivity(Activity activity, String roomId, String roomCover, String enterCover, View view) {
        Intent intent = new Intent(activity, BaseRoomActivity2.class)
                .putExtra("roomId", roomId)
                .putExtra("roomCover", roomCover)
                .putExtra("enterCover", enterCover)
                .putExtra("fromTaskId", activity.getTaskId());
        if (view != null) {
            int[] location = new int[2];
            // Screen coordinates, not window ones, because parseIntent compares them with the full
            // display size.
            view.getLocationOnScreen(location);
            intent.putExtra("tX", location[0])
                    .putExtra("tY", location[1])
                    .putExtra("tW", view.getWidth())
                    .putExtra("tH", view.getHeight());
        }
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_room2);

        setWindowAttributes();

        am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        initView();

        parseIntent(getIntent());
    }

    private void initView() {
        coverView = findViewById(R.id.cover);
        coverView.setOnClickListener(v -> Log.d("BaseRoomActivity", "onClick"));
        prevCoverView = findViewById(R.id.prevCover);
        nextCoverView = findViewById(R.id.nextCover);
        // Posted so the height is read after layout; the covers are then parked one screen above
        // and below the visible one.
        coverView.post(() -> {
            screenHeight = coverView.getMeasuredHeight();
            prevCoverView.setTranslationY(-screenHeight);
            nextCoverView.setTranslationY(screenHeight);
        });

        contentLayout = findViewById(R.id.contentLayout);
        gestureLayout = findViewById(R.id.gestureLayout);

        gestureLayout.setOnGestureSlidingListener((translateY, state) -> {
            switch (state) {
                case 0:
                    // gesture released: settle on the current, previous or next room
                    sliding();
                    break;
                case 2:
                    // finger moving: drag the content together with both covers
                    contentLayout.setTranslationY(translateY);
                    // With screenHeight 1920 and a 300 px downward drag, the previous cover moves
                    // to -1620, so its bottom 300 px show above the content.
                    prevCoverView.setTranslationY(-screenHeight + translateY);
                    nextCoverView.setTranslationY(screenHeight + translateY);
                    break;
                case 1:
                    // gesture started: prepare covers of the neighbouring rooms
                    isAnimationEnd = -1;
                    // At the front of the list there is no previous room yet, so one is fetched;
                    // the flag stops sliding from changing rooms until it arrives.
                    if (roomSlideIndex == 0) {
                        requestingPrevRoomSlideBean = true;
                        getSlideRoom(roomSlideBean -> {
                            if (roomSlideBean != null) {
                                roomSlideBeans.add(0, roomSlideBean);
                                // The insert at index 0 pushes the current room one place on, so
                                // the index is incremented first and the cover shown is the new
                                // entry at the old position.
                                prevCoverView.setImageURI(OtherUtils.getFileUrl(roomSlideBeans.get(++roomSlideIndex - 1).getRoom_enter_cover()));
                                // The swipe upward already ended before the reply came, so the
                                // activity steps back onto the newly inserted room.
                                if (isAnimationEnd == 0) {
                                    roomSlideIndex--;
                                    roomId = roomSlideBean.getId();
                                    getVideoStream();
                                }
                            }
                            requestingPrevRoomSlideBean = false;
                        });
                    } else
                        prevCoverView.setImageURI(OtherUtils.getFileUrl(roomSlideBeans.get(roomSlideIndex - 1).getRoom_enter_cover()));
                    // At the end of the list another room is fetched and appended; if the swipe to
                    // the next side already finished, the index is advanced onto it.
                    if (roomSlideIndex == roomSlideBeans.size() - 1) {
                        requestingNextRoomSlideBean = true;
                        getSlideRoom(roomSlideBean -> {
                            if (roomSlideBean != null) {
                                roomSlideBeans.add(roomSlideBean);
                                nextCoverView.setImageURI(OtherUtils.getFileUrl(roomSlideBeans.get(roomSlideIndex + 1).getRoom_enter_cover()));
                                if (isAnimationEnd == 1) {
                                    roomSlideIndex++;
                                    roomId = roomSlideBean.getId();
                                    getVideoStream();
                                }
                            }
                            requestingNextRoomSlideBean = false;
                        });
                    } else
                        nextCoverView.setImageURI(OtherUtils.getFileUrl(roomSlideBeans.get(roomSlideIndex + 1).getRoom_enter_cover()));
                    break;
            }
        });
    }

    private void sliding() {
        // Disabled until the settle animation ends, so a new drag cannot start while the views are
        // moving.
        gestureLayout.setEnabled(false);
        float translationY = contentLayout.getTranslationY();
        // A swipe only changes room once the drag reaches a full screen height; with screenHeight
        // 1920 a release at 1900 snaps back and one at 1920 moves to the previous room.
        if (Math.abs(translationY) >= screenHeight) {
            if (translationY > 0) {
                contentLayout.animate()
                        .translationY(screenHeight)
                        .setDuration(200)
                        .start();
                prevCoverView.animate()
                        .translationY(0)
                        .setDuration(200)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // After the previous cover covers the screen, the content and the
                                // far cover are reset to their resting positions, ready for the
                                // next gesture.
                                contentLayout.setTranslationY(0);
                                nextCoverView.setTranslationY(screenHeight);
                                gestureLayout.setEnabled(true);
                                // Skipped while the previous room is still being fetched; that
                                // fetch's callback reads isAnimationEnd and switches then.
                                if (!requestingPrevRoomSlideBean && roomSlideIndex > 0) {
                                    roomSlideIndex--;
                                    RoomSlideBean roomSlideBean = roomSlideBeans.get(roomSlideIndex);
                                    roomId = roomSlideBean.getId();
                                    getVideoStream();
                                }
                                isAnimationEnd = 0;
                            }
                        })
                        .start();
            } else {
                contentLayout.animate()
                        .translationY(-screenHeight)
                        .setDuration(200)
                        .start();
                nextCoverView.animate()
                        .translationY(0)
                        .setDuration(200)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                contentLayout.setTranslationY(0);
                                prevCoverView.setTranslationY(-screenHeight);
                                gestureLayout.setEnabled(true);
                                // Same as the previous branch, mirrored: the index only advances
                                // when a next room is already in the list and no fetch is pending.
                                if (!requestingNextRoomSlideBean && roomSlideIndex < roomSlideBeans.size() - 1) {
                                    roomSlideIndex++;
                                    RoomSlideBean roomSlideBean = roomSlideBeans.get(roomSlideIndex);
                                    roomId = roomSlideBean.getId();
                                    getVideoStream();
                                }
                                isAnimationEnd = 1;
                            }
                        })
                        .start();
            }
        } else {
            contentLayout.animate()
                    .translationY(0)
                    .setDuration(200)
                    .start();
            prevCoverView.animate()
                    .translationY(-screenHeight)
                    .setDuration(200)
                    .setListener(null)
                    .start();
            nextCoverView.animate()
                    .translationY(screenHeight)
                    .setDuration(200)
                    .setListener(new AnimatorListenerAdapter() {
                        // Only one of the three parallel animations re-enables the gesture, since
                        // all three run for the same 200 ms.
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            gestureLayout.setEnabled(true);
                        }
                    })
                    .start();
        }
    }

    /**
     * Cancels running animations and returns the content and covers to their resting offsets.
     */
    private void resetCovers() {
        contentLayout.animate().cancel();
        prevCoverView.animate().cancel();
        nextCoverView.animate().cancel();
        contentLayout.setTranslationY(0);
        prevCoverView.setTranslationY(-screenHeight);
        nextCoverView.setTranslationY(screenHeight);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        parseIntent(intent);
    }

    @Override
    public void onBackPressed() {
        // Cleared on leave, matching parseIntent, which sets it to this task on each new intent.
        MyApplication.getInstance().setPermanentTaskId(0);
        if (fromTaskId > 0) {
            // MOVE_TASK_WITH_HOME places the home screen behind the caller's task, so backing out
            // of it leads home rather than here.
            am.moveTaskToFront(fromTaskId, ActivityManager.MOVE_TASK_WITH_HOME);
            overridePendingTransition(0, 0);
        } else
            super.onBackPressed();
        // Called with true: the caller's task reappears in recents and this task is hidden from
        // it.
        updateRecents(true);
    }

    private void parseIntent(Intent intent) {
        // Each new intent marks this task in the application, whether it came from onCreate or
        // onNewIntent.
        MyApplication.getInstance().setPermanentTaskId(getTaskId());
        // Reads the extra from the intent argument. A missing extra defaults
        // to this task, which leaves fromTaskId unchanged.
        int intentFromTaskId = intent.getIntExtra("fromTaskId", getTaskId());
        if (intentFromTaskId != getTaskId())
            fromTaskId = intentFromTaskId;
        // Called with false: this task shows in recents while the caller's task is hidden, the
        // reverse of what back does.
        updateRecents(false);
        overridePendingTransition(0, 0);

        String roomId = intent.getStringExtra("roomId");
        // An intent without a room id leaves the room at once, using the same path as the back
        // button.
        if (roomId == null)
            onBackPressed();
        else {
            gestureLayout.setEnabled(false);
            String roomCover = intent.getStringExtra("roomCover");
            coverView.setImageURI(OtherUtils.getFileUrl(roomCover));
            coverView.setVisibility(View.VISIBLE);
            // A new launch drops every room gathered by earlier swipes and starts the list again
            // from the launched room.
            roomSlideBeans.clear();
            roomSlideBeans.add(new RoomSlideBean(roomId, roomCover, "ok"));
            roomSlideIndex = 0;

            int tX = intent.getIntExtra("tX", 0);
            int tY = intent.getIntExtra("tY", 0);
            int tW = intent.getIntExtra("tW", 0);
            int tH = intent.getIntExtra("tH", 0);

            // Without source bounds no transition runs, and the room is entered at once.
            if (tW != 0 && tH != 0) {
                int width = getResources().getDisplayMetrics().widthPixels;
                int height = getResources().getDisplayMetrics().heightPixels;
                // Scale and offset make the full-screen content start over the tapped view, scaled
                // around its default centre pivot. With a 1080x1920 display and a 540x960 view at
                // (100, 400): scale is 0.5 on both axes, transitionX is 100 - 270 = -170 and
                // transitionY is 400 - 480 = -80.
                float transitionScaleX = tW / (float) width;
                float transitionScaleY = tH / (float) height;
                float transitionX = tX - (width - tW) / 2f;
                float transitionY = tY - (height - tH) / 2f;
                contentLayout.setScaleX(transitionScaleX);
                contentLayout.setScaleY(transitionScaleY);
                contentLayout.setTranslationX(transitionX);
                contentLayout.setTranslationY(transitionY);
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
                valueAnimator.setDuration(200);
                valueAnimator.setInterpolator(new DecelerateInterpolator());
                valueAnimator.addUpdateListener(animation -> {
                    float value = (float) animation.getAnimatedValue();
                    // Interpolates linearly from the start scale and offset (value 0) to full size
                    // at offset 0 (value 1); the decelerate interpolator makes it slow down near
                    // the end.
                    contentLayout.setScaleX((1 - transitionScaleX) * value + transitionScaleX);
                    contentLayout.setScaleY((1 - transitionScaleY) * value + transitionScaleY);
                    contentLayout.setTranslationX(transitionX - value * transitionX);
                    contentLayout.setTranslationY(transitionY - value * transitionY);
                });
                valueAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Exact identity values are set at the end so no rounding from the last
                        // frame is left before the room is entered.
                        contentLayout.setTranslationX(0);
                        contentLayout.setTranslationY(0);
                        contentLayout.setScaleX(1);
                        contentLayout.setScaleY(1);
                        enterRoom(roomId);
                    }
                });
                valueAnimator.start();
            } else {
                enterRoom(roomId);
            }
        }
    }

    /**
     * The stream is requested only when the room changed. On that path the gesture stays
     * disabled and the cover stays shown.
     */
    private void enterRoom(String roomId) {
        // Compared with the field, so the first call after launch always counts as a change,
        // because the field is still null.
        if (!roomId.equals(this.roomId)) {
            this.roomId = roomId;
            getVideoStream();
        } else {
            gestureLayout.setEnabled(true);
            coverView.setVisibility(View.GONE);
        }
    }

    private void getVideoStream() {
    }

    private void getSlideRoom(GetSlideRoomResponseListener responseListener) {
        if (responseListener != null) {
            // Asks for the room after the one held in the roomId field, whichever side the result
            // is later placed on.
            String url = ApiUtils.getApiRoomNext("&id=" + roomId);
            JsonObjectRequest request = new JsonObjectRequest(url, null,
                    response -> {
                        // An error code in the reply is shown to the user and reported to the
                        // listener as null, the same as a network failure, so callers only have to
                        // handle a null room.
                        if (!MySingleton.showErrorCode(BaseRoomActivity2.this, response))
                            responseListener.onResponse(JSONUtil.fromJSON(response, RoomSlideBean.class));
                        else
                            responseListener.onResponse(null);
                    }, e -> {
            MySingleton.showVolleyError(BaseRoomActivity2.this, e);
            responseListener.onResponse(null);
        });
            // 5000 ms initial timeout, up to 3 retries, backoff multiplier 1.
            request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1f));
            MySingleton.getInstance().addToRequestQueue(request);
        }
    }

    /**
     * needRemove true shows the caller's task in recents and hides this one; false does the
     * reverse. Any other task is left alone.
     */
    private void updateRecents(boolean needRemove) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            for (ActivityManager.AppTask appTask : am.getAppTasks()) {
                int appTaskId = appTask.getTaskInfo().id;

                if (appTaskId == fromTaskId)
                    appTask.setExcludeFromRecents(!needRemove);
                else if (appTaskId == getTaskId())
                    appTask.setExcludeFromRecents(needRemove);
            }
        }
    }

    /**
     * Lets the layout draw under a transparent status bar from Lollipop on, with dark status icons
     * from M on; on KitKat it falls back to a translucent status bar.
     */
    private void setWindowAttributes() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            } else
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Called on the main thread by Volley with the parsed room, or with null on an error code or a
     * failed request.
     */
    private interface GetSlideRoomResponseListener {
        void onResponse(RoomSlideBean response);
    }
}
