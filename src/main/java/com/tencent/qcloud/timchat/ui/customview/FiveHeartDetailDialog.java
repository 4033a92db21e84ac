/*
 * Shows a centered dialog with a scrollable HTML text that is fetched from the server each time
 * show() is called. init sets the window attributes before inflating the layout. The fetch then
 * starts only after super.show(). The reply is parsed as compact HTML and applied only while the
 * dialog is still open. The OK button just dismisses it.
 */
package com.tencent.qcloud.timchat.ui.customview;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.text.HtmlCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.torvalia.shengyue.R;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.refactor.pub.PopLoading;
import com.pelvonor.chat.utils.ApiUtils;

/**
 * 会员介绍详情 Dialog
 */

public class FiveHeartDetailDialog extends AppCompatDialog {

    private final Activity activity;
    private TextView contentView;

    public FiveHeartDetailDialog(Activity activity) {
        // Theme id 0 lets AppCompatDialog use the context's default dialog theme.
        super(activity, 0);
        this.activity = activity;
        init();
    }

    private void init() {
        setWindowAttributes();
        setContentView(R.layout.dialog_five_heart_detail);
        contentView = findViewById(R.id.tv_content);
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void setWindowAttributes() {
        Window window = getWindow();
        // A transparent window background lets the layout's own background show as the dialog's
        // shape.
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.UniversalDialogAnimationStyle);
        // Content behind the dialog is dimmed to 40%.
        window.setDimAmount(0.4f);
    }

    @Override
    public void show() {
        super.show();
        // Every show starts a new request, so reopening the dialog reloads the text.
        initData();
    }

    private void initData() {
        String url = ApiUtils.getApiUserInfo("five_heart");
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            try {
                if (MySingleton.showErrorCode(activity, response)) {
                    return;
                }
                // optString returns an empty string when the field is missing, which leaves the
                // text empty.
                String content = response.optString("five_heart");
                // The reply can arrive after the user has dismissed the dialog. In that case the
                // text is not set.
                if (isShowing() && contentView != null) {
                    contentView.setText(HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_COMPACT));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            PopLoading.INSTANCE.hide();
        });
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().addToRequestQueue(request);
    }
}
