/*
 * Shows a full-screen, non-cancelable dialog, dimmed to 0.4, that plays a 3-2-1 countdown and then
 * dismisses itself. Each number zooms from double size and fully transparent to normal size and
 * opaque over 400ms. show queues four handler messages one second apart, and the handler callback
 * picks the step from count.
 */
package com.pelvonor.chat.modules.chatroom.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDialog;

import com.pelvonor.chat.R;

public class CountDownDialog extends AppCompatDialog {

    private ImageView imageView;
    /**
     * Step index, advanced by each handler message: steps 0, 1 and 2 show the three images, and
     * step 3 dismisses.
     */
    private int count;
    /**
     * The handler uses the looper of the thread that constructs the dialog, so its messages run on
     * that thread. Every message resets the image to double size and fully transparent before
     * animating it back.
     */
    private Handler handler = new Handler((Message msg) -> {
        imageView.setScaleX(2f);
        imageView.setScaleY(2f);
        imageView.setAlpha(0f);
        switch (count) {
            case 0:
                imageView.setImageResource(R.drawable.djs_3);
                break;
            case 1:
                imageView.setImageResource(R.drawable.djs_2);
                break;
            case 2:
                imageView.setImageResource(R.drawable.djs_1);
                break;
            case 3:
                dismiss();
                break;
        }
        imageView.animate()
                .setDuration(400)
                .scaleX(1f)
                .scaleY(1f)
                .alpha(1f)
                .start();
        count++;
        return true;
    });

    public CountDownDialog(Context context) {
        super(context, 0);
        setWindowAttributes();
        setCancelable(false);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        setContentView(imageView);
    }

    private void setWindowAttributes() {
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setPadding(0, 0, 0, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        window.setDimAmount(0.4f);
    }

    @Override
    public void show() {
        // Pending messages with what 200 are dropped and count is reset, so calling show again
        // restarts the countdown instead of mixing two runs.
        handler.removeMessages(200);
        count = 0;
        // Messages fire at 1, 1001, 2001 and 3001 ms: three images one second apart, then dismiss.
        handler.sendEmptyMessageDelayed(200, 1);
        handler.sendEmptyMessageDelayed(200, 1000 + 1);
        handler.sendEmptyMessageDelayed(200, 2000 + 1);
        handler.sendEmptyMessageDelayed(200, 3000 + 1);
        super.show();
    }
}
