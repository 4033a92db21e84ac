/*
 * Shows a centered dialog with one server-provided image and an OK button that dismisses it.
 * show() does not open the window itself: it requests "first_pay_data", sets success_pic on the
 * image, and only then calls the dialog's own show. If showErrorCode returns true, the request
 * fails, or reading the model throws, the dialog never appears.
 */
package com.pelvonor.chat.modules.firstrecharge;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.FirstPayDataModel;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.JSONUtil;
import com.pelvonor.chat.utils.OtherUtils;

public class GiftReceiveSuccessDialog extends AppCompatDialog {

    private SimpleDraweeView contentView;

    public GiftReceiveSuccessDialog(@NonNull Context context) {
        super(context);
        setWindowAttributes();

        setContentView(R.layout.dialog_gift_receive_success);
        contentView = findViewById(R.id.content);
        findViewById(R.id.ok).setOnClickListener(v -> {
            dismiss();
        });
    }

    /**
     * Sets a blank background, full width, content height, centered, with a 40% dim; the 12 dp
     * decor padding leaves a margin at each screen edge.
     */
    private void setWindowAttributes() {
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable());
        int padding = OtherUtils.dpToPx(12);
        window.getDecorView().setPadding(padding, 0, padding, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.UniversalDialogAnimationStyle);
        window.setDimAmount(.4f);
    }

    // The dialog is only shown once the success image has been loaded.
    @Override
    public void show() {
        getDataFromServer();
    }

    private void getDataFromServer() {
        JsonObjectRequest request = new JsonObjectRequest(ApiUtils.getApiUserInfo("first_pay_data"), null,
                response -> {
                    if (!MySingleton.showErrorCode(getContext(), response)) {
                        try {
                            FirstPayDataModel model = JSONUtil.fromJSON(response, FirstPayDataModel.class);
                            contentView.setImageURI(OtherUtils.getFileUrl(model.first_pay_data.success_pic));
                            // super.show() inside the lambda calls AppCompatDialog.show, bypassing
                            // this class's override and so avoiding a second request.
                            super.show();
                        } catch (Exception ignore) {
                        }
                    }
                },
                error -> MySingleton.showVolleyError(getContext(), error)
        );

        // Volley doubles the 5 s timeout on each of up to three retries when the multiplier is
        // 1.0.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(request);
    }
}
