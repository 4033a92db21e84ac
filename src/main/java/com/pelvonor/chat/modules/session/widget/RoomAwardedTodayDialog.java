/*
 * Shows a full-screen, transparent dialog with the current user's amounts for today (awarded,
 * recharged and spent), and lets the user close it or open the gold details page.
 * showRoomAwardedDialog builds or reuses the dialog, binds its text views, and queues an
 * asynchronous Volley request through initData. The response is parsed into a User, and setData
 * writes its today stats into those views. The context and views are instance fields shared
 * between the show call and the later network callback.
 */
package com.pelvonor.chat.modules.session.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.R;
import com.pelvonor.chat.common.H5;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.Today_stat;
import com.pelvonor.chat.model.User;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;

public class RoomAwardedTodayDialog implements View.OnClickListener {

    /**
     * Kept for the network callbacks, which use it for error checks and toasts after
     * showRoomAwardedDialog has returned.
     */
    private Context mContext;
    /**
     * Set to null after closing with either button, so the next show builds a new dialog; a dialog
     * dismissed any other way stays set and is reused with its content view.
     */
    private Dialog mDialog;


    private ImageView mClose;
    private TextView mAwardedToday;
    private TextView mRechargeToday;
    private TextView mExpendToday;
    private TextView mShowDetail;

    public void showRoomAwardedDialog(Context context) {
        if (context == null) return;

        mContext = context;

        // A dialog already on screen is dismissed and dropped so that a fresh one is built below.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }

        if (mDialog == null) {
            // Full-screen style with a transparent window background and no title; the content
            // layout is set once per new dialog.
            mDialog = new Dialog(context, R.style.Dialog_Fullscreen);
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
            mDialog.getWindow().setWindowAnimations(R.style.AppBaseTheme);

            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(R.layout.fragment_room_awarded_today);
        }

        // Views are looked up on every call because mDialog may be a new instance.
        mClose = mDialog.findViewById(R.id.dialog_awarded_close);

        mAwardedToday = mDialog.findViewById(R.id.tv_awarded_today);
        mRechargeToday = mDialog.findViewById(R.id.tv_recharge_today);
        mExpendToday = mDialog.findViewById(R.id.tv_expend_today);
        mShowDetail = mDialog.findViewById(R.id.tv_show_detail);

        // The request is only queued here; the values are filled in when the response is
        // delivered, after the dialog is shown.
        initData();

        mClose.setOnClickListener(this);
        mShowDetail.setOnClickListener(this);

        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_awarded_close:
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                    mDialog = null;
                }
                break;
            case R.id.tv_show_detail:
                if (mDialog != null && mDialog.isShowing()) {
                    // Closes the dialog before opening the gold details page.
                    mDialog.dismiss();
                    mDialog = null;
                }
                H5.INSTANCE.goldDetails();
                break;
        }
    }

    private void initData() {
        // Builds the user-info endpoint for today_stat; because the request body is null, Volley
        // sends this as a GET.
        String mHttpURL = ApiUtils.getApiUserInfo("today_stat");

        JsonObjectRequest jor = new JsonObjectRequest(mHttpURL, null,
                response -> {
                    try {
                        // Stats are applied only when showErrorCode returns false.
                        if (!MySingleton.showErrorCode(mContext, response)) {
                            User user = JSON.parseObject(response.toString(), User.class);
                            setData(user.getToday_stat());
                        }

                    } catch (Exception e) {
                        // Catches parse failures and non-numeric stats thrown from setData, such
                        // as Long.valueOf("12a"), so a bad response only prints a stack trace.
                        e.printStackTrace();
                    }
                },
                error -> {
                    // Any network failure left after the retries shows a generic
                    // check-your-network toast.
                    ToastUtils.getInstance().showToast(mContext, mContext.getString(R.string.toast_failed_to_load_and_heck_network));
                });
        // 5000 ms initial timeout and up to 3 retries; with multiplier 1.0 the timeout grows by
        // its own value on each retry, giving 5000, 10000, 20000 and then 40000 ms over four
        // attempts.
        jor.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(jor);

    }

    /**
     * A null or empty field counts as 0, and any other non-numeric text makes Long.valueOf throw.
     */
    private void setData(Today_stat today_stat) {
        long award = Long.valueOf(today_stat.getWin() != null && !today_stat.getWin().isEmpty() ? today_stat.getWin() : "0");
        long recharge = Long.valueOf(today_stat.getPay() != null && !today_stat.getPay().isEmpty() ? today_stat.getPay() : "0");
        long expend = Long.valueOf(today_stat.getSend() != null && !today_stat.getSend().isEmpty() ? today_stat.getSend() : "0");

        // Zero shows as a plain "0". Otherwise awards and recharges get a "+" and spending a "-";
        // for example, a win of 1500 shows as "+" followed by format3Num(1500).
        mAwardedToday.setText(award == 0 ? "0" : "+" + OtherUtils.format3Num(award));
        mRechargeToday.setText(recharge == 0 ? "0" : "+" + OtherUtils.format3Num(recharge));
        mExpendToday.setText(expend == 0 ? "0" : "-" + OtherUtils.format3Num(expend));
    }

}
