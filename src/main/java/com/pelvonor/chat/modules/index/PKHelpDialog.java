/*
 * A help dialog that shows a title and a body of HTML text fetched from the server, closed with an
 * acknowledge button. show(title, path) sets the title, starts a request to host + path + the
 * common API suffix, and shows the window at once, so the body fills in when the reply arrives.
 * The window setup makes it full width with 30dp padding on every side and, from Lollipop on, lays
 * it out behind transparent status and navigation bars.
 */
package com.pelvonor.chat.modules.index;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.R;
import com.pelvonor.chat.common.util.ScreenUtil;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.utils.ApiUtils;

public class PKHelpDialog extends AppCompatDialog {

    private TextView contentView;
    private TextView titleView;

    public PKHelpDialog(Context context) {
        super(context, 0);
        setWindowAttributes();
        setContentView(R.layout.dialog_pk_help);

        findViewById(R.id.iKnow).setOnClickListener(v -> {
            dismiss();
        });

        contentView = findViewById(R.id.content);
        titleView = findViewById(R.id.title);
    }

    private void setWindowAttributes() {
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        int padding = ScreenUtil.dip2px(30);
        window.getDecorView().setPadding(padding, padding, padding, padding);
        // From Lollipop on, the translucent flags are cleared and the layout extends under bars
        // drawn transparent; on KitKat only the status bar is made translucent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // MATCH_PARENT together with the decor padding leaves a 30dp gap on each side of the
        // content.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setWindowAnimations(R.style.JifenTaskDialog);
    }

    private void getDataFromServer(String url) {
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, response -> {
            if (!MySingleton.showErrorCode(getContext(), response)) {
                // A reply without "html" leaves the body as it was. Android N and later use
                // compact HTML mode, while older versions use the one-argument form.
                if (response.has("html")) {
                    contentView.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(response.optString("html", ""), Html.FROM_HTML_MODE_COMPACT) : Html.fromHtml(response.optString("html", "")));
                }
            }
        }, (VolleyError error) -> {
            MySingleton.showVolleyError(getContext(), error);
        });
        // The first wait is 5 s, and with a 1.0 multiplier Volley doubles it on each of the up to
        // 3 retries.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(jsonObjectRequest);
    }

    public void show(String title, String path) {
        titleView.setText(title);
        getDataFromServer(ApiUtils.getHost() + path + ApiUtils.getApiCommon());
        // The dialog is shown before the reply, so the body stays empty until the request
        // succeeds.
        show();
    }
}
