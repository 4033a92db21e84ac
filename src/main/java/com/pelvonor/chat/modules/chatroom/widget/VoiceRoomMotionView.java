/*
 * Plays one room motion effect at a time in a single SimpleDraweeView. setMotion parses the
 * payload into a RoomMotionEntity and then does one of two things: it plays a timed animation when
 * the entity has no text, or, for certain ids, plays an animation followed by a still result
 * image. Fresco loads the image asynchronously, and the controller listener starts the animation
 * and posts the hide on handler after the entity's length in milliseconds. The hide then notifies
 * OnAnimationFinishListener. The isStart flag, cleared by setMotion, keeps one load from
 * scheduling its timers twice, and handlerMsg carries only the chat-message refresh so that
 * clearing the display timers can leave it pending.
 */
package com.pelvonor.chat.modules.chatroom.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.CommonChatEntity;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.RoomMotionEntity;
import com.pelvonor.chat.modules.room.Helper.MsgHelper;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.utils.OtherUtils;

/**
 * 语音房动效展示
 */
public class VoiceRoomMotionView extends RelativeLayout {

    private static final String TAG = "VoiceRoomMotionView";
    private Activity activity;
    private Context context;
    private SimpleDraweeView sdv_motion_webp;
    /**
     * Runs the hide and result timers. Each new load clears it before posting, so only the latest
     * effect's timers stay pending.
     */
    private Handler handler = new Handler();
    /**
     * Kept apart from handler, so clearing the display timers does not drop a pending message
     * refresh.
     */
    private Handler handlerMsg = new Handler();
    /**
     * True from the first onFinalImageSet of a load until its hide runnable or a failure clears
     * it; setMotion sets it back to false for each new effect.
     */
    private boolean isStart = false;
    /**
     * The timers read this field when they fire, so they call whichever listener the latest
     * setMotion supplied.
     */
    private OnAnimationFinishListener mListener;

    public VoiceRoomMotionView(Context context) {
        super(context);

        init(context);
    }

    public VoiceRoomMotionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VoiceRoomMotionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates the layout into this view; the image child is looked up later, in onFinishInflate.
     */
    private void init(Context context) {
        this.context = context;
        activity = OtherUtils.scanForActivity(context);
        LayoutInflater.from(context).inflate(R.layout.voice_room_motion_view_layout, this);

    }

    /**
     * Runs when this view is itself inflated from a layout and is the only place sdv_motion_webp
     * is set. The null checks in the display methods skip all work when it has not run.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setupMotionView();
    }

    private void setupMotionView() {

        sdv_motion_webp = findViewById(R.id.sdv_motion_webp);

    }

    /**
     * Same as the four-argument form, with no finish listener.
     */
    public void setMotion(String type, String data, String actionDataJson) {
        setMotion(type,data,actionDataJson, null);
    }

    public void setMotion(String type,String data, String actionDataJson, OnAnimationFinishListener listener) {
        this.mListener = listener;
        isStart = false;
        // The UI type depends on whether the current room is voice; setImageURI2 makes the same
        // choice again when it rebuilds the entity.
        CommonChatEntity.UIType uiType = RoomController.getInstance().isVoice() ? CommonChatEntity.UIType.AUDIO : CommonChatEntity.UIType.VIDEO;
        RoomMotionEntity motionEntity = new RoomMotionEntity(uiType, data, actionDataJson);
        String motionId = motionEntity.getId();
        String motionUrl = OtherUtils.getFileUrl(motionEntity.getPic());
        String length = motionEntity.getLength();
        // An entity without text is a plain animation shown for its length. One with text is
        // dispatched by id, and an id matched by none of these branches leaves the view unchanged
        // and calls no listener.
        if (motionEntity.getText().isEmpty()) {
            setImageURI(motionUrl, length);
        } else {
            if ("5".equalsIgnoreCase(motionId)) {
                setImageURI3(type, actionDataJson);
            } else if ("4".equalsIgnoreCase(motionId)) {//新玩法：摇奖机
                setImageURI2(type, data, actionDataJson);
            } else if ("3".equalsIgnoreCase(motionId)) {//新玩法：猜拳
                setImageURI2(type, data, actionDataJson);
            } else if ("2".equalsIgnoreCase(motionId)) {//新玩法：骰子表情
                setImageURI2(type, data, actionDataJson);
            }
        }

    }

    /**
     * Shows a plain animated image for a fixed time. The hierarchy is cleared first, so a result
     * image or background left by a previous effect does not show under the new one.
     */
    public void setImageURI(String uri, String length) {
        if (sdv_motion_webp != null) {
            sdv_motion_webp.setImageDrawable(null);
            sdv_motion_webp.setBackground(null);
            sdv_motion_webp.getHierarchy().setBackgroundImage(context.getResources().getDrawable(R.color.transparent));
            sdv_motion_webp.getHierarchy().reset();
            sdv_motion_webp.setVisibility(VISIBLE);
            BaseControllerListener listener = new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id,  ImageInfo imageInfo, Animatable animation) {
                    // The animation is started on every final-image callback, but the hide is
                    // scheduled only on the first one per setMotion call.
                    if (animation != null) {
                        animation.start();
                    }
                    if (isStart) {
                        return;
                    }
                    isStart = true;
                    // Clearing handler here cancels a hide scheduled by an earlier effect, so that
                    // hide cannot end this effect early.
                    handler.removeCallbacksAndMessages(null);
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            if (animation != null && animation.isRunning()) {
                                animation.stop();
                            }
                            if (mListener != null) {
                                mListener.onFinish();
                            }
                            ((GenericDraweeHierarchy) sdv_motion_webp.getHierarchy()).setBackgroundImage(context.getResources().getDrawable(R.color.transparent));
                            ((GenericDraweeHierarchy) sdv_motion_webp.getHierarchy()).reset();
                            sdv_motion_webp.setVisibility(GONE);

                            isStart = false;
                        }
                    };
                    // length is a string of milliseconds. For example, "3000" hides the view and
                    // calls onFinish three seconds after the image is set, not three seconds after
                    // setMotion.
                    handler.postDelayed(runnable, Long.valueOf(length));
                }

                @Override
                public void onFailure(String id, Throwable throwable) {
                    isStart = false;
                    sdv_motion_webp.setVisibility(GONE);
                    if (mListener != null) {
                        mListener.onFinish();
                    }
                }
            };
            // setOldController lets Fresco reuse the view's current controller instead of
            // attaching a new one.
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setControllerListener(listener)
                    .setUri(Uri.parse(uri))
                    .setOldController(sdv_motion_webp.getController())
                    .build();
            sdv_motion_webp.setController(controller);
        }
    }

    /**
     * Plays the effect animation, swaps in a still result image picked from the entity's first
     * array value, and hides it after a further 2000 ms. Time on screen is therefore length plus
     * two seconds: with length "1500", the result shows at 1.5 s and the view hides at 3.5 s after
     * the image is set.
     */
    public void setImageURI2(String type,String data, String actionDataJson) {
        try {
            CommonChatEntity.UIType uiType = RoomController.getInstance().isVoice() ? CommonChatEntity.UIType.AUDIO : CommonChatEntity.UIType.VIDEO;
            // The entity is rebuilt from the same arguments so the timer runnables can read its
            // id, length and array.
            RoomMotionEntity motionEntity = new RoomMotionEntity(uiType, data, actionDataJson);

            if (sdv_motion_webp != null) {
                sdv_motion_webp.setImageDrawable(null);
                sdv_motion_webp.setBackground(null);
                sdv_motion_webp.setVisibility(VISIBLE);
                BaseControllerListener listener = new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id,  ImageInfo imageInfo, Animatable animation) {
                        if (animation != null) {
                            animation.start();
                        }
                        if (isStart) {
                            return;
                        }
                        isStart = true;
                        // handler is cleared to drop the previous effect's timers, while
                        // handlerMsg is left alone so an earlier message refresh still fires.
                        handler.removeCallbacksAndMessages(null);

                        //动画播放完后刷新消息
                        handlerMsg.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The refresh fires at the same moment the result image appears,
                                // and is skipped when no room helper exists.
                                if (getMsgHelper() != null) {
                                    getMsgHelper().refreshVoiceMessage(type, data, actionDataJson);
                                }
                            }
                        }, Long.valueOf(motionEntity.getLength()));

                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                if (animation != null && animation.isRunning()) {
                                    animation.stop();
                                }
                                // Transparent is the fallback when the id matches none of the
                                // cases below.
                                int resId = R.color.transparent;
                                if ("2".equalsIgnoreCase(motionEntity.getId())) {//新玩法：骰子表情
                                    resId = getDiceRes(motionEntity.getArrayList().get(0));
                                } else if ("3".equalsIgnoreCase(motionEntity.getId())) {//新玩法：猜拳
                                    resId = getFingerGuessingRes(motionEntity.getArrayList().get(0));
                                } else if ("4".equalsIgnoreCase(motionEntity.getId())) {//新玩法：摇奖机
                                    // For id 4 the result sits on a fixed background drawable,
                                    // which the hide runnable clears along with the image.
                                    sdv_motion_webp.setBackground(context.getResources().getDrawable(R.drawable.ernie_empty));
                                    resId = getErnieRes(motionEntity.getArrayList().get(0));
                                }
                                sdv_motion_webp.setImageDrawable(context.getResources().getDrawable(resId));
                                // Clearing handler here drops anything else queued on it, so only
                                // this hide stays pending.
                                handler.removeCallbacksAndMessages(null);
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Clearing both image and background removes the result
                                        // frame, and onFinish comes only after this second delay.
                                        sdv_motion_webp.setImageDrawable(null);
                                        sdv_motion_webp.setBackground(null);
                                        sdv_motion_webp.setVisibility(GONE);
                                        if (mListener != null) {
                                            mListener.onFinish();
                                        }
                                        isStart = false;
                                    }
                                }, 2000);

                            }
                        };
                        handler.postDelayed(runnable, Long.valueOf(motionEntity.getLength()));
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        sdv_motion_webp.setVisibility(GONE);
                        isStart = false;
                        if (mListener != null) {
                            mListener.onFinish();
                        }
                    }
                };
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setControllerListener(listener)
                        .setUri(Uri.parse(OtherUtils.getFileUrl(motionEntity.getPic())))
                        .setOldController(sdv_motion_webp.getController())
                        .build();
                sdv_motion_webp.setController(controller);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setImageURI3(String type, String data) {
    }

    /**
     * reset(false) cancels every pending timer, including the message refresh; reset(true) cancels
     * only the display timers, so a scheduled refresh still runs. In both cases the image is
     * cleared and hidden without calling onFinish, and isStart is left unchanged.
     */
    public void reset(boolean all) {
        handler.removeCallbacksAndMessages(null);
        if (!all) {
            handlerMsg.removeCallbacksAndMessages(null);
        }
        if (sdv_motion_webp != null) {
            ((GenericDraweeHierarchy) sdv_motion_webp.getHierarchy()).setBackgroundImage(context.getResources().getDrawable(R.color.transparent));
            ((GenericDraweeHierarchy) sdv_motion_webp.getHierarchy()).reset();
            sdv_motion_webp.setVisibility(GONE);
        }
    }

    /**
     * Returns null when the room controller has no base room helper, which the refresh runnable
     * checks for.
     */
    private MsgHelper getMsgHelper() {
        if(RoomController.getInstance().getBaseRoomHelper()!= null) {
            return RoomController.getInstance().getBaseRoomHelper().getMsgHelper();
        }
        return null;
    }

    /**
     * Accepts values 1 to 6; any other value yields transparent, so nothing visible is drawn.
     */
    private int getDiceRes(int key) {
        int resId;
        switch (key) {
            case 1:
                resId = R.drawable.touzi_1;
                break;
            case 2:
                resId = R.drawable.touzi_2;
                break;
            case 3:
                resId = R.drawable.touzi_3;
                break;
            case 4:
                resId = R.drawable.touzi_4;
                break;
            case 5:
                resId = R.drawable.touzi_5;
                break;
            case 6:
                resId = R.drawable.touzi_6;
                break;
            default:
                resId = R.color.transparent;
                break;
        }
        return resId;
    }

    /**
     * Accepts values 0 to 9; anything else yields transparent over the fixed background.
     */
    private int getErnieRes(int key) {
        int resId;
        switch (key) {
            case 0:
                resId = R.drawable.ernie_0;
                break;
            case 1:
                resId = R.drawable.ernie_1;
                break;
            case 2:
                resId = R.drawable.ernie_2;
                break;
            case 3:
                resId = R.drawable.ernie_3;
                break;
            case 4:
                resId = R.drawable.ernie_4;
                break;
            case 5:
                resId = R.drawable.ernie_5;
                break;
            case 6:
                resId = R.drawable.ernie_6;
                break;
            case 7:
                resId = R.drawable.ernie_7;
                break;
            case 8:
                resId = R.drawable.ernie_8;
                break;
            case 9:
                resId = R.drawable.ernie_9;
                break;
            default:
                resId = R.color.transparent;
                break;
        }
        return resId;
    }

    /**
     * Accepts values 1 to 3; anything else yields transparent.
     */
    private int getFingerGuessingRes(int key) {
        int resId;
        switch (key) {
            case 1:
                resId = R.drawable.caiquan_jiandao;
                break;
            case 2:
                resId = R.drawable.caiquan_shitou;
                break;
            case 3:
                resId = R.drawable.caiquan_bu;
                break;
            default:
                resId = R.color.transparent;
                break;
        }
        return resId;
    }

    /**
     * Called once when a hide runnable completes or a load fails; reset never calls it.
     */
    public interface OnAnimationFinishListener {
        public void onFinish();
    }
}
