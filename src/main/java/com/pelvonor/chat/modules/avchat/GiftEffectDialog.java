/*
 * Full-screen, immersive dialog that plays a gift's animated effect through Fresco, with optional
 * audio from the shared GiftEffectMusicManager, then closes itself. setData must come before show,
 * which picks the path. With an effect image, the animation and sound start once Fresco delivers
 * an Animatable, and the dialog closes after the item's effect length or on a load failure.
 * Without one, it closes after 3 seconds. A dismiss listener stops the music on every path that
 * closes the dialog.
 */
package com.pelvonor.chat.modules.avchat;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.pelvonor.chat.R;
import com.pelvonor.chat.model.GiftList;
import com.pelvonor.chat.modules.chatroom.helper.giftEffect.GiftEffectMusicManager;
import com.pelvonor.chat.utils.OtherUtils;

public class GiftEffectDialog extends AppCompatDialog {
    /**
     * Read only in show, so setData must be called before show to have any effect.
     */
    private GiftList.GiftItem giftItem;

    private SimpleDraweeView sdv_webp;
    /**
     * Shared singleton, so stopping it also stops any audio another effect started.
     */
    private GiftEffectMusicManager musicManager;
    private Context context;

    public GiftEffectDialog(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        musicManager = GiftEffectMusicManager.getInstance();
        // The layout must be set before findViewById, or sdv_webp would be null.
        setContentView(R.layout.dialog_gift_effect);
        sdv_webp = findViewById(R.id.sdv_webp);
        setWindowAttributes();
    }

    /**
     * 设置dialog出现位置和动画
     */
    private void setWindowAttributes() {
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); //全屏
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        // Dims what lies behind to 40% while the effect plays.
        window.setDimAmount(0.4f);
        // Dismissal from the timer, a load failure or the user all pass through here and stop the
        // music.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (musicManager != null) {
                    musicManager.stop();
                }
            }
        });
    }

    /**
     * Returns this for chaining, as in new GiftEffectDialog(ctx).setData(item).show().
     */
    public GiftEffectDialog setData(GiftList.GiftItem giftItem) {
        this.giftItem = giftItem;
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The immersive flags are reapplied on every start. SYSTEM_UI_FLAG_IMMERSIVE exists only
        // from API 19, the KITKAT level checked here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && getWindow() != null) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE
            );
        }
    }

    @Override
    public void show() {
        super.show();
        // A gift with no effect image still shows the dialog briefly and closes after 3000 ms.
        if (this.giftItem != null && !TextUtils.isEmpty(giftItem.getEffect_pic())) {
            showWebp(OtherUtils.getFileUrl(this.giftItem.getEffect_pic()),
                    OtherUtils.getFileDomainUrl(this.giftItem.getEffect_audio()),
                    this.giftItem.getEffect_length());
        } else {
            sdv_webp.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 3000);
        }
    }

    private void showWebp(String webpUrl, final String audioPath, final long timeLength) {
        if (sdv_webp != null) {
            sdv_webp.getHierarchy().setBackgroundImage(context.getResources().getDrawable(R.color.transparent));
            // The hierarchy is reset before the new controller is attached, so no earlier image
            // remains in the view.
            sdv_webp.getHierarchy().reset();
            sdv_webp.setVisibility(View.VISIBLE);
            ControllerListener<ImageInfo> controllerListener = new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(
                        String id,
                        @Nullable ImageInfo imageInfo,
                        @Nullable Animatable anim) {
                    if (anim != null) {
                        anim.start();
                        // Music starts only alongside the animation, and only when an audio path
                        // exists.
                        if (musicManager != null && audioPath != null) {
                            musicManager.StartMusic(audioPath, 0);
                        }
                        // postDelayed takes milliseconds, so an effect length of 5000 closes the
                        // dialog 5 seconds after the animation starts.
                        sdv_webp.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (musicManager != null) {
                                    musicManager.stop();
                                }
                                dismiss();
                            }
                        }, timeLength);
                    }
                }

                @Override
                public void onFailure(String id, Throwable throwable) {
                    // A failed load closes the dialog at once, so no music has been started.
                    dismiss();
                }
            };
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setControllerListener(controllerListener)
                    .setUri(Uri.parse(webpUrl))
                    .setOldController(sdv_webp.getController())
                    .build();
            sdv_webp.setController(controller);
        }
    }
}
