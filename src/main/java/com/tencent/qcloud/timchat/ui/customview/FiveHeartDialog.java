/*
 * Fetches another user's private-chat, voice and video prices by uid, then shows them in a
 * full-screen, non-cancellable-by-outside-touch dialog. The three long fields carry the prices
 * from the response to doShowDialog. The Dialog is built lazily and kept in win until closeDialog
 * dismisses it and clears it, so the next show builds a new one. If the request fails, no dialog
 * and no message appear.
 */
package com.tencent.qcloud.timchat.ui.customview;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.torvalia.shengyue.R;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.utils.ApiUtils;

import org.json.JSONObject;

/**
 * 展示用户私聊、语音、视频价格的弹窗
 */

public class FiveHeartDialog {
    private Dialog win;
    private Activity activity;
    /**
     * Prices from the latest successful response, read only by doShowDialog.
     */
    long text_chat_price;
    long video_chat_price;
    long voice_chat_price;

    public FiveHeartDialog(Activity mActivity) {
        activity = mActivity;
    }

    public void showFiveHeartDialog(String uid) {

        // Field names are pipe-separated, and the target user's uid is added as a query parameter.
        final StringBuilder sName = new StringBuilder().append("gender|text_chat_price|video_chat_price|voice_chat_price");
        String url = ApiUtils.getApiUserInfo(sName.toString() + "&uid=" + uid);
        JsonObjectRequest request = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // getLong throws if a price is missing or not numeric. The catch then skips
                    // the dialog completely, so no partial prices are shown.
                    video_chat_price = response.getLong("video_chat_price");
                    voice_chat_price = response.getLong("voice_chat_price");
                    text_chat_price = response.getLong("text_chat_price");
                    doShowDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(request);
    }

    private void doShowDialog() {
        // win is built once per open. A second call before closeDialog reuses it and only rewrites
        // the three texts.
        if (win == null) {
            ViewGroup mViewGroup = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.dialog_five_heart_notify, null);
            win = new Dialog(activity, R.style.dialog);
            win.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            win.setContentView(mViewGroup);
            win.setCanceledOnTouchOutside(false);
            win.getWindow().setGravity(Gravity.CENTER);
            // The window fills the screen. FLAG_TRANSLUCENT_STATUS lets it reach under the status
            // bar.
            win.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

            mViewGroup.findViewById(R.id.textView_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closeDialog();
                }
            });
        }

        TextView textView_price_msg = win.findViewById(R.id.textView_price_msg);
        // Each line is a localized prefix, the price, then a unit string. For example,
        // text_chat_price 20 gives prefix + "20" + the per-message unit. Voice and video use the
        // per-minute unit.
        textView_price_msg.setText(activity.getString(R.string.five_heart_change_private_chat) + text_chat_price + activity.getString(R.string.unit_money_each));

        TextView textView_price_voice_chat = win.findViewById(R.id.textView_price_voice_chat);
        textView_price_voice_chat.setText(activity.getString(R.string.five_heart_change_voice) + voice_chat_price + activity.getString(R.string.unit_money_per_min));

        TextView textView_price_video_chat = win.findViewById(R.id.textView_price_video_chat);
        textView_price_video_chat.setText(activity.getString(R.string.five_heart_change_video) + video_chat_price + activity.getString(R.string.unit_money_per_min));

        // Showing a dialog on a finishing activity can fail with a bad window token, so it is
        // skipped then.
        if (!activity.isFinishing()) {
            win.show();
        }
    }

    public void closeDialog() {
        // When the activity is already finishing, win is neither dismissed nor cleared.
        if (win != null && !activity.isFinishing()) {
            win.dismiss();
            win = null;
        }
    }
}
