/*
 * Lets the signed-in user delete their account after two checks: typing their own numeric user ID
 * and then accepting a second confirmation popup. The ID check runs in confirm(). closeAccount()
 * shows the popup, and its "yes" button calls closeAccountFromServer(), which sends the close
 * request. Only a successful response leads to logout(), which tears down the session and any
 * floating room. Then the app returns to the login screen with the current activity and the main
 * activity finished.
 */
package com.pelvonor.chat.modules.me.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.torvalia.roomlibrary.RoomApiManager;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.PreferenceManager2;
import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.PopConfirmView;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.im.repository.UnreadRepository;
import com.pelvonor.chat.modules.index.SystemSkinHelper;
import com.pelvonor.chat.modules.login.LoginActivity;
import com.pelvonor.chat.modules.room.floating.FloatingLayer;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.refactor.RefactorLibrary;
import com.pelvonor.chat.refactor.pub.PopLoading;
import com.pelvonor.chat.thridparty.LMQ.MqttReceiver;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;

import org.json.JSONObject;

public class CloseAccountDialog extends AppCompatDialog {

    /**
     * Host activity, used for string lookups, as the parent of the popups and toasts, and as the
     * activity that is finished after logout.
     */
    private Activity activity;
    private TextView tv_nickname;
    private EditText et_uid;

    public CloseAccountDialog(Activity context) {
        super(context);
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWindowAttributes();
        setContentView(R.layout.dialog_close_account);

        tv_nickname = findViewById(R.id.tv_nickname);
        et_uid = findViewById(R.id.et_uid);

        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });

        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The stored nickname is wrapped in quotes and followed by a question mark, finishing the
        // prompt shown in the layout.
        tv_nickname.setText("“" + PreferenceManager.getInstance().getUserNickName() + "”？");
    }

    private void setWindowAttributes() {
        Window window = getWindow();
        // Opens the soft keyboard with the dialog and pans the window so the ID field stays
        // visible above the keyboard.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The 40dp side padding on the decor view, combined with MATCH_PARENT width, leaves the
        // card 80dp narrower than the screen.
        int padding = OtherUtils.dpToPx(40);
        window.getDecorView().setPadding(padding, 0, padding, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        window.setGravity(Gravity.CENTER);

        window.setWindowAnimations(R.style.UniversalDialogAnimationStyle);

        window.setDimAmount(0.4f);
    }

    private void confirm() {
        // The input is trimmed before any check, so surrounding spaces never count as a mismatch.
        final String userId = et_uid.getText().toString().trim();
        if (TextUtils.isEmpty(userId)) {
            ToastUtils.getInstance().showToast(activity.getString(R.string.close_account_id_null));
            return;
        }

        // The comparison is textual against the stored numeric ID: with a stored ID of 1024,
        // "1024" passes, but "01024" fails even though it is numerically equal.
        if (!TextUtils.equals(String.valueOf(PreferenceManager.getInstance().getUserId()), userId)) {
            ToastUtils.getInstance().showToast(activity.getString(R.string.close_account_input_error));
            return;
        }

        closeAccount(userId);
    }

    private void closeAccount(String userId) {
        // This second confirmation repeats the nickname and the ID just checked. "Yes" starts the
        // server request and leaves this dialog open until success, while "no" closes this dialog
        // as well.
        PopConfirmView.getInstance()
                .setTitle(activity.getString(R.string.close_account_confirm))
                .setText(activity.getString(R.string.nickname) + ":“"
                        + PreferenceManager.getInstance().getUserNickName() + "”\n" + "ID:“" + userId + "”")
                .setYesClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeAccountFromServer(userId);
                    }
                })
                .setOnNoClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                })
                .show(activity);
    }

    private void closeAccountFromServer(String userId) {
        // The loading popup stays up until either the response or the error callback hides it.
        PopLoading.INSTANCE
                .setText(activity.getString(R.string.close_account_processing))
                .show(activity);

        String url = ApiUtils.getApiUserClose("&uid=" + userId);
        JsonObjectRequest request = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    PopLoading.INSTANCE.hide();
                    // The success toast, dismiss and logout run only when showErrorCode returns
                    // false.
                    if (!MySingleton.showErrorCode(activity, response)) {
                        ToastUtils.getInstance().showToast(activity.getString(R.string.close_account_process_success));
                        dismiss();
                        logout();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PopLoading.INSTANCE.hide();
                MySingleton.showVolleyError(activity, error);
            }
        });

        // With zero retries the close request is sent once, with a 5-second timeout.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(request);
    }

    private void logout() {
        // A room kept running as a floating window is left and its floating layer closed before
        // the session is cleared; the flag is reset so nothing tries to float it again.
        if (RoomController.getInstance().isNeedFloat()) {
            RoomController.getInstance().logoutBeforeRoom();
            RoomController.getInstance().setClose(true);
            FloatingLayer.getInstance(MyApplication.applicationContext).close();
            RoomController.getInstance().setNeedFloat(false);
        }

        MyApplication.getInstance().removeHeartBeat();
        PreferenceManager2.getInstance().setFirstPayClose(false);
        // Blanking the tokens and signature and setting the ID to 0 leaves no signed-in identity
        // in preferences.
        PreferenceManager.getInstance().setUserToken("");
        PreferenceManager.getInstance().setAccessToken("");
        PreferenceManager.getInstance().setUserTlsSign("");
        PreferenceManager.getInstance().setUserId(0);
        PreferenceManager.getInstance().setUserGender(0);
        // Runs only after the token, ID and gender have been reset above.
        RefactorLibrary.INSTANCE.updateUserInfo();
        UnreadRepository.Companion.getInstance().setSystemNoticeUnread(0);
        SystemSkinHelper.INSTANCE.clearSystemSkin();
        // Messaging, the heartbeat and the room API are shut down before the login screen opens.
        MqttReceiver.getInstance().close();
        RoomApiManager.unInit();

        Intent intent = new Intent(activity, LoginActivity.class);
        // NEW_TASK is needed because the login activity is started from a dialog callback that may
        // outlive a normal task flow.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();

        // The main activity is looked up by name and finished too, so back navigation from login
        // cannot return to the signed-out screens.
        Activity mainActivity = MyApplication.getInstance().getActivity("MainActivity");
        if (mainActivity != null && !mainActivity.isFinishing()) {
            mainActivity.finish();
        }
    }
}
