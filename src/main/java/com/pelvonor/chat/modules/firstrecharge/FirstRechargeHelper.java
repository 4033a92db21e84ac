/*
 * Drives a floating first-recharge icon and its close button on a host activity, based on a
 * "first_pay_status" value fetched from the server. Callers pass the activity and views to
 * setView, call initData to fetch the status, and call onDestroy to unregister receivers and drop
 * the activity. Status 1 shows the gift icon and opens FirstRechargeGiftDialog on tap. Status 2
 * shows the success icon and claims the prize on tap, and any other value hides both views. For
 * status 1 or 2 a broadcast receiver is registered that refetches the status, and both views slide
 * in from the right one second after the response.
 */
package com.pelvonor.chat.modules.firstrecharge;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.PreferenceManager2;
import com.pelvonor.chat.R;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.refactor.pub.PopLoading;
import com.pelvonor.chat.utils.ApiUtils;

import org.json.JSONObject;

public class FirstRechargeHelper {

    /**
     * Set by setView and cleared by onDestroy. The null checks below stop dialogs, requests and
     * receiver registration once it is cleared.
     */
    private Activity activity;
    private ImageView firstRechargeGiftView;
    private ImageView firstRechargeGiftClose;

    public void setView(@NonNull Activity activity, @NonNull ImageView firstRechargeGiftView,
                        @NonNull ImageView firstRechargeGiftClose) {
        this.activity = activity;
        this.firstRechargeGiftView = firstRechargeGiftView;
        this.firstRechargeGiftClose = firstRechargeGiftClose;
        initView();
    }

    private void initView() {
        // Shifts the icon right by its layout width so it starts off-screen and can later animate
        // to translationX 0. This relies on the layout width being a fixed pixel size.
        firstRechargeGiftView.setTranslationX(firstRechargeGiftView.getLayoutParams().width);
        // The status is read at tap time, so the action follows the latest response. With status 0
        // or any other value, taps do nothing.
        firstRechargeGiftView.setOnClickListener(v -> {
            switch (firstPayStatus) {
                case 1:
                    showFirstRechargeGiftDialog();
                    break;
                case 2:
                    receiveFirstRechargeGift();
                    break;
            }
        });

        // The close button is offset by the icon's width, not its own, so both views slide in by
        // the same distance.
        firstRechargeGiftClose.setTranslationX(firstRechargeGiftView.getLayoutParams().width);
        firstRechargeGiftClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored flag keeps the icon hidden on later status-1 responses, but a
                // status-2 response shows it again.
                PreferenceManager2.getInstance().setFirstPayClose(true);
                firstRechargeGiftView.setVisibility(View.GONE);
                firstRechargeGiftClose.setVisibility(View.GONE);
            }
        });
    }

    private void showFirstRechargeGiftDialog() {
        if (activity == null) {
            return;
        }
        new FirstRechargeGiftDialog(activity).show();
    }

    /**
     * Shows a loading overlay and posts to the first-pay prize endpoint. On success it shows
     * GiftReceiveSuccessDialog, sets the status to 0 and hides both views. PopLoading is hidden in
     * the error listener and at the end of the response listener, whether or not showErrorCode
     * returns true.
     */
    private void receiveFirstRechargeGift() {
        if (activity == null) {
            return;
        }

        PopLoading.INSTANCE.show(activity);

        JsonObjectRequest request = new JsonObjectRequest(ApiUtils.getApiGiftLogFirstPayPrize(), null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (!MySingleton.showErrorCode(activity, response)) {
                            if (activity == null) {
                                return;
                            }

                            new GiftReceiveSuccessDialog(activity).show();
                            // With status 0, later taps on the icon do nothing until a new status
                            // is fetched.
                            firstPayStatus = 0;
                            firstRechargeGiftView.setVisibility(View.GONE);
                            firstRechargeGiftClose.setVisibility(View.GONE);
                        }
                        PopLoading.INSTANCE.hide();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        MySingleton.showVolleyError(activity, error);
                        PopLoading.INSTANCE.hide();
                    }
                });

        // Same retry timing as the dialogs: a 5 s timeout that doubles on each of up to three
        // retries.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(request);
    }

    /**
     * Latest status from the server; 1 and 2 have their own handling and every other value is
     * treated like 0. It starts at 0, so taps before the first response do nothing.
     */
    private int firstPayStatus;

    /**
     * Fetches the status and sets the icon's image, visibility and slide-in to match it. Errors
     * are ignored, which leaves the views as they were.
     */
    final void initFirstRechargeData() {
        JsonObjectRequest request = new JsonObjectRequest(ApiUtils.getApiUserInfo("first_pay_status"), null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (!MySingleton.showErrorCode(activity, response)) {

                            firstPayStatus = response.optInt("first_pay_status", 0);
                            switch (firstPayStatus) {
                                case 1:
                                    firstRechargeGiftView.setImageResource(R.drawable.sc_gift_icon);
                                    // At most one receiver is held per status. On its first
                                    // broadcast it unregisters itself, clears its field and
                                    // refetches, so the next response registers a fresh one if
                                    // needed. For example: status 1 is returned, a "first_pay"
                                    // broadcast arrives, and the refetch returns 2, leaving only
                                    // the "first_pay_prized" receiver registered.
                                    if (firstPayReceiver == null) {
                                        firstPayReceiver = new BroadcastReceiver() {
                                            @Override
                                            public void onReceive(Context context, Intent intent) {
                                                context.unregisterReceiver(firstPayReceiver);
                                                firstPayReceiver = null;
                                                initFirstRechargeData();
                                            }
                                        };
                                        if (activity == null) {
                                            return;
                                        }

                                        activity.registerReceiver(firstPayReceiver, new IntentFilter("first_pay"));
                                    }
                                    break;
                                case 2:
                                    firstRechargeGiftView.setImageResource(R.drawable.sc_success_icon);
                                    if (firstPayPrizedReceiver == null) {
                                        firstPayPrizedReceiver = new BroadcastReceiver() {
                                            @Override
                                            public void onReceive(Context context, Intent intent) {
                                                context.unregisterReceiver(firstPayPrizedReceiver);
                                                firstPayPrizedReceiver = null;
                                                initFirstRechargeData();
                                            }
                                        };

                                        if (activity == null) {
                                            return;
                                        }

                                        activity.registerReceiver(firstPayPrizedReceiver,
                                                new IntentFilter("first_pay_prized"));
                                    }
                                    break;
                                default:
                                    // Clearing the image keeps a stale icon from showing if the
                                    // view becomes visible again.
                                    firstRechargeGiftView.setImageBitmap(null);
                                    break;
                            }

                            // Status 0 hides both views and puts them back off-screen at once,
                            // cancelling any running slide so it cannot finish after the hide.
                            if (firstPayStatus == 0) {
                                firstRechargeGiftView.animate().cancel();
                                firstRechargeGiftView.setTranslationX(firstRechargeGiftView.getLayoutParams().width);
                                firstRechargeGiftView.setVisibility(View.GONE);
                                firstRechargeGiftClose.animate().cancel();
                                firstRechargeGiftClose.setTranslationX(firstRechargeGiftView.getLayoutParams().width);
                                firstRechargeGiftClose.setVisibility(View.GONE);
                            } else {
                                // The slide-in starts 1000 ms after the response and lasts 200 ms.
                                // Earlier animations are cancelled first so repeated responses
                                // don't stack.
                                firstRechargeGiftView.postDelayed(() -> {
                                    firstRechargeGiftView.animate().cancel();
                                    firstRechargeGiftView.animate().translationX(0).setDuration(200).start();
                                    firstRechargeGiftClose.animate().cancel();
                                    firstRechargeGiftClose.animate().translationX(0).setDuration(200).start();
                                }, 1000);
                                // Status 1 honours the user's earlier close, while status 2 always
                                // shows the icon.
                                if (firstPayStatus == 1) {
                                    firstRechargeGiftView.setVisibility(
                                            PreferenceManager2.getInstance().getFirstPayClose() ? View.GONE : View.VISIBLE);
                                } else {
                                    firstRechargeGiftView.setVisibility(View.VISIBLE);
                                }
                            }
                            // The close button follows the icon's visibility, except with status
                            // 2, where it is always hidden so the claim icon cannot be dismissed.
                            firstRechargeGiftClose.setVisibility(
                                    firstPayStatus == 2 ? View.GONE : firstRechargeGiftView.getVisibility());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });

        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(request);
    }

    /**
     * Call after setView, since the response handler uses the views set there.
     */
    public void initData() {
        initFirstRechargeData();
    }

    /**
     * Each receiver is non-null only while it is registered with the activity.
     */
    BroadcastReceiver firstPayReceiver;
    BroadcastReceiver firstPayPrizedReceiver;

    /**
     * Unregisters any receiver still held and clears activity, which the other methods check
     * before showing dialogs, sending the prize claim or registering receivers. A second call
     * returns at once.
     */
    public void onDestroy() {
        if (activity == null) {
            return;
        }

        if (firstPayReceiver != null) {
            activity.unregisterReceiver(firstPayReceiver);
            firstPayReceiver = null;
        }
        if (firstPayPrizedReceiver != null) {
            activity.unregisterReceiver(firstPayPrizedReceiver);
            firstPayPrizedReceiver = null;
        }
        activity = null;
    }
}
