/*
 * Collects a lock duration and a reason for the user set with setUid(), then sends them to the
 * lock API; unLockRequest() sends the matching unlock call for the same uid. show() rebuilds the
 * dialog on each call from a live Activity. It wires the four duration rows to stop_days and the
 * confirm button to send(), which checks the reason and passes it to request(). Both requests show
 * the shared loading popup and hide it on any reply; on an ok status they run callback and close
 * the dialog. uid and callback live on the shared instance and getInstance() never resets them, so
 * set them before each use.
 */
package com.pelvonor.chat.customview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.RadioButton;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.R;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.refactor.pub.PopLoading;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.ToastUtils;

import org.json.JSONObject;

public class PopLockAccountView {
    private static PopLockAccountView _instance;
    private Dialog win;
    /**
     * Sent as the uid parameter. It stays 0 until setUid() is called.
     */
    private long uid = 0;
    /**
     * Sent as the time parameter. The rows set it to 86400 (60*60*24) for item1, 604800 for item2,
     * 2592000 for item3 and 0 for item4.
     */
    private int stop_days = 0;
    /**
     * Runs after a successful lock or unlock reply, before the message toast and the dismissal.
     */
    private Runnable callback;

    public static PopLockAccountView getInstance() {
        if (null == _instance) {
            _instance = new PopLockAccountView();
        }
        return _instance;
    }

    public PopLockAccountView setUid(long id) {
        uid = id;
        return this;
    }

    public PopLockAccountView setCallback(Runnable callback) {
        this.callback = callback;
        return this;
    }

    public void show(final Context context) {
        // An existing dialog is dismissed and dropped when the context is a live Activity, so the
        // block below builds a new one. With any other context, the old dialog is reused as it is.
        if (win != null) {
            if (context instanceof Activity) {
                if (!((Activity) context).isFinishing()) {
                    if (win != null && win.getContext() != null) {
                        win.dismiss();
                        win = null;
                    }
                }
            }
        }

        if (win == null) {
            // Each new dialog starts with stop_days at 0, the same value item4 sets, whatever was
            // chosen last time.
            stop_days = 0;
            ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.customview_lock_account_view, null);
            win = new Dialog(context, R.style.Dialog_Fullscreen);  //创建Dialog对象
            win.getWindow().setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
            // Requested before setContentView(), the order Android requires for window features.
            win.requestWindowFeature(Window.FEATURE_NO_TITLE);
            win.setContentView(viewGroup);
            win.getWindow().setWindowAnimations(R.style.AppBaseTheme);

            // Captured so the row listeners can reach this dialog's radio buttons.
            final ViewGroup finalViewGroup = viewGroup;
            win.findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // send() uses the context passed to this show() for its toasts and requests.
                    send(context);
                }
            });

            win.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dropping the reference makes the next show() build a new dialog.
                    win.dismiss();
                    win = null;
                }
            });

            // The four rows act as a single-choice group by hand: each sets stop_days, checks its
            // own radio button and clears the other three. All four listeners must be kept in step
            // if a row is added.
            win.findViewById(R.id.item1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    stop_days = 60 * 60 * 24;

                    ((RadioButton) finalViewGroup.findViewById(R.id.img1)).setChecked(true);

                    ((RadioButton) finalViewGroup.findViewById(R.id.img2)).setChecked(false);

                    ((RadioButton) finalViewGroup.findViewById(R.id.img3)).setChecked(false);

                    ((RadioButton) finalViewGroup.findViewById(R.id.img4)).setChecked(false);

                }
            });

            win.findViewById(R.id.item2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    stop_days = 60 * 60 * 24 * 7;

                    ((RadioButton) finalViewGroup.findViewById(R.id.img1)).setChecked(false);

                    ((RadioButton) finalViewGroup.findViewById(R.id.img2)).setChecked(true);

                    ((RadioButton) finalViewGroup.findViewById(R.id.img3)).setChecked(false);

                    ((RadioButton) finalViewGroup.findViewById(R.id.img4)).setChecked(false);
                }
            });


            win.findViewById(R.id.item3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    stop_days = 60 * 60 * 24 * 30;

                    ((RadioButton) finalViewGroup.findViewById(R.id.img1)).setChecked(false);

                    ((RadioButton) finalViewGroup.findViewById(R.id.img2)).setChecked(false);

                    ((RadioButton) finalViewGroup.findViewById(R.id.img3)).setChecked(true);

                    ((RadioButton) finalViewGroup.findViewById(R.id.img4)).setChecked(false);
                }
            });


            win.findViewById(R.id.item4).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The fourth row sends a time of 0.
                    stop_days = 0;

                    ((RadioButton) finalViewGroup.findViewById(R.id.img1)).setChecked(false);

                    ((RadioButton) finalViewGroup.findViewById(R.id.img2)).setChecked(false);

                    ((RadioButton) finalViewGroup.findViewById(R.id.img3)).setChecked(false);

                    ((RadioButton) finalViewGroup.findViewById(R.id.img4)).setChecked(true);
                }
            });

        }

        // The dialog is shown only for a live Activity; otherwise it is built but not displayed.
        if (context instanceof Activity) {
            if (!((Activity) context).isFinishing()) {
                if (!win.isShowing()) {
                    win.show();
                }
            }
        }
    }

    /**
     * Reads the reason from the content field; only the confirm button calls this.
     */
    private void send(Context context) {
        String value = ((EditText) win.findViewById(R.id.content)).getText().toString();
        // An empty reason stops here with a toast. No request is sent and the dialog stays open.
        if (value == null || value.length() == 0
                || value.isEmpty()) {
            ToastUtils.getInstance().showToast(context, "请填写一个原因");
            return;
        }

        request(context, value);
    }

    /**
     * uid and stop_days are read when the URL is built, so changing a row after this does not
     * affect the request already sent.
     */
    private void request(Context context, String value) {
        PopLoading.INSTANCE.setText(context.getString(R.string.handling)).show(context);
        // 原因文字需编码，避免其中的 & 等字符破坏请求参数
        String url = ApiUtils.getApiUserLock("&uid=" + uid + "&content=" + Uri.encode(value) + "&time=" + stop_days);
        // A JsonObjectRequest with a null body is sent as a GET, so all the data travels in the
        // URL.
        JsonObjectRequest request = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    PopLoading.INSTANCE.hide();
                    // Only a status of "ok" counts as success. Any other reply shows err_msg when
                    // present and leaves the dialog open for another try.
                    if (response.has("status") && response.getString("status").equals("ok")) {
                        if (callback != null) {
                            callback.run();
                        }
                        if ((response.has("msg"))) {
                            ToastUtils.getInstance().showToast(context, response.getString("msg"));
                        }
                        // The dialog is dismissed only if it is still showing and its Activity is
                        // not finishing. win is cleared so the next show() rebuilds it.
                        if (win != null && win.isShowing() && !((Activity) context).isFinishing()) {
                            win.dismiss();
                            win = null;
                        }
                    } else if (response.has("err_msg") && response.getString("err_msg") != null) {
                        ToastUtils.getInstance().showToast(context, response.getString("err_msg"));
                    }

                } catch (Exception e) {
                    // A malformed reply is printed and ignored; the loading popup has already been
                    // hidden above.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure only hides the loading popup. The dialog stays open and no
                // toast is shown.
                PopLoading.INSTANCE.hide();
            }
        });

        // Sets a 5000 ms first timeout and up to 3 retries. Volley adds the timeout times the
        // multiplier 1.0 on each retry, so the four attempts wait 5000, 10000, 20000 and 40000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                3,
                1.0F));
        MySingleton.getInstance().getRequestQueue().add(request);
    }

    /**
     * Needs no dialog, since it uses only uid and callback. On success it still closes the lock
     * dialog if one is open.
     */
    public void unLockRequest(Context context) {
        PopLoading.INSTANCE.setText(context.getString(R.string.handling)).show(context);
        // uid is the only parameter, so setUid() must be called first or 0 is sent.
        String url = ApiUtils.getApiUserUnlock("&uid=" + uid);
        JsonObjectRequest request = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    PopLoading.INSTANCE.hide();
                    // The reply is handled as in request(): callback, then the msg toast, then the
                    // dismissal.
                    if (response.has("status") && response.getString("status").equals("ok")) {
                        if (callback != null) {
                            callback.run();
                        }
                        if ((response.has("msg"))) {
                            ToastUtils.getInstance().showToast(context, response.getString("msg"));
                        }
                        if (win != null && win.isShowing() && !((Activity) context).isFinishing()) {
                            win.dismiss();
                            win = null;
                        }
                    } else if (response.has("err_msg") && response.getString("err_msg") != null) {
                        ToastUtils.getInstance().showToast(context, response.getString("err_msg"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PopLoading.INSTANCE.hide();
            }
        });

        // Uses the same retry schedule as the lock request.
        request.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                3,
                1.0F));
        MySingleton.getInstance().getRequestQueue().add(request);
    }
}
