/*
 * Plays a gift effect in an ImageView as a frame-by-frame AnimationDrawable with sounds, and
 * tracks through canShow whether a new effect may be shown. start() marks the helper busy and
 * waits for the "video_effect" asset, then posts MESSAGE_WHAT_START_EFFECT so startEffect runs on
 * the handler's thread. startEffect either parses a new gift's resource directory and loads its
 * frames on a worker thread, or replays the animation already built for the same gid.
 * MESSAGE_WHAT_ANIMATION_AGAIN messages count the first actor's times up to its repeat, and then
 * playback stops and canShow turns true. reset() drops all pending messages and releases the view
 * and analyzer.
 */
package com.pelvonor.chat.modules.chatroom.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.pelvonor.chat.AppHelper;
import com.pelvonor.chat.modules.chatroom.helper.giftEffect.GiftEffectMusicManager;
import com.pelvonor.chat.modules.chatroom.model.GiftEffectAnalyzer;
import com.pelvonor.chat.refactor.util.AssetsPreLoader;

import java.io.File;

public class GiftEffectHelper {

    public static final int MESSAGE_WHAT_ANIMATION_AGAIN = 1000;         //order the animation was asked to be drawn again

    public static final int MESSAGE_WHAT_DOWNLOAD_EFFECT_ERROR = 1004;      //can't download the order file or resource

    public static final int MESSAGE_WHAT_ANIMATION_START = 1002;         //start the animation
    public static final int MESSAGE_WHAT_START_EFFECT = 1003;         //prepare and load the resource in the order file

    /**
     * Id of the gift whose animation is loaded; startEffect compares it to choose between
     * reloading and replaying.
     */
    private int gid;
    /**
     * Id of the gift waiting for the asset load, used to ignore a second request for the same
     * gift; set back to 0 once the effect starts or on a download error.
     */
    private int prepare_gid;
    private ImageView imageView;
    /**
     * Built by doStartAnimation and kept so that a later effect with the same gid can replay it
     * without decoding the frames again.
     */
    private AnimationDrawable animation;

    private GiftEffectAnalyzer.GiftAni giftAni;
    private GiftEffectAnalyzer giftEffectAnalyzer;
    private GiftEffectMusicManager musicManager;

    /**
     * Created without a Looper, so it is tied to the Looper of the thread that builds this helper,
     * and every message case runs there.
     */
    private Handler handler = new MyHandler();
    /**
     * False from start() until the repeat count completes, a download error arrives or reset() is
     * called.
     */
    private boolean canShow = true;

    public GiftEffectHelper(ImageView imageView) {
        giftEffectAnalyzer = new GiftEffectAnalyzer();
        musicManager = GiftEffectMusicManager.getInstance();
        this.imageView = imageView;
    }

    public boolean isCanShow() {
        return canShow;
    }

    public void start(final int gid) {
        // Set before the duplicate check, so a repeated request still marks the helper busy.
        canShow = false;
        if (prepare_gid == gid) {
            return;
        }
        prepare_gid = gid;

        // The callback only posts a message, so startEffect runs on the handler's thread and not
        // on the loader's.
        AssetsPreLoader.INSTANCE.getAsset("video_effect", asset -> {
            Message message = Message.obtain();
            message.what = MESSAGE_WHAT_START_EFFECT;
            message.arg1 = gid;
            handler.sendMessage(message);
            return null;
        });
    }

    private void startEffect(int gid) {
        prepare_gid = 0;
        // Drops the end-of-playback timer from any previous effect so it cannot stop this one
        // early.
        handler.removeMessages(MESSAGE_WHAT_ANIMATION_AGAIN);
        if (imageView != null && imageView.getDrawable() != null) {
            AnimationDrawable drawable = (AnimationDrawable) imageView.getDrawable();
            if (drawable != null) {
                drawable.stop();
            }
        }

        //clear
        final AnimationDrawable oldAnimation = animation;
        // Recycling only happens when the gift changes; with the same gid the old frames are
        // replayed, so they must stay alive.
        if (this.gid != gid && oldAnimation != null) {
            //recycle bitmap by animation
            new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                        for (int i = 0; i < oldAnimation.getNumberOfFrames(); i++) {
                            BitmapDrawable drawable = (BitmapDrawable) oldAnimation.getFrame(i);
                            drawable.getBitmap().recycle();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }).start();
        }
        if (this.gid != gid) {
            this.gid = gid;

            giftAni = null;
            // For gid 42 this reads the directory "<external resource dir>/42".
            String gift_dir_path = AppHelper.getExternalResourceDir() + File.separator + gid;
            giftAni = giftEffectAnalyzer.analyzeResourceFile(gift_dir_path);

            //draw the animation by resource file
            doStartAnimation(giftAni);
        } else {
            // A replay counts as the first pass, so times restarts at 1 and the AGAIN timer covers
            // the later passes.
            this.giftAni.actors.get(0).times = 1;
            Message message = Message.obtain();
            message.what = MESSAGE_WHAT_ANIMATION_START;
            handler.sendMessage(message);
            handler.sendEmptyMessageDelayed(MESSAGE_WHAT_ANIMATION_AGAIN, this.giftAni.actors.get(0).duration);
        }
    }

    public void reset() {
        canShow = true;
        // Passing null removes every pending message and callback, including pending START and
        // AGAIN messages.
        handler.removeCallbacksAndMessages(null);
        if (imageView != null && imageView.getDrawable() != null) {
            AnimationDrawable drawable = (AnimationDrawable) imageView.getDrawable();
            imageView.setImageDrawable(null);
            musicManager.stop();
            drawable.stop();
        }


        // With imageView null, any later MESSAGE_WHAT_ANIMATION_START shows nothing.
        imageView = null;
        giftEffectAnalyzer = null;
    }

    /**
     * get the resource bitmap by local file
     */
    private Bitmap getImgFromLocal(String url) {
        File file = new File(url);
        // Returns null when the file is absent; the null bitmap is still wrapped as a frame by the
        // caller.
        if (file.exists()) {
            return BitmapFactory.decodeFile(url);
        }
        return null;
    }

    /**
     * this function is used to play the animation by {@link AnimationDrawable}
     * <p>
     * and make the sound
     */
    private void doStartAnimation(final GiftEffectAnalyzer.GiftAni giftAni) {

        // Returns without posting any message when there is no actor or no frames.
        if (giftAni == null || (giftAni.actors == null || giftAni.actors.size() == 0)) {
            return;
        }
        final GiftEffectAnalyzer.Actor actor = giftAni.actors.get(0);
        if (actor.frameBmps == null || actor.frameBmps.size() == 0) {
            return;
        }

        // Assigned before the frames are added, so the handler sees this object even while the
        // worker thread fills it.
        animation = new AnimationDrawable();

        new Thread(new Runnable() {

            @Override
            public void run() {
                // Every frame gets the same display time, actor.frameRate.
                for (int i = 0; i < actor.frameBmps.size(); i++) {
                    GiftEffectAnalyzer.Frame frame = actor.frameBmps.get(i);
                    Bitmap bmp = getImgFromLocal(frame.img_path);
                    animation.addFrame(new BitmapDrawable(bmp), actor.frameRate);
                }
                // Repeat 3 loops the frames; the AGAIN messages stop it after three durations.
                // Repeat 1 or less plays the frames once.
                if (actor.repeat > 1) {
                    animation.setOneShot(false);
                } else {
                    animation.setOneShot(true);
                }
                // Counts this load as the first pass.
                actor.times++;
                handler.sendEmptyMessageDelayed(MESSAGE_WHAT_ANIMATION_AGAIN, actor.duration);

                Message message = Message.obtain();
                message.what = MESSAGE_WHAT_ANIMATION_START;
                handler.sendMessage(message);
            }

        }).start();
    }

    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            try {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MESSAGE_WHAT_DOWNLOAD_EFFECT_ERROR:
                        canShow = true;
                        prepare_gid = 0;

                        break;
                    case MESSAGE_WHAT_START_EFFECT:
                        int gid = msg.arg1;
                        startEffect(gid);
                        break;
                    case MESSAGE_WHAT_ANIMATION_START:
                        if (animation != null && imageView != null) {
                            imageView.setImageDrawable(animation);
                            animation.start();
                            // Every sound of the first actor is started, each given repeat - 1;
                            // for repeat 3 that is 2.
                            for (int i = 0; i < giftAni.actors.get(0).sound.size(); i++) {
                                musicManager.startLocalMusic(giftAni.actors.get(0).sound.get(i), giftAni.actors.get(0).repeat - 1);
                            }
                        }
                        break;
                    case MESSAGE_WHAT_ANIMATION_AGAIN:
                        try {
                            // With repeat 3: times is 1 at start, 2 after one duration, 3 after
                            // two, and at the third AGAIN it equals repeat, so the effect stops
                            // about three durations after it began.
                            if (giftAni.actors.get(0).times == giftAni.actors.get(0).repeat) {
                                canShow = true;
                                AnimationDrawable drawable = (AnimationDrawable) imageView.getDrawable();
                                if (drawable != null) {
                                    drawable.stop();
                                }
                                imageView.setImageDrawable(null);
                                musicManager.stop();
                            } else {
                                giftAni.actors.get(0).times++;
                                handler.sendEmptyMessageDelayed(MESSAGE_WHAT_ANIMATION_AGAIN, giftAni.actors.get(0).duration);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
