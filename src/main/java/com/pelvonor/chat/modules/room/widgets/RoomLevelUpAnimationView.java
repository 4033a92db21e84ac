/*
 * Plays a single level-up effect over the room. show loads an animated image through Fresco. When
 * the final image arrives while the view is still visible, loadingSuccess sets the level label and
 * fades the image and the label in over 200 ms. They are held for 2600 ms, faded out over 200 ms,
 * and then the view is hidden. The working flag is shared between show and the asynchronous
 * callbacks that end each run.
 */
package com.pelvonor.chat.modules.room.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.pelvonor.chat.R;
import com.pelvonor.chat.utils.OtherUtils;

public class RoomLevelUpAnimationView extends ConstraintLayout {
    /**
     * Set by show and cleared only inside the image or animation callbacks.
     */
    private boolean working = false;
    private TextView tv_level_up;
    private SimpleDraweeView sdv_room_level_up;

    public RoomLevelUpAnimationView(Context context) {
        super(context);
        init();
    }

    public RoomLevelUpAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoomLevelUpAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(this.getContext()).inflate(R.layout.room_level_up_animation, this, true);
        sdv_room_level_up = findViewById(R.id.sdv_room_level_up);
        tv_level_up = findViewById(R.id.tv_level_up);
    }

    /**
     * Calls made while an animation runs are dropped, not queued. working is cleared on load
     * failure, on a null image, when the view was hidden before the image loaded, or when the
     * fade-out ends.
     */
    public void show(int level, String url) {
        if (working) {
            return;
        }
        working = true;

        // Cleared so that an earlier level text is not shown while the new image loads.
        tv_level_up.setText("");
        // Made visible before loading. onFinalImageSet checks this visibility to tell whether the
        // view was hidden in the meantime.
        this.setVisibility(View.VISIBLE);

        BaseControllerListener baseControllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                if (imageInfo == null) {
                    working = false;
                    return;
                }
                if (RoomLevelUpAnimationView.this.getVisibility() == VISIBLE) {
                    loadingSuccess(level);
                } else {
                    working = false;
                }
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);
                working = false;
            }
        };

        // Reuses the drawee's current controller and starts the image's animation automatically
        // once it loads.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setControllerListener(baseControllerListener)
                .setUri(OtherUtils.getFileUrl(url))
                .setAutoPlayAnimations(true)
                .setOldController(sdv_room_level_up.getController())
                .build();
        sdv_room_level_up.setController(controller);
    }

    private void loadingSuccess(int level) {
        // For example, level 12 gives "LV.12".
        tv_level_up.setText("LV." + level);
        // Fades the image to full alpha. Because the previous run ended at alpha 0, each run fades
        // in again.
        sdv_room_level_up.animate()
                .alpha(1)
                .setDuration(200)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // After the fade-in, the image and label stay visible for 2600 ms before
                        // fading out.
                        sdv_room_level_up.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                sdv_room_level_up.animate()
                                        .alpha(0f)
                                        .setDuration(200)
                                        .setListener(new AnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                // working is released and the view hidden only after
                                                // the image fade-out. The label fades over the same
                                                // 200 ms in parallel.
                                                working = false;
                                                RoomLevelUpAnimationView.this.setVisibility(GONE);
                                            }
                                        })
                                        .start();
                                tv_level_up.animate()
                                        .alpha(0f)
                                        .setDuration(200)
                                        .start();
                            }
                        }, 2600);
                    }
                })
                .start();
        // The label fades in alongside the image.
        tv_level_up.animate()
                .alpha(1)
                .setDuration(200)
                .start();
    }
}
