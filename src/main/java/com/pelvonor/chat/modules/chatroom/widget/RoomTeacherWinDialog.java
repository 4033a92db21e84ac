/*
 * Dialog announcing a master–apprentice room win from a TeacherWinBean, with a spinning decoration
 * behind the result. When the bean's win flag is "1", the button claims the prize: a Volley
 * request goes out behind a loading popup, and a successful reply opens
 * RoomTeacherWinSuccessDialog before this dialog closes. Otherwise the button dismisses the dialog
 * and opens the friend invitation. Tapping the root only dismisses, and dismiss also stops the
 * rotation.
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

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.common.H5;
import com.pelvonor.chat.customview.NoDoubleClickListener;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.TeacherWinBean;
import com.pelvonor.chat.model.TeacherWinSuccessBean;
import com.pelvonor.chat.refactor.pub.PopLoading;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;

import org.json.JSONObject;

/**
 * 师徒房中奖的对话框
 */
public class RoomTeacherWinDialog extends Dialog {
    private Context mContext;
    private TeacherWinBean mTeacherWinBean;
    private ImageView mAnimationImage;
    private SimpleDraweeView mAvatar;
    private TextView mName;
    private TextView mMoney;
    private ImageView mRewardBtn;
    private TextView mTips;
    /**
     * One shared instance handles both the reward button and the root, switching on the clicked
     * view's id.
     */
    private NoDoubleClickListener noDoubleClickListener;

    public RoomTeacherWinDialog(Context context, TeacherWinBean bean) {
        super(context, R.style.dialog);
        setContentView(this.getLayoutInflater().inflate(R.layout.dialog_teacher_win, null));
        mContext = context;
        mTeacherWinBean = bean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAnimationImage = findViewById(R.id.dialog_teacher_win_ani);
        mAvatar = findViewById(R.id.dialog_teacher_win_avatar);
        mName = findViewById(R.id.dialog_teacher_win_name);
        mMoney = findViewById(R.id.dialog_teacher_win_jifen);
        mRewardBtn = findViewById(R.id.dialog_teacher_win_btn);
        mTips = findViewById(R.id.dialog_teacher_win_tips);

        // The listener must exist before it is attached on the next lines.
        setNoDoubleClickListener();
        mRewardBtn.setOnClickListener(noDoubleClickListener);
        findViewById(R.id.dialog_teacher_win_root).setOnClickListener(noDoubleClickListener);

        setData();
        startAnimation();
    }

    private void setData() {
        // A null bean leaves the layout's default contents. Otherwise the user is read without a
        // null check, so the bean must carry one.
        if (mTeacherWinBean == null) {
            return;
        }

        mAvatar.setImageURI(OtherUtils.getFileUrl(mTeacherWinBean.getUser().getAvatar()));
        mName.setText(mTeacherWinBean.getUser().getNickname());
        // Shown with an "x" prefix; for example, a money of 50 displays as "x50".
        mMoney.setText("x" + mTeacherWinBean.getMoney());
        mTips.setText(mTeacherWinBean.getTips());
        // Only the exact string "1" counts as a win and selects the claim icon; any other value,
        // null included, selects the take-apprentice icon, matching the click handling below.
        if ("1".equals(mTeacherWinBean.getWin())) {
            mRewardBtn.setImageResource(R.drawable.icon_zhongjiang_lingqu);
        } else {
            mRewardBtn.setImageResource(R.drawable.icon_zhongjiang_shoutu);
        }
    }

    private void setNoDoubleClickListener() {
        noDoubleClickListener = new NoDoubleClickListener(2000) {
            @Override
            public void onNoDoubleClick(View view) {
                switch (view.getId()) {
                    case R.id.dialog_teacher_win_btn:
                        // With no bean the button does nothing and the dialog stays open.
                        if (mTeacherWinBean == null) {
                            break;
                        }

                        if ("1".equals(mTeacherWinBean.getWin())) {
                            initPrize();
                        } else {
                            dismiss();
                            H5.INSTANCE.inviteFriend();
                        }

                        break;
                    case R.id.dialog_teacher_win_root:
                        dismiss();
                        break;
                }
            }
        };
    }

    private void initPrize() {
        PopLoading.INSTANCE.show(mContext);
        // The helper receives a query fragment with the current user id and the bean's winner id,
        // each prefixed by "&".
        String url = ApiUtils.getApiRankGetInviteWinnerPrize("&uid=" + PreferenceManager.getInstance().getUserId() + "&winner_id=" + mTeacherWinBean.getWinner_id());
        JsonObjectRequest stringRequest = new JsonObjectRequest(url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        try {
                            PopLoading.INSTANCE.hide();
                            // The loading popup is hidden first in either case. The success dialog
                            // opens only when showErrorCode returns false, and a parsing failure
                            // is caught and only logged, leaving this dialog open.
                            if (!MySingleton.showErrorCode(getContext(), jsonObject)) {
                                TeacherWinSuccessBean bean = JSON.parseObject(jsonObject.toString(), TeacherWinSuccessBean.class);
                                new RoomTeacherWinSuccessDialog(mContext, bean).show();
                                dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On network failure the popup is hidden and this dialog stays open, so
                        // the button can be tapped again.
                        PopLoading.INSTANCE.hide();
                        error.printStackTrace();
                    }
                });

        // Volley policy of a 5000 ms timeout, zero retries and a backoff multiplier of 1, so a
        // slow claim fails once rather than being resent.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1));

        MySingleton.getInstance().getRequestQueue().add(stringRequest);
    }

    private void startAnimation() {
        // One full turn about the view's center every 3600 ms, at constant speed, repeating until
        // cleared.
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
        // Clears the rotation after dismissing so the infinite animation does not keep running on
        // the hidden view.
        if (mAnimationImage != null) {
            Animation animation = mAnimationImage.getAnimation();
            if (animation != null) {
                mAnimationImage.clearAnimation();
            }
        }
    }
}
