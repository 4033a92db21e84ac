/*
 * Plays one gift animation in one of two ways, chosen from the item passed to setData. If the item
 * has both video URLs, it plays a video effect through EffectView. Otherwise it loads an animated
 * image with Fresco into the SimpleDraweeView and can play audio through the shared
 * GiftEffectMusicManager. If neither is available, it only waits. Call setData and register the
 * listeners before showGiftEffect. On the image branch and the fallback branch the end listener is
 * posted from here. This class posts no end callback on the video branch.
 */
package com.pelvonor.chat.customview;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.pelvonor.chat.R;
import com.pelvonor.chat.model.GiftList;
import com.pelvonor.chat.modules.chatroom.helper.giftEffect.GiftEffectMusicManager;
import com.pelvonor.chat.modules.widgets.EffectView;
import com.pelvonor.chat.utils.OtherUtils;

import kotlin.jvm.functions.Function0;

public class GiftEffectView extends ConstraintLayout {

    /**
     * Set by setData and read only by showGiftEffect; if it is null, showGiftEffect falls through
     * to the 3-second fallback.
     */
    private GiftList.GiftItem giftItem;
    private EffectView effectView;
    private SimpleDraweeView sdv_webp;

    /**
     * May stay null; every call site checks it before firing.
     */
    PlayEndEventListener playEndListener;
    /**
     * Invoked only on the animated-image branch, just before the animation starts.
     */
    private Function0 playStarListener;

    /**
     * Obtained once in init; the image branch and mute both use it to stop or start audio.
     */
    private GiftEffectMusicManager musicManager;

    public GiftEffectView(Context context) {
        super(context);
        this.init();
    }

    public GiftEffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public GiftEffectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init();
    }

    /**
     * Inflates with this view as parent so the findViewById calls below resolve; every constructor
     * runs it, so the child fields are set once construction finishes.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.dialog_gift_effect, this);
        sdv_webp = findViewById(R.id.sdv_webp);
        effectView = findViewById(R.id.effectView);
        musicManager = GiftEffectMusicManager.getInstance();
    }

    public void setData(GiftList.GiftItem giftItem) {
        this.giftItem = giftItem;
    }

    public void showGiftEffect() {
        // Both URLs must be non-empty; if only one resolution is present, the image branch is
        // tried instead.
        if (giftItem != null && !TextUtils.isEmpty(giftItem.getVideo_effect_1080p()) && !TextUtils.isEmpty(giftItem.getVideo_effect_540p())) {
            sdv_webp.setVisibility(View.GONE);
            effectView.setVisibility(View.VISIBLE);
            effectView.addEffect(giftItem.getVideo_effect_1080p(), giftItem.getVideo_effect_540p());
        } else if (giftItem != null && !TextUtils.isEmpty(giftItem.getEffect_pic())) {
            sdv_webp.setVisibility(View.VISIBLE);
            effectView.setVisibility(View.GONE);

            // The picture path goes through getFileUrl and the audio path through
            // getFileDomainUrl. The effect length is used as the end delay in milliseconds.
            showWebp(OtherUtils.getFileUrl(giftItem.getEffect_pic()), OtherUtils.getFileDomainUrl(giftItem.getEffect_audio()), giftItem.getEffect_length());
        } else {
            // Nothing to show, yet the end listener still fires after 3000 ms.
            sdv_webp.postDelayed(() -> {
                if (playEndListener != null) {
                    playEndListener.onPlayEnd();
                }
            }, 3_000L);
        }
    }

    private void showWebp(String url, String audioPath, long timeLength) {
        if (sdv_webp == null) {
            return;
        }

        // The drawee is cleared to a transparent background and reset before the new load.
        sdv_webp.getHierarchy().setBackgroundImage(getContext().getResources().getDrawable(R.color.transparent));
        sdv_webp.getHierarchy().reset();
        sdv_webp.setVisibility(View.VISIBLE);

        BaseControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                // A non-null Animatable means the image is animated. The controller is built
                // without autoplay, so it has to be started here.
                if (animatable != null) {
                    if (playStarListener != null) {
                        playStarListener.invoke();
                    }
                    animatable.start();
                    // Audio starts with the animation only when a path was resolved.
                    if (musicManager != null && audioPath != null) {
                        musicManager.StartMusic(audioPath, 0);
                    }
                    // After timeLength ms the audio is stopped and the end is reported; the
                    // animation itself is not stopped here.
                    sdv_webp.postDelayed(() -> {
                        if (musicManager != null) {
                            musicManager.stop();
                        }
                        if (playEndListener != null) {
                            playEndListener.onPlayEnd();
                        }
                    }, timeLength);
                } else {
                    // Static image: there is no audio, but the end still waits the same effect
                    // length.
                    sdv_webp.postDelayed(() -> {
                        if (playEndListener != null) {
                            playEndListener.onPlayEnd();
                        }
                    }, timeLength);
                }
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                if (playEndListener != null) {
                    playEndListener.onPlayEnd();
                }
            }
        };
        AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setControllerListener(controllerListener)
                .setUri(Uri.parse(url))
                .setOldController(sdv_webp.getController())
                .build();
        sdv_webp.setController(draweeController);
    }

    public void setPlayStarListener(Function0 playStarListener) {
        this.playStarListener = playStarListener;
    }

    public void setPlayEndEventListener(PlayEndEventListener playEndListener) {
        this.playEndListener = playEndListener;
    }

    /**
     * Stops only the audio; the visuals keep playing.
     */
    public void mute() {
        if (musicManager != null) {
            musicManager.stop();
        }
    }

    /**
     * Fired once per showGiftEffect on the image and fallback branches, and at most once per load.
     */
    public interface PlayEndEventListener {
        void onPlayEnd();
    }
}
