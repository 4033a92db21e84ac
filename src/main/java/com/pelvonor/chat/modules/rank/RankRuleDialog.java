/*
 * Centered dialog that shows rank rule text under an optional title and closes when its close
 * button is tapped. The constructor sets up the window, inflates the layout and then binds the
 * views.
 */
package com.pelvonor.chat.modules.rank;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;

import com.pelvonor.chat.R;
import com.pelvonor.chat.utils.OtherUtils;

public class RankRuleDialog extends AppCompatDialog implements View.OnClickListener {

    public RankRuleDialog(@NonNull Context context, String rule) {
        // Delegates with a null title.
        this(context, null, rule);
    }

    public RankRuleDialog(Context context, @Nullable String title, String rule) {
        super(context, 0);
        // Window attributes are set before setContentView, and the views are looked up only after
        // the layout is inflated.
        setWindowAttributes();
        setContentView(R.layout.dialog_rank_rule);
        findViewById(R.id.rank_dialog_close).setOnClickListener(this);
        ((TextView) findViewById(R.id.title)).setText(title);
        ((TextView) findViewById(R.id.rank_dialog_rule_tv)).setText(rule);
    }

    private void setWindowAttributes() {
        Window window = getWindow();
        // A transparent window background leaves only the layout's own background visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int dpToPx = OtherUtils.dpToPx(40);
        // With MATCH_PARENT width, the 40dp side padding on the decor view leaves a 40dp gap on
        // each side of the dialog.
        window.getDecorView().setPadding(dpToPx, 0, dpToPx, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.UniversalDialogAnimationStyle);
        // The content behind the dialog is dimmed to 40%.
        window.setDimAmount(0.4f);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rank_dialog_close) {
            dismiss();
        }
    }
}
