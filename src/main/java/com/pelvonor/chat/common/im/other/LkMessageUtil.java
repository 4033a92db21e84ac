/*
 * Sends a message request as a Volley GET, since the JsonObjectRequest has no body, and sorts the
 * JSON reply into LKCallBack results. A no_auth error opens a confirm popup that leads to
 * AuthNameActivity and does not call the listener. Other replies go through
 * MySingleton.showErrorCode: when it returns false, a status of "ok" means success and anything
 * else gives code 2. When it returns true, the operate field picks code 7 or 8 with its payload,
 * or falls back to code 2. Parse exceptions give code 3 and network errors give code 4. getDraft
 * separately prefixes a localized draft label.
 */
package com.pelvonor.chat.common.im.other;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.R;
import com.pelvonor.chat.common.im.IInterface.LKCallBack;
import com.pelvonor.chat.customview.PopConfirmView;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.modules.me.AuthNameActivity;

import org.json.JSONObject;

public class LkMessageUtil {

    public static final String TAG = "LkMessageUtil";

    /**
     * Puts the localized text_draft string in front of the draft text.
     */
    public static String getDraft(String draft) {
        return MyApplication.getInstance().getString(R.string.text_draft) + draft;
    }

    public static void sendLKMessage(final Context context, final String typeId, String url, final LKCallBack<JSONObject> listener) {
        JsonObjectRequest request = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // The no_auth check runs before showErrorCode, so that reply only shows the
                    // popup and the caller gets no callback.
                    if (response.has("err_code") && response.has("err_msg")) {
                        String errcode = response.getString("err_code");
                        final String errmsg = response.getString("err_msg");

                        if (errcode.equals("no_auth")) {
                            PopConfirmView.getInstance().setText(errmsg).setYesClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent authNameIntent = new Intent(context, AuthNameActivity.class);
                                    context.startActivity(authNameIntent);
                                }
                            }).setYesText(context.getString(R.string.go_to_certification)).show(context);
                            return;
                        }
                    }

                    // A false result from showErrorCode means no error was handled, and success
                    // still requires status to equal "ok".
                    if (!MySingleton.showErrorCode(context, response, typeId, true)) {
                        if (response.has("status") && response.getString("status").equals("ok")) {
                            listener.onSuccess(response);
                        } else {
                            listener.onError(2, "status:error");
                        }
                    } else {
                        if (response.has("operate")) {
                            String operate = response.optString("operate");
                            // For ad_video_chat_text (code 7) and vip (code 8), the operate_data
                            // object is passed on as a JSON string; if it is absent or is not an
                            // object, no callback is made.
                            if ("ad_video_chat_text".equals(operate)) {
                                if (response.has("operate_data")) {
                                    JSONObject operateData = response.optJSONObject("operate_data");
                                    if (operateData != null) {
                                        listener.onError(7, operateData.toString());
                                    }
                                }
                            } else if ("vip".equals(operate)) {
                                if (response.has("operate_data")) {
                                    JSONObject operateData = response.optJSONObject("operate_data");
                                    if (operateData != null) {
                                        listener.onError(8, operateData.toString());
                                    }
                                }
                            } else {
                                listener.onError(2, "status:error");
                            }
                        } else {
                            listener.onError(2, "status:error");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onError(3, "Exception:" + e);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // Timeouts and HTTP or connection failures arrive here as code 4, with the Volley
                // error text.
                listener.onError(4, "Response:error:" + error);
            }
        });
        // The first attempt times out after 5 seconds and up to 3 retries follow; with a
        // multiplier of 1.0, Volley adds the current timeout to itself on each retry, so the waits
        // are 5, 10, 20 and 40 seconds.
        request.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(request);
    }
}
