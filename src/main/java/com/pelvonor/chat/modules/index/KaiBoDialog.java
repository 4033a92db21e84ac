/*
 * Shows a full-width, top-anchored dialog whose content panel drops down just below an anchor view
 * and offers two choices, reported through OnSelectedListener. show(View) places the panel from
 * the anchor's screen position and plays a grow-and-fade-in animation. dismiss() plays the reverse
 * and closes the window only when that animation ends. Picking an item reports it and closes at
 * once through the base dismiss, skipping the exit animation, while a tap on the outer area takes
 * the animated path.
 */
package com.pelvonor.chat.modules.index;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;

import androidx.appcompat.app.AppCompatDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelvonor.chat.R;
import com.pelvonor.chat.common.util.ScreenUtil;
import com.pelvonor.chat.utils.OtherUtils;

public class KaiBoDialog extends AppCompatDialog {

    private OnSelectedListener onSelectedListener;
    private View contentLayout;

    public KaiBoDialog(Context context) {
        super(context, 0);
        setWindowAttributes();
        setContentView(R.layout.dialog_kaibo);

        // A tap on the surrounding area goes through the overridden dismiss, so the panel animates
        // out before the window closes.
        findViewById(R.id.contentView).setOnClickListener(v -> dismiss());
        contentLayout = findViewById(R.id.contentLayout);
        findViewById(R.id.startLive).setOnClickListener(v -> {
            if (onSelectedListener != null)
                onSelectedListener.onSelected(OnSelectedListener.ITEM_START_LIVE);
            // Inside the lambda, super.dismiss() is AppCompatDialog's dismiss, so the window
            // closes immediately with no exit animation.
            super.dismiss();
        });
        findViewById(R.id.myRoom).setOnClickListener(v -> {
            if (onSelectedListener != null)
                onSelectedListener.onSelected(OnSelectedListener.ITEM_MY_ROOM);
            super.dismiss();
        });
    }

    private void setWindowAttributes() {
        Window window = getWindow();
        // A transparent background and zero padding let the panel span the full width and take its
        // top margin from the window's top edge.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.TOP);
        // Window animations are turned off because the panel's own animations in show and dismiss
        // replace them.
        window.setWindowAnimations(0);
        window.setDimAmount(0.1f);
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    public void show(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) contentLayout.getLayoutParams();
        // The anchor's screen y is turned into a y inside the window. For example, top 300, height
        // 120, bottom padding 20, 2dp = 6 px and status bar 72 give 300 + 120 - 20 + 6 - 72 = 334
        // px.
        layoutParams.topMargin = location[1] + view.getHeight() - view.getPaddingBottom() + OtherUtils.dpToPx(2) - ScreenUtil.getStatusBarHeight(getContext());
        contentLayout.setLayoutParams(layoutParams);

        int duration = 200;
        AnimationSet animationSet = new AnimationSet(true);
        // Y grows from 0 to 1 about the top centre, so the panel unfolds downward from the anchor.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0f);
        animationSet.addAnimation(scaleAnimation);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(duration);
        animationSet.setInterpolator(new DecelerateInterpolator());
        // The animation is attached before show(), so it runs once the panel is first drawn.
        contentLayout.startAnimation(animationSet);
        show();
    }

    @Override
    public void dismiss() {
        int duration = 200;
        AnimationSet animationSet = new AnimationSet(true);
        Animation scaleAnimation = new ScaleAnimation(1f, 1f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0f);
        animationSet.addAnimation(scaleAnimation);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(duration);
        animationSet.setInterpolator(new AccelerateInterpolator());
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The qualified super call reaches the base dismiss from the anonymous listener;
                // calling dismiss() here would just start the exit animation again.
                KaiBoDialog.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        contentLayout.startAnimation(animationSet);
    }

    /**
     * The listener receives ITEM_START_LIVE or ITEM_MY_ROOM to say which row was tapped.
     */
    public interface OnSelectedListener {
        int ITEM_START_LIVE = 0;
        int ITEM_MY_ROOM = 1;

        void onSelected(int item);
    }
}
