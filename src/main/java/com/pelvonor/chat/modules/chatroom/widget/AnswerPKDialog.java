package com.pelvonor.chat.modules.chatroom.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 接听PK
 */
public class AnswerPKDialog extends AppCompatDialog {

    private TextView myNickNameView;//自己昵称
    private SimpleDraweeView myHeadPicView;//自己头像
    private TextView otherNickNameView;//邀请人的昵称
    private SimpleDraweeView otherHeadPicView;//邀请人的头像
    private TextView acceptButton;//接受按钮
    private TextView refuseButton;//拒绝按钮
    private DialogInterface.OnDismissListener onDismissListener;
    private TextView acceptConnectingHintView;//接受后的提示文字
    private ImageView progressView1;//对话框顶部动效
    private ImageView progressView2;//接受按钮背后的动效
    private Timer timer;

    private int countDown = 0;
    private RelativeLayout layout_accept_refuse;
    private OnSelectedListener onSelectedListener;
    private String to_uid;

    public AnswerPKDialog(Context context) {
        super(context, 0);
        // Not cancelable, so only accept, refuse or timeout closes it.
        setCancelable(false);
        setContentView(R.layout.dialog_answer_pk);
        setWindowAttributes();
        initView();

        // The public setOnDismissListener is overridden below, so calling super here is the only
        // way a real dismiss listener gets installed. The animations always stop before the
        // caller's listener runs.
        super.setOnDismissListener(dialog -> {
            //停止动画
            ((AnimationDrawable) progressView1.getDrawable()).stop();
            ((AnimationDrawable) progressView2.getDrawable()).stop();
            if (onDismissListener != null)
                onDismissListener.onDismiss(dialog);
        });
    }

    private void setWindowAttributes() {
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.JifenTaskDialog);
    }

    private void initView() {
        myNickNameView = findViewById(R.id.myNickname);
        myHeadPicView = findViewById(R.id.myPic);

        otherNickNameView = findViewById(R.id.otherNickName);
        otherHeadPicView = findViewById(R.id.otherPic);

        acceptButton = findViewById(R.id.acceptButton);
        acceptButton.setOnClickListener(this::onClick);

        refuseButton = findViewById(R.id.refuseButton);
        refuseButton.setOnClickListener(this::onClick);

        progressView1 = findViewById(R.id.progress1);
        progressView2 = findViewById(R.id.progress2);
        acceptConnectingHintView = findViewById(R.id.acceptConnectingHint);
        layout_accept_refuse = findViewById(R.id.layout_accept_refuse);
    }

    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.acceptButton: //接受
                acceptPK();
                break;
            case R.id.refuseButton: //拒绝
                refusePK();
                break;
        }
    }

    private void acceptPK() {
        String url = ApiUtils.getApiLivePKAccept("&origin=friend&to_uid=" + to_uid);

        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            if (!MySingleton.showErrorCode(getContext(), response)) {
                // On success the hint replaces the buttons only when a listener is set, and the
                // dialog stays open. An error code closes it. A network error leaves the buttons
                // usable.
                if (onSelectedListener != null) {
                    onSelectedListener.onSelected(1, response);
                    acceptConnectingHintView.setVisibility(View.VISIBLE);
                    layout_accept_refuse.setVisibility(View.GONE);
                }
            } else {
                dismiss();
            }
        }, error -> MySingleton.showVolleyError(getContext(), error));
        // 5 s timeout and zero retries, so each accept is sent at most once.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(request);
    }

    private void refusePK() {
        String url = ApiUtils.getApiLivePKRefuse();

        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            if (!MySingleton.showErrorCode(getContext(), response)) {
                if (onSelectedListener != null) {
                    onSelectedListener.onSelected(0, response);
                }
            }
            // Any parsed response closes the dialog, even one with an error code. Only a network
            // error keeps it open.
            dismiss();
        }, error -> MySingleton.showVolleyError(getContext(), error));
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(request);
    }

    public void show(String to_uid, String nickname, String headImg, boolean always, int delay) {
        super.show();
        this.to_uid = to_uid;

        // Resets the views on every show, since a previous accept may have hidden the buttons on
        // this same dialog.
        acceptConnectingHintView.setVisibility(View.GONE);
        layout_accept_refuse.setVisibility(View.VISIBLE);

        //设置自己的头像和昵称
        myNickNameView.setText(PreferenceManager.getInstance().getUserNickName());
        myHeadPicView.setImageURI(OtherUtils.getFileUrl(PreferenceManager.getInstance().getUserAvatar()));

        //设置邀请人的头像和昵称
        otherNickNameView.setText(nickname);
        otherHeadPicView.setImageURI(OtherUtils.getFileUrl(headImg));

        if (always) {
            refuseButton.setText(R.string.refuse_always);
        } else {
            refuseButton.setText(R.string.refuse);
        }
        // Cancels a countdown left from an earlier show so two timers never tick at once.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        //倒计时
        countDown = delay;
        acceptButton.setText(getContext().getResources().getString(R.string.accept_, countDown + ""));
        timer = new Timer();
        // The first tick comes after 1 s, then one every 1 s, on the Timer thread, so UI work is
        // posted to acceptButton. With delay 5 the label reads 5, 4, 3, 2, 1, 0, and the sixth
        // tick reports TIMEOUT, about delay + 1 s after show.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // A dismissed dialog stops its own timer and never reports TIMEOUT.
                if (!isShowing()) {//已经取消掉
                    if (timer != null) {
                        timer.cancel();
                    }
                    timer = null;
                } else {
                    countDown--;

                    if (countDown < 0) {//逻辑时间结束
                        if (timer != null) {
                            timer.cancel();
                        }
                        timer = null;
                        acceptButton.post(() -> {
                            if (onSelectedListener != null) {
                                onSelectedListener.onSelected(OnSelectedListener.TIMEOUT, null);
                            }
                            dismiss();
                        });
                    } else { //逻辑时间没到，显示时间
                        acceptButton.post(() ->
                                acceptButton.setText(getContext().getResources().getString(R.string.accept_, countDown + "")));
                    }
                }
            }
        }, 1000, 1000);
        //启动动画
        ((AnimationDrawable) progressView1.getDrawable()).start();
        ((AnimationDrawable) progressView2.getDrawable()).start();
    }

    /**
     * Stores the caller's listener instead of replacing the internal one from the constructor,
     * which calls it after stopping the animations.
     */
    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    /**
     * TIMEOUT arrives with a null object; REFUSE and ACCEPT carry the server response.
     */
    public interface OnSelectedListener {
        int TIMEOUT = -1;
        int REFUSE = 0;
        int ACCEPT = 1;

        void onSelected(int which, JSONObject object);
    }
}
