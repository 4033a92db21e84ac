/*
 * Shows a centered dialog with the stored user avatar and nickname, a text area the caller fills
 * through setContent, and two actions. The tips1 view opens EditProfileActivity and dismisses the
 * dialog, while iKnow only dismisses it. All views are bound in the constructor, so setContent can
 * be called before show.
 */
package com.pelvonor.chat.modules.firstrecharge;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.me.editprofile.EditProfileActivity;
import com.pelvonor.chat.utils.OtherUtils;

public class NewUserGiftDialog extends AppCompatDialog {

    private TextView contentView;

    public NewUserGiftDialog(@NonNull Context context) {
        super(context, 0);
        setWindowAttributes();
        setContentView(R.layout.dialog_new_user_gift);
        initView();
    }

    private void setWindowAttributes() {
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable());
        // Zero decor padding, unlike the other dialogs in this package, so the content spans the
        // full screen width.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.UniversalDialogAnimationStyle);
        window.setDimAmount(.4f);
    }

    private void initView() {
        SimpleDraweeView avatarView = findViewById(R.id.avatar);
        // Avatar and nickname are read once, when the dialog is built, so later profile changes
        // appear only in a new instance.
        avatarView.setImageURI(OtherUtils.getFileUrl(PreferenceManager.getInstance().getUserAvatar()));
        TextView nicknameView = findViewById(R.id.nickname);
        findViewById(R.id.tips1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed after the profile screen starts, so it is gone when the
                // user comes back.
                getContext().startActivity(new Intent(getContext(), EditProfileActivity.class));
                dismiss();
            }
        });
        nicknameView.setText(PreferenceManager.getInstance().getUserNickName());
        contentView = findViewById(R.id.content);
        findViewById(R.id.iKnow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Valid any time after construction, since initView binds contentView in the constructor.
     */
    public void setContent(String text) {
        contentView.setText(text);
    }
}
