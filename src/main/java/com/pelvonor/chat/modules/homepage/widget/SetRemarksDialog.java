/*
 * Lets the user edit a contact's remark name in a text dialog and saves it to the server. The
 * caller seeds the current remark through setEditText, which also records it as the baseline. On
 * confirm, the trimmed input is compared with that baseline, and only a change calls setRemarks,
 * which sends the value through the user-set API. A success response shows a toast, passes the new
 * remark to the registered RemarksSuccessListener and closes the dialog.
 */
package com.pelvonor.chat.modules.homepage.widget;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.NoDoubleClickListener;
import com.pelvonor.chat.customview.dialog.CustomEditDialog;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.ToastUtils;

import org.json.JSONObject;

public class SetRemarksDialog extends CustomEditDialog {

    private String remarkName = "";
    private RemarksSuccessListener remarksSuccessListener;

    public SetRemarksDialog(final Context context, final String uid, int themeResId) {
        super(context, themeResId);
        // Input is limited to 7 characters.
        setEditTextMaxLength(7);
        setEditHint(context.getResources().getString(R.string.remarks_modify_hint));
        setOnClickListener(new NoDoubleClickListener(1000) {
            @Override
            public void onNoDoubleClick(View v) {
                String remarks = SetRemarksDialog.this.et_content.getText().toString().trim();
                // Both sides are trimmed, so a baseline of "Amy " and an input of " Amy" count as
                // unchanged, and the dialog just closes without sending a request. An empty input
                // that differs from the baseline is still sent.
                if (!remarks.equals(remarkName.trim())) {
                    setRemarks(SetRemarksDialog.this.mContext, uid, remarks);
                } else {
                    dismiss();
                }
            }
        });
        View tv_cancel = findViewById(R.id.tv_cancel);
        // The layout may not contain a cancel view, so the listener is attached only when one is
        // found.
        if (tv_cancel != null) {
            tv_cancel.setOnClickListener(v -> dismiss());
        }
    }

    /**
     * 设置监听
     *
     * @param remarksSuccessListener 设置监听
     */
    public void setOnRemarksSuccessListener(RemarksSuccessListener remarksSuccessListener) {
        this.remarksSuccessListener = remarksSuccessListener;
    }

    /**
     * 修改备注
     *
     * @param context     上下文对象
     * @param uid         用户uid
     * @param remarksStr  备注内容
     */
    private void setRemarks(final Context context, String uid, final String remarksStr) {
        // the remark is user input, so it is encoded before going into the query string
        final String value = "&uid=" + uid + "&key=remark_name&value=" + Uri.encode(remarksStr);
        String url = ApiUtils.getApiUserSet(value);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // When showErrorCode returns true the server reported an error; the
                            // dialog then stays open and the listener is not called.
                            if (!MySingleton.showErrorCode(context, response)) {
                                ToastUtils.getInstance().showToast(context, "设置成功", 1).show();
                                if (remarksSuccessListener != null) {
                                    remarksSuccessListener.remarksResult(remarksStr);
                                }
                                dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            // On a network error the dialog stays open and a message is shown.
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.getInstance().showToast(context, "设置失败", 1).show();
            }
        });
        // The first timeout is 5000 ms, with up to 3 retries, and Volley's backoff rule doubles
        // the timeout on each retry.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(jsonObjectRequest);
    }

    @Override
    public void setEditText(String editText) {
        super.setEditText(editText);
        // Null is stored as an empty baseline, so any non-blank input counts as a change.
        remarkName = editText != null ? editText : "";
    }

    /**
     * 备注改变监听
     */
    public interface RemarksSuccessListener {
        /**
         * Receives the remark exactly as it was sent, already trimmed.
         */
        void remarksResult(String remarksStr);
    }
}
