/*
 * Shows a full-screen dialog for stopping a room's live streaming for a chosen number of days,
 * then sends that choice with a free-text reason to a server endpoint. One shared instance holds
 * the room id, the selected day count and the dialog. room_id is read when the request is built,
 * so setRoomId must be called before the user confirms. Each show from a live Activity rebuilds
 * the dialog. Confirming shows a loading indicator and sends a GET through Volley; on an "ok"
 * status it shows the server message and closes the dialog.
 */
package com.pelvonor.chat.customview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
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

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PopStopLiveView
{
    /**
     * Never cleared, so room_id and stop_days persist from one show to the next.
     */
    private static PopStopLiveView _instance = null;
    public static PopStopLiveView getInstance()
    {
        if(_instance == null) _instance = new PopStopLiveView();
        return _instance;
    }
    private int room_id = 0;
    /**
     * Starts at 7, which matches the second row, and keeps the last chosen value across shows.
     */
    private int stop_days = 7;
    public PopStopLiveView setRoomId(int room_id)
    {
        this.room_id = room_id;
        return this;
    }

    private Dialog win;
    public void show(final Context context)
    {
        // An existing dialog is dismissed and dropped so a fresh one is built with the current
        // context. On a finishing Activity the old dialog is kept as is.
        if(win != null && context instanceof Activity)
        {
            if(!((Activity)context).isFinishing())
            {
                if (win != null && win.getContext() != null)
                {
                    win.dismiss();
                    win = null;
                }
            }
        }

        if(win == null)
        {
            // Kept so the row handlers can find the radio buttons inside it.
            final ViewGroup rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.customview_stop_live_view, null);

            win = new Dialog(context,R.style.Dialog_Fullscreen);//创建Dialog并设置样式主题
            Window window = win.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
            // The window feature must be requested before setContentView, or Android throws.
            win.requestWindowFeature(Window.FEATURE_NO_TITLE);
            win.setContentView(rootView);
            win.getWindow().setWindowAnimations(R.style.AppBaseTheme);

            win.findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Confirm sends the reason text; the dialog stays open until the server
                    // answers "ok".
                    send(context);
                }
            });
            win.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only dismisses; win stays set, and the next show replaces it.
                    win.dismiss();
                }
            });
            // Rows map to 1, 7, 30 and 365 days. Each handler checks its own radio button and
            // clears the other three, so only one shows as selected.
            win.findViewById(R.id.item1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    stop_days = 1;
                    ((RadioButton)rootView.findViewById(R.id.img1)).setChecked(true);
                    ((RadioButton)rootView.findViewById(R.id.img2)).setChecked(false);
                    ((RadioButton)rootView.findViewById(R.id.img3)).setChecked(false);
                    ((RadioButton)rootView.findViewById(R.id.img4)).setChecked(false);
                }
            });
            win.findViewById(R.id.item2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    stop_days = 7;
                    ((RadioButton)rootView.findViewById(R.id.img1)).setChecked(false);
                    ((RadioButton)rootView.findViewById(R.id.img2)).setChecked(true);
                    ((RadioButton)rootView.findViewById(R.id.img3)).setChecked(false);
                    ((RadioButton)rootView.findViewById(R.id.img4)).setChecked(false);
                }
            });
            win.findViewById(R.id.item3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    stop_days = 30;
                    ((RadioButton)rootView.findViewById(R.id.img1)).setChecked(false);
                    ((RadioButton)rootView.findViewById(R.id.img2)).setChecked(false);
                    ((RadioButton)rootView.findViewById(R.id.img3)).setChecked(true);
                    ((RadioButton)rootView.findViewById(R.id.img4)).setChecked(false);
                }
            });
            win.findViewById(R.id.item4).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    stop_days = 365;
                    ((RadioButton)rootView.findViewById(R.id.img1)).setChecked(false);
                    ((RadioButton)rootView.findViewById(R.id.img2)).setChecked(false);
                    ((RadioButton)rootView.findViewById(R.id.img3)).setChecked(false);
                    ((RadioButton)rootView.findViewById(R.id.img4)).setChecked(true);
                }
            });
        }
        if(context instanceof Activity){
            if(!((Activity)context).isFinishing() && !win.isShowing())
            {
                win.show();
            }
        }
    }

    private void send(Context context)
    {
        EditText edittext_content = win.findViewById(R.id.content);
        request(context, edittext_content.getText().toString());
    }

    private void request(Context context, String content)
    {
        // Shown before the request is queued; both the success and error listeners hide it.
        PopLoading.INSTANCE.setText(context.getString(R.string.is_processing)).show(context);

        // the free text must not be able to add or override query parameters
        String encodedContent;
        try {
            encodedContent = URLEncoder.encode(content, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            encodedContent = content;
        }
        // Example: room_id 42, stop_days 30 and reason "a&b" give "&uid=42&day=30&content=a%26b".
        String link = ApiUtils.getApiRoomStop("&uid="+room_id+"&day="+stop_days+"&content="+encodedContent);
        // A null body makes this JsonObjectRequest a GET.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(link, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    PopLoading.INSTANCE.hide(); //关闭
                    if (jsonObject.has("status") && jsonObject.getString("status").equals("ok")) {
                        if (jsonObject.has("msg")) {
                            ToastUtils.getInstance().showToast(context, jsonObject.getString("msg"));
                        }
                        // Closed only on success, so on a server-side error the dialog stays open
                        // for another try.
                        if(win != null && win.isShowing()  && !((Activity)context).isFinishing()){
                            win.dismiss();
                            win = null;
                        }
                    }else if (jsonObject.has("err_msg")) {
                        if(jsonObject.getString("err_msg") != null)ToastUtils.getInstance().showToast(context, jsonObject.getString("err_msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network failures only hide the indicator: no message appears and the dialog
                // stays open.
                PopLoading.INSTANCE.hide(); //关闭
            }
        });
        // 5000 ms per attempt, up to 3 retries. A multiplier of 1.0 keeps every attempt at 5000
        // ms, so there are at most four attempts.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(jsonObjectRequest);
    }
}
