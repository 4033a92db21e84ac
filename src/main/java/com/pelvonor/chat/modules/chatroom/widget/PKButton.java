/*
 * A 44dp square toggle button with two looks. NORMAL shows the PK animation image on a transparent
 * background. MATCHING shows a matching hint, a running frame-animation progress image and a
 * background drawable. The constructor always ends in NORMAL, so a new button starts with the
 * progress stopped and hidden.
 */
package com.pelvonor.chat.modules.chatroom.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvonor.chat.R;
import com.pelvonor.chat.utils.OtherUtils;

public class PKButton extends FrameLayout {

    public enum Status {
        STATUS_NORMAL,
        STATUS_MATCHING
    }

    private ImageView pkAnimationView;
    private View matchingHintView;
    private ImageView progressView;

    public PKButton(@NonNull Context context) {
        this(context, null);
    }

    public PKButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The inflated child is added at a fixed 44dp by 44dp, whatever size the layout file gives its
     * root.
     */
    public PKButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        int size = OtherUtils.dpToPx(44);
        FrameLayout.LayoutParams layoutParams = new LayoutParams(size, size);
        addView(inflater.inflate(R.layout.button_pk, this, false), layoutParams);
        pkAnimationView = findViewById(R.id.pkAnimation);
        matchingHintView = findViewById(R.id.matchingHint);
        progressView = findViewById(R.id.progress);

        setFocusable(true);
        setClickable(true);

        setStatus(Status.STATUS_NORMAL);
    }

    /**
     * A null status throws from the switch. Both branches cast the progress drawable to
     * AnimationDrawable, so the layout must give the progress image an animation-list drawable.
     */
    public void setStatus(Status status) {
        switch (status) {
            case STATUS_MATCHING:
                matchingHintView.setVisibility(View.VISIBLE);
                progressView.setVisibility(View.VISIBLE);
                ((AnimationDrawable) progressView.getDrawable()).start();
                pkAnimationView.setVisibility(View.GONE);
                setBackgroundResource(R.drawable.zbj_icon_pk_zzpp);
                break;
            // NORMAL falls through to default, so any value other than MATCHING resets to the
            // normal look and stops the animation.
            case STATUS_NORMAL:

            default:
                matchingHintView.setVisibility(View.GONE);
                progressView.setVisibility(View.GONE);
                pkAnimationView.setVisibility(View.VISIBLE);
                ((AnimationDrawable) progressView.getDrawable()).stop();
                setBackgroundColor(Color.TRANSPARENT);
        }
    }

}
