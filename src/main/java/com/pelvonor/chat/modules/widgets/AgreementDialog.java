/*
 * Shows a modal agreement prompt. Its body text is joined from six string resources. The bracketed
 * privacy-policy and service-agreement titles in that text are made tappable, and two further
 * passages get black styling. The constructor configures the window, builds the styled text and
 * routes both buttons to onClick. A caller registers an OnCallBack before the user taps, and a tap
 * on agree or disagree reports the choice through it and dismisses the dialog. Only the agree path
 * also writes to PreferenceManager that the prompt need not appear again.
 */
package com.pelvonor.chat.modules.widgets;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.common.H5;
import com.pelvonor.chat.utils.OtherUtils;

/**
 * 用户协议
 *
 */
public class AgreementDialog extends AppCompatDialog implements View.OnClickListener {
    /**
     * Receives the user's choice. It stays null until setOnCallBack is called, and while it is
     * null the buttons only dismiss the dialog.
     */
    private OnCallBack onCallBack;

    public enum CallBackEnum {
        AGREE,
        DISAGREE;
    }

    public AgreementDialog(final @NonNull Context context) {
        // Theme id 0 makes AppCompatDialog use the dialog theme from the given context.
        super(context, 0);
        setWindowAttributes();
        // Back presses and outside touches cannot close the dialog, so it only goes away through
        // the buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_agreement);
        TextView contentTv = findViewById(R.id.content);
        // LinkMovementMethod routes taps on the text to the ClickableSpan.onClick methods below.
        // The transparent highlight hides the tint a pressed span would otherwise show.
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        contentTv.setHighlightColor(context.getResources().getColor(android.R.color.transparent));

        String string1 = context.getString(R.string.agreement_content_1);
        String string2 = context.getString(R.string.agreement_content_2);
        String string3 = context.getString(R.string.agreement_content_3);
        String string4 = context.getString(R.string.agreement_content_4);
        String string5 = context.getString(R.string.agreement_content_5);
        String string6 = context.getString(R.string.agreement_content_6);
        // The tap targets are the resource titles wrapped in 《》. Each span range is found by
        // searching the joined text for this exact bracketed string, so the content resources must
        // contain it verbatim.
        String temp_text1 = "《" + context.getString(R.string.privacy_policy) + "》";
        String temp_text2 = "《" + context.getString(R.string.text_service_agreement) + "》";

        String originalString = string1 + string2 + string3 + string4 + string5 + string6;
        SpannableString spannableString = new SpannableString(originalString);

        ClickableSpan privacy_policyClickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Replaces the default link colour with the app's blue and removes the underline.
                ds.setColor(context.getResources().getColor(R.color.click_color_blue));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                // Returns without acting when OtherUtils.isFastDoubleClick reports a repeated tap.
                if (OtherUtils.isFastDoubleClick()) return;

                // Passes a fixed page address, with a title and display flags in its query, to
                // H5.INSTANCE.url.
                H5.INSTANCE.url("http://m.sample-host.example/user/privacy_agreement?title=隐私权保护政策&transparent=0&show_title_bar=0&enable_pull_to_refresh=0");
            }
        };
        // indexOf gives the first occurrence. For example, a 6-character bracketed title starting
        // at offset 20 gets a span from 20 to 26. EXCLUSIVE_EXCLUSIVE stops the span from growing
        // when text is inserted at either edge.
        int index1 = originalString.indexOf(temp_text1);
        spannableString.setSpan(privacy_policyClickableSpan, index1, index1 + temp_text1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan service_agreementClickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.click_color_blue));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                if (OtherUtils.isFastDoubleClick()) return;

                H5.INSTANCE.url("http://m.sample-host.example/user/agreement?title=用户注册协议&transparent=0&show_title_bar=0&enable_pull_to_refresh=0");
            }
        };
        int index2 = originalString.indexOf(temp_text2);
        spannableString.setSpan(service_agreementClickableSpan, index2, index2 + temp_text2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Styles the third content passage black with no underline. Its onClick is empty, so taps
        // there do nothing.
        ClickableSpan b1ClickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.black));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
            }
        };
        // The range comes from searching for the whole string3 text, so the first match in the
        // joined string is the one styled.
        int index11 = originalString.indexOf(string3);
        spannableString.setSpan(b1ClickableSpan, index11, index11 + string3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan b2ClickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.black));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
            }
        };
        // The fifth passage is located and styled the same way, by its first occurrence.
        int index22 = originalString.indexOf(string5);
        spannableString.setSpan(b2ClickableSpan, index22, index22 + string5.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        contentTv.setText(spannableString);
        // Both buttons go to this dialog's onClick, which tells them apart by view id.
        findViewById(R.id.agree).setOnClickListener(this);
        findViewById(R.id.disagree).setOnClickListener(this);
    }

    /**
     * Clears the window background so only the layout's own background shows. The window fills the
     * width minus OtherUtils.dpToPx(40) padding on each side and wraps its content height. It is
     * centred, dims what is behind it to 40% and uses the BSheetDialog animation style.
     */
    private void setWindowAttributes() {
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        int padding = OtherUtils.dpToPx(40);
        window.getDecorView().setPadding(padding, 0, padding, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.BSheetDialog);
        window.setDimAmount(0.4f);
    }

    public void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }

    public interface OnCallBack {
        void onCallBack(CallBackEnum callBackEnum);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.agree:
                // A repeated tap returns before dismiss, so the dialog stays open.
                if (OtherUtils.isFastDoubleClick()) return;
                if (onCallBack != null) {
                    // The flag is written only when a callback is registered, and before the
                    // callback runs, so the callback already sees the updated value.
                    PreferenceManager.getInstance().setIsShowAgreementDialog(false);
                    onCallBack.onCallBack(CallBackEnum.AGREE);
                }
                dismiss();
                break;
            case R.id.disagree:
                if (OtherUtils.isFastDoubleClick()) return;
                if (onCallBack != null) {
                    onCallBack.onCallBack(CallBackEnum.DISAGREE);
                }
                dismiss();
                break;
            // Any other view id dismisses the dialog without reporting a choice.
            default:
                dismiss();
                break;
        }
    }
}
