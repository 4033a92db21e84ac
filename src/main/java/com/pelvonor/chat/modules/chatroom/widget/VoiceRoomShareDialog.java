/*
 * Shows a full-screen share sheet for a voice room and, when a share target is tapped, fetches the
 * room's share data from the server and passes it to ShareHelper for WeChat or QQ. One lazily
 * created instance holds the activity, the room id and the dialog. showShareRoomDialog fills these
 * fields, and onClick routes taps either to close or to share. The asynchronous response reads
 * mContext and mRoomid only when it arrives, so a showShareRoomDialog call made before then
 * changes which activity and room are used.
 */
package com.pelvonor.chat.modules.chatroom.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.R;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.ShareInfo;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.thridparty.ShareHelper;
import com.pelvonor.chat.utils.ApiUtils;

import org.json.JSONObject;

public class VoiceRoomShareDialog implements View.OnClickListener {
    /**
     * close sets this to null, so the next getInstance call creates a fresh object.
     */
    private static VoiceRoomShareDialog mInstance;
    private BaseRoomActivity mContext;
    private Dialog mDialog;
    /**
     * Sent as the uid parameter of the share-info request.
     */
    private long mRoomid;

    public static VoiceRoomShareDialog getInstance() {
        if (mInstance == null) {
            mInstance = new VoiceRoomShareDialog();
        }
        return mInstance;
    }

    /**
     * Acts only when the context is an Activity. In any other case the
     * dialog and the singleton stay as they are.
     */
    public void close(Context context) {
        try {
            if (context instanceof Activity) {
                if (mDialog != null) {
                    mDialog.dismiss();
                    mDialog = null;
                }
                mInstance = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showShareRoomDialog(final BaseRoomActivity activity, long roomid) {
        if (activity == null && roomid <= 0) {
            return;
        }
        mContext = activity;
        mRoomid = roomid;
        // A dialog that is already showing is dismissed and replaced by one built on this
        // activity. One that exists but is hidden is kept and shown again.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
        if (mDialog == null) {
            mDialog = new Dialog(activity, R.style.Dialog_Fullscreen);
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(android.R.color.transparent)));
            mDialog.getWindow().setWindowAnimations(R.style.AppBaseTheme);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(R.layout.dialog_voice_room_share);
            // Four buttons lead to share, with their view id as the target. The outer layout id
            // closes the sheet instead.
            mDialog.findViewById(R.id.room_speek_dialog_share_qq).setOnClickListener(this);
            mDialog.findViewById(R.id.room_speek_dialog_share_wechat).setOnClickListener(this);
            mDialog.findViewById(R.id.room_speek_dialog_share_friend).setOnClickListener(this);
            mDialog.findViewById(R.id.room_speek_dialog_share_qq_space).setOnClickListener(this);
            mDialog.findViewById(R.id.room_speek_dialog_share_layout).setOnClickListener(this);
        }
        if (mDialog != null && !mDialog.isShowing() && !activity.isFinishing()) {
            mDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.room_speek_dialog_share_layout){
            close(mContext);
        }else
            share(v.getId());
    }

    /**
     * Closes the sheet first and then sends the request, so nothing is shared until the response
     * arrives.
     */
    private void share(final int id) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
        final String appName = mContext.getResources().getString(R.string.app_name);
        // The room id becomes the uid query value: room 42 gives "share_info&uid=42".
        String url = ApiUtils.getApiUserInfo("share_info" + "&uid=" + mRoomid);
        JsonObjectRequest jsonObjectRequest2 = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // fastjson maps the response onto ShareInfo. Parse errors and exceptions
                    // thrown inside ShareHelper are caught and only printed.
                    ShareInfo shareInfo = JSON.parseObject(response.toString(), ShareInfo.class);
                    // Sharing happens only when the response carries a share_info object.
                    if (shareInfo != null && shareInfo.getShare_info() != null) {
                        shareInfo.getShare_info();
                        switch (id) {
                            // The friend button passes 1 and the wechat button passes 0 to the
                            // same helper. For QQ, the plain button passes 0 and the qq_space
                            // button passes 1.
                            case R.id.room_speek_dialog_share_friend: {
                                ShareHelper.shareToWechat(mContext, mRoomid, 1, shareInfo);
                            }
                            break;
                            case R.id.room_speek_dialog_share_wechat: {
                                ShareHelper.shareToWechat(mContext, mRoomid, 0, shareInfo);
                            }
                            break;
                            case R.id.room_speek_dialog_share_qq: {
                                ShareHelper.shareToQQ(mContext.getQqLoginHelper(), mRoomid, 0, appName, shareInfo);
                            }
                            break;
                            case R.id.room_speek_dialog_share_qq_space: {
                                ShareHelper.shareToQQ(mContext.getQqLoginHelper(), mRoomid, 1, appName, shareInfo);
                            }
                            break;
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        // Uses a 5000 ms initial timeout and up to three retries. With a backoff multiplier of 1,
        // Volley doubles the timeout on each retry: 5 s, 10 s, 20 s, 40 s.
        jsonObjectRequest2.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().addToRequestQueue(jsonObjectRequest2);
    }
}
