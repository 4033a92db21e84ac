/*
 * Dialog that confirms a claimed prize. It shows the first entry of the bean's prize list, with
 * its picture and "x" plus its count, and spins a decoration. Tapping the root dismisses the
 * dialog, and dismiss stops the spin.
 */
package com.pelvonor.chat.modules.chatroom.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.model.PrizeBean;
import com.pelvonor.chat.model.TeacherWinSuccessBean;
import com.pelvonor.chat.utils.OtherUtils;

/**
 * 师徒房领取奖励的对话框
 */
public class RoomTeacherWinSuccessDialog extends Dialog {
    private TeacherWinSuccessBean mTeacherWinSuccessBean;
    private ImageView mAnimationImage;

    public RoomTeacherWinSuccessDialog(Context context, TeacherWinSuccessBean bean) {
        super(context, R.style.dialog);
        setContentView(this.getLayoutInflater().inflate(R.layout.dialog_teacher_win_success, null));
        mTeacherWinSuccessBean = bean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAnimationImage = findViewById(R.id.dialog_teacher_win_success_ani);
        findViewById(R.id.dialog_teacher_win_success_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // With a null bean or a null or empty prize list, the dialog keeps its layout defaults and
        // the decoration does not rotate, though the root still dismisses.
        if (mTeacherWinSuccessBean == null || mTeacherWinSuccessBean.getPrize() == null || mTeacherWinSuccessBean.getPrize().isEmpty()) {
            return;
        }

        SimpleDraweeView image = findViewById(R.id.dialog_teacher_win_success_image);
        TextView money = findViewById(R.id.dialog_teacher_win_success_jifen);

        // Only the first prize is displayed; list elements are cast to PrizeBean, so the list must
        // hold that type.
        image.setImageURI(OtherUtils.getFileUrl(((PrizeBean) mTeacherWinSuccessBean.getPrize().get(0)).getPic()));
        money.setText("x" + ((PrizeBean) mTeacherWinSuccessBean.getPrize().get(0)).getNumber());

        startAnimation();
    }

    /**
     * A full turn about the center every 3600 ms at linear speed, repeating until dismiss clears
     * it.
     */
    private void startAnimation() {
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(3600);
        if (mAnimationImage != null) {
            mAnimationImage.startAnimation(rotateAnimation);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (mAnimationImage != null) {
            Animation animation = mAnimationImage.getAnimation();
            if (animation != null) {
                mAnimationImage.clearAnimation();
            }
        }
    }
}
