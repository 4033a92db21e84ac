/*
 * Holds the app's single Volley RequestQueue and interprets server error replies. The queue is
 * built lazily on first use from the application context with an OkHttp3Stack, and requests are
 * added to it or cancelled by tag. The showErrorCode overloads fill in defaults (an empty type,
 * toasts enabled, and the currently showing activity when no context is given) and funnel into one
 * method that reads a reply's status and err_code and reacts with navigation, dialogs, toasts or
 * preference changes. That method returns true for any reply it treats as an error, even when the
 * matching branch shows nothing.
 */
package com.pelvonor.chat.http;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.pelvonor.chat.BaseKeyBoardDialogActivity;
import com.pelvonor.chat.CheckUpdateVersionHelper;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.common.H5;
import com.pelvonor.chat.common.captcha.Captcha;
import com.pelvonor.chat.customview.OneKeyRechargeDialog;
import com.pelvonor.chat.customview.PopConfirmView;
import com.pelvonor.chat.im.util.AppExecutors;
import com.pelvonor.chat.modules.SplashActivity;
import com.pelvonor.chat.modules.login.LoginActivity;
import com.pelvonor.chat.modules.login.PhoneLoginActivity;
import com.pelvonor.chat.modules.main.MainActivity;
import com.pelvonor.chat.modules.me.AuthNameActivity;
import com.pelvonor.chat.modules.room.Helper.BaseRoomHelper;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.room.widgets.AuthDialog;
import com.pelvonor.chat.modules.widgets.SelectDialog;
import com.pelvonor.chat.refactor.base.ActivityList;
import com.pelvonor.chat.refactor.constants.CreateInType;
import com.pelvonor.chat.utils.ToastUtils;
import com.pelvonor.common.log.Log;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementation of volley request singleton.
 */
public class MySingleton {

    /**
     * The holder class is loaded, and the instance built, on the first getInstance call; class
     * initialisation makes this happen once.
     */
    private static class SingletonHolder {
        private static final MySingleton INSTANCE = new MySingleton();
    }

    public static final MySingleton getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private RequestQueue mRequestQueue;

    private MySingleton() { }

    /**
     * @return The Volley Request queue, the queue will be created if it is null.
     */
    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            // getApplicationContext() is a singleton.
            mRequestQueue = Volley.newRequestQueue(MyApplication.applicationContext, new OkHttp3Stack(MyApplication.applicationContext, new OkHttpClient()));
        }
        return mRequestQueue;
    }

    /**
     * Adds the specified request to the global queue.
     */
    public <T> void addToRequestQueue(Request<T> req) {
        getRequestQueue().add(req);
    }

    /**
     * Cancels all pending requests by the specified TAG, it is important
     * to specify a TAG so that the pending/ongoing requests can be cancelled.
     */
    public void cancelPendingRequests(Object tag) {
        // Before the queue exists nothing can be pending, so this does nothing rather than
        // creating it.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }


    public static void showVolleyError(final VolleyError error) {
        showVolleyError(null, error);
    }

    public static void showVolleyError(Context context, final VolleyError error) {

        error.printStackTrace();
        NetworkResponse networkResponse = error.networkResponse;
    }

    public static boolean showErrorCode(final JSONObject result) {
        return showErrorCode(result, "");
    }
    public static boolean showErrorCode(final JSONObject result, final String type) {
        // Returns false without inspecting the reply when no activity is currently showing.
        Activity activity = ActivityList.INSTANCE.getCurrentShowingActivity();
        if(activity == null){
            return false;
        }

        return showErrorCode(activity, result, type);
    }

    public static boolean showErrorCode(final Context context, final JSONObject result) {
        return showErrorCode(context, result, "");
    }

    public static boolean showErrorCode(final Context context, final JSONObject result, final String type) {
        return showErrorCode(context, result, type, true);
    }

    public static boolean showErrorCode(final Context context, final JSONObject result, final String type, final boolean isShowToast) {
        try {
            // The reply counts as an error only when status exists, is not exactly ok, and
            // err_code is present; a missing status, an ok status or a missing err_code returns
            // false. For example {status: fail, err_code: stop} is handled and returns true.
            if (result.has("status") && !result.getString("status").equals("ok") && result.has("err_code")) {
                String err_code = result.getString("err_code");
                // Most codes are matched ignoring case; dialog below is compared exactly.
                if (result.has("err_code") && err_code.equalsIgnoreCase("uid_or_token_err")) {
                    // From the main screen the user goes to login; from any other activity except
                    // login, splash and phone login the user is sent to the main screen; a
                    // non-Activity context does nothing.
                    if (context instanceof MainActivity) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    } else if (context instanceof Activity && !(context instanceof LoginActivity) && !(context instanceof SplashActivity) && !(context instanceof PhoneLoginActivity)) {
                        Intent intent = new Intent(context, MainActivity.class);
                        context.startActivity(intent);
                    }
                } else if (result.has("err_code") && err_code.equalsIgnoreCase("no_coin")) {

                    // Posted to the main thread because the activities and fragment manager
                    // touched below must be used there.
                    AppExecutors.INSTANCE.mainThread().execute(() -> {

                        Activity topActivity = MyApplication.getInstance().getTopActivityStance();
                        //关闭底下键盘
                        if (topActivity instanceof BaseKeyBoardDialogActivity) {
                            topActivity.finish();
                        }

                        // Call pop entry types wait 1000 ms before showing the dialog; every other
                        // type, including the empty default, shows it at once.
                        boolean delay = CreateInType.CALL_POP_CHAT.getValue().equals(type) || CreateInType.CALL_POP_VOICE_CHAT.getValue().equals(type);
                        AppExecutors.INSTANCE.mainThread().executeDelay(delay ? 1000 : 0, () -> {
                            // The top activity is read again after the delay, since the one read
                            // earlier may have been finished; if it is not an AppCompatActivity no
                            // dialog is shown.
                            Activity activity = MyApplication.getInstance().getTopActivityStance();
                            if (activity != null && activity instanceof AppCompatActivity) {
                                AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
                                try {
                                    // err_msg is read only here, inside the delayed task, so a
                                    // missing err_msg is caught locally and does not change the
                                    // already returned true.
                                    OneKeyRechargeDialog.Companion.get(result.getString("err_msg"), type)
                                            .show(appCompatActivity.getSupportFragmentManager(), "OneKeyRechargeDialog");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    });

                } else if ("stop".equalsIgnoreCase(err_code)) {
                    // This branch changes only a preference and shows nothing to the user.
                    PreferenceManager.getInstance().setNeedQueryAvchatInfo(false);

                    Log.w("MySingleton", String.format("showErrorCode: %s", "setNeedQueryAvchatInfo(false)"));
                } else if ("inviter_error".equalsIgnoreCase(err_code)) {
                    if (isShowToast) {
                        // getString throws when err_msg is missing; the outer catch then turns the
                        // call's result into false.
                        ToastUtils.getInstance().showToast(context, result.getString("err_msg"));
                    }
                } else if ("user_block".equalsIgnoreCase(err_code)) {
                    if (isShowToast) {
                        ToastUtils.getInstance().showToast(context, result.getString("err_msg"));
                    }

                    // Only inside a room activity is the current user's mic closed, and only when
                    // a room helper exists.
                    if (context instanceof BaseRoomActivity) {
                        BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
                        if (baseRoomHelper != null) {
                            baseRoomHelper.closeUserMic(PreferenceManager.getInstance().getUserId());
                        }
                    }
                } else if (err_code.equalsIgnoreCase("need_vip")) {
                    // err_msg is optional here; its absence gives an empty dialog text.
                    PopConfirmView.getInstance()
                            .setText(result.has("err_msg") ? result.getString("err_msg") : "")
                            .setYesClickListener(v -> {
                                H5.INSTANCE.store("vip");
                            })
                            .setYesText(context.getString(R.string.update_vip))
                            .show(context);
                } else if (err_code.equalsIgnoreCase("no_auth")) {
                    // Only show_phone equal to 1 asks the dialog to show the phone option; a
                    // missing value defaults to 0.
                    int showPhone = result.optInt("show_phone", 0);
                    new AuthDialog(context)
                            .show(showPhone == 1);
                } else if ("no_full_auth".equalsIgnoreCase(err_code)) {

                    SelectDialog.Builder(context)
                            .setTitle(context.getString(R.string.real_name_certification))
                            .setMessage(context.getString(R.string.real_name_certification_need))
                            .setPositiveButtonText(context.getString(R.string.go_to_auth))
                            .setNegativeButtonText(context.getString(R.string.give_up_earn_money))
                            .setOnSelectedListener((position, dialog) -> {
                                // Only selection position 1 opens the real-name activity.
                                if (position == 1) {
                                    context.startActivity(new Intent(context, AuthNameActivity.class));
                                }
                            })
                            .build().show();
                } else if ("need_captcha".equalsIgnoreCase(err_code)) {
                    if (context instanceof Activity) {

                        // id, route and key must all be present in err_msg_detail; any missing one
                        // throws JSONException, which the outer catch turns into false.
                        JSONObject detailJo = result.getJSONObject("err_msg_detail");
                        String id = detailJo.getString("id");
                        String route = detailJo.getString("route");
                        String key = detailJo.getString("key");

                        Captcha.INSTANCE.showTCaptchaDialog(context, id, route, key);
                    }
                } else if ("update".equalsIgnoreCase(err_code)) {
                    if (context instanceof Activity) {
                        // Non-Activity contexts skip the update check, but the reply still counts
                        // as handled.
                        CheckUpdateVersionHelper.checkUpdateByNet((Activity) context);
                    }
                } else if (TextUtils.equals(err_code, "dialog")) {
                    // Read with optString, so missing fields become empty strings rather than
                    // exceptions.
                    String errMsg = result.optString("err_msg");
                    if (context instanceof Activity) {
                        //弹窗
                        String errMsgDetail = result.optString("err_msg_detail");
                        String action = result.optString("action");
                        String buttonText = result.optString("button_text");

                        SelectDialog.Builder builder = SelectDialog.Builder(context)
                                .setTitle(errMsg)
                                .setMessage(errMsgDetail);

                        // Without button_text the dialog keeps its default positive label.
                        if (!TextUtils.isEmpty(buttonText)) {
                            builder.setPositiveButtonText(buttonText);
                        }

                        builder.setOnSelectedListener((position, dialog1) -> {
                            // Position 0 returns with no action; otherwise action live starts a
                            // live room, vip opens the store, and any other value does nothing.
                            if (position == 0) {
                                return;
                            }
                            if (TextUtils.equals(action, "live")) {
                                //开播
                                RoomController.getInstance().startLiveRoom(context);
                            } else if (TextUtils.equals(action, "vip")) {
                                H5.INSTANCE.store("vip");
                            }
                        }).build().show();
                    }else if(!TextUtils.isEmpty(errMsg) && isShowToast){
                        ToastUtils.getInstance().showToast(context, errMsg, Toast.LENGTH_SHORT).show();
                    }

                }else if (!TextUtils.isEmpty(result.optString("err_msg")) && isShowToast) {
                    ToastUtils.getInstance().showToast(context, result.optString("err_msg"), Toast.LENGTH_SHORT).show();
                }
                return true;
            }

        } catch (Exception e) {
            // Any JSONException or runtime exception in a branch is printed and the method returns
            // false, even if earlier steps of that branch already ran.
            e.printStackTrace();
        }
        return false;
    }


}
